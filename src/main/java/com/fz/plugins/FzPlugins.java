/*
 * Connects a Cordova web game to AppLovin MAX rewarded and interstitial ads, and reports ad
 * revenue to Singular. Android calls initialize first. In a secondary process it only gives
 * WebView a per-process data directory and stops. In the main process it starts the AppLovin SDK,
 * and the two ad objects and their listeners are created only once that finishes, so load and show
 * actions sent earlier find null fields and do nothing. execute routes JavaScript actions to the
 * locale lookup and to the load and show helpers, and ad outcomes come back to the page as window
 * events injected on the UI thread.
 */
package com.fz.plugins;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.telderix.fruitarmy.game.BuildConfig;
import com.telderix.fruitarmy.game.R;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.util.List;
import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

public class FzPlugins extends CordovaPlugin {
    private static final String TAG = "FzPlugins";

    /**
     * Assigned only in initInterstitialAd after SDK init succeeds; it stays null in secondary
     * processes or before init completes, which is why every caller checks it.
     */
    private MaxInterstitialAd mInterstitialAd;
    /**
     * Has the same null lifecycle as mInterstitialAd, assigned only in initRewardVideoAd.
     */
    private MaxRewardedAd mRewardVideoAd;

    @Override
    public boolean execute(String action, String rawArgs, final CallbackContext callbackContext) throws JSONException {
        if (action.equals("getLocalData")) {
            getLocalData(rawArgs, callbackContext);
        }
        if (action.equals("loadRewardAd")) {
            loadRewardAd(rawArgs, callbackContext);
        } else if (action.equals("rewardAdShow")) {
            rewardAdShow(rawArgs, callbackContext);
        } else if (action.equals("loadInterAd")) {
            loadInterAd(rawArgs, callbackContext);
        } else if (action.equals("insertAdShow")) {
            insertAdShow(rawArgs, callbackContext);
        }
        Log.i(TAG, "  execute fz plugins  and action is" + action);
        return true;
    }

    /**
     * index.html监听回调
     */
    private void fireWindowEvent(String eventType, JSONObject jsonObject) {
        // The JSON text is inlined as a JavaScript object literal and eventType inside single
        // quotes. loadUrl has to run on the UI thread, so the event reaches the page
        // asynchronously, after the caller has returned.
        getCurrentActivity().runOnUiThread(() -> {
            this.webView.loadUrl("javascript:cordova.fireWindowEvent('" + eventType + "', " + jsonObject.toString() + ");");
        });
    }

    private Activity getCurrentActivity() {
        return this.cordova.getActivity();
    }

    private void getLocalData(String rawArgs, final CallbackContext callbackContext) {
        // With an English, United States locale the result is {"language":"en","country":"US"};
        // country is empty when the default locale has no region.
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("language", language);
            jsonObject.put("country", country);
            callbackContext.success(jsonObject);
        } catch (JSONException e) {
            callbackContext.error("error");
        }
    }

    /**
     * Matches this process's pid against the running app process list. It returns null when the
     * list is null or no entry matches, so callers must accept null.
     */
    public String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid != pid) {
                continue;
            }
            return appProcess.processName;
        }
        return null;
    }

    private void initInterstitialAd() {
        // The unit id comes from a string resource. Load and show results arrive only through the
        // listener set below.
        mInterstitialAd = new MaxInterstitialAd(cordova.getContext().getString(R.string.InsId));

        mInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Log.i(TAG, "onInterstitialAdLoaded");
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                Log.i(TAG, "onInterstitialAdShow:\n" + maxAd.toString());
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Revenue is reported when the ad closes, not when it is shown. The page is then
                // told the ad is hidden so the game can resume.
                reportAdRevenue(maxAd.getNetworkName(),"USD", maxAd.getRevenue());
                Log.i(TAG, "onInterstitialAdClose:\n" + maxAd.toString());
                fireWindowEvent("OnInterstitialHiddenEvent", new JSONObject());
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                Log.i(TAG, "onInterstitialAdClicked:\n" + maxAd.toString());
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.i(TAG, "onInterstitialAdLoadFail:\n" + maxError.getMessage());
                // For interstitials only load failures and hides reach the page; display failures
                // are logged only.
                fireWindowEvent("OnInterstitialLoadFailedEvent", new JSONObject());
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.i(TAG, "onInterstitialAdVideoError:\n" + maxError.getMessage());
            }
        });
    }

    private void initRewardVideoAd() {
        mRewardVideoAd = MaxRewardedAd.getInstance(cordova.getContext().getString(R.string.rewardId));

        mRewardVideoAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                Log.e(TAG, "onReward:\n" + maxAd.toString());
                JSONObject jsonObject = new JSONObject();
                try {
                    // The page always receives an empty label and amount 0; the values in
                    // maxReward are not forwarded.
                    jsonObject.put("rewardLabel", "");
                    jsonObject.put("rewardAmount", 0);
                    fireWindowEvent("OnRewardedAdReceivedRewardEvent", jsonObject);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Log.i(TAG, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                Log.i(TAG, "onRewardedVideoAdPlayStart:\n" + maxAd.toString());
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                reportAdRevenue(maxAd.getNetworkName(),"USD", maxAd.getRevenue());
                Log.i(TAG, "onRewardedVideoAdClosed:\n" + maxAd.toString());
                fireWindowEvent("OnRewardedAdHiddenEvent", new JSONObject());
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                Log.i(TAG, "onRewardedVideoAdPlayClicked:\n" + maxAd.toString());
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.i(TAG, "onRewardedVideoAdFailed error:" + maxError.getMessage());
                fireWindowEvent("OnRewardedAdLoadFailedEvent", new JSONObject());
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.i(TAG, "onRewardedVideoAdPlayFailed:\n" + maxAd.toString());
                // rewardAdShow fires this same event when no ad is ready, so one page listener
                // covers both cases.
                fireWindowEvent("OnRewardedAdFailedToDisplayEvent", new JSONObject());
            }
        });
    }

    /**
     * Report Ad Revenue for SingularSDK
     */
    public void reportAdRevenue(String adPlatform, String currency, double revenue) {
        // A revenue of 0.0 only logs a warning and sends nothing to Singular, while 0.0025 is sent
        // with the given platform and currency.
        if (revenue <= 0) {
            Log.w("AdRevenue", "Invalid revenue value: " + revenue);
            return;
        }
        Singular.adRevenue(new SingularAdData(adPlatform, currency, revenue));
        Log.d(TAG, "Ad Revenue reported to Singular: AdPlatform: " + adPlatform + ", Currency: " + currency + ", Revenue: " + revenue);
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        // From Android 9 (API 28) on, WebView data directories cannot be shared across processes,
        // so a non-main process gets a suffix named after its process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this.cordova.getContext());
            if (!BuildConfig.APPLICATION_ID.equals(processName)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }
        // isMainProcess compares the process name with the application id and returns false if the
        // lookup throws, so the SDK is skipped in that case too.
        if (!isMainProcess(cordova.getActivity())) { // the SDK is only initialized in the main process
            return;
        }

        // The app key is read from a string resource, and the "max" provider selects MAX
        // mediation.
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(this.cordova.getContext().getString(R.string.appKey))
                .setMediationProvider( "max" )
                .build();

// Initialize the AppLovin SDK
        AppLovinSdk.getInstance( this.cordova.getContext() ).initialize( initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                Log.i(TAG, "ATSDK init onSuccess: ");
                // AppLovin SDK is initialized, set up the ad units
                Log.i(TAG, "initRewardVideoAd: ");
                // Because the ad objects are built only in this callback, they stay null until SDK
                // init succeeds.
                initRewardVideoAd();
                Log.i(TAG, "initInterstitialAd: ");
                initInterstitialAd();
            }
        } );
    }

    private void insertAdShow(String rawArgs, CallbackContext callbackContext) {
        // When no interstitial is ready the call returns silently and fires no event, unlike
        // rewardAdShow.
        if (!isInsertReady()) {
            return;
        }
        mInterstitialAd.showAd("reward_video_ad_show_1", this.cordova.getActivity());
    }

    private boolean isAdReady() {
        return mRewardVideoAd != null && mRewardVideoAd.isReady();
    }

    private boolean isInsertReady() {
        return mInterstitialAd != null && mInterstitialAd.isReady();
    }

    /**
     * A null context counts as the main process; an exception during the name lookup counts as not
     * main.
     */
    public boolean isMainProcess(Context context) {
        if (context != null) {
            try {
                return BuildConfig.APPLICATION_ID.equals(getProcessName(context));
            } catch (Exception e) {
                return false;
            }
        } else {
            return true;
        }
    }

    private void loadInterAd(String rawArgs, CallbackContext callbackContext) {
        if (mInterstitialAd == null) {
            return;
        }
        // The result arrives only through the listener. A failure fires
        // OnInterstitialLoadFailedEvent, while success is only logged, so the page learns the ad
        // is ready only by trying to show it.
        mInterstitialAd.loadAd();
    }

    private void loadRewardAd(String rawArgs, CallbackContext callbackContext) {
        if (mRewardVideoAd == null) {
            return;
        }
        // A failure fires OnRewardedAdLoadFailedEvent through the listener; success is only
        // logged.
        mRewardVideoAd.loadAd();
    }

    private void rewardAdShow(String rawArgs, CallbackContext callbackContext) {
        // Not ready also covers a null field before SDK init. In that case the page gets the
        // display-failed event rather than silence.
        if (!isAdReady()) {
            fireWindowEvent("OnRewardedAdFailedToDisplayEvent", new JSONObject());
            return;
        }
        mRewardVideoAd.showAd("reward_video_ad_show_1", this.cordova.getActivity());
    }
}
