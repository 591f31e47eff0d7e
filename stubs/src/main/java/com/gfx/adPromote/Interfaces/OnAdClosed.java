// Stand-in for the adPromote house-ad library: no ads are fetched; a load delivers a blank ad.
package com.gfx.adPromote.Interfaces;

/**
 * Told when a shown interstitial closes.
 */
public interface OnAdClosed {

    void onAdClosed();
}
