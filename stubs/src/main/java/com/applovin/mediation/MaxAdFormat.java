// Stand-in for the AppLovin MAX SDK: no ads are fetched; a load delivers a blank ad.
package com.applovin.mediation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

/**
 * Ad formats. Only the banner format is offered.
 */
public final class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat(50);

    private final int heightDp;

    private MaxAdFormat(int heightDp) {
        this.heightDp = heightDp;
    }

    /**
     * Size of an adaptive ad of this format in dp: the full screen width and the format's height
     * (50 dp for a banner).
     */
    public Size getAdaptiveSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthDp = Math.round(metrics.widthPixels / metrics.density);
        return new Size(widthDp, heightDp);
    }
}
