// Stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched; a load delivers a blank ad.
package com.facebook.ads;

/**
 * Banner size. The stand-in's banner is blank, so the size is not used to lay anything out.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
