// Stand-in for AppLovin MAX (an ad service): what a rewarded ad tells the app, on the main thread.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
