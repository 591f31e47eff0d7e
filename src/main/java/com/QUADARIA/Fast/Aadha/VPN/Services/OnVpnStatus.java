/*
 * Receives connection changes, status text and traffic lines from VPN broadcasts.
 */
package com.QUADARIA.Fast.Aadha.VPN.Services;

public interface OnVpnStatus {
    void onConnectedListener(boolean connected);
    void onVpnStatus(String msg);
    void onPacketReceive(String msg);
}
