/*
 * Robolectric tests that drive MainActivity and AdManager under each ad network name stored in
 * PrefSettings, and check which views and dialogs appear and when navigation to
 * SelectServersActivity begins. setUp loads sample servers, resets the static
 * AdManager.counterAdServing and opens PrefSettings; each test writes its network names before
 * calling launch. launch builds a fresh activity, lets the main looper run and clears the intents
 * started so far, so later checks see only navigation caused by the test itself.
 */
package com.QUADARIA.Fast.Aadha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.QUADARIA.Fast.Aadha.AdManager.AdManager;
import com.QUADARIA.Fast.Aadha.AdManager.DialogAd;
import com.QUADARIA.Fast.Aadha.VPN.PrefSettings;
import com.QUADARIA.Fast.Aadha.activity.MainActivity;
import com.QUADARIA.Fast.Aadha.activity.SelectServersActivity;
import com.QUADARIA.Fast.Aadha.adapter.Holders.HolderNative;
import com.applovin.mediation.ads.MaxAdView;
import com.gfx.adPromote.BannerPromote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The mixed case of these names tests that networks match in any case; their order pairs with
     * the view classes in the banner test.
     */
    private static final String[] NETWORKS = {"AdMob", "facebook", "APPLOVIN", "promote"};
    private PrefSettings prefs;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestSupport.sampleServers();
        // The counter is static and outlives a single test, so it is reset to keep interval checks
        // independent of test order.
        AdManager.counterAdServing = 0;
        prefs = new PrefSettings(RuntimeEnvironment.getApplication());
    }

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TestSupport.idle(100);
        // Anything MainActivity started during setup is discarded here.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so a later check sees only newer
     * starts; tests that must leave the queue alone use peekNextStartedActivity.
     */
    private static void assertStarted(MainActivity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** Banner: each network (any case) fills MainActivity's adView and hides the placeholder. */
    @Test
    public void bannerOfEachNetworkFillsAdView() {
        // views[i] is the expected banner class for NETWORKS[i]: the AdMob AdView, the facebook
        // AdView, MaxAdView for AppLovin and BannerPromote for promote.
        Class<?>[] views = {com.google.android.gms.ads.AdView.class, com.facebook.ads.AdView.class,
                MaxAdView.class, BannerPromote.class};
        for (int i = 0; i < NETWORKS.length; i++) {
            prefs.setBannerNetwork(NETWORKS[i]);
            // A fresh activity for every network, so each banner check starts from a newly set up
            // screen.
            MainActivity activity = launch();
            ViewGroup adView = activity.findViewById(R.id.adView);
            assertEquals(NETWORKS[i], View.VISIBLE, adView.getVisibility());
            assertEquals(1, adView.getChildCount());
            assertTrue(NETWORKS[i], views[i].isInstance(adView.getChildAt(0)));
            assertEquals(View.VISIBLE, adView.getChildAt(0).getVisibility());
            // A filled banner hides the shimmer placeholder; in the unknown-network test the
            // placeholder stays visible and adView stays gone.
            assertEquals(View.GONE, activity.findViewById(R.id.shimmerBanner).getVisibility());
        }
    }

    /** Unknown network: no banner is built and InterAds still navigates after its dialog, unless the screen is destroyed. */
    @Test
    public void unknownNetworkBuildsNoBannerButStillNavigates() {
        prefs.setBannerNetwork("unity");
        prefs.setInterstitialNetwork("unity");
        MainActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shimmerBanner).getVisibility());
        activity.findViewById(R.id.layoutServers).performClick();
        // Checking at 1999 and then once more after 1 more millisecond pins the navigation to the
        // 2 s mark of the loading dialog.
        TestSupport.idle(1999);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        TestSupport.idle(1);
        assertStarted(activity, SelectServersActivity.class);

        activity.findViewById(R.id.layoutServers).performClick();
        // Destroying the screen while a tap is pending checks that the delayed navigation is
        // dropped once the activity is gone.
        controller.pause().stop().destroy();
        TestSupport.idle(2000);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    /** InterAds: after its 2 s dialog the network's ad is shown; navigation waits for the close. */
    @Test
    public void interAdsShowsNetworkAdThenNavigatesOnClose() {
        for (String name : NETWORKS) {
            prefs.setInterstitialNetwork(name);
            MainActivity activity = launch();
            // Two taps per network check that the flow works again after a first ad has been shown
            // and closed.
            for (int tap = 0; tap < 2; tap++) {
                activity.findViewById(R.id.layoutServers).performClick();
                Dialog loading = ShadowDialog.getLatestDialog();
                // The first thing a tap shows is a ProgressDialog, still open just before the 2 s
                // mark.
                assertTrue(name, loading instanceof ProgressDialog && loading.isShowing());
                TestSupport.idle(1999);
                assertTrue(loading.isShowing());
                // Tasks run one at a time, at most 1000, until the loading dialog closes, so the
                // check below observes the moment the dialog goes away.
                for (int i = 0; i < 1000 && loading.isShowing(); i++) {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
                assertFalse(loading.isShowing());
                // At that moment nothing has been started yet; navigation waits for the ad to
                // close, which the idle below allows.
                assertNull(name, shadowOf(activity).peekNextStartedActivity());
                TestSupport.idle(100);
                assertStarted(activity, SelectServersActivity.class);
            }
        }
    }

    /** AdManager: interval 3 shows the ad on call 3 only, interval 0 on every call; the house ad navigates on close. */
    @Test
    public void adManagerShowsInterstitialByInterval() throws Exception {
        int[] intervals = {3, 0};
        String[] networks = {"admob", "applovin"};
        for (int i = 0; i < intervals.length; i++) {
            prefs.setInterstitialNetwork(networks[i]);
            prefs.setAdInterval(intervals[i]);
            MainActivity activity = launch();
            // Reset after launch, so the three calls below count from zero whatever launch did.
            AdManager.counterAdServing = 0;
            AdManager adManager = new AdManager(activity);
            adManager.buildInterstitial();
            for (int call = 1; call <= 3; call++) {
                TestSupport.idle(100);
                Dialog before = ShadowDialog.getLatestDialog();
                adManager.showInterstitial(new Intent(activity, SelectServersActivity.class), false);
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Interval 0 expects an ad on every call; interval 3 expects one only on call 3,
                // so calls 1 and 2 navigate at once without a DialogAd.
                boolean ad = intervals[i] == 0 || call == 3;
                // Comparing with the dialog captured before the call tells a new DialogAd from one
                // left over by an earlier call.
                assertEquals(networks[i] + " call " + call, ad, dialog != before && dialog instanceof DialogAd);
                if (ad) {
                    assertTrue(dialog.isShowing());
                    assertNull(shadowOf(activity).peekNextStartedActivity());
                    // Waits for the start and then requires the dialog to be closed, so navigation
                    // comes from closing the ad.
                    TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
                    assertFalse(dialog.isShowing());
                }
                // Every call ends in navigation, with or without an ad.
                assertStarted(activity, SelectServersActivity.class);
            }
        }

        // The promote interstitial does not navigate at once; the start only appears after the
        // next idle.
        prefs.setInterstitialNetwork("promote");
        MainActivity activity = launch();
        AdManager adManager = new AdManager(activity);
        adManager.buildInterstitial();
        TestSupport.idle(100);
        adManager.showInterstitial(new Intent(activity, SelectServersActivity.class), false);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        TestSupport.idle(100);
        assertStarted(activity, SelectServersActivity.class);
    }

    /** Native row: each network fills its own view (TemplateView, FrameLayout or NativePromote). */
    @Test
    public void nativeRowShowsTheNetworksView() {
        MainActivity activity = launch();
        for (String name : NETWORKS) {
            prefs.setNativeNetwork(name);
            HolderNative row = new HolderNative(LayoutInflater.from(activity), new FrameLayout(activity));
            new AdManager(activity).buildNativeRecyclerview(row.templateView, row.frameLayout, row.shimmer,
                    row.nativePromote);
            TestSupport.idle(100);
            // The expected view is chosen ignoring case: admob uses templateView, promote uses
            // nativePromote, and facebook and APPLOVIN use frameLayout.
            View expected = name.equalsIgnoreCase("admob") ? row.templateView
                    : name.equalsIgnoreCase("promote") ? row.nativePromote : row.frameLayout;
            for (View view : new View[]{row.templateView, row.frameLayout, row.nativePromote}) {
                assertEquals(name, view == expected ? View.VISIBLE : View.GONE, view.getVisibility());
            }
            // For networks that use frameLayout the row must also hold a child view; the other two
            // views are checked by visibility only.
            assertTrue(name, expected != row.frameLayout || row.frameLayout.getChildCount() > 0);
            assertEquals(name, View.GONE, row.shimmer.getVisibility());
        }
    }

    /** Native rows: Audience Network fills each of several rows once; AdMob's ad is destroyed on request. */
    @Test
    public void nativeAdsFillEachRowOnceAndAreDestroyed() {
        MainActivity activity = launch();
        prefs.setNativeNetwork("facebook");
        AdManager adManager = new AdManager(activity);
        HolderNative first = new HolderNative(LayoutInflater.from(activity), new FrameLayout(activity));
        HolderNative second = new HolderNative(LayoutInflater.from(activity), new FrameLayout(activity));
        // first is passed twice, yet each row must end with exactly one child, so a repeated call
        // on a filled row adds no second ad.
        for (HolderNative row : new HolderNative[]{first, second, first}) {
            adManager.buildNativeRecyclerview(row.templateView, row.frameLayout, row.shimmer, row.nativePromote);
        }
        TestSupport.idle(100);
        for (HolderNative row : new HolderNative[]{first, second}) {
            assertEquals(View.GONE, row.shimmer.getVisibility());
            assertEquals(1, row.frameLayout.getChildCount());
        }

        prefs.setNativeNetwork("admob");
        adManager = new AdManager(activity);
        adManager.buildNativeRecyclerview(first.templateView, first.frameLayout, first.shimmer, first.nativePromote);
        TestSupport.idle(100);
        // Reads adMobManager and then its currentNativeAd by reflection, so the test can check
        // that object's destroyed flag after onDestroyNativeAd.
        Object ad = ReflectionHelpers.getField(ReflectionHelpers.getField(adManager, "adMobManager"), "currentNativeAd");
        adManager.onDestroyNativeAd();
        assertTrue(ReflectionHelpers.<Boolean>getField(ad, "destroyed"));
    }
}
