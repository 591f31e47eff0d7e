// Stand-in for the adPromote house-ad library: no ads are fetched; a load delivers a blank ad.
package com.gfx.adPromote;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.gfx.adPromote.Interfaces.OnAdClosed;
import com.gfx.adPromote.Interfaces.OnInterstitialAdListener;

/**
 * A full-screen house ad. It loads when created: posted on the main looper, isAdLoaded() turns true
 * and onInterstitialAdLoaded goes to the listener set by then. show() uses the ad up and reports it
 * closed, posted, through onInterstitialAdClosed and then the OnAdClosed set by then, so both may be
 * set after show(). Style, colour, timer and radius are only kept.
 */
public class InterstitialPromote {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnInterstitialAdListener adListener;
    private OnAdClosed onAdClosed;
    private boolean loaded;
    private int style;
    private int installColor;
    private int timer;
    private int radiusButton;

    public InterstitialPromote(Activity activity) {
        this.activity = activity;
        handler.post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onInterstitialAdLoaded();
            }
        });
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setInstallColor(int installColor) {
        this.installColor = installColor;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public void setRadiusButton(int radius) {
        this.radiusButton = radius;
    }

    public void setOnInterstitialAdListener(OnInterstitialAdListener listener) {
        this.adListener = listener;
    }

    public void setOnAdClosed(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Does nothing unless the ad is loaded.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (adListener != null) {
                adListener.onInterstitialAdClosed();
            }
            if (onAdClosed != null) {
                onAdClosed.onAdClosed();
            }
        });
    }
}
