/*
 * Runs FzPlugins under Robolectric the way Cordova would host it, for reading rather than
 * checking. Host builds a set-up Activity and a WebView and wires them into the plug-in's cordova
 * and webView fields. It then records every script that reaches the WebView and every callback
 * answer in two lists. start must come before any execute, and both drain the main looper
 * afterwards because the ad stubs post their initialization, load and show callbacks to it. run
 * sends a fixed list of actions and logs only the entries each action added.
 */
package com.fz.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Cordova's part for FzPlugins and runs its actions in turn, printing what reaches the page.
 * Start it with {@code mvn -q test -Dtest=FzPluginsExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class FzPluginsExample {

    /** What Cordova does for the plug-in: an Activity with a WebView, and the plug-in joined to it. */
    static final class Host {
        /**
         * setup() takes the Activity through creation to resumed, so it is not finishing and the
         * stub ads can display over it.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final WebView webView = new WebView(activity);
        final FzPlugins plugin = new FzPlugins();
        /** Each script that reached the WebView, and each answer through a callback. */
        final List<String> scripts = new ArrayList<>();
        final List<String> answers = new ArrayList<>();
        /**
         * Answers keep arrival order as strings: the JSON text on success, or the message prefixed
         * with "error: ".
         */
        final CallbackContext callback = new CallbackContext() {
            @Override
            public void success(JSONObject message) {
                answers.add(message.toString());
            }

            @Override
            public void error(String message) {
                answers.add("error: " + message);
            }
        };

        Host() {
            plugin.cordova = new CordovaInterface() {
                @Override
                public Activity getActivity() {
                    return activity;
                }

                @Override
                public Context getContext() {
                    return activity;
                }
            };
            // Records what the shadow WebView last loaded, so scripts shows what the WebView
            // received, for example
            // javascript:cordova.fireWindowEvent('OnInterstitialHiddenEvent', {});.
            plugin.webView = url -> {
                webView.loadUrl(url);
                scripts.add(shadowOf(webView).getLastLoadedUrl());
            };
        }

        /** Cordova's start of the plug-in, before any action. */
        Host start() {
            plugin.initialize(plugin.cordova, plugin.webView);
            idle();
            return this;
        }

        /** Cordova's call of an action; the ad listeners have run when it returns. */
        boolean execute(String action) throws JSONException {
            boolean handled = plugin.execute(action, "[]", callback);
            idle();
            return handled;
        }

        private static void idle() {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void run() throws JSONException {
        ShadowLog.stream = System.out;
        Host host = new Host().start();
        for (String action : new String[] {
                "getLocalData", "rewardAdShow", "loadRewardAd", "rewardAdShow", "loadInterAd", "insertAdShow"}) {
            // Sizes taken before the action let subList print only what that action added.
            int answered = host.answers.size();
            int shown = host.scripts.size();
            Log.i("Example", "> " + action);
            host.execute(action);
            host.answers.subList(answered, host.answers.size()).forEach(answer -> Log.i("Example", "  callback: " + answer));
            host.scripts.subList(shown, host.scripts.size()).forEach(script -> Log.i("Example", "  page: " + script));
        }
    }
}
