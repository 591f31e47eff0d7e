package com.QUADARIA.Fast.Aadha.speedtest;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Upload speed test: a few HandlerUpload workers post to one URL for about 8 seconds, and the
 * kilobytes they count give the rate in Mbit/s. A rate of 0 at the end means no block was
 * answered.
 */
public class HttpUploadTest extends Thread {
    /**
     * Kilobytes answered so far, added to by every worker.
     */
    static double uploadedKByte = 0;
    /**
     * Number of parallel workers, all posting to the same URL.
     */
    private static final int WORKERS = 3;
    private final String fileURL;
    private volatile long startTime;
    private volatile double finalUploadRate = 0;
    private volatile boolean finished = false;

    public HttpUploadTest(String fileURL) {
        this.fileURL = fileURL;
    }

    @Override
    public void run() {
        // Static, so this reset clears the shared count for every HttpUploadTest object.
        uploadedKByte = 0;
        // Taken before the workers start, so their setup time counts toward the elapsed seconds.
        startTime = System.currentTimeMillis();
        try {
            URL url = new URL(fileURL);
            List<HandlerUpload> workers = new ArrayList<>();
            for (int i = 0; i < WORKERS; i++) {
                HandlerUpload worker = new HandlerUpload(url);
                workers.add(worker);
                worker.start();
            }
            for (HandlerUpload worker : workers) {
                worker.join();
            }
        } catch (MalformedURLException | InterruptedException e) {
            e.printStackTrace();
        }
        finalUploadRate = getRate();
        // Set last, after finalUploadRate. Both are volatile, so a reader that sees finished also
        // sees the final rate.
        finished = true;
    }

    /**
     * The rate so far while running, the final rate once finished.
     */
    public double getInstantUploadRate() {
        return finished ? finalUploadRate : getRate();
    }

    public double getFinalUploadRate() {
        return finalUploadRate;
    }

    public boolean isFinished() {
        return finished;
    }

    private double getRate() {
        // Example: 5120 KB in 8 s gives 5120 * 1024 * 8 / 1,000,000 / 8 ≈ 5.24 Mbit/s. Zero
        // elapsed seconds gives 0 instead of a division by zero.
        double seconds = (System.currentTimeMillis() - startTime) / 1000.0;
        // 1 KB is 1024 * 8 bits and 1 Mbit is 1,000,000 bits.
        return seconds <= 0 ? 0 : uploadedKByte * 1024 * 8 / 1_000_000 / seconds;
    }
}
