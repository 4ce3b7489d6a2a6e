// Stand-in for AppLovin MAX (an ad service): what its interstitial and rewarded ads share. A load
// fills the ad while the device has an active network; a shown ad reports its network and revenue,
// and fails to display over a finishing activity.
// Listeners are called on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;
    MaxAdListener listener;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        ConnectivityManager connectivity = (ConnectivityManager) AppLovinSdk.applicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only network state, read when loadAd is called, decides the load here; MAX requests an
        // ad from its servers and can also fail for lack of fill.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        mainHandler.post(() -> {
            if (!online) {
                listener.onAdLoadFailed(adUnitId, () -> "No active network to load " + adUnitId);
                return;
            }
            ready = true;
            listener.onAdLoaded(new FilledAd(adUnitId, null));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String placement, Activity activity) {
        mainHandler.post(() -> {
            if (!ready) {
                return;
            }
            ready = false;
            MaxAd ad = new FilledAd(adUnitId, placement);
            if (activity.isFinishing()) {
                listener.onAdDisplayFailed(ad, () -> "Activity is finishing");
                return;
            }
            listener.onAdDisplayed(ad);
            onWatched(ad);
            listener.onAdHidden(ad);
        });
    }

    /** Called between display and hiding, once the ad has played to its end. */
    void onWatched(MaxAd ad) {
    }

    private static final class FilledAd implements MaxAd {
        private final String adUnitId;
        private final String placement;

        FilledAd(String adUnitId, String placement) {
            this.adUnitId = adUnitId;
            this.placement = placement;
        }

        /**
         * Always "AppLovin" here; MAX names the network that filled the ad.
         */
        @Override
        public String getNetworkName() {
            return "AppLovin";
        }

        @Override
        public double getRevenue() {
            // One impression at an eCPM of 2 USD.
            return 0.002;
        }

        @Override
        public String toString() {
            return "MaxAd{adUnitId=" + adUnitId + ", placement=" + placement + ", network=" + getNetworkName() + "}";
        }
    }
}
