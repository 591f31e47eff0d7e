/*
 * Robolectric tests of the launch path that starts at SplashActivity. Each test runs with no
 * active network, writes a config JSON to VPNFileConnection.json in the app files dir, starts the
 * splash and waits, through nextScreen, for the activity the splash starts. The sample config
 * comes from stubs/sample/config.json. The unchanged sample leads to the tour or the main screen,
 * a variant with status true leads to the update screen, and unparsable text shows the try-again
 * view.
 */
package com.QUADARIA.Fast.Aadha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.QUADARIA.Fast.Aadha.VPN.PrefSettings;
import com.QUADARIA.Fast.Aadha.activity.MainActivity;
import com.QUADARIA.Fast.Aadha.activity.SplashActivity;
import com.QUADARIA.Fast.Aadha.activity.TakeToTourActivity;
import com.QUADARIA.Fast.Aadha.activity.UpdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Application app;

    @Before
    public void offline() {
        app = RuntimeEnvironment.getApplication();
        // A null active network info makes the device look offline; this runs before each test.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private void cache(String json) throws Exception {
        // Replaces any earlier cache file. getBytes uses the platform default charset.
        Files.write(new File(app.getFilesDir(), "VPNFileConnection.json").toPath(), json.getBytes());
    }

    private String sampleConfig() throws Exception {
        // The path is relative, so it resolves against the working directory the tests run in.
        return new String(Files.readAllBytes(Paths.get("stubs/sample/config.json")));
    }

    /**
     * A one-element array holds the result because a lambda cannot assign a local variable. Each
     * check idles 500 ms and then pops the next started activity, and the returned intent is no
     * longer in the queue.
     */
    private Intent nextScreen() throws Exception {
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> {
            TestSupport.idle(500);
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /** The cached config fills the server list and ad settings; the first run passes the tour, later runs go to MainActivity. */
    @Test
    public void launchReachesMainScreenThroughTourOnFirstRun() throws Exception {
        cache(sampleConfig());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent tour = nextScreen();
        assertEquals(TakeToTourActivity.class.getName(), tour.getComponent().getClassName());
        // The sample config holds three servers, with Germany at index 1, and sets the banner
        // network to admob with an ad interval of 3.
        assertEquals(3, SplashActivity.vpnList.size());
        assertEquals("Germany", SplashActivity.vpnList.get(1).getVpnName());
        assertEquals("admob", new PrefSettings(app).getBannerNetwork());
        assertEquals(3, new PrefSettings(app).getAdInterval());

        // The second splash start below goes to MainActivity instead of the tour only after this
        // Get started tap.
        Robolectric.buildActivity(TakeToTourActivity.class, tour).setup().get()
                .findViewById(R.id.btnGetStarted).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** A cache that fails to parse shows the try-again view, and its button fetches again. */
    @Test
    public void brokenConfigShowsTryAgainAndReconnectRetries() throws Exception {
        cache("{broken");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View tryAgain = splash.findViewById(R.id.tryAgain);
        TestSupport.idleUntil(() -> tryAgain.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tryAgain.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.loading).getVisibility());

        cache(sampleConfig());
        splash.findViewById(R.id.reconnect).performClick();
        // The try-again view is hidden as soon as the reconnect button is clicked, before any
        // idling.
        assertEquals(View.GONE, tryAgain.getVisibility());
        assertEquals(TakeToTourActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** A redirect config opens UpdateActivity, whose button opens the redirect URL. */
    @Test
    public void redirectConfigOpensUpdateScreen() throws Exception {
        // The replace needs the exact text "status": false with that spacing; without a match the
        // config is unchanged and the splash would go to the tour instead.
        cache(sampleConfig().replace("\"status\": false", "\"status\": true"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent update = nextScreen();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        // The splash finishes itself when it opens the update screen.
        assertTrue(splash.isFinishing());

        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        screen.findViewById(R.id.btnUpdate).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/app", view.getDataString());
    }
}
