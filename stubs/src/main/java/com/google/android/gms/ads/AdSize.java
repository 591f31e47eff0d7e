// Stand-in for the AdMob SDK (com.google.android.gms.ads): no ads are fetched; a load delivers a blank ad.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Banner size. The stand-in's banner is blank, so the size is not used to lay anything out.
 */
public final class AdSize {

    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
