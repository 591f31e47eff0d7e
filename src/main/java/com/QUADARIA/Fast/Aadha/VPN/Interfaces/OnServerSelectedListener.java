/*
 * Callback that takes a position and a boolean click flag.
 */
package com.QUADARIA.Fast.Aadha.VPN.Interfaces;

public interface OnServerSelectedListener {
    void onServerSelectedListener(int position, boolean click);
}
