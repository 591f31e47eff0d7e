package com.QUADARIA.Fast.Aadha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;

import androidx.drawerlayout.widget.DrawerLayout;

import com.QUADARIA.Fast.Aadha.VPN.VPNModels;
import com.QUADARIA.Fast.Aadha.activity.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Shared test steps: the sample server list, letting the app's main looper and background
 * threads run, and the parts a device's user or renderer plays.
 */
public final class TestSupport {
    /**
     * Relative to the working directory, so tests must run from the project root.
     */
    public static final String OVPN = "file:stubs/sample/server.ovpn";
    public static final String FLAG = "file:stubs/sample/flag.png";

    private TestSupport() {
    }

    /**
     * Fills the server list as ConnectionHelper does from stubs/sample/config.json.
     */
    public static void sampleServers() {
        // A new list each time, so no test sees rows added by an earlier one.
        SplashActivity.vpnList = new ArrayList<>();
        String[] names = {"Auto Selected", "Germany", "Japan"};
        for (int i = 0; i < names.length; i++) {
            // The last argument is the row index i.
            SplashActivity.vpnList.add(new VPNModels(names[i], FLAG, OVPN, "sample-user", "sample-password", i));
        }
    }

    /**
     * Runs the main looper for the given virtual time.
     */
    public static void idle(long millis) {
        // Advances the virtual clock and runs the main-looper tasks due within it. Background
        // threads are not run by this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets background threads work and the main looper run until the condition holds (10 s of
     * real time at most).
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give 10 s of real time. The method returns quietly if the condition
        // still fails, so callers assert it again afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // idle() runs only tasks already due and does not move the clock. A caller that waits
            // on delayed tasks must advance the clock in its condition.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs the frames that move a drawer: Robolectric draws none, and a drawer slides in
     * computeScroll(), called on each frame.
     */
    public static void settle(DrawerLayout drawer) {
        // 100 frames of 16 ms give about 1.6 s of virtual time.
        for (int frame = 0; frame < 100; frame++) {
            idle(16);
            drawer.computeScroll();
        }
        idle(100);
    }

    /**
     * Answers the VPN consent screen that a connect tap opened with OK, as a user accepting it.
     */
    public static void grantVpnConsent(Activity activity) {
        Intent consent = VpnService.prepare(activity);
        Intent request;
        // Every start queued before the consent request is consumed. filterEquals compares action,
        // data, type, component and categories, not extras.
        do {
            request = shadowOf(activity).getNextStartedActivity();
        } while (!request.filterEquals(consent));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
    }
}
