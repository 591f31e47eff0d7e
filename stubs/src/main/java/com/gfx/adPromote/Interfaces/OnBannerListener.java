// Stand-in for the adPromote house-ad library: no ads are fetched; a load delivers a blank ad.
package com.gfx.adPromote.Interfaces;

/**
 * Callbacks of a BannerPromote.
 */
public interface OnBannerListener {

    void onBannerAdLoaded();

    void onBannerAdFailedToLoad(String error);

    void onBannerAdClicked();
}
