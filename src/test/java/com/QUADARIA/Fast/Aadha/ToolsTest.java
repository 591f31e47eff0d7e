/*
 * Two Robolectric tests of the speed-test tools. The first builds a self-signed certificate with
 * keytool and serves it from a local HTTPS server that counts the bytes it receives. It then
 * points HttpUploadTest at that server and checks the reported rate against bytes over elapsed
 * time. The second opens the tools screen from the drawer, starts the upload test there, and waits
 * until the result text shows the upload-failed string.
 */
package com.QUADARIA.Fast.Aadha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.QUADARIA.Fast.Aadha.activity.MainActivity;
import com.QUADARIA.Fast.Aadha.speedtest.HttpUploadTest;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * The folder is deleted after each test; it holds the keystore file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Upload test: the workers post blocks to an HTTPS server and the rate matches the bytes sent. */
    @Test
    public void uploadTestMeasuresHttpsServer() throws Exception {
        String store = tmp.getRoot() + "/k.p12";
        char[] pass = "secret".toCharArray();
        // Self-signed certificate for localhost and 127.0.0.1, made by the JDK's keytool.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-validity", "1", "-storetype", "PKCS12", "-keystore", store, "-storepass", "secret")
                .inheritIO().start();
        // waitFor returns false on timeout, so the test fails there before exitValue is read.
        assertTrue(keytool.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, keytool.exitValue());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, pass);
        }
        // The one keystore supplies both the server key and the trust store, so the self-signed
        // certificate is the only one trusted.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        // AtomicLong because the handler runs on the cached pool's threads, possibly several at
        // once.
        AtomicLong received = new AtomicLong();
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // is built.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/upload", exchange -> {
            // transferTo returns the byte count of the request body, so the bytes of every request
            // are summed. A length of -1 sends a response with no body.
            received.addAndGet(exchange.getRequestBody().transferTo(OutputStream.nullOutputStream()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // The default context and verifier are saved here and restored in finally, so later tests
        // in the same JVM get them back.
        SSLContext oldContext = SSLContext.getDefault();
        HostnameVerifier oldVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        server.start();
        try {
            SSLContext.setDefault(ssl);
            HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> host.equals("127.0.0.1"));
            HttpUploadTest upload = new HttpUploadTest("https://127.0.0.1:" + server.getAddress().getPort() + "/upload");
            long start = System.nanoTime();
            upload.start();
            // Waits at most 30 s; isFinished is asserted just after.
            upload.join(30_000);
            double seconds = (System.nanoTime() - start) / 1e9;
            assertTrue(upload.isFinished());
            assertTrue(received.get() > 0);
            // Bits per second over 1e6 gives Mbit/s. For example, 10,000,000 bytes in 8 s gives
            // 80e6 / 1e6 / 8 = 10, and the 5% tolerance is then 0.5.
            double expected = received.get() * 8 / 1e6 / seconds;
            assertEquals(expected, upload.getFinalUploadRate(), expected * 0.05);
        } finally {
            // A delay of 0 closes the server at once.
            server.stop(0);
            SSLContext.setDefault(oldContext);
            HttpsURLConnection.setDefaultHostnameVerifier(oldVerifier);
        }
    }

    /** Tools screen from the drawer: lists the upload test and shows the failure when nothing answers. */
    @Test
    public void toolsScreenShowsUploadFailure() throws Exception {
        TestSupport.sampleServers();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START);
        TestSupport.idle(500);
        RecyclerView drawer = main.findViewById(R.id.recyclerView);
        // Position 2 of the drawer list is the entry that is expected to open the tools screen.
        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The screen class is resolved from the started intent, so the test follows whatever
        // activity the drawer entry starts.
        Activity tools = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        TestSupport.idle(100);
        RecyclerView list = tools.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Upload speed test", ((TextView) row.itemView.findViewById(R.id.txtTitle)).getText().toString());
        row.itemView.performClick();
        TextView result = tools.findViewById(R.id.txtUploadResult);
        String failed = tools.getString(R.string.strUploadFailed);
        // Each check also advances the looper by 500 ms of virtual time, so posted delays pass
        // alongside idleUntil's 50 ms real sleeps, for at most 200 checks.
        TestSupport.idleUntil(() -> {
            TestSupport.idle(500);
            return failed.contentEquals(result.getText());
        });
        // If the wait ran out, this assertion reports the text the screen showed instead.
        assertEquals(failed, result.getText().toString());
    }
}
