/*
 * Runs the log reclaim manager against an embedded HTTPS server on a random loopback port. setUp
 * makes a self-signed certificate with the JDK's keytool and uses it as the server's key and as
 * the process-wide default trust for HttpsURLConnection. It then writes two logs into the cache's
 * logs folder and sets a command whose upload address is the server. The manager is a shared
 * singleton that works off the test thread. A run counts as finished once its command id is saved
 * in shared preferences and its private isRunning flag, read by reflection, is false. The server
 * records each upload's decoded query and raw body.
 */
package com.baidu.live.stream.logreclaim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Log reclaim: the room's logs are split, zipped, encrypted and uploaded to a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ReclaimManagerTest {

    HttpsServer server;
    /**
     * Both lists are written by the server's handler thread and read by the test thread, hence the
     * synchronized wrappers.
     */
    final List<Map<String, String>> queries = Collections.synchronizedList(new ArrayList<>());
    final List<byte[]> bodies = Collections.synchronizedList(new ArrayList<>());
    File root;

    @Before
    public void setUp() throws Exception {
        // A fresh temporary folder per test holds the keystore.
        File dir = Files.createTempDirectory("reclaim").toFile();
        File keystore = new File(dir, "ks.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "t", "-keyalg", "RSA", "-keysize", "2048", "-storepass", "secret", "-keypass", "secret",
                "-keystore", keystore.getPath(), "-storetype", "PKCS12", "-dname", "CN=localhost", "-validity", "2",
                "-ext", "SAN=ip:127.0.0.1").redirectErrorStream(true).start();
        // Draining keytool's merged output keeps it from blocking on a full pipe before waitFor,
        // and exit code 0 confirms the keystore was written.
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            ks.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same keystore is the trust material, so clients using this context accept the
        // self-signed certificate.
        tmf.init(ks);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // Sets the default socket factory for every HttpsURLConnection created afterwards in this
        // process, not only in this test.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/report", exchange -> {
            Map<String, String> query = new LinkedHashMap<>();
            // Parameters come in the query string and the log in the body. The limit of 2 keeps
            // "=" inside values, and LinkedHashMap keeps their order.
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            // The test later pairs each recorded query with the body at the same index.
            bodies.add(exchange.getRequestBody().readAllBytes());
            queries.add(query);
            byte[] answer = "{\"errno\":0,\"errmsg\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();

        Context context = RuntimeEnvironment.getApplication();
        root = new File(context.getCacheDir(), "logs");
        root.mkdirs();
        // small.txt is 140 bytes (14 per line times 10), under the 1000-byte single-file limit.
        // big.txt is 5000 bytes, so it gets split.
        write(new File(root, "small.txt"), "room log line\n".repeat(10));
        write(new File(root, "big.txt"), "x".repeat(5000));
        // Command c1 allows 1000 bytes per file and 1000000 in total. delete_local is 1, and
        // uploads go to the server's /report path.
        ReclaimManager.INSTANCE.setLogCfgJson("{\"cmd_id\":\"c1\",\"single_file_limit_byte\":1000,"
                + "\"total_file_limit_byte\":1000000,\"delete_local\":1,"
                + "\"upload_url\":\"https://127.0.0.1:" + server.getAddress().getPort() + "/report\"}");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Uppercase hex with two digits per byte gives 32 characters, and a byte of 0x0a becomes "0A".
     */
    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    private Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The command id the manager saves once a run has handled it; it is null until then.
     */
    private String savedCmd() {
        return context().getSharedPreferences("log_reclaim", Context.MODE_PRIVATE).getString("cmd_id", null);
    }

    private void waitForRun() throws Exception {
        // the command is saved just before the run ends: the wait lasts until it has ended too
        Field running = ReclaimManager.class.getDeclaredField("isRunning");
        running.setAccessible(true);
        for (int i = 0; i < 1000 && (savedCmd() == null || running.getBoolean(ReclaimManager.INSTANCE)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void logsAreSplitZippedEncryptedAndUploadedOncePerCommand() throws Exception {
        ReclaimManager.INSTANCE.uploadLog(context(), "cuid-1", "uk-1", "rtc");
        waitForRun();
        // The saved id shows that the run handled command c1.
        assertEquals("c1", savedCmd());

        // small.txt, and the slices of big.txt (5000 bytes) that fit the limit: the splitter reads
        // whole 1 KB buffers, so of its slices of 1024, 2048 and 1928 bytes the middle one is too big
        assertEquals(3, queries.size());
        // Will hold the body of small.txt's upload, picked out by its file name.
        byte[] smallZip = null;
        for (int i = 0; i < queries.size(); i++) {
            Map<String, String> q = queries.get(i);
            assertEquals("cuid-1", q.get("cuid"));
            assertEquals("uk-1", q.get("uk"));
            assertEquals("rtc", q.get("type"));
            // Every file name starts with the command id and ends in _enc.zip.
            assertTrue(q.get("fname"), q.get("fname").startsWith("c1_a_") && q.get("fname").endsWith("_enc.zip"));
            // the sign covers every other parameter, sorted by name, and the secret
            StringBuilder signed = new StringBuilder();
            // For a query cuid=x, fname=y, sign=z, the signed text is "cuid=xfname=y" plus the
            // secret, with nothing between pairs.
            for (Map.Entry<String, String> e : new TreeMap<>(q).entrySet()) {
                if (!"sign".equals(e.getKey())) {
                    signed.append(e.getKey()).append('=').append(e.getValue());
                }
            }
            assertEquals(md5(signed + "SIGN_SECRET_PLACEHOLDER"), q.get("sign"));
            // small.txt's upload ends in _small_enc.zip, so its body is kept for decryption.
            if (q.get("fname").endsWith("_small_enc.zip")) {
                smallZip = bodies.get(i);
            }
        }

        // the body is the zip of the log, AES/CBC with the padded key and a zero iv
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // doFinal removes the PKCS5 padding, leaving the zip bytes for the stream below.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_ENCRYPT_KEY".getBytes(), "AES"),
                new IvParameterSpec(new byte[16]));
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(cipher.doFinal(smallZip)))) {
            ZipEntry entry = zip.getNextEntry();
            // The first entry is named after the source file and holds its original 140 bytes.
            assertEquals("small.txt", entry.getName());
            assertArrayEquals("room log line\n".repeat(10).getBytes(StandardCharsets.UTF_8), zip.readAllBytes());
        }
        // uploaded files and their sources are gone
        assertFalse(new File(root, "small.txt").exists());
        // No zip or slice made from small.txt remains in the logs folder either.
        assertEquals(0, root.listFiles((d, name) -> name.contains("small")).length);

        // the same command is not collected again
        write(new File(root, "later.txt"), "more");
        // A second run with c1 still set must neither upload later.txt nor delete it.
        ReclaimManager.INSTANCE.uploadLog(context(), "cuid-1", "uk-1", "rtc");
        // Nothing is expected to change, so a fixed 300 ms pause replaces polling for an end.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, queries.size());
        assertTrue(Arrays.asList(root.list()).contains("later.txt"));
    }

    /** A command that finds no logs ends its run, so the next command still collects. */
    @Test
    public void aCommandWithNoLogsLetsTheNextOneCollect() throws Exception {
        // Empties the logs folder so command e1 finds nothing.
        for (File file : root.listFiles()) {
            file.delete();
        }
        command("e1");
        ReclaimManager.INSTANCE.uploadLog(context(), "cuid-1", "uk-1", "rtc");
        waitForRun();
        // e1 is saved even though nothing was uploaded.
        assertEquals("e1", savedCmd());

        write(new File(root, "small.txt"), "room log line\n");
        command("e2");
        ReclaimManager.INSTANCE.uploadLog(context(), "cuid-1", "uk-1", "rtc");
        // Waits, up to about ten seconds, only for e2 to be saved.
        for (int i = 0; i < 1000 && !"e2".equals(savedCmd()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("e2", savedCmd());
        // Only e2's single small.txt was uploaded, and e1 added none.
        assertEquals(1, queries.size());
    }

    private void command(String id) {
        // The same config as setUp's but with the given command id, so each call sets a command
        // that has not run yet.
        ReclaimManager.INSTANCE.setLogCfgJson("{\"cmd_id\":\"" + id + "\",\"single_file_limit_byte\":1000,"
                + "\"total_file_limit_byte\":1000000,\"delete_local\":1,"
                + "\"upload_url\":\"https://127.0.0.1:" + server.getAddress().getPort() + "/report\"}");
    }
}
