// Stand-in for AppLovin MAX (an ad service): an ad that was shown.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    double getRevenue();
}
