/*
 * Downloads the text of a VPN configuration file from a URL and hands it to a listener on the UI
 * thread. The constructor starts the work at once. A URL ending in either accepted format is read
 * line by line on a new background thread; any other URL yields a failure message. Attach the
 * listener right after construction, because each callback checks for a listener only when it
 * runs, and a result that arrives while none is set is dropped.
 */
package com.QUADARIA.Fast.Aadha.VPN;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.QUADARIA.Fast.Aadha.VPN.Interfaces.OnVPNReaderListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ReadOVPN {
    private final List<VPNModels> filesList = new ArrayList<>();

    private final Activity activity;
    private final String vpnFileUrl;

    private final String ConnectionAdOff = "FileOVPN.json";

    private OnVPNReaderListener onVPNReaderListener;
    private URL url;

    public ReadOVPN(Activity activity, String vpnFileUrl) {
        this.activity = activity;
        this.vpnFileUrl = vpnFileUrl;

        setThreadConnection();
    }

    private void setThreadConnection() {
        // Only the URL suffix is compared, with endsWith, so the match is case-sensitive and fails
        // if a query string follows the extension.
        if (vpnFileUrl.endsWith(JSONFileInfo.VPN_FORMAT_OVP) || vpnFileUrl.endsWith(JSONFileInfo.VPN_FORMAT_TEXT)){
            new Thread(() -> {
                // try-with-resources closes both the stream and the reader even when reading
                // throws.
                try (InputStream inputStream = new URL(vpnFileUrl).openStream();
                     BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {

                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // readLine strips line breaks, so each one is added back as "\n"; any
                        // non-empty result ends with a newline.
                        stringBuilder.append(line).append("\n");
                    }
                    String data = stringBuilder.toString();

                    // The listener field is read on the UI thread at delivery time, so a listener
                    // set after the thread started still gets the result.
                    activity.runOnUiThread(() -> {
                        if (onVPNReaderListener != null){
                            onVPNReaderListener.onReadVPNFile(data);
                        }
                    });

                }catch (Exception e){
                    // Any exception, such as a bad URL or a network error, becomes one failure
                    // message with the exception text appended.
                    activity.runOnUiThread(() -> {
                        if (onVPNReaderListener != null){
                            onVPNReaderListener.onReadVPNFailed("Failed to read vpn file from server : "+e.getMessage());
                        }
                    });
                }
            }).start();
        }else {
            // Posted, not run inline: this runs inside the constructor, before the caller can set
            // its listener.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (onVPNReaderListener != null){
                    onVPNReaderListener.onReadVPNFailed("Malformed file > please make sure your file is correct.");
                }
            });
        }

    }

    public void setOnVPNReaderListener(OnVPNReaderListener onVPNReaderListener) {
        this.onVPNReaderListener = onVPNReaderListener;
    }
}
