/*
 * Drives AREffectSdk against a local HttpServer that serves byte arrays from the files map by path
 * and counts every request. The SDK fetches through the downloader set in setUp, which streams a
 * URL into a file and reports start, completion or failure. Result collects the paths or the error
 * the SDK hands back. Packages are zips built in memory, and their MD5 is taken with Md5Util from
 * a temporary file holding the same bytes. The tests cover so and effect packages, bad downloads,
 * and rendering loaded effects through AREffectPipeline.
 */
package com.baidu.areffect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.areffect.net.DownloadCallbackAdapter;
import com.baidu.areffect.net.IDownloadCallback;
import com.baidu.areffect.net.IDownloader;
import com.baidu.areffect.utils.Md5Util;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

@RunWith(RobolectricTestRunner.class)
public class AREffectSdkTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String url;
    /**
     * Body served for each request path; a path not in the map gets 404.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * Counts every request the server gets, so a test can tell a local result from a new download.
     */
    private final AtomicInteger downloads = new AtomicInteger();

    /** The host's downloader: fetches url into saveDir/fileName. */
    private final IDownloader downloader = new IDownloader() {
        @Override
        public void download(String url, String saveDir, String fileName, IDownloadCallback callback) {
            callback.onStarted();
            try (InputStream in = new URL(url).openStream()) {
                File out = new File(saveDir, fileName);
                // Creates missing parent directories so the download can be written to a saveDir
                // that doesn't exist yet.
                out.getParentFile().mkdirs();
                try (FileOutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
                callback.onCompleted(out.getAbsolutePath());
            } catch (Exception e) {
                callback.onFailed(e);
            }
        }
    };

    /** Records what the SDK hands back. */
    static class Result extends DownloadCallbackAdapter {
        String[] paths;
        Exception error;

        @Override
        public void onPrepared(String[] files) {
            paths = files;
        }

        @Override
        public void onFailed(Exception e) {
            error = e;
        }

        /**
         * Polls up to 500 times at 10 ms, about 5 seconds, until paths or an error arrive. Each
         * round idles Robolectric's main looper so work posted there runs and can call back.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 500 && paths == null && error == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /**
     * Each entry's content is its own name in UTF-8, so every entry has non-empty content.
     */
    private static byte[] zip(String... names) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Writes the bytes to a new temp file because Md5Util hashes a file given by path.
     */
    private String md5(byte[] data) throws Exception {
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return Md5Util.getFileMd5(f.getAbsolutePath());
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            downloads.incrementAndGet();
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // Length -1 sends the 404 with no body.
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        AREffectSdk.setDownloader(downloader);
        // sRootResDir is static and set by a resource download, so it is cleared before each test.
        AREffectSdk.sRootResDir = null;
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clears the static downloader so it doesn't outlive this test's server.
        AREffectSdk.setDownloader(null);
    }

    @Test
    public void soPackageIsDownloadedCheckedUnzippedAndThenFoundLocally() throws Exception {
        byte[] so = zip("libof.so", "libof_ai.so");
        String md5 = md5(so);
        files.put("/so.zip", so);
        File soDir = tmp.newFolder("download");
        // With this init the so package unpacks to soDir/so/<md5>, as the assertions below check.
        AREffectSdk.init("1.0.0", soDir.getAbsolutePath());

        Result first = new Result();
        AREffectSdk.checkDownloadSo(soDir.getAbsolutePath(), url + "/so.zip", md5, first);
        first.await();

        File unpacked = new File(soDir, "so/" + md5);
        // A sorted copy is compared, so the assertion doesn't depend on the order of the returned
        // paths.
        String[] paths = first.paths.clone();
        java.util.Arrays.sort(paths);
        assertArrayEquals(new String[] {unpacked + "/libof.so", unpacked + "/libof_ai.so"}, paths);
        // the downloaded zip is cleaned away, only the unpacked dir stays
        for (int i = 0; i < 200 && new File(soDir, "so").list().length > 1; i++) {
            Thread.sleep(10);
        }
        // The zip may be removed after onPrepared has already run, hence the wait of up to 200
        // times 10 ms above before checking that only the md5 directory is left.
        assertArrayEquals(new String[] {md5}, new File(soDir, "so").list());

        Result again = new Result();
        AREffectSdk.checkDownloadSo(soDir.getAbsolutePath(), url + "/so.zip", md5, again);
        // With the unpacked directory present, this call hands back both paths with no await. The
        // server count stays at 1, so nothing was downloaded again.
        assertEquals(2, again.paths.length);
        assertEquals(1, downloads.get());
    }

    @Test
    public void effectPackageGivesBeautyFilterAndShapePaths() throws Exception {
        byte[] effects = zip("effects/beauty.zip", "effects/sdk_shape_nature.zip", "effects/filter_origin.zip");
        String md5 = md5(effects);
        files.put("/effects.zip", effects);
        File root = tmp.newFolder("res");
        AREffectSdk.init("1.0.0", root.getAbsolutePath());

        Result result = new Result();
        AREffectSdk.checkDownloadResource(url + "/effects.zip", md5, result);
        result.await();

        // With version 1.0.0 the effects sit under root/1.0.0/<md5>/effects/.
        String base = root + "/1.0.0/" + md5 + "/effects/";
        // The expected order, beauty, filter_origin, sdk_shape_nature, is alphabetical and differs
        // from the order of entries in the zip.
        assertArrayEquals(new String[] {base + "beauty.zip", base + "filter_origin.zip", base + "sdk_shape_nature.zip"},
                result.paths);
        // The download also points sRootResDir at the unpacked package directory.
        assertEquals(new File(root, "1.0.0/" + md5).getAbsolutePath(), AREffectSdk.sRootResDir);
    }

    @Test
    public void badDownloadsFail() throws Exception {
        files.put("/so.zip", zip("libof.so"));
        File soDir = tmp.newFolder("download");
        AREffectSdk.init(soDir.getAbsolutePath());

        Result wrongMd5 = new Result();
        // A well-formed but wrong checksum: the file downloads, fails the MD5 check, and leaves
        // the so directory empty.
        AREffectSdk.checkDownloadSo(soDir.getAbsolutePath(), url + "/so.zip", "0123456789abcdef0123456789abcdef", wrongMd5);
        wrongMd5.await();
        assertEquals("download file md5 check error", wrongMd5.error.getMessage());
        assertEquals(0, new File(soDir, "so").list().length);

        Result notServed = new Result();
        // The server answers 404 for /none.zip, so the downloader fails with
        // FileNotFoundException, which is read here without awaiting.
        AREffectSdk.checkDownloadSo(soDir.getAbsolutePath(), url + "/none.zip", "x", notServed);
        assertTrue(notServed.error instanceof java.io.FileNotFoundException);

        // Without a downloader the resource request fails with its own message, again read without
        // awaiting.
        AREffectSdk.setDownloader(null);
        Result noDownloader = new Result();
        AREffectSdk.checkDownloadResource(url + "/effects.zip", "y", noDownloader);
        assertEquals("downloader is null!!!", noDownloader.error.getMessage());
    }

    @Test
    public void pipelineRendersLoadedEffectsOverTheEngine() throws Exception {
        File root = tmp.newFolder("ar");
        File beauty = new File(root, "beauty.zip");
        // An empty file is enough here; the assertions below show the pipeline loads it and
        // renders with it.
        assertTrue(beauty.createNewFile());
        final List<String> events = new ArrayList<>();
        // events is locked on every access because reports may arrive after the calls below, which
        // the polling loop at the end waits for.
        AREffectSdk.setLogReport((event, params) -> {
            synchronized (events) {
                events.add(event + " " + params.optJSONObject("debug_info"));
            }
        });
        final List<String> engineLog = new ArrayList<>();
        AREffectSdk.setSDKLogCallback((level, info) -> engineLog.add(info));

        AREffectPipeline.EngineConfig config = new AREffectPipeline.EngineConfig();
        config.resRootDir = root.getAbsolutePath();
        config.context = org.robolectric.RuntimeEnvironment.getApplication();
        // A 4 x 2 input; frame holds 3 bytes per pixel, 4 * 2 * 3 = 24 bytes.
        config.inputWidth = 4;
        config.inputHeight = 2;
        AREffectPipeline pipeline = config.build();
        pipeline.onResume();
        GlTexture in = new GlTexture(4, 2);
        GlTexture out = new GlTexture(4, 2);
        byte[] frame = new byte[4 * 2 * 3];

        assertTrue(pipeline.initialize());
        // the context is made, but there is nothing to render yet
        assertFalse(pipeline.processFrame(frame, in, out, 1));

        AREBaseEffectData missing = new AREBaseEffectData();
        missing.effectType = 2;
        missing.path = new File(root, "none.zip").getAbsolutePath();
        // An effect whose file doesn't exist leaves nothing to render, so processFrame still
        // returns false.
        pipeline.loadEffect(missing);
        assertFalse(pipeline.processFrame(frame, in, out, 2));

        AREBaseEffectData data = new AREBaseEffectData();
        data.name = "beauty";
        data.path = beauty.getAbsolutePath();
        AREBaseEffectParams smooth = new AREBaseEffectParams();
        smooth.isPublic = true;
        smooth.paramName = "smooth";
        smooth.value = 0.5f;
        List<AREBaseEffectParams> params = new ArrayList<>();
        params.add(smooth);
        // With the beauty effect and one public parameter, smooth at 0.5, a frame renders and the
        // engine's last log line starts with createEffect.
        pipeline.loadEffect(data, params);
        assertTrue(pipeline.processFrame(frame, in, out, 3));
        assertTrue(engineLog.toString(), engineLog.get(engineLog.size() - 1).startsWith("createEffect"));

        pipeline.unloadEffect(data, false);
        // Unloading with false and loading again without parameters renders again.
        pipeline.loadEffect(data);
        assertTrue(pipeline.processFrame(frame, in, out, 4));

        pipeline.unloadEffect(data, true, true);
        // After the three-argument unload, processFrame returns false again.
        assertFalse(pipeline.processFrame(frame, in, out, 5));

        // Waits up to 200 times 10 ms for a report whose debug_info holds beauty_onsetup set to 1.
        for (int i = 0; i < 200; i++) {
            synchronized (events) {
                if (events.toString().contains("\"beauty_onsetup\":1")) {
                    break;
                }
            }
            Thread.sleep(10);
        }
        synchronized (events) {
            assertTrue(events.toString(), events.toString().contains("\"beauty_onsetup\":1"));
        }
        // Ends the pipeline's life after the onResume above.
        pipeline.onPause();
        pipeline.destroy();
    }
}
