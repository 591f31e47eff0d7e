/*
 * Callback contract that hands a chosen VPNModels server to its listener.
 */
package com.QUADARIA.Fast.Aadha.interfaces;

import com.QUADARIA.Fast.Aadha.VPN.VPNModels;

public interface onNewServerSelectedListener {
    public void onNewServerSelected(VPNModels server);
}
