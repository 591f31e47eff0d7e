// Stand-in for the adPromote house-ad library: no ads are fetched; a load delivers a blank ad.
package com.gfx.adPromote.Interfaces;

/**
 * Callbacks of a NativePromote.
 */
public interface OnNativeListener {

    void onNativeAdLoaded();

    void onNativeAdFailedToLoad(String error);

    void onNativeAdClicked();
}
