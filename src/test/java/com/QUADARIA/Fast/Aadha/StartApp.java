/*
 * Runs the app's startup in Robolectric and prints what the main screen shows. It puts the sample
 * config into the files directory, turns the network off, and builds SplashActivity. It then
 * follows each started intent by building that screen, until a MainActivity is reached or the step
 * limit runs out. Finally it prints the country, status and version texts.
 */
package com.QUADARIA.Fast.Aadha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.QUADARIA.Fast.Aadha.activity.MainActivity;
import com.QUADARIA.Fast.Aadha.activity.SplashActivity;
import com.QUADARIA.Fast.Aadha.activity.TakeToTourActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Starts the app as a device would, with Robolectric as the host: the offline cache holds the
 * sample config, the network is off, and every screen the app opens is followed until the main
 * screen is up. Run by name: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Files.copy without REPLACE_EXISTING throws FileAlreadyExistsException if the target file
        // is already present.
        Files.copy(Paths.get("stubs/sample/config.json"),
                new File(app.getFilesDir(), "VPNFileConnection.json").toPath());
        // A null active network makes the device look offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        // There are at most 120 steps, each with a 50 ms real sleep and 500 ms of virtual time, so
        // the loop gives up after about 6 s of real time and 60 s of virtual time.
        for (int step = 0; step < 120 && !(activity instanceof MainActivity); step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            // No new screen was started during this step, so it idles again.
            if (next == null) {
                continue;
            }
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
            System.out.println("Screen: " + screen.getSimpleName());
            // Tapping Get Started moves past the tour screen so the loop can reach the main
            // screen.
            if (activity instanceof TakeToTourActivity) {
                activity.findViewById(R.id.btnGetStarted).performClick();
            }
        }
        // Reads these ids from whichever screen was built last, which is the main screen only if
        // the loop reached it.
        for (int id : new int[]{R.id.txtCountryName, R.id.txtStatus, R.id.txtVersionName}) {
            System.out.println(activity.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) activity.findViewById(id)).getText());
        }
    }
}
