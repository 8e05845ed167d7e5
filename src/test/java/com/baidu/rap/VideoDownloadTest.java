/*
 * Tests the video download path end to end with two local servers. An API server describes work w1
 * with a download_url, and a JDK HttpServer serves a fixed 48 KiB byte pattern at that URL. A fake
 * MediaStore provider keeps every inserted row in saved. The test opens the play page, taps share
 * and then the panel's download item, and checks that the download dialog is showing. It then
 * polls the main looper until a gallery row arrives. Finally it asserts that the video was fetched
 * with GET, that the file named by the row holds exactly the served bytes with an mp4 MIME type,
 * and that the dialog has closed.
 */
package com.baidu.rap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.baidu.rap.app.share.DownLoadVideoDialog;
import com.baidu.rap.app.videoplay.VideoPlayActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandInServer;

/**
 * Saving a work's video: the share panel's download item fetches the video from its server into a file, the dialog
 * opens, and when it is done the file is added to the gallery and the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ApiStandInServer api = new ApiStandInServer();
    private HttpServer videos;
    /**
     * Rows the fake gallery received, in insert order. The returned uri ends with the count after
     * adding, so the first row gets id 1.
     */
    private final List<ContentValues> saved = new ArrayList<>();

    @After
    public void tearDown() {
        api.stop();
        // stop(0) closes the video server without waiting for open exchanges.
        videos.stop(0);
    }

    @Test
    public void theDownloadItemSavesTheVideoFromItsServer() throws Exception {
        // 48 * 1024 = 49152 bytes, each set to its index cut to 8 bits, so index 256 becomes 0
        // again. A reordered or truncated download therefore fails the byte comparison.
        byte[] video = new byte[48 * 1024];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) i;
        }
        List<String> asked = new ArrayList<>();
        // Port 0 lets the OS pick a free port, read back below through getAddress(). A backlog of
        // 0 means the system default.
        videos = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        videos.createContext("/v/w1.mp4", exchange -> {
            // Records the method of every request, so the test can check below that the data was
            // actually fetched with GET.
            asked.add(exchange.getRequestMethod());
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(video.length));
            // For HEAD, -1 tells HttpServer that no body follows, while the Content-Length header
            // still gives the size. For GET the body length is declared exactly.
            exchange.sendResponseHeaders(200, head ? -1 : video.length);
            if (!head) {
                exchange.getResponseBody().write(video);
            }
            exchange.close();
        });
        videos.start();
        // The URL is built from the port the server actually bound, so the download_url below
        // points at this server.
        String url = "http://127.0.0.1:" + videos.getAddress().getPort() + "/v/w1.mp4";
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("server_host", api.start()).commit();
        // Starts from VideoPlayTest.work and adds battle_info, a download_info whose download_url
        // is the local video URL, and a share_info for the share panel.
        api.put("works", new JSONArray().put(VideoPlayTest.work("w1", "Night Cypher", "u1", "Alba")
                .put("battle_info", new JSONObject().put("total", 0).put("title", "").put("sub_title", "")
                        .put("video_num", new JSONArray()).put("del_status", 0))
                .put("download_info", new JSONObject().put("download_url", url))
                .put("share_info", new JSONObject().put("share_url", "https://share.example/w1").put("title", "Night Cypher")
                        .put("content", "").put("icon", "").put("type", "video").put("url", "https://share.example/w1"))));
        // the device's gallery: it takes the rows it is given
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri u) { return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
            // Only insert does anything: it stores the values and returns the given uri with the
            // new row count appended.
            @Override public Uri insert(Uri u, ContentValues v) {
                saved.add(v);
                return Uri.withAppendedPath(u, String.valueOf(saved.size()));
            }
        });
        // Grants storage write permission before the page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity play = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(context, VideoPlayActivity.class).putExtra("nid", "w1")).setup().get();
        // The title showing means the work's data has reached the page, including its
        // download_info and share_info.
        ScreenPrinter.waitForTexts(play, t -> t.contains("Night Cypher"));

        play.findViewById(R.id.share).performClick();
        // getLatestDialog returns the dialog shown most recently: first the share panel, and after
        // the download tap the download dialog.
        Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.share_download).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving instanceof DownLoadVideoDialog);
        assertTrue(saving.isShowing());

        // Each round sleeps before draining the looper, giving the background download time to
        // progress. The loop ends when a gallery row arrives or after ten seconds without failing,
        // and the assertions below then report the result.
        long end = System.currentTimeMillis() + 10_000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (saved.isEmpty() && System.currentTimeMillis() < end);
        assertTrue(asked.toString(), asked.contains("GET"));
        assertEquals(1, saved.size());
        // The gallery row's DATA column holds the downloaded file's path. The file is read back
        // and compared byte for byte with the served array.
        File file = new File(saved.get(0).getAsString(MediaStore.MediaColumns.DATA));
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
        assertEquals("video/mp4", saved.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // The dialog must already be closed once the row has been added.
        assertFalse(saving.isShowing());
    }
}
