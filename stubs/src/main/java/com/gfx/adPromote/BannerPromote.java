// Stand-in for the adPromote house-ad library: no ads are fetched; a load delivers a blank ad.
package com.gfx.adPromote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gfx.adPromote.Interfaces.OnBannerListener;

/**
 * A banner view, usually placed in a layout. It stays blank; showPromoteBanner() starts a load
 * whose onBannerAdLoaded is posted on the main looper and goes to the listener set when it is
 * delivered, so the listener may be set after the call.
 */
public class BannerPromote extends FrameLayout {

    private OnBannerListener bannerListener;

    public BannerPromote(Context context) {
        super(context);
    }

    public BannerPromote(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPromoteBanner() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bannerListener != null) {
                bannerListener.onBannerAdLoaded();
            }
        });
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
    }
}
