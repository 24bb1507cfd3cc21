/*
 * Stand-in for the ironSource mediation SDK's interstitials, which no registry here serves.
 * After init with a non-empty app key a load makes the ad ready, otherwise it fails; showing a
 * ready ad logs it, opens and closes it, showing none reports a failed show. Clicks are the user's: none
 * is made here.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {
    private static String appKey;
    private static InterstitialListener listener;
    private static boolean ready;

    private IronSource() {
    }

    public static void init(Activity activity, String key) {
        appKey = key;
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        ready = appKey != null && !appKey.isEmpty();
        if (ready) {
            listener.onInterstitialAdReady();
        } else {
            listener.onInterstitialAdLoadFailed(new IronSourceError("No app key"));
        }
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        if (!ready) {
            listener.onInterstitialAdShowFailed(new IronSourceError("No ad ready"));
            return;
        }
        // Never calls onInterstitialAdShowSucceeded, which the real SDK reports after a successful
        // show, and all callbacks here come synchronously.
        ready = false;
        Log.i("IronSource", "Interstitial shown");
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdClosed();
    }
}
