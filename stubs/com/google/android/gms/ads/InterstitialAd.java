/*
 * Stand-in for AdMob's interstitial ad (Google Mobile Ads SDK), which no registry here serves.
 * A load with a non-empty ad unit id succeeds, an empty or missing one fails; showing a loaded ad
 * logs it, opens and closes it, after which it is no longer loaded. Clicks are the user's: none is made here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener() { };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Calls the listener at once, inside loadAd, while the real SDK loads over the network and
        // reports later.
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(1); // invalid request
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("AdMob", "Interstitial shown");
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
