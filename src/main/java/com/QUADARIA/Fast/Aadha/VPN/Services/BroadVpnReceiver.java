/*
 * Turns VPN status broadcasts into calls on an OnVpnStatus listener. Each received intent is read
 * twice. Its "state" extra is mapped to a connected flag or a readable status message. Its packet
 * and byte-count extras are joined into one traffic line. The two reads are guarded separately, so
 * an exception in one does not stop the other.
 */
package com.QUADARIA.Fast.Aadha.VPN.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadVpnReceiver extends BroadcastReceiver {
    /**
     * Optional; while none is set, every update is discarded.
     */
    private OnVpnStatus onVpnStatus;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String status = intent.getStringExtra("state");

            updateState(status);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            String packet = intent.getStringExtra("lastPacketReceive");
            String byteIn = intent.getStringExtra("byteIn");
            String byteOut = intent.getStringExtra("byteOut");

            // Missing extras count as "0", so the check below treats absent and zero the same way.
            if (packet == null) packet = "0";

            if (byteIn == null) byteIn = "0";

            if (byteOut == null) byteOut = "0";

            // Traffic is reported only when neither byte count is the string "0". For example,
            // byteIn "512" with byteOut missing sends nothing.
            if (!byteIn.equals("0") && !byteOut.equals("0")){
                String msg = "PacketReceive: "+packet+" | Sending  : "+byteOut+" | Receiver : "+byteIn;
                updatePackets(msg);
            }
        }catch (Exception e){
            e.printStackTrace();
            // An exception here is still forwarded as a packet message, so the listener sees its
            // text.
            updatePackets("Failed to get packets : "+e.getMessage());
        }
    }

    public void setOnVpnStatus(OnVpnStatus onVpnStatus) {
        this.onVpnStatus = onVpnStatus;
    }

    private void updatePackets(String msg){
        if (onVpnStatus != null){
            onVpnStatus.onPacketReceive(msg);
        }
    }

    private void updateState(String state){
        // A null state or any value not listed below produces no callback.
        if (state != null) {
            switch (state) {
                // DISCONNECTED and CONNECTED go to the boolean callback; the other four listed
                // states go out as text messages.
                case "DISCONNECTED":
                    if (onVpnStatus != null) {
                        onVpnStatus.onConnectedListener(false);
                    }
                    break;
                case "CONNECTED":
                    if (onVpnStatus != null) {
                        onVpnStatus.onConnectedListener(true);
                    }
                    break;
                case "WAIT":
                    if (onVpnStatus != null) {
                        onVpnStatus.onVpnStatus("Waiting for server connection...");
                    }
                    break;
                case "AUTH":
                    if (onVpnStatus != null) {
                        onVpnStatus.onVpnStatus("Server authenticating.");
                    }
                    break;
                case "RECONNECTING":
                    if (onVpnStatus != null) {
                        onVpnStatus.onVpnStatus("Reconnecting...");
                    }
                    break;
                case "NONETWORK":
                    if (onVpnStatus != null) {
                        onVpnStatus.onVpnStatus("No network connection");
                    }
                    break;
            }
        }
    }
}
