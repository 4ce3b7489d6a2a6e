// Stand-in for the AppLovin SDK (an ad service): what the SDK reports once initialized.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
