package com.baidu.haokan.soloader.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.baidu.hao123.framework.handler.AppContextHolder;
import com.baidu.hao123.framework.handler.Md5Utils;
import com.baidu.haokan.soloader.LoadListener;
import com.baidu.haokan.soloader.SoInfo;
import com.baidu.haokan.soloader.SoModule;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String url;
    /**
     * Atomic because the server's handler runs on its own thread while the tests read the count.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private byte[] zip;
    private Context context;

    /** A required library, loaded from the installed directory as the app's modules do. */
    private final SoModule module = new SoModule() {
        @Override
        public boolean load(Context context, File soRootDir) {
            return SoLoadHelper.loadLibrary(new File(soRootDir, getLibName()));
        }

        @Override
        public String getLibName() {
            return "libdemo.so";
        }

        @Override
        public boolean isRequired() {
            return true;
        }
    };

    /** Waits for the listener, which is told on the main thread. */
    static class Result implements LoadListener {
        /**
         * Boxed so that null means the listener has not been called yet.
         */
        Boolean success;

        @Override
        public void onLoadFinished(boolean success) {
            this.success = success;
        }

        boolean await() throws InterruptedException {
            // Up to 1000 rounds of 10 ms each, about ten seconds in all, waiting for the result to
            // be posted to the main looper.
            for (int i = 0; i < 1000 && success == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Unboxing throws NullPointerException if the loop ended without a result.
            return success;
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(context);
        // the package holds a real shared library of this machine, so that System.load succeeds
        byte[] library = Files.readAllBytes(new File(System.getProperty("java.home"), "lib/libsyslookup.so").toPath());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            // res/libdemo.so is the path the first test later expects to find under the unpacked
            // version folder.
            out.putNextEntry(new ZipEntry("res/libdemo.so"));
            out.write(library);
            out.closeEntry();
        }
        zip = bytes.toByteArray();
        // Port 0 lets the system pick a free port, which is read back to build the url below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/so.zip", exchange -> {
            hits.incrementAndGet();
            // The exact content length is sent, so the body is the whole archive and each request
            // adds one to hits.
            exchange.sendResponseHeaders(200, zip.length);
            exchange.getResponseBody().write(zip);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/so.zip";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private SoLoader loader(File dir, Result result) {
        // The supplier returns the test's own folder as the root directory, so each test installs
        // into a separate place.
        SoLoader loader = new SoLoader(context, () -> dir);
        loader.addModule(module);
        loader.setListener(result);
        return loader;
    }

    private String zipMd5() throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), zip);
        // The md5 is computed with the framework's own helper over the exact bytes the server
        // returns, so the checksum check passes.
        return Md5Utils.fileMd5(f.getAbsolutePath());
    }

    @Test
    public void httpPackageIsDownloadedCheckedUnzippedAndLoadedOnce() throws Exception {
        File dir = tmp.newFolder("solibs");
        SoInfo info = new SoInfo(url);
        info.mFileMd5 = zipMd5();

        Result first = new Result();
        loader(dir, first).load(info);
        assertTrue(first.await());
        // The archive is unpacked under a folder named after mResVersion.
        assertTrue(new File(dir, info.mResVersion + "/res/libdemo.so").isFile());

        Result second = new Result();
        SoLoader again = loader(dir, second);
        // A new loader over the same directory reports success without await, and hits staying at
        // 1 shows that neither this load nor loadSync downloads the package again.
        again.load(info);
        assertTrue(second.success);
        assertTrue(again.loadSync(url));
        assertEquals(1, hits.get());
    }

    @Test
    public void wrongMd5IsRetriedAndFails() throws Exception {
        SoInfo info = new SoInfo(url);
        // With this mFileMd5 the check fails; the asserts expect a false result after five
        // requests to the server.
        info.mFileMd5 = "00000000000000000000000000000000";
        Result result = new Result();
        loader(tmp.newFolder("solibs"), result).load(info);
        assertFalse(result.await());
        assertEquals(5, hits.get());
    }

    @Test
    public void localFilePackageLoadsWithoutTheNetwork() throws Exception {
        File local = tmp.newFile("local.zip");
        Files.write(local.toPath(), zip);
        File dir = tmp.newFolder("solibs");
        SoLoader loader = loader(dir, new Result());
        // Before any load call, loadSync reports false for this local url.
        assertFalse(loader.loadSync("file://" + local.getAbsolutePath()));

        Result result = new Result();
        loader.setListener(result);
        loader.load(new SoInfo("file://" + local.getAbsolutePath()));
        assertTrue(result.await());
        assertTrue(loader.ensureLoaded(new SoInfo("file://" + local.getAbsolutePath())));
        assertEquals(0, hits.get());

        Result unknown = new Result();
        loader.setListener(unknown);
        // An unsupported scheme ends in a false result.
        loader.load(new SoInfo("ftp://host/so.zip"));
        assertFalse(unknown.await());
        Result noUrl = new Result();
        loader.setListener(noUrl);
        loader.load(new SoInfo(""));
        // Read without await: an empty url is reported as a failure at once, on the calling
        // thread.
        assertFalse(noUrl.success);
    }
}
