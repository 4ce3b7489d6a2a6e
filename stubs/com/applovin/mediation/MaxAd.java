// Stand-in for AppLovin MAX (an ad service): a filled ad, loaded or shown.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    double getRevenue();
}
