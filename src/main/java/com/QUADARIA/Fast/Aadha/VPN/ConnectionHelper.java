/*
 * Fetches a configuration JSON on a background thread, falls back to a copy cached in app storage,
 * and applies the result on the UI thread. The constructor starts the fetch at once, so
 * setConnectionListener should be called right after construction, in the same UI-thread task. The
 * JSON either redirects to UpdateActivity and finishes the activity, or fills PrefSettings with ad
 * network names, unit ids and the click interval. In that second case it also builds the VPNModels
 * list, which goes to OnConnectionListener with the promote URL. Any JSON error, including an
 * empty or error-text response, goes to onConnectionFailed.
 */
package com.QUADARIA.Fast.Aadha.VPN;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.QUADARIA.Fast.Aadha.VPN.Interfaces.OnConnectionListener;
import com.QUADARIA.Fast.Aadha.activity.UpdateActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionHelper {

    /**
     * Filled by setServerConnection and passed to the listener as is; a second call would append
     * to the same list.
     */
    private final List<VPNModels> filesList = new ArrayList<>();
    private final Activity activity;
    private OnConnectionListener connectionListener;
    private final String connectionLink;
    private final PrefSettings prefs;
    /**
     * Name of the cached copy in getFilesDir(). It is rewritten on each 200 reply and read when
     * offline or on any other status code.
     */
    private final String ConnectionAdOff = "VPNFileConnection.json";
    private URL url;

    public ConnectionHelper(Activity activity, String connectionLink) {
        this.activity = activity;
        this.connectionLink = connectionLink;
        this.prefs = new PrefSettings(activity.getApplicationContext());
        // The fetch starts here, before a listener can be set.
        setThreadConnection();
    }

    private void setThreadConnection() {
        new Thread(() -> {
            // Network and file reads run off the UI thread. Parsing and any activity start run
            // back on the UI thread through runOnUiThread.
            String response = doInBackgroundTask();
            activity.runOnUiThread(() -> setServerConnection(response));
        }).start();
    }

    protected void setServerConnection(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // appRedirect and both of its fields are required. If any is missing, the resulting
            // JSONException sends the whole response to onConnectionFailed.
            JSONObject redirectObject = object.getJSONObject(JSONFileInfo.AppRedirect);
            boolean redirectStatus = redirectObject.getBoolean(JSONFileInfo.RedirectStatus);
            String redirectUrl = redirectObject.getString(JSONFileInfo.RedirectURL);
            // A true status opens UpdateActivity with the redirect URL and finishes this screen.
            // No ad settings are stored and no listener is called.
            if (redirectStatus) {
                Intent intent = new Intent(activity.getApplicationContext(), UpdateActivity.class);
                intent.putExtra(UpdateActivity.EXTRA_UPDATE, redirectUrl);
                activity.startActivity(intent);
                activity.finish();
                // Zero animation resources make the switch to UpdateActivity immediate.
                activity.overridePendingTransition(0, 0);
                return;
            }

            JSONObject adsObject = object.getJSONObject(JSONFileInfo.AdsController);
            // Each getter throws on a missing key. Settings stored before the failing key stay
            // saved, while later ones and the server list are skipped.
            prefs.setBannerNetwork(adsObject.getString(JSONFileInfo.BannerNetwork));
            prefs.setInterstitialNetwork(adsObject.getString(JSONFileInfo.InterstitialNetwork));
            prefs.setNativeNetwork(adsObject.getString(JSONFileInfo.NativeNetwork));
            prefs.setAdInterval(adsObject.getInt(JSONFileInfo.IntervalAdClick));
            // admob
            prefs.setAdMobBanner(adsObject.getString(JSONFileInfo.BannerAdMob));
            prefs.setAdMobInterstitial(adsObject.getString(JSONFileInfo.InterstitialAdMob));
            prefs.setAdMobNative(adsObject.getString(JSONFileInfo.NativeAdMob));
            // Facebook
            prefs.setFacebookBanner(adsObject.getString(JSONFileInfo.BannerFacebook));
            prefs.setFacebookInterstitial(adsObject.getString(JSONFileInfo.InterstitialFacebook));
            prefs.setFacebookNative(adsObject.getString(JSONFileInfo.NativeFacebook));
            // Applovin
            prefs.setApplovinBanner(adsObject.getString(JSONFileInfo.BannerApplovin));
            prefs.setApplovinInterstitial(adsObject.getString(JSONFileInfo.InterstitialApplovin));
            prefs.setApplovinNative(adsObject.getString(JSONFileInfo.NativeApplovin));
            // This value is not stored; it goes to the listener along with the list.
            String adPromote = adsObject.getString(JSONFileInfo.AppPromoteURL);

            // VPN CONFIG
            JSONObject vpnObject = object.getJSONObject(JSONFileInfo.VPN_DATA_INFO);
            // One username and password apply to every server in the list.
            String vpnUserName = vpnObject.getString(JSONFileInfo.VPN_USER_NAME);
            String vpnPassword = vpnObject.getString(JSONFileInfo.VPN_USER_PASSWORD);
            JSONArray vpnArray = vpnObject.getJSONArray(JSONFileInfo.VPN_FILES_LIST);

            // ADD VPN FILES LIST
            for (int n = 0; n < vpnArray.length(); n++) {
                JSONObject innerObject = vpnArray.getJSONObject(n);
                String vpnName = innerObject.getString(JSONFileInfo.VPN_FILES_NAME);
                String vpnFlag = innerObject.getString(JSONFileInfo.VPN_FILES_FLAG);
                String vpnFile = innerObject.getString(JSONFileInfo.VPN_FILES_CONFIG);

                // n is the array position, so the third entry gets index 2.
                VPNModels model = new VPNModels(vpnName, vpnFlag, vpnFile,
                        vpnUserName, vpnPassword, n);
                filesList.add(model);
            }
            // The listener is optional; with none set, the parsed list is dropped.
            if (connectionListener != null)
                connectionListener.onConnectionSuccessfully(filesList, adPromote);
        } catch (JSONException e) {
            if (connectionListener != null)
                connectionListener.onConnectionFailed(e.getMessage());
        }
    }

    private String doInBackgroundTask() {
        HttpURLConnection urlConnection = null;
        File connectionFile = new File(activity.getFilesDir().getPath() + "/" + ConnectionAdOff);

        // Offline, meaning checkConnection sees no Wi-Fi or cellular network, the code goes
        // straight to the cached file.
        if (checkConnection()) {
            if (!TextUtils.isEmpty(connectionLink)) {
                // The link is decoded from Base64 on each use. When online, a decoded value that
                // does not start with http or www, or an empty link, falls through to return ""
                // without trying the cache.
                if (getConnectionURL().startsWith("http") || getConnectionURL().startsWith("www")) {
                    try {
                        url = new URL(getConnectionURL());
                    } catch (MalformedURLException e) {
                        // Errors come back as text. That text fails JSON parsing, so the result
                        // reaches onConnectionFailed with the parser's message.
                        return e.toString();
                    }
                    try {
                        urlConnection = (HttpURLConnection) url.openConnection();
                        // A 15 s read limit and a 10 s connect limit turn a stalled server into an
                        // IOException instead of an endless wait.
                        urlConnection.setReadTimeout(15000);
                        urlConnection.setConnectTimeout(10000);
                        urlConnection.setRequestMethod("GET");
                    } catch (IOException e) {
                        return e.toString();
                    }

                    try {
                        // Only 200 counts as success. Any other code, such as 404 or 500, reads
                        // the cached file, or returns "" if the cache was never written.
                        if (urlConnection.getResponseCode() == 200) {
                            InputStream inputStream = urlConnection.getInputStream();
                            // true also saves this body as the new cache.
                            return buffToString(new InputStreamReader(inputStream), true);
                        } else {
                            // READ LOCAL FILE
                            if (!connectionFile.exists()) {
                                return "";
                            }
                            return buffToString(new FileReader(connectionFile), false);
                        }
                    } catch (IOException e) {
                        return e.toString();
                    } finally {
                        // Runs on every exit from this try block, including the returns above.
                        urlConnection.disconnect();
                    }
                }
            }
        } else {
            // READ LOCAL FILE
            if (connectionFile.exists()) {
                try {
                    // An offline launch with no cache returns "", which ends in
                    // onConnectionFailed.
                    return buffToString(new FileReader(connectionFile), false);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    private String getConnectionURL() {
        return decodeBase64(connectionLink);
    }

    /**
     * Decodes with Base64.DEFAULT and builds the string with the platform's default charset.
     */
    private String decodeBase64(String base64) {
        byte[] encodeByte = Base64.decode(base64.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        return new String(encodeByte);
    }

    /**
     * Joins lines without their line breaks; JSON parsing is not affected. Try-with-resources
     * closes the reader. A read error returns its text, and the cache is not rewritten in that
     * case.
     */
    private String buffToString(Reader reader, boolean isWriteFile) {
        try (BufferedReader r = new BufferedReader(reader)) {
            StringBuilder total = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null)
                total.append(line);
            if (isWriteFile) {
                writeJsonToFile(total.toString());
            }
            return total.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return e.toString();
        }
    }

    /**
     * MODE_PRIVATE replaces the earlier cache content. A write error is only logged; the fetched
     * text is still returned.
     */
    private void writeJsonToFile(String json) {
        try {
            OutputStreamWriter osw = new OutputStreamWriter(activity.openFileOutput(ConnectionAdOff,
                    Context.MODE_PRIVATE));
            osw.write(json);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 23 and up only Wi-Fi or cellular transports count, so an Ethernet-only device reads
     * the cache. Older versions also accept any other network that is connected or connecting.
     */
    private boolean checkConnection() {
        ConnectivityManager cm = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (capabilities != null) {
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                           capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                }
            } else {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    // connected to the internet
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return true;
                    } else {
                        return activeNetwork.isConnectedOrConnecting();
                    }
                }
            }
        }
        return false;
    }

    public void setConnectionListener(OnConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }
}
