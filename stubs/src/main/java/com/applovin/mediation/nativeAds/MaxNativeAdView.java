// Stand-in for the AppLovin MAX SDK: no ads are fetched; a load delivers a blank ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The view of a blank native ad: a main view holding an empty options area and an empty
 * call-to-action button. Only MaxNativeAdLoader creates it.
 */
public class MaxNativeAdView extends FrameLayout {

    private final LinearLayout mainView;
    private final FrameLayout optionsContentViewGroup;
    private final Button callToActionButton;

    MaxNativeAdView(Context context) {
        super(context);
        mainView = new LinearLayout(context);
        mainView.setOrientation(LinearLayout.VERTICAL);
        optionsContentViewGroup = new FrameLayout(context);
        callToActionButton = new Button(context);
        mainView.addView(optionsContentViewGroup, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mainView.addView(callToActionButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mainView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }

    public ViewGroup getMainView() {
        return mainView;
    }

    public ViewGroup getOptionsContentViewGroup() {
        return optionsContentViewGroup;
    }
}
