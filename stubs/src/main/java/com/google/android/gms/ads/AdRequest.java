// Stand-in for the AdMob SDK (com.google.android.gms.ads): no ads are fetched; a load delivers a blank ad.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
