/*
 * At process start it stores the static instance, creates the SessionManager and UsageManager
 * singletons, applies the stored night mode and starts loading an app-open ad. The loaded ad is
 * kept in one field; showAdIfAvailable consumes it, clears the field and starts the next load, so
 * at most one ad is held and each is shown once.
 */
package com.QUADARIA.Fast.Aadha.activity;

import android.app.Activity;
import android.app.Application;

import com.QUADARIA.Fast.Aadha.R;
import com.QUADARIA.Fast.Aadha.managers.SessionManager;
import com.QUADARIA.Fast.Aadha.managers.UsageManager;
import com.QUADARIA.Fast.Aadha.utils.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Creates the session and usage stores, applies the saved dark mode, and keeps one AdMob app-open
 * ad loaded for SplashActivity.
 */
public class UIApplication extends Application {

    private static UIApplication instance;
    private AppOpenAd appOpenAd;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance already returns this object to code such as
        // Utils.getAppVersionName.
        instance = this;
        // Both managers are created here before anything calls their get(); the dark-mode line
        // just below depends on SessionManager.get() returning this instance.
        SessionManager.getInstance(this);
        UsageManager.getInstance(this);
        Utils.setDarkMode(SessionManager.get().isDarkModeOn());
        loadAd();
    }

    public static UIApplication getInstance() {
        return instance;
    }

    /**
     * The result arrives later through the callback; a failed load leaves the field null, and
     * showAdIfAvailable then calls the listener at once.
     */
    private void loadAd() {
        AppOpenAd.load(this, getString(R.string.admob_app_open_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        appOpenAd = null;
                    }
                });
    }

    /**
     * Shows the loaded ad and reports when it closes, then loads the next one. Without an ad the
     * listener runs at once.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onShowAdComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onShowAdComplete();
            }
        });
        appOpenAd.show(activity);
        // Cleared right after show, so a second call before the next load finishes takes the no-ad
        // path instead of showing the same ad again.
        appOpenAd = null;
        loadAd();
    }
}
