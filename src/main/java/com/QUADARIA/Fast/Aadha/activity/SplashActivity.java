/*
 * Shows a full-screen splash that loads the VPN server list, sets up the promotion library when
 * asked, then opens the next screen. onCreate calls makeConnection, whose success callback stores
 * the list in the static vpnList and either initializes AppPromote with the returned key or goes
 * straight to startNextActivity. startNextActivity waits four seconds and lets UIApplication show
 * its ad when the application is one. startMainActivity then opens MainActivity or
 * TakeToTourActivity. A connection or promotion failure swaps the loading view for the try-again
 * view, whose reconnect button reruns makeConnection.
 */
package com.QUADARIA.Fast.Aadha.activity;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.QUADARIA.Fast.Aadha.GFX;
import com.QUADARIA.Fast.Aadha.R;
import com.QUADARIA.Fast.Aadha.VPN.ConnectionHelper;
import com.QUADARIA.Fast.Aadha.VPN.Interfaces.OnConnectionListener;
import com.QUADARIA.Fast.Aadha.VPN.VPNModels;
import com.QUADARIA.Fast.Aadha.managers.Screens;
import com.QUADARIA.Fast.Aadha.managers.SessionManager;
import com.gfx.adPromote.AppPromote;
import com.gfx.adPromote.Interfaces.OnPromoteAppListener;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    private LinearLayout tryAgain, loading;
    private CountDownTimer countDownTimer;
    /**
     * Passed to postDelayed, so it is in milliseconds: the home screen opens 5 ms after
     * startMainActivity is called.
     */
    private long DELAY = 5;
    /**
     * Static and shared beyond this screen; it is replaced only when the connection returns
     * non-null data.
     */
    public static List<VPNModels> vpnList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        SplashActivity.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_splash);

        tryAgain = findViewById(R.id.tryAgain);
        loading = findViewById(R.id.loading);
        makeConnection();

        findViewById(R.id.reconnect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeConnection();
            }
        });
    }

    /**
     * Each call resets the views to the loading state and builds a new ConnectionHelper; results
     * arrive only through the listener callbacks.
     */
    private void makeConnection() {
        loading.setVisibility(View.VISIBLE);
        tryAgain.setVisibility(View.GONE);
        ConnectionHelper connectionHelper = new ConnectionHelper(this, GFX.VPNLink);
        connectionHelper.setConnectionListener(new OnConnectionListener() {
            @Override
            public void onConnectionSuccessfully(List<VPNModels> data, String adPromote) {
                // With null data neither branch runs, so the loading view stays on screen.
                if (data != null) {
                    vpnList = data;
                    if (adPromote != null && !TextUtils.isEmpty(adPromote)) {
                        initializeAdPromote(adPromote);
                    } else {
                        startNextActivity();
                    }
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                loading.setVisibility(View.GONE);
                tryAgain.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The listener is set after initialization is started; either outcome is reported through it.
     */
    private void initializeAdPromote(String adKey) {
        AppPromote.initializeAppPromote(this, adKey);
        AppPromote.setOnPromoteListener(new OnPromoteAppListener() {
            @Override
            public void onInitializeSuccessful() {
                startNextActivity();
            }

            @Override
            public void onInitializeFailed(String message) {
                loading.setVisibility(View.GONE);
                tryAgain.setVisibility(View.VISIBLE);
            }
        });
    }

    private void startNextActivity() {
        // A 4000 ms total with 1000 ms ticks; onTick does nothing, so only onFinish after four
        // seconds matters.
        countDownTimer = new CountDownTimer(4000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Application application = getApplication();
                // Other Application types skip the ad and go straight to the home screen.
                if (application instanceof UIApplication) {
                    // Show the app open ad before moving on
                    ((UIApplication) application).showAdIfAvailable(
                            SplashActivity.this,
                            new UIApplication.OnShowAdCompleteListener() {
                                @Override
                                public void onShowAdComplete() {
                                    startMainActivity();
                                }
                            });
                } else {
                    startMainActivity();
                }
            }
        };
        // Begin the countdown
        countDownTimer.start();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed during the countdown opens nothing.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    public void startMainActivity() {
        new Handler().postDelayed(() -> {
            // A finished entry flow, as recorded by SessionManager, leads to MainActivity;
            // otherwise the tour is shown first.
            Class homeActivity = SessionManager.getInstance(this).isEntryDone() ? MainActivity.class : TakeToTourActivity.class;
            // Sets the fade animation used for the screen change that follows.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            Screens.showClearTopScreen(getApplicationContext(), homeActivity);
        }, DELAY);
    }


    /**
     * Sets the given window flag bits when on is true and clears them when false, leaving other
     * flags untouched. For example, clearing FLAG_TRANSLUCENT_STATUS lets the status bar color set
     * in onCreate take effect.
     */
    public static void setWindowFlag(Activity activity, int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
