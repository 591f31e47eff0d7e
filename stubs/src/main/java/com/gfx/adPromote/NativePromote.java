// Stand-in for the adPromote house-ad library: no ads are fetched; a load delivers a blank ad.
package com.gfx.adPromote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gfx.adPromote.Interfaces.OnNativeListener;

/**
 * A native ad view, usually placed in a layout. It stays blank. Setting a listener starts a load;
 * its onNativeAdLoaded is posted on the main looper and reaches that listener if it is still the
 * one set (a newer listener gets its own load).
 */
public class NativePromote extends FrameLayout {

    private OnNativeListener nativeListener;
    private int radiusButton;

    public NativePromote(Context context) {
        super(context);
    }

    public NativePromote(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadiusButton(int radius) {
        this.radiusButton = radius;
    }

    public void setOnNativeListener(final OnNativeListener listener) {
        this.nativeListener = listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeListener == listener) {
                listener.onNativeAdLoaded();
            }
        });
    }
}
