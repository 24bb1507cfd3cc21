/*
 * Stand-in for Facebook Audience Network's interstitial ad, which no registry here serves.
 * A load with a non-empty placement id succeeds, an empty or missing one fails through onError;
 * showing a loaded ad logs it, displays and dismisses it, after which it is no longer loaded; destroy
 * forgets it. Clicks are the user's: none is made here.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back before it returns in this stub, while the real ad loads over the network and
     * reports later.
     */
    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError("No placement id"));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("AudienceNetwork", "Interstitial shown");
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        loaded = false;
    }
}
