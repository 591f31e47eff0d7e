// Stand-in for the OpenVPN engine (ics-openvpn): no tunnel is opened; connection states are reported as local broadcasts.
package de.blinkt.openvpn;

/**
 * A VPN profile. The app only holds the type and never creates one.
 */
public class VpnProfile {

    /**
     * Private here, unlike ics-openvpn, whose VpnProfile has a public constructor that takes a
     * profile name.
     */
    private VpnProfile() {
    }
}
