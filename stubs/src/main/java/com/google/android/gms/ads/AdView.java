// Stand-in for the AdMob SDK (com.google.android.gms.ads): no ads are fetched; a load delivers a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Banner view. It stays empty; loadAd posts onAdLoaded to the main looper, to the listener set at
 * the time of delivery, so a listener set right after loadAd still gets it.
 */
public class AdView extends FrameLayout {
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /** Ignored: the banner is blank. */
    public void setAdSize(AdSize adSize) {
    }

    /** Ignored: nothing is fetched. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports onAdLoaded later on the main looper, unless the view is destroyed first. */
    public void loadAd(AdRequest adRequest) {
        // This view never reports onAdFailedToLoad, unlike the real AdView, which fetches and can
        // fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** Drops the listener; pending loads then report nothing. */
    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
