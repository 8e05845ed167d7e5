/*
 * Robolectric tests that start UpdateService with a ClientUpdateInfo and a target directory. The
 * package comes from a JDK HttpServer on a free loopback port. The service is created and sent one
 * start command, then polled until it stops itself. Meanwhile the shadow NotificationManager shows
 * which notifications remain. One test uses the served path and the other an unserved path,
 * covering a saved file and a failure notice.
 */
package com.baidu.rap.infrastructure.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

/**
 * The update download: UpdateService fetches the release's package through the client-update
 * stand-in from a server on this machine, shows its progress notification and ends with the file
 * saved and the notification gone; a package that cannot be fetched leaves a failure notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * 70,000 bytes, filled in setUp with a repeating pattern, so a truncated or reordered copy
     * fails the byte comparison.
     */
    private final byte[] payload = new byte[70_000];
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < payload.length; i++) {
            // Byte i holds the low eight bits of i * 31. For example, i = 9 gives 279, which is
            // stored as 23.
            payload[i] = (byte) (i * 31);
        }
        // Port 0 lets the system choose a free port, which the tests read back through
        // getAddress().getPort(). A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rap.apk", exchange -> {
            // The declared length equals the payload length, so the reply carries a fixed
            // Content-Length. No other path has a context, so the JDK server answers any other
            // path with 404.
            exchange.sendResponseHeaders(200, payload.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(payload);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ServiceController<UpdateService> download(String url, File dir) {
        ClientUpdateInfo info = new ClientUpdateInfo();
        info.mStatus = "1";
        // The version name "2.0.0" reappears in the saved file's name in the first test.
        info.mVercode = "200";
        info.mVername = "2.0.0";
        info.mDownurl = url;
        Intent intent = new Intent(context, UpdateService.class)
                .putExtra("client_info", info).putExtra("target_path", dir.getAbsolutePath());
        // startCommand(0, 1) passes no flags and start id 1, which delivers the intent to
        // onStartCommand after onCreate.
        return Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
    }

    private void waitForStop(ServiceController<UpdateService> service) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!shadowOf(service.get()).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the download ended", shadowOf(service.get()).isStoppedBySelf());
    }

    private List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void downloadsThePackageAndClearsItsNotification() throws Exception {
        File dir = new File(context.getCacheDir(), "update");
        ServiceController<UpdateService> service =
                download("http://127.0.0.1:" + server.getAddress().getPort() + "/rap.apk", dir);
        // This check runs before any looper idling, so the progress notification must already be
        // posted when startCommand returns.
        assertEquals(1, notifications().size());
        waitForStop(service);
        // The saved name is the package name, an underscore, the version name and ".apk", as in
        // "<package>_2.0.0.apk".
        File apk = new File(dir, context.getPackageName() + "_2.0.0.apk");
        assertArrayEquals(payload, Files.readAllBytes(apk.toPath()));
        assertEquals(0, notifications().size());
    }

    @Test
    public void aPackageThatCannotBeFetchedLeavesAFailureNotice() throws Exception {
        File dir = new File(context.getCacheDir(), "update-missing");
        ServiceController<UpdateService> service =
                download("http://127.0.0.1:" + server.getAddress().getPort() + "/missing.apk", dir);
        waitForStop(service);
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        // The one notification left must carry FLAG_AUTO_CANCEL, so it goes away when tapped.
        assertTrue((shown.get(0).flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }
}
