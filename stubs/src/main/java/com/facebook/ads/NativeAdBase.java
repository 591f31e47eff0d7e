// Stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched; a load delivers a blank ad.
package com.facebook.ads;

/**
 * Base of the native ad types; holds the media cache flag used when loading.
 */
public abstract class NativeAdBase {

    NativeAdBase() {
    }

    public enum MediaCacheFlag {
        ALL
    }
}
