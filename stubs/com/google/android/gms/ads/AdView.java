/*
 * Stand-in for Google Mobile Ads' AdView (not served by any registry here): the banner's place in
 * the layout. There is no ad network, so it stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdRequest adRequest;

    public AdView(final Context context) {
        super(context);
    }

    /**
     * Ignored here, unlike the real AdView.
     */
    public void setAdSize(final AdSize adSize) {
    }

    public void setAdUnitId(final String adUnitId) {
    }

    public void loadAd(final AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}
