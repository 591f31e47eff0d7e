// Stand-in for the OpenVPN engine (ics-openvpn): no tunnel is opened; connection states are reported as local broadcasts.
package de.blinkt.openvpn.core;

/**
 * The engine's worker. There is no thread; stop() ends the connection state kept in
 * OpenVPNService.
 */
public class OpenVPNThread {

    /**
     * Private here, unlike ics-openvpn, where this is a Runnable.
     */
    private OpenVPNThread() {
    }

    /**
     * Reports "DISCONNECTED" (posted) if a connection was connecting or connected; otherwise does
     * nothing.
     */
    public static void stop() {
        OpenVPNService.stop();
    }
}
