// Stand-in for the AppLovin SDK: no ads are fetched; a load delivers a blank ad.
package com.applovin.sdk;

/**
 * Names of mediation providers, for AppLovinSdk.setMediationProvider.
 */
public final class AppLovinMediationProvider {

    public static final String MAX = "max";

    private AppLovinMediationProvider() {
    }
}
