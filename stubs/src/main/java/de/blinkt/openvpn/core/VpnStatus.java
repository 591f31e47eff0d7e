// Stand-in for the OpenVPN engine (ics-openvpn): no tunnel is opened; connection states are reported as local broadcasts.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The engine's log: one line per state it reports, "HH:mm:ss STATE", oldest first. The lines are
 * kept in memory and, once initLogCache has named a directory, also in a file there.
 */
public class VpnStatus {

    private static final String LOG_FILE_NAME = "vpnlog.txt";

    private static final List<String> lines = new ArrayList<>();
    private static File logFile;

    private VpnStatus() {
    }

    /**
     * Keeps the log in a file in cacheDir; the lines already in that file are the log from then on.
     */
    public static synchronized void initLogCache(File cacheDir) {
        logFile = new File(cacheDir, LOG_FILE_NAME);
        lines.clear();
        if (logFile.isFile()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(logFile))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The logged lines, oldest first; an empty list when nothing was logged.
     */
    public static synchronized List<String> getLogLines() {
        return new ArrayList<>(lines);
    }

    static synchronized void logState(String state) {
        String line = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date()) + " " + state;
        lines.add(line);
        if (logFile != null) {
            // Each line is written on the calling thread; ics-openvpn writes its log cache on a
            // background handler thread.
            try (Writer writer = new FileWriter(logFile, true)) {
                writer.write(line);
                writer.write('\n');
            } catch (IOException ignored) {
            }
        }
    }
}
