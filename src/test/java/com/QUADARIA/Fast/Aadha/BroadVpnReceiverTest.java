/*
 * Robolectric tests that feed "connectionState" local broadcasts to a BroadVpnReceiver and record
 * each OnVpnStatus callback as a tagged string in calls. Each test then compares the whole
 * recorded sequence with the expected one. register attaches the listener and registers the
 * receiver before each test, and unregister removes it afterwards. One test drives the real engine
 * through OpenVpnApi and OpenVPNThread; the others post hand-built intents through send.
 */
package com.QUADARIA.Fast.Aadha;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.QUADARIA.Fast.Aadha.VPN.Services.BroadVpnReceiver;
import com.QUADARIA.Fast.Aadha.VPN.Services.OnVpnStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

@RunWith(RobolectricTestRunner.class)
public class BroadVpnReceiverTest {
    /**
     * The prefix of each entry names the callback that fired, and the list order is the callback
     * order, so one equality check covers both which callbacks ran and in what sequence.
     */
    private final List<String> calls = new ArrayList<>();
    private final BroadVpnReceiver receiver = new BroadVpnReceiver();
    private Context context;

    @Before
    public void register() {
        context = RuntimeEnvironment.getApplication();
        OpenVPNService.setDefaultStatus();
        receiver.setOnVpnStatus(new OnVpnStatus() {
            @Override
            public void onConnectedListener(boolean connected) {
                calls.add("connected " + connected);
            }

            @Override
            public void onVpnStatus(String msg) {
                calls.add("status " + msg);
            }

            @Override
            public void onPacketReceive(String msg) {
                calls.add("packets " + msg);
            }
        });
        // Only intents with the "connectionState" action reach the receiver, and send builds its
        // intents with that same action.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("connectionState"));
    }

    @After
    public void unregister() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Extras are read as key, value pairs, so send("state", "AUTH") puts one extra and send() puts
     * none. An odd count fails: with three arguments, i = 2 reads extras[3] and throws
     * ArrayIndexOutOfBoundsException.
     */
    private void send(String... extras) {
        Intent intent = new Intent("connectionState");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // sendBroadcast queues delivery on the main looper, so the test idles here to let the
        // receiver run before the next send or assertion.
        TestSupport.idle(10);
    }

    /** The engine's connect and stop reach the receiver as status texts and connected flags. */
    @Test
    public void engineStatesReachCallbacks() throws Exception {
        OpenVpnApi.startVpn(context, "client", "Germany", "user", "password");
        TestSupport.idle(10);
        OpenVPNThread.stop();
        TestSupport.idle(10);
        // Connecting yields two status texts and then connected true; stopping the thread adds
        // connected false.
        assertEquals(Arrays.asList("status Waiting for server connection...", "status Server authenticating.",
                "connected true", "connected false"), calls);
    }

    /** RECONNECTING and NONETWORK give their texts; an unmapped state or none gives no callback. */
    @Test
    public void onlyMappedStatesGiveCallbacks() {
        send("state", "RECONNECTING");
        // Neither EXITING nor an intent with no "state" extra adds an entry, which the expected
        // list shows by having only two items.
        send("state", "EXITING");
        send();
        send("state", "NONETWORK");
        assertEquals(Arrays.asList("status Reconnecting...", "status No network connection"), calls);
    }

    /** Traffic is forwarded only when both byte counts are present and non-"0". */
    @Test
    public void trafficNeedsBothByteCounts() {
        // byteOut is "0", so nothing is forwarded.
        send("byteIn", "10 kB", "byteOut", "0", "lastPacketReceive", "1");
        // byteIn is missing, so nothing is forwarded.
        send("byteOut", "20 kB");
        send("byteIn", "10 kB", "byteOut", "20 kB", "lastPacketReceive", "3");
        // lastPacketReceive is missing here, and the expected text shows 0 in its place.
        send("byteIn", "11 kB", "byteOut", "21 kB");
        assertEquals(Arrays.asList("packets PacketReceive: 3 | Sending  : 20 kB | Receiver : 10 kB",
                "packets PacketReceive: 0 | Sending  : 21 kB | Receiver : 11 kB"), calls);
    }
}
