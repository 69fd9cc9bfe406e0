// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served here). With no ad network
// loadAd loads nothing, so isLoaded() is false and the app opens its screens directly. Only a
// test's own setLoadedForTest(true) makes ads loaded; show() then closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /**
     * Static, so every instance shares one loaded state and a reset by show() reaches all of them;
     * the real ad keeps it per instance.
     */
    private static boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public static void setLoadedForTest(boolean isLoaded) {
        loaded = isLoaded;
    }

    /**
     * The id is ignored here; the real ad needs one before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
