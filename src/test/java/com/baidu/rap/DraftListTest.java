/*
 * Saves entities through the RapRepositoryManager singleton, then checks what the drafts screen
 * lists and what getAllData returns. Repository calls answer through callbacks, so every wait
 * idles the main looper and sleeps 20 ms in rounds. Each wait stops once the callback has set its
 * atomic holder or five seconds pass. The save helper writes a lyric file to the cache directory
 * and links its path as the beat's custom lyric, and that file's text is what the drafts screen is
 * expected to show.
 */
package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.rap.app.beat.data.BeatEntity;
import com.baidu.rap.app.mine.draft.DraftActivity;
import com.baidu.rap.app.mine.draft.data.AuditInfo;
import com.baidu.rap.app.repository.RapRepositoryManager;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.repository.model.RapStoreType;
import com.baidu.rap.app.repository.model.WorkEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The drafts screen (DraftActivity, the profile's draft entry opens it): it lists the drafts the repository holds,
 * each by its beat's title and its lyric, and not the finished works (the local album lists those).
 */
@RunWith(RobolectricTestRunner.class)
public class DraftListTest {

    /**
     * Saves one entity of the given type and fails the test unless the repository confirms within
     * five seconds. A null workName leaves the entity without a WorkEntity.
     */
    private static void save(String id, RapStoreType type, String beatTitle, String workName) throws Exception {
        BeatEntity beat = new BeatEntity();
        beat.setTitle(beatTitle);
        // a draft keeps its lyric in a file of its own
        File lyric = new File(RuntimeEnvironment.getApplication().getCacheDir(), id + ".lrc");
        // The file's text, not its path, is what the first test waits for on screen, e.g. "lyric
        // of Midnight Beat".
        Files.write(lyric.toPath(), ("lyric of " + beatTitle).getBytes(StandardCharsets.UTF_8));
        beat.setCustomLyric(lyric.getAbsolutePath());
        RapStoreEntity entity = new RapStoreEntity();
        entity.setId(id);
        entity.setType(type);
        entity.setBeatInfo(beat);
        if (workName != null) {
            WorkEntity work = new WorkEntity();
            work.setName(workName);
            work.setLyric("");
            entity.setWorkInfo(work);
        }
        AtomicBoolean saved = new AtomicBoolean();
        RapRepositoryManager.getInstance().saveOrUpdate(entity, ok -> saved.set(ok));
        long end = System.currentTimeMillis() + 5_000;
        // Idling runs the tasks queued on the main looper, where the callback may be delivered;
        // the sleep gives work on other threads time to finish.
        while (!saved.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Reached on timeout as well, so a save that never reports fails here with the entity's
        // id.
        assertTrue("saved " + id, saved.get());
    }

    @Test
    public void theDraftsScreenListsTheSavedDrafts() throws Exception {
        save("d1", RapStoreType.DRAFT, "Midnight Beat", null);
        save("w1", RapStoreType.WORK, "Morning Beat", "Finished Work");
        Activity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        List<String> shown = ScreenPrinter.waitForTexts(drafts,
                t -> t.contains("Midnight Beat") && t.contains("lyric of Midnight Beat"));
        // Checked after the draft shows, so the work has had the same time to load as the draft.
        assertTrue(shown.toString(), !shown.contains("Finished Work"));
    }

    @Test
    public void aSavedWorkKeepsItsAuditState() throws Exception {
        AuditInfo audit = new AuditInfo();
        audit.setAuditStatus("2");
        audit.setFailedReason("noise in the take");
        WorkEntity work = new WorkEntity();
        work.setName("Rejected Work");
        work.setLyric("");
        RapStoreEntity entity = new RapStoreEntity();
        entity.setId("w3");
        entity.setBeatInfo(new BeatEntity());
        entity.setWorkInfo(work);
        entity.setAuditInfo(audit);
        AtomicBoolean saved = new AtomicBoolean();
        RapRepositoryManager.getInstance().saveOrUpdate(entity, ok -> saved.set(ok));
        // The single deadline set below covers both the save and the later read, five seconds in
        // all.
        AtomicReference<List<RapStoreEntity>> all = new AtomicReference<>();
        long end = System.currentTimeMillis() + 5_000;
        while (!saved.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("saved", saved.get());
        RapRepositoryManager.getInstance().getAllData(all::set);
        while (all.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Throws if the read timed out, leaving the list null, or if no entity has id w3; either
        // way the test fails.
        RapStoreEntity loaded = all.get().stream().filter(e -> "w3".equals(e.getId())).findFirst().get();
        assertEquals("noise in the take", loaded.getAuditInfo().getFailedReason());
    }

    @Test
    public void clearingTheRepositoryRemovesTheSavedDrafts() throws Exception {
        save("d2", RapStoreType.DRAFT, "Evening Beat", null);
        AtomicBoolean cleared = new AtomicBoolean();
        RapRepositoryManager.getInstance().deleteAll(ok -> cleared.set(ok));
        AtomicReference<List<RapStoreEntity>> left = new AtomicReference<>();
        long end = System.currentTimeMillis() + 5_000;
        while (!cleared.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("cleared", cleared.get());
        RapRepositoryManager.getInstance().getAllData(left::set);
        while (left.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The null check comes first, so a read that never answered fails as an assertion showing
        // null rather than as an exception.
        assertTrue(String.valueOf(left.get()), left.get() != null && left.get().isEmpty());
    }
}
