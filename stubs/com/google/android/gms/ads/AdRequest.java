/* Stand-in for AdMob's ad request (Google Mobile Ads SDK): an empty request made by its builder. */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    /**
     * In this stub the builder has only build; the real one also takes keywords and a content URL.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
