// Stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched; a load delivers a blank ad.
package com.facebook.ads;

import android.content.Context;

/**
 * Styling for NativeAdView.render. The values are accepted and ignored: the rendered view is
 * empty.
 */
public class NativeAdViewAttributes {

    public NativeAdViewAttributes(Context context) {
    }

    public void setButtonColor(int color) {
    }

    public void setButtonBorderColor(int color) {
    }

    public void setButtonTextColor(int color) {
    }
}
