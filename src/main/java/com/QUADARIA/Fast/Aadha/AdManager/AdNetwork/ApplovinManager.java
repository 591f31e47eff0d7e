/*
 * Wraps the AppLovin MAX SDK for one Activity. It loads banners, interstitials and native ads into
 * fields, then places them into layout containers or shows them on demand. The constructor
 * initializes the SDK with MAX as the mediation provider when it is not yet initialized. Banner
 * and native loads start with a shimmer placeholder, and the load callbacks swap it for the ad
 * view; native ads get rounded, app-coloured styling before they are attached. showInterstitial
 * shows an interstitial only when one is ready and otherwise navigates immediately. The destroy
 * methods release the ads the fields hold.
 */
package com.QUADARIA.Fast.Aadha.AdManager.AdNetwork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.QUADARIA.Fast.Aadha.AdManager.DialogAd;
import com.QUADARIA.Fast.Aadha.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;

public class ApplovinManager {
    private final Activity activity;
    /**
     * The current banner. Each buildBannerMAX call rebuilds it, and displayBannerMax reads it when
     * the load finishes.
     */
    private MaxAdView maxBanner;
    private MaxInterstitialAd maxInterstitialAd;
    private MaxRewardedAd rewardedAd;
    /**
     * The latest native loader. Each native build replaces it, and the held native ad is destroyed
     * through it.
     */
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * The ad the loader delivered last. It is destroyed before a newer ad takes its place, or by
     * onNativeAdDestroy.
     */
    private MaxAd nativeAd;
    private DialogAd dialogAd;
    private RelativeLayout layoutAd, shimmerAd;

    /**
     * Initializes the SDK only when it is not already initialized, so creating several managers
     * does not repeat the setup.
     */
    public ApplovinManager(Activity activity) {
        this.activity = activity;
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            initializeSDK();
        }
    }

    /**
     * Sets MAX as the mediation provider before initialization. The completion listener is empty,
     * so nothing here waits for initialization to finish.
     */
    private void initializeSDK() {
        AppLovinSdk.getInstance(activity.getApplicationContext()).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(activity.getApplicationContext(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration appLovinSdkConfiguration) {
            }
        });
    }

    /**
     * Resolves the container and placeholder from the activity layout, then creates and loads a
     * MAX banner. Only load success and load failure change the UI; the other callbacks are empty.
     */
    public void buildBannerMAX(String maxBannerId) {
        layoutAd = activity.findViewById(R.id.adView);
        shimmerAd = activity.findViewById(R.id.shimmerBanner);
        maxBanner = new MaxAdView(maxBannerId, activity);
        maxBanner.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                displayBannerMax();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                shimmerLayout(false);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });
        // Asks MAX for an adaptive banner, to match the adaptive height set on display.
        maxBanner.setExtraParameter("adaptive_banner", "true");
        maxBanner.loadAd();
    }

    /**
     * Same as the other overload, but it finds the container and placeholder inside the given
     * view. The last call of either overload decides which container displayBannerMax fills.
     */
    public void buildBannerMAX(View view, String maxBannerId) {
        layoutAd = view.findViewById(R.id.adView);
        shimmerAd = view.findViewById(R.id.shimmerBanner);
        maxBanner = new MaxAdView(maxBannerId, activity);
        maxBanner.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                displayBannerMax();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                shimmerLayout(false);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });
        // Asks MAX for an adaptive banner, to match the adaptive height set on display.
        maxBanner.setExtraParameter("adaptive_banner", "true");
        maxBanner.loadAd();
    }

    /**
     * Loads a native ad into the activity's native container. The shimmer shows while loading and
     * is replaced by the rendered ad view on success.
     */
    public void buildNativeAd(String nativeID) {
        RelativeLayout shimmerLayout = activity.findViewById(R.id.shimmerNative);
        FrameLayout nativeAdContainer = activity.findViewById(R.id.native_ad_layout);
        shimmerLayout.setVisibility(View.VISIBLE);
        nativeAdContainer.setVisibility(View.GONE);
        nativeAdLoader = new MaxNativeAdLoader(nativeID, activity.getApplicationContext());
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
                // Destroys the previously delivered native ad before keeping the new one, so only
                // one is held at a time.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                // Styles the call-to-action button and main view with rounded shapes. If that
                // throws, it falls back to a flat primary color and a drawable background. A
                // failure in the fallback is ignored, so the ad is still attached.
                try {
                    generateButtonNative(maxNativeAdView.getCallToActionButton(), activity.getResources().getColor(R.color.colorPrimary));
                    generateBackgroundNative(maxNativeAdView.getMainView(), Color.WHITE);
                } catch (Exception e) {
                    try {
                        maxNativeAdView.getCallToActionButton().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        maxNativeAdView.getMainView().setBackgroundResource(R.drawable.costume_native_bg);
                    } catch (Exception ex) {

                    }
                }
                // Adds 10 px of right padding to the options view group, then replaces any earlier
                // ad in the container.
                maxNativeAdView.getOptionsContentViewGroup().setPadding(0, 0, 10, 0);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(maxNativeAdView);
                shimmerLayout.setVisibility(View.GONE);
                nativeAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                // The net effect of these two calls is that the placeholder stays visible after a
                // failed load.
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {

            }
        });
        nativeAdLoader.loadAd();
    }

    /**
     * Same as buildNativeAd, but for caller-supplied views such as list rows. It differs on
     * failure: both the container and the placeholder are hidden, so the slot collapses.
     */
    public void buildNativeAdItemViews(String nativeId, FrameLayout nativeAdContainer, RelativeLayout shimmerContainer) {
        shimmerContainer.setVisibility(View.VISIBLE);
        nativeAdContainer.setVisibility(View.GONE);
        nativeAdLoader = new MaxNativeAdLoader(nativeId, activity.getApplicationContext());
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                try {
                    generateButtonNative(maxNativeAdView.getCallToActionButton(), activity.getResources().getColor(R.color.colorPrimary));
                    generateBackgroundNative(maxNativeAdView.getMainView(), Color.WHITE);
                } catch (Exception e) {
                    try {
                        maxNativeAdView.getCallToActionButton().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        maxNativeAdView.getMainView().setBackgroundResource(R.drawable.costume_native_bg);
                    } catch (Exception ex) {

                    }
                }
                maxNativeAdView.getOptionsContentViewGroup().setPadding(0, 0, 10, 0);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(maxNativeAdView);
                shimmerContainer.setVisibility(View.GONE);
                nativeAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                nativeAdContainer.setVisibility(View.GONE);
                shimmerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {

            }
        });
        nativeAdLoader.loadAd();
    }

    /**
     * Gives the button a rounded rectangle filled with the color. The eight radii are the x and y
     * values for each of the four corners, all 25 px.
     */
    private void generateButtonNative(Button view, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        float radius = 25f;
        shape.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        view.setBackground(shape);
    }

    /**
     * Applies the same rounded 25 px rectangle as the main view's background.
     */
    private void generateBackgroundNative(View view, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        float radius = 25f;
        shape.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        view.setBackground(shape);
    }

    /**
     * Creates the interstitial and starts loading it. Each time an ad is hidden, the listener
     * loads the next one, so showInterstitial finds a ready ad again once that load completes.
     * Load failures are not retried here.
     */
    public void buildInterstitialMAX(String interstitialId) {
        maxInterstitialAd = new MaxInterstitialAd(interstitialId, activity);
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdHidden(MaxAd ad) {
                maxInterstitialAd.loadAd();

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });
        maxInterstitialAd.loadAd();
    }

    public void showInterstitial(Intent intent, boolean finishLastActivity) {
        // isReady gates the show. With an ad ready, navigation waits for the DialogAd finish
        // callback, which dismisses the dialog, starts the next screen and then shows the ad.
        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
            dialogAd = new DialogAd(activity);
            dialogAd.setOnDialogAdFinish(() -> {
                dialogAd.dismiss();
                dialogAd = null;
                startActivity(intent, finishLastActivity);
                maxInterstitialAd.showAd();
            });
        } else {
            startActivity(intent, finishLastActivity);
        }
    }

    /**
     * A null intent skips the launch, while finishLastActivity still closes the current activity.
     */
    private void startActivity(Intent intent, boolean finishLastActivity) {
        if (intent != null) {
            activity.startActivity(intent);
        }
        if (finishLastActivity) {
            activity.finish();
        }
    }

    /**
     * Shows the rewarded ad only when one is held and ready; otherwise the call does nothing.
     */
    public void showRewardVideo() {
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }

    /**
     * Destroys and clears the rewarded ad, so a repeat call does nothing.
     */
    public void onDestroyReward() {
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
    }

    /**
     * Releases the held native ad through the latest loader. The field is not cleared.
     */
    public void onNativeAdDestroy() {
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
    }

    /**
     * Destroys the banner but keeps the reference.
     */
    public void onDestroyBanner() {
        if (maxBanner != null) {
            maxBanner.destroy();
        }
    }

    /**
     * Dismisses the dialog only if it is showing, and leaves the reference in place.
     */
    public void cancelDialogAd() {
        if (dialogAd != null && dialogAd.isShowing()) {
            dialogAd.dismiss();
        }
    }

    /**
     * Detaches the banner from any previous parent and swaps the placeholder for the container. It
     * then sizes the banner to the adaptive banner height, converted from dp to pixels, with the
     * width matching the container. For example, 50 dp at density 3 becomes 150 px.
     */
    private void displayBannerMax() {
        if (maxBanner != null) {
            if (maxBanner.getParent() != null) {
                ((ViewGroup) maxBanner.getParent()).removeView(maxBanner);
            }
            shimmerLayout(true);
            layoutAd.removeAllViews();
            int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
            int heightPx = AppLovinSdkUtils.dpToPx(activity.getApplicationContext(), heightDp);
            maxBanner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
            layoutAd.addView(maxBanner);
            layoutAd.invalidate();
        }
    }

    /**
     * true shows the ad container and hides the shimmer; false does the reverse. Both fields come
     * from the last buildBannerMAX call.
     */
    private void shimmerLayout(boolean isShow) {
        if (isShow) {
            shimmerAd.setVisibility(View.GONE);
            layoutAd.setVisibility(View.VISIBLE);
        } else {
            shimmerAd.setVisibility(View.VISIBLE);
            layoutAd.setVisibility(View.GONE);
        }
    }

    /**
     * Debug log tagged with the fully qualified class name.
     */
    private void logAd(String logMessage) {
        Log.d(ApplovinManager.class.getName(), logMessage);
    }
}
