// Stand-in for the AppLovin SDK: no ads are fetched; a load delivers a blank ad.
package com.applovin.sdk;

import android.content.Context;

/**
 * Helpers.
 */
public final class AppLovinSdkUtils {

    private AppLovinSdkUtils() {
    }

    /**
     * Converts dp to pixels with the display density, rounded: 50 dp at density 3 gives 150.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
