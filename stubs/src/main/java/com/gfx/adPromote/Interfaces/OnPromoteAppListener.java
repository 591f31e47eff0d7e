// Stand-in for the adPromote house-ad library: no ads are fetched; a load delivers a blank ad.
package com.gfx.adPromote.Interfaces;

/**
 * Result of AppPromote.initializeAppPromote.
 */
public interface OnPromoteAppListener {

    void onInitializeSuccessful();

    void onInitializeFailed(String message);
}
