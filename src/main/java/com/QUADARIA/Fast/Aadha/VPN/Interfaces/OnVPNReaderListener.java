/*
 * Callbacks for a VPN file read: the file text on success, otherwise an error message.
 */
package com.QUADARIA.Fast.Aadha.VPN.Interfaces;

public interface OnVPNReaderListener {
    void onReadVPNFile(String data);
    void onReadVPNFailed(String error);
}
