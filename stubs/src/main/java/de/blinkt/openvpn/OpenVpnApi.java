// Stand-in for the OpenVPN engine (ics-openvpn): no tunnel is opened; connection states are reported as local broadcasts.
package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Starts a connection. The config, name and credentials are not used: the engine reports "WAIT",
 * "AUTH" and then "CONNECTED" as "connectionState" broadcasts, each posted on the main looper.
 */
public final class OpenVpnApi {

    private OpenVpnApi() {
    }

    public static void startVpn(Context context, String config, String name, String user,
                                String password) throws RemoteException {
        OpenVPNService.start(context);
    }
}
