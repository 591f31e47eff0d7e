/*
 * Callbacks that report either a loaded list of VPN servers with a promotion string, or an error
 * message.
 */
package com.QUADARIA.Fast.Aadha.VPN.Interfaces;

import com.QUADARIA.Fast.Aadha.VPN.VPNModels;

import java.util.List;

public interface OnConnectionListener {
    void onConnectionSuccessfully(List<VPNModels> vpnList, String adPromote);
    void onConnectionFailed(String error);
}
