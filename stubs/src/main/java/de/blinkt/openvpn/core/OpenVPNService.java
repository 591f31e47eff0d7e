// Stand-in for the OpenVPN engine (ics-openvpn): no tunnel is opened; connection states are reported as local broadcasts.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Holds the engine's state, the one place OpenVpnApi, OpenVPNThread and VpnStatus share. Each
 * state it reports is logged in VpnStatus and sent as a local broadcast with action
 * "connectionState" and string extra "state", posted on the main looper.
 */
public class OpenVPNService {

    private static final String ACTION_STATE = "connectionState";
    private static final String EXTRA_STATE = "state";
    private static final String[] CONNECT_STEPS = {"WAIT", "AUTH", "CONNECTED"};

    /** Application context of the last start, used for the broadcasts. */
    private static Context appContext;
    /** True from a start until a stop or a reset: the engine is connecting or connected. */
    private static boolean active;
    /** Bumped by every start, stop and reset so that steps still queued are dropped. */
    private static int session;

    /**
     * Private here, so no instance exists; in ics-openvpn this class is a VpnService that Android
     * creates.
     */
    private OpenVPNService() {
    }

    /**
     * Puts the engine back to idle. Connect steps still queued are dropped, nothing is reported.
     */
    public static synchronized void setDefaultStatus() {
        active = false;
        session++;
    }

    /**
     * Entry point of OpenVpnApi.startVpn (public only because OpenVpnApi is in another package):
     * queues "WAIT", "AUTH" and "CONNECTED".
     */
    public static synchronized void start(Context context) {
        appContext = context.getApplicationContext();
        active = true;
        final int mySession = ++session;
        for (final String state : CONNECT_STEPS) {
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (OpenVPNService.class) {
                    if (session != mySession) {
                        return;
                    }
                }
                report(state);
            });
        }
    }

    /**
     * Stops a connection that is connecting or connected and queues "DISCONNECTED"; otherwise does
     * nothing.
     */
    static synchronized void stop() {
        if (!active) {
            return;
        }
        active = false;
        session++;
        new Handler(Looper.getMainLooper()).post(() -> report("DISCONNECTED"));
    }

    private static void report(String state) {
        VpnStatus.logState(state);
        Intent intent = new Intent(ACTION_STATE);
        intent.putExtra(EXTRA_STATE, state);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }
}
