/*
 * Worker thread for an upload speed test that repeatedly POSTs a fixed zero-filled block to one
 * HTTPS URL. After each answered request it adds the block's size to HttpUploadTest.uploadedKByte.
 * It stops once about 8 seconds have passed or at the first exception.
 */
package com.QUADARIA.Fast.Aadha.speedtest;

import java.io.DataOutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

class HandlerUpload extends Thread
{
    final URL url;
    public HandlerUpload(URL url) {
        this.url = url;
    }

    public void run() {

        // 153600 bytes is 150 KiB, so each completed POST adds 153600 / 1024.0 = 150.0 to the
        // counter.
        final int uploadSize = 153600;
        byte[] dataMb = new byte[uploadSize];

        long startTime = System.currentTimeMillis();
        // Keep posting blocks until the time limit passes or a request fails
        while (true) {
            try {
                HttpsURLConnection uploadConnection = (HttpsURLConnection) this.url.openConnection();
                uploadConnection.setDoOutput(true);
                uploadConnection.setRequestMethod("POST");
                uploadConnection.setRequestProperty("Connection", "Keep-Alive");
                uploadConnection.setSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
                uploadConnection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

                uploadConnection.connect();

                DataOutputStream req = new DataOutputStream(uploadConnection.getOutputStream());
                req.write(dataMb, 0, dataMb.length);
                req.flush();

                // Reading the response code waits for the server's reply, so the block is counted
                // only after the request has finished.
                uploadConnection.getResponseCode();
                HttpUploadTest.uploadedKByte += (uploadSize / 1024.0);

                req.close();
                uploadConnection.disconnect();

                // Time is checked only after a block completes, so a run can pass 8 seconds by up
                // to one request's duration.
                if ((System.currentTimeMillis() - startTime) / 1000.0 >= 8)
                    break;

            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }
}
