// Stand-in for the adPromote house-ad library: no ads are fetched; a load delivers a blank ad.
package com.gfx.adPromote;

/**
 * Looks an InterstitialPromote can take.
 */
public final class InterstitialStyle {

    public static final int Standard = 0;
    public static final int Advance = 1;

    private InterstitialStyle() {
    }
}
