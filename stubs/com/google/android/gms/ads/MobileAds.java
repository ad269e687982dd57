/*
 * Stand-in for Google Mobile Ads' MobileAds (not served by any registry here). There is no ad
 * network, so there is nothing to initialize.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(final Context context, final String applicationCode) {
    }
}
