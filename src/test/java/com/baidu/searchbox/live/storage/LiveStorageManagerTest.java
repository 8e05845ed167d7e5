/*
 * Exercises the live rooms' storage manager under Robolectric, against the real files, cache and
 * external files directories and the ala_setting preferences. The storage code holds one
 * Application for the whole run, so files and timestamps written by one test would survive into
 * the next. For that reason every test starts from empty room directories and an empty ala_setting
 * file. The size check is asked from the main thread and answered through a callback. The absence
 * check runs on a worker thread and is inspected once that thread is joined.
 */
package com.baidu.searchbox.live.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/** The live rooms' storage: how much can be cleaned, and the clean-up after long absence. */
@RunWith(RobolectricTestRunner.class)
public class LiveStorageManagerTest {

    /** The Application the storage code keeps (it keeps the first one it is handed). */
    private final Context app = LiveStorageRuntime.getContext();

    @Before
    public void emptyTheRoomsDirs() {
        // These are the three directories whose bytes the storage code counts or clears. A
        // directory that does not exist yet is fine, because delete handles a null listing.
        delete(new File(app.getFilesDir(), "yymobile"));
        delete(new File(app.getCacheDir(), "svga"));
        delete(new File(app.getExternalFilesDir(null), "nps_live_files"));
        // commit is synchronous, so the cleared entry times are gone before the test body runs.
        app.getSharedPreferences("ala_setting", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Removes a tree depth first, children before their directory, because File.delete fails on a
     * non-empty directory. listFiles returns null for a plain file or a missing path, which ends
     * the recursion.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    private static File write(File dir, String name, int bytes) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes exactly that many zero bytes, so the sizes in the assertions are known to the
            // byte.
            out.write(new byte[bytes]);
        }
        return f;
    }

    /** Asks from the main thread, as the host does; the answer comes from the storage executor. */
    private boolean[] askChange(AtomicLong length) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Boolean> changed = new AtomicReference<>();
        LiveStorageManager.getInstance().onDiskClearChange((c, len) -> {
            changed.set(c);
            length.set(len);
            done.countDown();
        });
        // The test fails if the callback has not fired within five seconds. The caller reads the
        // length only after this wait.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return new boolean[]{changed.get()};
    }

    @Test
    public void cleanableSpaceCountsOnlyTheRoomsCachesAndChangesFromTwoMegabytes() throws Exception {
        write(new File(app.getFilesDir(), "yymobile"), "a.bin", 1024 * 1024);
        // This file lies directly in the files dir, outside yymobile, so its 3 MiB must not be
        // counted.
        write(app.getFilesDir(), "kept.bin", 3 * 1024 * 1024);
        AtomicLong length = new AtomicLong();

        // 1 MiB of room cache is below the threshold, so the flag is false.
        assertFalse(askChange(length)[0]);
        assertEquals(1024 * 1024, length.get());

        write(new File(app.getCacheDir(), "svga"), "b.svga", 1024 * 1024);
        // The total is now 1,048,576 + 1,048,576 = 2,097,152 bytes, exactly 2 MiB, and the flag
        // turns true, so the threshold is inclusive.
        assertTrue(askChange(length)[0]);
        assertEquals(2 * 1024 * 1024, length.get());
    }

    @Test
    public void longAbsenceFromYYRoomsClearsOnlyTheirFiles() throws Exception {
        File yy = write(new File(app.getFilesDir(), "yymobile"), "cache.bin", 100);
        File media = write(new File(app.getExternalFilesDir(null), "nps_live_files"), "gift.zip", 100);
        SharedPreferences sp = app.getSharedPreferences("ala_setting", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis() / 1000;
        // 16L keeps the product long: 16 × 24 × 3600 = 1,382,400 seconds. The entry is sixteen
        // days before now, stored in seconds like now itself.
        sp.edit().putLong("yy_enter_live_timestamp", now - 16L * 24 * 3600).apply();

        // Off the main thread the check runs on the caller's thread.
        Thread worker = new Thread(() -> LiveStorageManager.getInstance().checkNoLiveInternalStrategy());
        worker.start();
        // join waits at most five seconds, and the assertions below rely on the check having
        // finished by then.
        worker.join(5000);

        assertFalse(yy.exists());
        // The media scenes had no entry time yet; the check starts their count instead of clearing.
        assertTrue(media.exists());
        assertTrue(sp.getLong("media_enter_live_timestamp", 0) >= now);

        // Entering a YY room records a fresh entry time, so the second check finds no long absence
        // and the rewritten cache file survives.
        LiveStorageManager.getInstance().onEnterYY();
        write(new File(app.getFilesDir(), "yymobile"), "cache.bin", 100);
        Thread again = new Thread(() -> LiveStorageManager.getInstance().checkNoLiveInternalStrategy());
        again.start();
        again.join(5000);
        assertTrue(new File(new File(app.getFilesDir(), "yymobile"), "cache.bin").exists());
    }
}
