/*
 * Stand-in for Google Mobile Ads' InterstitialAd (not served by any registry here). There is no ad
 * network and no ad content: an ad is loaded once loadAd has been called, and show() on a loaded
 * ad closes it at once, which calls the listener's onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;
    private int timesShown;

    public InterstitialAd(final Context context) {
    }

    public void setAdUnitId(final String adUnitId) {
    }

    public void setAdListener(final AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(final AdRequest adRequest) {
        loaded = adRequest != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getTimesShown() {
        return timesShown;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            timesShown++;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
