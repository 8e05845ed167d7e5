package com.baidu.live.commgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.util.SparseArray;

import com.baidu.searchbox.live.TestHostServices;
import com.baidu.searchbox.live.interfaces.service.yy.YYPluginManageService;
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginBundleInfo;
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginDownloadCallback;
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginInstallCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Installing a live component (an NPS sub-plugin) against the host's plug-in manager: the version
 * states of the sub-plugin against the top plugin, and the fallback apk named in the top plugin's
 * ext, downloaded, verified and installed. The installer looks the host's services up once, when
 * it is first used, as a process does at its start: so this runs in a sandbox of its own (a package
 * name of its own gives it a fresh one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.commgt.installer.host")
public class LiveComponentInstallerTest {

    private static final String TOP = "com.baidu.searchbox.livenps";
    private static final String PKG = "com.baidu.live.component.demo";

    /** The host's plug-in manager: bundles by package; downloads write the given bytes. */
    static final class Host implements YYPluginManageService {
        final Map<String, SparseArray<YYPluginBundleInfo>> bundles = new HashMap<>();
        byte[] download = new byte[0];
        int installedBundleVersion;
        final List<String> installedApks = new ArrayList<>();
        int downloads;

        @Override
        public SparseArray<YYPluginBundleInfo> getPluginBundleInfo(String packageName) {
            return bundles.get(packageName);
        }

        @Override
        public void installBundle(String packageName, YYPluginInstallCallback callback) {
            callback.onProgress(packageName, 100, 100);
            YYPluginBundleInfo info = new YYPluginBundleInfo();
            info.packageName = packageName;
            info.versionCode = installedBundleVersion;
            callback.onLoaded(info);
        }

        @Override
        public void downloadBundle(String packageName, YYPluginDownloadCallback callback) {
        }

        @Override
        public void downloadFile(String packageName, String url, String path, String fileName, YYPluginDownloadCallback callback) {
            downloads++;
            File file = new File(path, fileName);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(download);
            } catch (Exception e) {
                callback.onResult(packageName, false, e.getMessage());
                return;
            }
            callback.onResult(packageName, true, null);
        }

        @Override
        public boolean installPluginApk(String apkPath) {
            installedApks.add(apkPath);
            return true;
        }

        @Override
        public boolean hookResources(Resources resources, String apkPath) {
            return true;
        }

        @Override
        public boolean hookHostAssets(String apkPath) {
            return true;
        }

        void reset() {
            bundles.clear();
            installedApks.clear();
            download = new byte[0];
            downloads = 0;
        }
    }

    /** One for the sandbox: the installer keeps the first one it finds. */
    private static final Host HOST = new Host();

    /** What one install reported: its steps, then its result. */
    static final class Recorder implements LiveComponentInstallCallback {
        final List<String> steps = new ArrayList<>();
        Boolean suc;
        int code;

        @Override
        public void onComponentInstallResult(String pkg, boolean isSuc, int retCode, String retMsg) {
            suc = isSuc;
            code = retCode;
        }

        @Override
        public void onComponentDownloadProgress(String pkg, long current, long total) {
        }

        @Override
        public void startDownload(String packageName) {
            steps.add("startDownload");
        }

        @Override
        public void downloadEnd(String packageName, boolean isSuccess, int errorCode) {
            steps.add("downloadEnd:" + isSuccess);
        }

        @Override
        public void startInstall(String packageName) {
            steps.add("startInstall");
        }

        @Override
        public void installEnd(String packageName, boolean isSuccess, int errorCode) {
            steps.add("installEnd:" + isSuccess);
        }

        @Override
        public void startLoad(String packageName) {
            steps.add("startLoad");
        }

        @Override
        public void loadEnd(String packageName, boolean isSuccess, int errorCode) {
            steps.add("loadEnd:" + isSuccess);
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 500 && suc == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    /** the host's plug-in manager (the app registers none; its app info is its own) */
    private final TestHostServices services = new TestHostServices();

    @Before
    public void registerHost() {
        HOST.reset();
        services.register(YYPluginManageService.Companion.getSERVICE_REFERENCE(), (YYPluginManageService) HOST);
    }

    @After
    public void restoreHost() {
        services.restore();
    }

    private static YYPluginBundleInfo bundle(int versionCode, String ext) {
        YYPluginBundleInfo info = new YYPluginBundleInfo();
        info.versionCode = versionCode;
        info.ext = ext;
        return info;
    }

    private static void put(String pkg, int slot, YYPluginBundleInfo info) {
        SparseArray<YYPluginBundleInfo> group = HOST.bundles.get(pkg);
        if (group == null) {
            group = new SparseArray<>();
            HOST.bundles.put(pkg, group);
        }
        group.put(slot, info);
    }

    private static Recorder install() throws InterruptedException {
        Recorder recorder = new Recorder();
        LiveComponentManager.INSTANCE.installComponent(PKG, recorder);
        recorder.await();
        return recorder;
    }

    @Test
    public void subPluginIsInstalledOrUpdatedByItsVersionAgainstTheTopPlugin() throws Exception {
        put(TOP, 3, bundle(12001, null));
        put(PKG, 3, bundle(12005, null));
        Recorder installed = install();
        assertTrue(installed.suc);
        assertEquals(-97, installed.code);
        assertTrue(installed.steps.isEmpty());

        // An older install with an update that matches the top plugin: the host installs the update.
        put(PKG, 3, bundle(11000, null));
        put(PKG, 1, bundle(12010, null));
        HOST.installedBundleVersion = 12010;
        Recorder updated = install();
        assertTrue(updated.suc);
        assertEquals(-96, updated.code);
        assertEquals(List.of("startDownload", "downloadEnd:true", "startInstall", "installEnd:true"), updated.steps);

        // The host installed a version that doesn't match the top plugin.
        HOST.installedBundleVersion = 11500;
        Recorder mismatch = install();
        assertFalse(mismatch.suc);
        assertEquals(-107, mismatch.code);

        // Installed newer than the top plugin and no fallback apk: no valid version.
        HOST.bundles.remove(PKG);
        put(PKG, 3, bundle(13000, null));
        Recorder invalid = install();
        assertFalse(invalid.suc);
        assertEquals(-104, invalid.code);
    }

    @Test
    public void fallbackApkFromTheTopPluginExtIsVerifiedBeforeInstall() throws Exception {
        byte[] apk = "component apk".getBytes(StandardCharsets.UTF_8);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        JSONObject sub = new JSONObject().put(PKG, new JSONObject()
                .put("download_url", "http://localhost/component.apk").put("md5", md5.toUpperCase()));
        String ext = new JSONObject().put("sub_pkg", sub.toString()).toString();
        // A top plugin of sub-version 0 matches an archive whose version can't be read (0).
        put(TOP, 3, bundle(900, ext));

        // The download isn't what the md5 names: refused, and the file is deleted.
        HOST.download = "something else".getBytes(StandardCharsets.UTF_8);
        Recorder bad = install();
        assertFalse(bad.suc);
        assertEquals(-110, bad.code);
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), PKG + ".cache/" + md5.toUpperCase() + ".apk");
        assertFalse(cached.exists());
        assertTrue(HOST.installedApks.isEmpty());

        HOST.download = apk;
        Recorder good = install();
        assertTrue(good.suc);
        assertEquals(-94, good.code);
        assertEquals(List.of("startDownload", "downloadEnd:true", "startInstall", "installEnd:true"), good.steps);
        assertEquals(List.of(cached.getAbsolutePath()), HOST.installedApks);
        assertEquals(2, HOST.downloads);

        // The verified apk stays cached: the next install doesn't download it again.
        Recorder again = install();
        assertTrue(again.suc);
        assertEquals(2, HOST.downloads);
    }
}
