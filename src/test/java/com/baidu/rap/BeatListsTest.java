/*
 * Opens the beat and lyric screens with Robolectric against an API server rule whose answers each
 * test sets with server.put. Tests tap views as a user would and check three things: what the
 * screens show, which screens they start, and which API calls they make. The helpers chain into a
 * path: openBeatChoice loads the style config, openPlayAndUse plays a beat and takes its use
 * intent, openSongEdit adds a flow and sample lyric on top, useTheSampleAndGoOn reaches the
 * studio, and recordATakeAndSave records a take through a local object store. Process-wide state
 * is reset in setUp, tearDown or a finally block so tests do not leak into each other.
 */
package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.beat.BeatStyleActivity;
import com.baidu.rap.app.beat.BeatsActivity;
import com.baidu.rap.app.beat.data.BeatEntity;
import com.baidu.rap.app.collection.BeatCollectionActivity;
import com.baidu.rap.app.config.ConfigUpdater;
import com.baidu.rap.app.editvideo.EditVideoActivity;
import com.baidu.rap.app.filemanager.BeatFileCache;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.repository.RapRepositoryManager;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.app.record.SmartRecordStudioActivity;
import com.baidu.rap.app.songedit.SongEditActivity;
import com.baidu.rap.app.songedit.search.SearchYaYunActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import standin.api.ApiStandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The beat lists: the beat choice screen (BeatStyleActivity, bdhiphop://rap/videoPublic) shows the beat styles of the
 * server config and, under a style, the beats the server lists for it; a beat row tapped opens, plays and is handed
 * on to the song edit; the beat list (BeatsActivity) shows the beats of its creation mode; my collection
 * (BeatCollectionActivity) lists the collected beats; the song edit (SongEditActivity) takes a sample lyric that fits
 * the beat's flow and only then goes on to the record studio; the song edit's rhyme search shows the rhymes of a word.
 */
@RunWith(RobolectricTestRunner.class)
public class BeatListsTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    /**
     * Read from the rule in a field initializer, which runs after api's own initializer because it
     * is declared below it.
     */
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Frame settings as found at construction, before any test changes them. tearDown puts them
     * back because ShadowChoreographer's settings are static and recordATakeAndSave changes both.
     */
    private final boolean framesPaused = ShadowChoreographer.isPaused();
    private final Duration frameDelay = ShadowChoreographer.getFrameDelay();
    /** what the studio's object store was given: path to bytes */
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    /**
     * Created only by recordATakeAndSave and null otherwise, which tearDown checks.
     */
    private HttpServer objectStore;

    @Before
    public void setUp() throws Exception {
        AppTestSetup.signInSdk();
        // a fresh process has no earlier tap: the fast-click guard's last tap time is one per process, and an earlier
        // test's clock in this sandbox may have run past this test's
        java.lang.reflect.Field lastTap = com.baidu.rap.infrastructure.utils.ScreenUtils2.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // The field is static, so the object argument is null.
        lastTap.setLong(null, 0L);
        // nor a beat picked: the beat choice's picked row is one per process too, and an earlier test's choice, never
        // closed, keeps it, so the row would open and fetch its beat before this test is ready to play it
        com.baidu.rap.app.beat.data.template.BeatFactory.Companion.setSelectedPosition(-1);
        // b1 and b2 share mode 2 and style 7, while b3 has mode 1 and style 1; this is what tells
        // the lists apart in the tests below.
        server.put("beats", new JSONArray()
                .put(beat("b1", "Boom Bap", 2, 7))
                .put(beat("b2", "Lo-fi Night", 2, 7))
                .put(beat("b3", "Free Drill", 1, 1)));
        // 64 bytes under a key that mirrors the path of b1's beat_address.
        server.put("file:/beat/b1.mp3", new byte[64]);
    }

    @After
    public void tearDown() {
        // The audio source set in recordATakeAndSave is cleared so it cannot feed a later test.
        ShadowAudioRecord.clearSource();
        ShadowChoreographer.setPaused(framesPaused);
        ShadowChoreographer.setFrameDelay(frameDelay);
        if (objectStore != null) {
            objectStore.stop(0);
        }
    }

    private JSONObject beat(String id, String name, int mode, int style) throws Exception {
        // beat_address points at the API server's base URL, so beat files come from the same
        // server as the lists. Callers add keys such as is_collected or flow_list to the returned
        // object.
        return new JSONObject().put("beat_id", id).put("beat_name", name).put("beat_duration", "01:30")
                .put("beat_author_name", "DJ " + id).put("beat_address", server.baseUrl() + "beat/" + id + ".mp3")
                .put("mode", mode).put("style_id", style);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBeatChoiceShowsTheConfiguredStylesAndTheirBeatsOneTappedOpensPlaysAndIsUsed() throws Exception {
        Activity choice = openBeatChoice();
        List<String> shown = ScreenPrinter.waitForTexts(choice,
                t -> t.contains("Old School") && t.contains("Boom Bap") && t.contains("Lo-fi Night"));
        // Free Drill, with mode 1 and style 1, must be left out of the Old School style.
        assertFalse(shown.toString(), shown.contains("Free Drill"));

        Intent songEdit = openPlayAndUse(choice, "b1", "Boom Bap", "beat-choice");
        // The use button starts the song edit with the beat as a serializable extra.
        assertEquals(SongEditActivity.class.getName(), songEdit.getComponent().getClassName());
        assertEquals("b1", ((BeatEntity) songEdit.getSerializableExtra("extra_beat")).getId());
    }

    @Test
    public void theBeatListShowsTheBeatsOfItsMode() throws Exception {
        // createType "1" matches b3's mode, and the server call below is checked for mode 1.
        Activity list = Robolectric.buildActivity(BeatsActivity.class,
                new Intent(context, BeatsActivity.class).putExtra("createType", "1")).setup().get();
        List<String> shown = ScreenPrinter.waitForTexts(list, t -> t.contains("Free Drill"));
        assertFalse(shown.toString(), shown.contains("Boom Bap"));
        // param is given a default of "", so a call without mode does not match.
        assertTrue(server.calls().stream().anyMatch(c -> c.api.equals("resource/getbeatlist")
                && "1".equals(c.param("mode", ""))));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myCollectionListsTheCollectedBeatsAndOneTappedIsUsed() throws Exception {
        // Replaces setUp's beats, with only b1 marked collected.
        server.put("beats", new JSONArray().put(beat("b1", "Boom Bap", 2, 7).put("is_collected", "1"))
                .put(beat("b2", "Lo-fi Night", 2, 7)));
        Activity choice = openBeatChoice();
        UserTaps.tap(choice.findViewById(R.id.tv_my_collection));
        // Robolectric records the start without performing it, so the collection screen is built
        // from the recorded intent.
        Activity collection = Robolectric.buildActivity(BeatCollectionActivity.class,
                shadowOf(choice).getNextStartedActivity()).setup().get();
        List<String> shown = ScreenPrinter.waitForTexts(collection, t -> t.contains("Boom Bap"));
        assertTrue(shown.toString(), shown.contains("我的收藏") && !shown.contains("Lo-fi Night"));

        Intent songEdit = openPlayAndUse(collection, "b1", "Boom Bap", "beat-collection");
        assertEquals("b1", ((BeatEntity) songEdit.getSerializableExtra("extra_beat")).getId());
        // Coming from the collection, the use intent also names the my_collect tab.
        assertEquals("my_collect", songEdit.getStringExtra("tab"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aBeatCollectedOnTheChoiceIsListedInMyCollection() throws Exception {
        Activity choice = openBeatChoice();
        ScreenPrinter.waitForTexts(choice, t -> t.contains("Lo-fi Night"));
        // The collect icon is found from the title's parent's parent, the row layout the helpers
        // here share.
        View fold = (View) findText(choice.getWindow().getDecorView(), "Lo-fi Night").getParent();
        UserTaps.tap(((View) fold.getParent()).findViewById(R.id.ivCollection));
        // The collection is opened only after the collect call has reached the server.
        AppTestSetup.waitFor(() -> server.apisCalled().contains("collect/collect"), "the collect call");
        UserTaps.tap(choice.findViewById(R.id.tv_my_collection));
        Activity collection = Robolectric.buildActivity(BeatCollectionActivity.class,
                shadowOf(choice).getNextStartedActivity()).setup().get();
        List<String> shown = ScreenPrinter.waitForTexts(collection, t -> t.contains("Lo-fi Night"));
        // Boom Bap was never collected in this test, so only Lo-fi Night may be listed.
        assertFalse(shown.toString(), shown.contains("Boom Bap"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBeatWithAnEmptyFlowListIsListedOpensAndPlays() throws Exception {
        // An empty flow_list must neither hide the row nor block playing and use.
        server.put("beats", new JSONArray().put(beat("b1", "Boom Bap", 2, 7).put("flow_list", new JSONArray())));
        Activity choice = openBeatChoice();
        ScreenPrinter.waitForTexts(choice, t -> t.contains("Boom Bap"));
        Intent songEdit = openPlayAndUse(choice, "b1", "Boom Bap", "beat-choice-no-flows");
        assertEquals("b1", ((BeatEntity) songEdit.getSerializableExtra("extra_beat")).getId());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCollectTheServerRefusesLeavesTheBeatCollectedInMyCollection() throws Exception {
        server.put("beats", new JSONArray().put(beat("b1", "Boom Bap", 2, 7).put("is_collected", "1")));
        Activity choice = openBeatChoice();
        UserTaps.tap(choice.findViewById(R.id.tv_my_collection));
        Activity collection = Robolectric.buildActivity(BeatCollectionActivity.class,
                shadowOf(choice).getNextStartedActivity()).setup().get();
        ScreenPrinter.waitForTexts(collection, t -> t.contains("Boom Bap"));
        // the server no longer knows the beat, so it refuses to give it back
        server.put("beats", new JSONArray());
        View fold = (View) findText(collection.getWindow().getDecorView(), "Boom Bap").getParent();
        // The icon starts selected, since b1 was listed as collected.
        ImageView collect = ((View) fold.getParent()).findViewById(R.id.ivCollection);
        UserTaps.tap(collect);
        AppTestSetup.waitFor(() -> server.apisCalled().contains("collect/collect"), "the collect call");
        // Polls until the icon is selected again after the refused call.
        AppTestSetup.waitFor(collect::isSelected, "the collect icon back on");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRhymeSearchShowsTheRhymesOfAWordOfTheLyric() throws Exception {
        // rhyme_tokens maps the lyric passed as the extra to its word groups; 回头 on screen shows
        // the groups arrived.
        server.put("rhyme_tokens", new JSONObject().put("追着梦想不回头",
                new JSONArray().put(new JSONArray().put("梦想").put("回头"))));
        server.put("rhyme_tabs", new JSONObject()
                .put("tab", new JSONArray().put(label("单押")).put(label("双押")).put(label("三押")))
                .put("style", new JSONArray().put(label("自由")).put(label("押尾")).put(label("全押"))));
        // Rhymes exist only for 梦想, under the 双押 label, so 方向 and 闯荡 can appear only after 梦想 is
        // tapped.
        server.put("rhymes", new JSONObject().put("梦想", new JSONArray()
                .put(new JSONObject().put("name", "双押").put("content", new JSONArray().put("方向").put("闯荡")))));
        // as the song edit's 搜韵脚 opens it, with the lyric before the cursor
        Activity search = Robolectric.buildActivity(SearchYaYunActivity.class,
                new Intent(context, SearchYaYunActivity.class).putExtra("splitslyric_original", "追着梦想不回头"))
                .setup().get();
        ScreenPrinter.waitForTexts(search, t -> t.contains("回头"));
        UserTaps.tap(findText(search.getWindow().getDecorView(), "梦想"));
        List<String> shown = ScreenPrinter.waitForTexts(search, t -> t.contains("方向") && t.contains("闯荡"));
        // 双押 comes from the tab labels and 押尾 from the style labels, so both rows of choices must
        // be on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("双押", "押尾")));
        UserTaps.giveStatusBar(search);
        ScreenPrinter.screenshot(search.getWindow().getDecorView(), "rhyme-search");

        // A second of clock between the last tap and the next, for the fast-click guard reset in
        // setUp.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTaps.tap(findText(search.getWindow().getDecorView(), "方向"));
        // Tapping a rhyme returns it as searchResult in the activity's result intent.
        assertEquals("方向", shadowOf(search).getResultIntent().getStringExtra("searchResult"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSongEditRefusesAnEmptyLyricTakesASampleOneAndGoesOnToTheStudio() throws Exception {
        Activity edit = openSongEdit();
        // With an empty editor the studio is refused with a toast and nothing is started.
        UserTaps.tap(edit.findViewById(R.id.enter_audio_studio));
        assertTrue(ScreenPrinter.visibleTexts(ShadowToast.getLatestToast().getView())
                .contains(context.getString(R.string.not_match_enter_studio)));
        // getNextStartedActivity takes the intent off Robolectric's queue, so null here means no
        // screen was asked for.
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
        // a line one word short of its sentence
        ((TextView) edit.findViewById(R.id.editor)).setText("追着梦\n不回头");
        // A second of clock so the next tap is not dropped by the fast-click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTaps.tap(edit.findViewById(R.id.enter_audio_studio));
        assertTrue(ScreenPrinter.visibleTexts(ShadowToast.getLatestToast().getView())
                .contains(context.getString(R.string.edit_flow_no_match_word)));
        ((TextView) edit.findViewById(R.id.editor)).setText("");

        // The editor was emptied first, so after the sample is used it holds exactly the sample,
        // as the helper asserts.
        Intent studio = useTheSampleAndGoOn(edit);
        assertEquals(SmartRecordStudioActivity.class.getName(), studio.getComponent().getClassName());
        // The studio receives the lyric as editing_words.
        assertEquals("追着梦想\n不回头", studio.getStringExtra("editing_words"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSongEditSavesItsLyricAsADraft() throws Exception {
        Activity edit = openSongEdit();
        ((TextView) edit.findViewById(R.id.editor)).setText("追着梦想\n不回头");
        String uid = UserEntity.get().uid;
        UserEntity.get().uid = "100"; // the signed-in user, as the login stores it
        try {
            UserTaps.tap(edit.findViewById(R.id.save_draft));
            String saved = context.getString(R.string.save_draft_success);
            // Polls up to ten seconds for the save toast, idling the main looper each round.
            long end = System.currentTimeMillis() + 10_000;
            while (ShadowToast.getLatestToast() == null
                    || !ScreenPrinter.visibleTexts(ShadowToast.getLatestToast().getView()).contains(saved)) {
                assertTrue("the draft is not saved", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            // The uid is restored and the repository's bound uid cleared in finally, so even a
            // failed wait does not leave user 100 in place for later tests.
            UserEntity.get().uid = uid;
            RapRepositoryManager.getInstanceHolder().bindLoginUid("");
        }
        // the draft keeps its lyric in a file of its own
        File[] lyric = new File(context.getFilesDir(), "edit_words").listFiles();
        // Exactly one file in edit_words, holding the lyric as UTF-8.
        assertEquals(1, lyric.length);
        assertEquals("追着梦想\n不回头", new String(Files.readAllBytes(lyric[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aKeptFlowPatternCutShortLeavesTheSongEditOpen() throws Exception {
        Activity edit = openSongEdit();
        // the flow's pattern as the download kept it, cut short
        Files.write(new File(new BeatFileCache().getFilePath("f1", 2)).toPath(),
                "{\"flow_id\":\"f1\",".getBytes(StandardCharsets.UTF_8));
        // A second song edit on the same intent, opened after the pattern file was cut short.
        Activity again = Robolectric.buildActivity(SongEditActivity.class, edit.getIntent()).setup().get();
        ScreenPrinter.waitForTexts(again, t -> t.contains("Flow A"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Still showing Flow A and not finishing after a second of clock means the broken file did
        // not close the screen.
        assertFalse(again.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTakeRecordedInTheStudioIsRepairedByTheServerAndHandedToTheEditScreen() throws Exception {
        Activity studio = recordATakeAndSave(true);
        Intent next = waitForTheNextScreen(studio);
        // the take uploaded, repaired by the server on the lyric, and the repaired take on the edit screen
        assertEquals(EditVideoActivity.class.getName(), next.getComponent().getClassName());
        // The repair call is found by its API name. Its lyric must be the sample, and its
        // user_voice_address names the object-store path of the uploaded take.
        ApiStandInServer.Call repair = server.calls().stream()
                .filter(c -> c.api.equals("resource/getsyntheticaudio")).findFirst().get();
        assertEquals("追着梦想\n不回头", repair.param("lyric", ""));
        // The take's bytes as the object store received them from the PUT.
        byte[] take = stored.get(new URL(repair.param("user_voice_address", "")).getPath());
        File repaired = new File(next.getStringExtra("output_file"));
        // The repaired file's name starts with the beat and flow ids.
        assertTrue(repaired.getName(), repaired.getName().startsWith("b1_f1_"));
        byte[] wav = Files.readAllBytes(repaired.toPath());
        assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.ISO_8859_1));
        assertTrue(take.length > 0);
        // A standard WAV header is 44 bytes, so the file is the take plus its header: a take of
        // 8000 bytes gives 8044.
        assertEquals(take.length + 44, wav.length);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRepairTheServerCannotMakeIsToldAndTheStudioStaysToRecordAgain() throws Exception {
        Activity studio = recordATakeAndSave(false);
        long end = System.currentTimeMillis() + 20_000;
        // Waits up to 20 seconds, until the repair API has been called and the record button is
        // visible again.
        while (!server.apisCalled().contains("resource/getsyntheticaudio")
                || studio.findViewById(R.id.record_view).getVisibility() != View.VISIBLE) {
            assertTrue("no repair answer: " + server.apisCalled(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<String> told = ScreenPrinter.visibleTexts(ShadowToast.getLatestToast().getView());
        assertTrue(told.toString(), told.toString().contains("no take at"));
        // No screen was asked for, so the studio stays open to record again.
        assertEquals(null, shadowOf(studio).getNextStartedActivity());
    }

    /**
     * The studio opened from the song edit with the sample lyric: one take recorded and 完成 tapped. The object store
     * the upload token names keeps each file put into it and, when it serves, hands it back.
     */
    private Activity recordATakeAndSave(boolean serves) throws Exception {
        // Loopback only, on port 0 for a free port.
        objectStore = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        objectStore.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if ("PUT".equals(exchange.getRequestMethod())) {
                // PUT bodies are kept by path, readable from the test thread through the
                // concurrent map.
                stored.put(path, exchange.getRequestBody().readAllBytes());
                // A length of -1 sends the headers with no body, as HttpExchange defines.
                exchange.sendResponseHeaders(200, -1);
            } else if (serves && stored.containsKey(path)) {
                exchange.sendResponseHeaders(200, stored.get(path).length);
                exchange.getResponseBody().write(stored.get(path));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            // Closing the exchange ends each response, bodyless ones included.
            exchange.close();
        });
        objectStore.start();
        // upload_host points the app's uploads at this object store.
        server.put("upload_host", "http://127.0.0.1:" + objectStore.getAddress().getPort());
        Intent open = useTheSampleAndGoOn(openSongEdit());
        // Recording and storage permissions are granted before the studio is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the studio's lyric list lays itself out again on every frame: frames come as the clock goes
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity studio = Robolectric.buildActivity(SmartRecordStudioActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the microphone hears silence at its own pace, 16-bit mono at 16 kHz: 32 bytes a millisecond
        AtomicInteger heard = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                try {
                    // Sleeps as long as that many bytes take to record: 3200 bytes wait 100 ms,
                    // and reads under 32 bytes still wait 1 ms.
                    Thread.sleep(Math.max(1, sizeInBytes / 32));
                } catch (InterruptedException e) {
                    // An interrupted sleep ends the read with zero bytes.
                    return 0;
                }
                // Counts the bytes handed to the recorder, which the wait below reads.
                heard.addAndGet(sizeInBytes);
                return sizeInBytes;
            }
        });
        // The first tap starts recording; the second tap below stops it.
        UserTaps.tap(studio.findViewById(R.id.record_view));
        long end = System.currentTimeMillis() + 10_000;
        while (heard.get() < 8000) { // a quarter of a second
            assertTrue("the take is not recorded", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        UserTaps.tap(studio.findViewById(R.id.record_view));
        Thread.sleep(300); // the recorder ends its last read and files the take
        // A second of clock after stopping, before 完成 is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTaps.tap(studio.findViewById(R.id.record_done));
        return studio;
    }

    private Intent waitForTheNextScreen(Activity screen) throws Exception {
        Intent next;
        long end = System.currentTimeMillis() + 20_000;
        // Polls up to 20 seconds, advancing 100 ms of looper clock per round; on timeout the
        // failure lists the APIs called so far.
        while ((next = shadowOf(screen).getNextStartedActivity()) == null) {
            assertTrue("no next screen: " + server.apisCalled(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return next;
    }

    /** The song edit as the beat choice's 使用 opens it, on beat b1 whose flow f1 has lines of 4 and 3 words. */
    private Activity openSongEdit() throws Exception {
        JSONArray sentences = new JSONArray();
        // Two sentences, of 4 and 3 words. Each word gets a 500 ms window and sentence n starts at
        // n × 2000 ms, so sentence 0's words start at 0, 500, 1000 and 1500, and sentence 1's at
        // 2000, 2500 and 3000.
        for (int words : new int[] {4, 3}) {
            JSONArray stamps = new JSONArray();
            for (int w = 0; w < words; w++) {
                // sentences.length() is read before this sentence is added, so it equals the
                // sentence's index.
                long start = sentences.length() * 2000L + w * 500L;
                stamps.put(new JSONArray().put(start).put(start + 500));
            }
            sentences.put(new JSONObject().put("num_words", words).put("timestap", stamps));
        }
        JSONObject pattern = new JSONObject().put("flow_id", "f1").put("num_sentens", 2).put("flow_template", sentences);
        // Served where the flow_pattern_address below points.
        server.put("file:/flow/f1.json", pattern.toString().getBytes("UTF-8"));
        // Replaces the beats with b1 alone, now carrying flow f1, before openBeatChoice lists
        // them.
        server.put("beats", new JSONArray().put(beat("b1", "Boom Bap", 2, 7).put("flow_list", new JSONArray()
                .put(new JSONObject().put("flow_id", "f1").put("flow_name", "Flow A")
                        .put("flow_pattern_address", server.baseUrl() + "flow/f1.json")
                        .put("flow_audio_address", server.baseUrl() + "flow/f1.mp3")))));
        server.put("file:/flow/f1.mp3", new byte[64]);
        // The sample lyric for b1 and f1; its lines of 4 and 3 characters match the flow's
        // sentences.
        server.put("lyrics", new JSONArray().put(new JSONObject().put("beat_id", "b1").put("flow_id", "f1")
                .put("title", "追梦").put("author", "DJ b1").put("content", "追着梦想\n不回头")));
        PrivacyHelper.Companion.getInstance().agreePrivacyProtocol(); // agreed at the first start
        Activity choice = openBeatChoice();
        ScreenPrinter.waitForTexts(choice, t -> t.contains("Boom Bap"));
        Intent use = openPlayAndUse(choice, "b1", "Boom Bap", "beat-choice");
        // A 90-second media entry for b1's server URL, registered before the song edit is built so
        // a player opened on that URL can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "beat/b1.mp3"),
                new ShadowMediaPlayer.MediaInfo(90_000, 0));
        Activity edit = Robolectric.buildActivity(SongEditActivity.class, use).setup().get();
        ScreenPrinter.waitForTexts(edit, t -> t.contains("Flow A"));
        return edit;
    }

    /** Takes the flow's sample lyric from 歌词示例 and taps 录制; returns the screen asked for. */
    private Intent useTheSampleAndGoOn(Activity edit) throws Exception {
        UserTaps.tap(edit.findViewById(R.id.lyric_example));
        // Lets the fragment transaction run on the main looper so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        View example = ((AppCompatActivity) edit).getSupportFragmentManager().findFragmentByTag("LyricsExample").requireView();
        long end = System.currentTimeMillis() + 10_000;
        // Waits up to ten seconds for the sample text; on timeout the failure message is what the
        // fragment shows.
        while (!ScreenPrinter.visibleTexts(example).toString().contains("追着梦想")) {
            assertTrue(ScreenPrinter.visibleTexts(example).toString(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        UserTaps.tap(example.findViewById(R.id.textUsed));
        assertEquals("追着梦想\n不回头", ((TextView) edit.findViewById(R.id.editor)).getText().toString());
        // A second of clock before the next tap, for the fast-click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTaps.tap(edit.findViewById(R.id.enter_audio_studio));
        // Null when the song edit does not ask for a screen.
        return shadowOf(edit).getNextStartedActivity();
    }

    /** The beat choice, with the config's style "Old School" (id 7), as BeatStyleActivity.start opens it. */
    private Activity openBeatChoice() throws Exception {
        // One style, with id 7 like b1 and b2.
        server.put("config", new JSONObject().put("beat_style_info", new JSONArray().put(new JSONObject()
                .put("style_id", 7).put("style_text", "Old School").put("style_type", "1")
                .put("log_tltle", "oldschool").put("can_filter", "0"))));
        ConfigUpdater.getInstance(context).requestUpdate();
        long end = System.currentTimeMillis() + 10_000;
        // Waits up to ten seconds for the config to be stored under beat_style_info. A timeout is
        // not a failure here; the later text waits are.
        while (PreferenceUtils.getString3("beat_style_info") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The choice is built only after the config is stored, so it can show the configured
        // style.
        return Robolectric.buildActivity(BeatStyleActivity.class, new Intent(context, BeatStyleActivity.class)
                .putExtra("record_module", "2").putExtra("tab", "create")).setup().get();
    }

    private static JSONObject label(String text) throws Exception {
        // Each label carries the same text as both context and value.
        return new JSONObject().put("context", text).put("value", text);
    }

    /**
     * Taps the beat's row where it shows: it opens (查看同款, 使用) and plays once its file is down; a second tap pauses
     * it; 使用 hands it on. Returns the screen it asks for.
     */
    private Intent openPlayAndUse(Activity screen, String id, String title, String screenshot) throws Exception {
        // A 90-second media entry registered for the beat's local cache path, from which the row
        // plays once its file is down.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new BeatFileCache().getFilePath(id, 1)),
                new ShadowMediaPlayer.MediaInfo(90_000, 0));
        // The title's parent is the tappable fold; the fold's parent is the row holding the play
        // icon and the buttons.
        View fold = (View) findText(screen.getWindow().getDecorView(), title).getParent();
        ImageView play = ((View) fold.getParent()).findViewById(R.id.ivItemPlayStatus);
        UserTaps.tap(fold);
        long end = System.currentTimeMillis() + 20_000;
        // Waits up to 20 seconds until the play icon shows icon_voice_stop, the drawable a playing
        // row carries.
        while (shadowOf(play.getDrawable()).getCreatedFromResId() != R.drawable.icon_voice_stop) {
            assertTrue("the beat does not play", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View use = ((View) fold.getParent()).findViewById(R.id.btnBeatSelected);
        UserTaps.assertSeen(((View) fold.getParent()).findViewById(R.id.sameWorkTv));
        UserTaps.assertSeen(use);
        UserTaps.giveStatusBar(screen);
        ScreenPrinter.screenshot(screen.getWindow().getDecorView(), screenshot);

        // A second tap on the fold flips the icon back to icon_voice_play.
        UserTaps.tap(fold);
        assertEquals(R.drawable.icon_voice_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        UserTaps.tap(use);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static View findText(View view, String text) {
        // contentEquals compares characters, so a styled text still matches. A view that is not
        // shown, itself or through an ancestor, is skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // Searches depth-first in child order: the first shown match wins, and null comes back
        // when nothing matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
