/*
 * Builds its own layout in code: a vertical stack with a headline text above a call-to-action
 * button, so no layout file is inflated. setStyles colors the frame and the button, and
 * setNativeAd copies the ad's headline and call-to-action text into those two views.
 */
package com.QUADARIA.Fast.Aadha.AdManager.NativeTemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows an AdMob native ad as a headline and a call-to-action button.
 */
public class TemplateView extends FrameLayout {
    private final TextView headline;
    private final Button callToAction;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both child views exist once the constructor returns, so setStyles and setNativeAd can be
        // called in either order afterwards.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headline = new TextView(context);
        callToAction = new Button(context);
        content.addView(headline);
        content.addView(callToAction);
        addView(content);
    }

    public void setStyles(NativeTemplateStyle styles, int backgroundColor, int callToActionColor) {
        setBackgroundColor(backgroundColor);
        callToAction.setBackgroundColor(callToActionColor);
    }

    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
        callToAction.setText(nativeAd.getCallToAction());
    }
}
