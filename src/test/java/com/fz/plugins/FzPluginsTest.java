/*
 * Checks FzPlugins through the example's Host, each test on a fresh one, comparing the exact page
 * scripts and callback answers it recorded. Some tests change device state first (locale, network,
 * running processes, the Activity). Revenue reports are counted from log lines, and every posted
 * ad callback has run before an assertion because Host drains the main looper.
 */
package com.fz.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Process;
import android.webkit.WebViewFactory;

import com.fz.plugins.FzPluginsExample.Host;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FzPluginsTest {
    /**
     * event("OnRewardedAdHiddenEvent", "{}") gives
     * javascript:cordova.fireWindowEvent('OnRewardedAdHiddenEvent', {});.
     */
    private static final String EVENT = "javascript:cordova.fireWindowEvent('%s', %s);";

    private static String event(String name, String json) {
        return String.format(EVENT, name, json);
    }

    /**
     * The Singular stub logs one line under this tag per adRevenue call, so the count is the
     * number of reports.
     */
    private static int revenueReports() {
        return ShadowLog.getLogsForTag("Singular").size();
    }

    @Test
    public void getLocalDataAnswersTheDefaultLocale() throws Exception {
        Locale.setDefault(new Locale("fr", "CA"));
        Host host = new Host().start();
        assertTrue(host.execute("getLocalData"));
        assertEquals(List.of("{\"language\":\"fr\",\"country\":\"CA\"}"), host.answers);
    }

    @Test
    public void loadedRewardedAdRewardsThenHidesAndReportsRevenue() throws Exception {
        Host host = new Host().start();
        host.execute("loadRewardAd");
        host.execute("rewardAdShow");
        // The reward comes before hiding because the stub rewards between display and hiding;
        // label "" and amount 0 because the stub reward carries neither; display itself sends no
        // script.
        assertEquals(List.of(event("OnRewardedAdReceivedRewardEvent", "{\"rewardLabel\":\"\",\"rewardAmount\":0}"),
                event("OnRewardedAdHiddenEvent", "{}")), host.scripts);
        assertEquals(1, revenueReports());
    }

    @Test
    public void rewardedShowWithNothingLoadedFailsToDisplay() throws Exception {
        Host host = new Host().start();
        // The stub's showAd does nothing when no ad is loaded, so this event comes from the
        // plug-in itself.
        host.execute("rewardAdShow");
        assertEquals(List.of(event("OnRewardedAdFailedToDisplayEvent", "{}")), host.scripts);
    }

    @Test
    public void rewardedAdThatFailsToDisplayTellsThePage() throws Exception {
        Host host = new Host().start();
        host.execute("loadRewardAd");
        // A finishing Activity makes the stub report a display failure, which reaches the page as
        // the same event as showing with nothing loaded.
        host.activity.finish();
        host.execute("rewardAdShow");
        assertEquals(List.of(event("OnRewardedAdFailedToDisplayEvent", "{}")), host.scripts);
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() throws Exception {
        Host host = new Host().start();
        host.execute("insertAdShow");
        // Unlike the rewarded ad, showing an unloaded interstitial sends nothing at all.
        assertEquals(List.of(), host.scripts);
        host.execute("loadInterAd");
        host.execute("insertAdShow");
        assertEquals(List.of(event("OnInterstitialHiddenEvent", "{}")), host.scripts);
        assertEquals(1, revenueReports());
    }

    @Test
    public void loadsWithoutNetworkSendLoadFailedEvents() throws Exception {
        Host host = new Host().start();
        ConnectivityManager connectivity = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the stub loads fail through onAdLoadFailed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        host.execute("loadRewardAd");
        host.execute("loadInterAd");
        assertEquals(List.of(event("OnRewardedAdLoadFailedEvent", "{}"), event("OnInterstitialLoadFailedEvent", "{}")),
                host.scripts);
    }

    @Test
    public void secondaryProcessGetsItsOwnWebViewDataAndNoAds() throws Exception {
        // Set before start, which reads it: a :remote process with this pid becomes the WebView
        // data directory suffix, and a loaded rewarded ad still fails to display.
        Host host = new Host();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                "com.telderix.fruitarmy.game:remote", Process.myPid(), null);
        ActivityManager activityManager = (ActivityManager) host.activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(List.of(process));
        host.start();
        assertEquals("com.telderix.fruitarmy.game:remote", ReflectionHelpers.callStaticMethod(WebViewFactory.class, "getDataDirectorySuffix"));
        host.execute("loadRewardAd");
        host.execute("rewardAdShow");
        assertEquals(List.of(event("OnRewardedAdFailedToDisplayEvent", "{}")), host.scripts);
    }

    @Test
    public void revenueOfZeroIsNotSent() {
        new FzPlugins().reportAdRevenue("AppLovin", "USD", 0);
        assertEquals(0, revenueReports());
    }

    @Test
    public void unknownActionIsAcceptedAndLeavesTheCallbackAlone() throws Exception {
        Host host = new Host().start();
        // An unknown action still returns true, yet no answer or script follows.
        assertTrue(host.execute("showBanner"));
        assertEquals(List.of(), host.answers);
        assertEquals(List.of(), host.scripts);
    }
}
