package com.baidu.rap.app.editvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.hao123.framework.ResourceIds;
import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.AppTestSetup;
import com.baidu.rap.R;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.rap.app.beat.data.BeatEntity;
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper;
import com.baidu.rap.app.record.utils.UgcFileManager;
import com.baidu.rap.app.record.utils.UserVoiceAddressKt;
import com.baidu.rap.app.record.view.ReverbVoiceDialog;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.repository.model.WorkEntity;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.ugc.editvideo.record.source.multimedia.MultimediaTrackHolder;

import common.album.RapAlbumActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.api.ApiStandInServer;

/**
 * The edit screen as the record studio opens it (the recorded take, its beat and lyric): a cover is picked in the
 * album and cropped on the cover screen, and "next" hands the edit over to the publish screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditVideoTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final PrepareServer api = new PrepareServer();
    /**
     * Taken from the rule, so responses put here are the ones the rule's server answers with.
     */
    private final ApiStandInServer server = api.server;

    @Before
    public void setUp() throws Exception {
        AppTestSetup.signInSdk();
        // the studio's take is the original voice (output channel 1); an earlier beat choice may have left another
        VoiceEditHelper.INSTANCE.setOutputChannel("1");
    }

    @Test
    public void coverIsCroppedAndTheEditGoesOnToPublish() throws Exception {
        // The take holds only the text "take" and is not real audio. Later checks compare only its
        // path.
        File take = write(new File(app.getFilesDir(), "take.wav"));
        // The 90 by 160 poster is already 9:16, while the 300 by 300 picked picture is square, so
        // the crop step has real work to do.
        File poster = picture(new File(app.getFilesDir(), "poster.jpg"), 90, 160);
        File picked = picture(new File(app.getFilesDir(), "picked.jpg"), 300, 300);
        EditVideoActivity edit = fromStudio(take, poster);
        // The edit screen requests camera/themedata while it opens.
        assertTrue(server.apisCalled().contains("camera/themedata"));
        UserTaps.giveStatusBar(edit);
        ScreenPrinter.print("edit-video", edit.getWindow().getDecorView());

        // cover: the album picks one picture, the crop screen crops it to 9:16
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage permission is granted just above so that this tap starts the album, which
        // the next assert expects.
        UserTaps.tap(edit.findViewById(R.id.eidtAddCover));
        ShadowActivity shadow = shadowOf(edit);
        Intent album = shadow.getNextStartedActivity();
        assertEquals(RapAlbumActivity.class.getName(), album.getComponent().getClassName());
        // Returns request code 5 with a one-item list holding the picked file's URI string under
        // "result". The edit screen answers by starting the crop screen with it.
        shadow.receiveResult(album, 5, new Intent().putExtra("result",
                new ArrayList<>(Collections.singletonList(Uri.fromFile(picked).toString()))));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(SelectCoverActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is built from the exact intent the edit screen started, so it receives
        // the same extras.
        SelectCoverActivity cover = Robolectric.buildActivity(SelectCoverActivity.class, crop).setup().get();
        UserTaps.tap(cover.findViewById(R.id.selectComplete));
        ShadowActivity coverShadow = shadowOf(cover);
        assertEquals(Activity.RESULT_OK, coverShadow.getResultCode());
        // The crop result is saved under the fixed name cropImage.jpeg in the private image
        // directory. A non-empty file shows that the save happened.
        File cropped = new File(UgcFileManager.getPrivateCaptureRootChildDir("image"), "cropImage.jpeg");
        assertTrue(cropped.length() > 0);
        // Passes the crop screen's own result back to the edit screen, as the system would on
        // return.
        shadow.receiveResult(crop, Activity.RESULT_OK, coverShadow.getResultIntent());

        // next: the edit goes to the publish screen through VoiceEditHelper (a fresh process has seen
        // no tap yet: the guard against double taps is static, and the clock starts anew per test)
        ReflectionHelpers.setStaticField(ScreenUtils2.class, "lastClickTime", 0L);
        UserTaps.tap(edit.findViewById(R.id.editVideoBtn));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(PublishVideoActivity.class.getName(), next.getComponent().getClassName());
        // The studio's output_file extra is what ends up as VoiceEditHelper's repair audio path.
        assertEquals(take.getAbsolutePath(), VoiceEditHelper.INSTANCE.getRepairAudioPath());
    }

    /**
     * 视频模板, 歌词 and 电音 answered by the server: the served template is downloaded and applied, the served font
     * downloaded and applied, a colour of the lyric panel's row checked, and a voice effect's file played.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theServedTemplateFontColourAndVoiceEffectAreApplied() throws Exception {
        // Builds a template archive in memory with one config.json entry whose mediaTracks list is
        // empty.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("config.json"));
            out.write("{\"mediaTracks\":[]}".getBytes());
        }
        // The path in this file key matches the one in the template entry's URL below.
        server.put("file:/template/neon.zip", zip.toByteArray());
        server.put("templates", new JSONArray().put(new JSONObject().put("id", "t1").put("name", "Neon").put("icon", "")
                .put("type", "1").put("file", server.baseUrl() + "template/neon.zip").put("sign", "s1")));
        // The font bytes come from a test resource on the classpath.
        try (InputStream font = getClass().getClassLoader().getResourceAsStream("fonts/AndroidClock.ttf")) {
            server.put("file:/font/clock.ttf", font.readAllBytes());
        }
        // The font's file is given as a server-relative path, unlike the template's full URL.
        server.put("lyric_fonts", new JSONArray().put(new JSONObject().put("id", 1).put("name", "Clock")
                .put("file", "/font/clock.ttf")));
        server.put("file:/elec/low3.aac", "low-3".getBytes());
        // Maps effect key "-3" to a file whose bytes are "low-3". The test later finds those exact
        // bytes in the file the screen plays.
        server.put("elec_sounds", new JSONObject().put("-3", "/elec/low3.aac"));
        UserVoiceAddressKt.setUser_voice_original_address(server.baseUrl() + "rap/take.wav"); // the studio's repair
        EditVideoActivity edit = fromStudio(write(new File(app.getFilesDir(), "take.wav")),
                picture(new File(app.getFilesDir(), "poster.jpg"), 90, 160));
        UserTaps.giveStatusBar(edit);
        ReflectionHelpers.setStaticField(ScreenUtils2.class, "lastClickTime", 0L);

        UserTaps.tap(edit.findViewById(R.id.templateTitleBtn));
        RecyclerView templates = edit.findViewById(R.id.templateRecyclerView);
        // Expects two rows: the built-in default first and the served Neon template at index 1.
        AppTestSetup.waitFor(() -> templates.getChildCount() == 2, "the served template beside 默认");
        UserTaps.tap(templates.getChildAt(1));
        MultimediaTrackHolder editor = ReflectionHelpers.getField(edit, "videoEditor");
        // The editor's theme JSON for "draft" becomes non-null once the template's config has been
        // applied.
        AppTestSetup.waitFor(() -> editor.getThemeConfigJson("draft") != null, "the template applied");

        UserTaps.tap(edit.findViewById(R.id.lyricTitleBtn));
        RecyclerView fonts = edit.findViewById(R.id.font_style_rv);
        RecyclerView colours = edit.findViewById(R.id.font_color_rv);
        AppTestSetup.waitFor(() -> fonts.getChildCount() == 1, "the served font");
        UserTaps.tap(fonts.getChildAt(0));
        // The path FontDownloader gives for "Clock" equals the activity's fontPath only after the
        // font was both downloaded and applied.
        AppTestSetup.waitFor(() -> FontDownloader.Companion.getFontFilePath("Clock")
                .equals(ReflectionHelpers.getField(edit, "fontPath")), "the font downloaded and applied");
        // At 360dp width there must be more than five colours, and the sixth sharing the first
        // one's top shows that they lie in a single row.
        assertTrue(colours.getChildCount() > 5 && colours.getChildAt(5).getTop() == colours.getChildAt(0).getTop());
        UserTaps.tap(colours.getChildAt(2));
        // The third colour, at index 2, sets textColor to #999999.
        assertEquals(Color.parseColor("#999999"), (int) ReflectionHelpers.getField(edit, "textColor"));
        // Lets pending layout and posted work finish so the screenshot shows the settled panel.
        idle();
        ScreenPrinter.screenshot(edit.getWindow().getDecorView(), "edit-video-lyric");

        UserTaps.tap(edit.findViewById(R.id.dyTitleBtn));
        RecyclerView effects = edit.findViewById(R.id.dyRecyclerView);
        idle();
        // The first effect is the one the key "-3" serves, as the path check below expects.
        UserTaps.tap(effects.getChildAt(0));
        // The played path names the effect key, and the file at that path is then read to compare
        // with the served bytes.
        AppTestSetup.waitFor(() -> {
            String playing = ReflectionHelpers.getField(edit, "videoPath");
            return playing != null && playing.contains("electronic_-3_");
        }, "the effect's file played");
        assertEquals("low-3", new String(java.nio.file.Files.readAllBytes(
                new File((String) ReflectionHelpers.getField(edit, "videoPath")).toPath())));
    }

    /** A voice effect the server holds no file of: the edit screen tells so and goes on playing the take. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aVoiceEffectTheServerLacksIsToldAndTheTakePlaysOn() throws Exception {
        // Unlike the test above, nothing is put under elec_sounds, so the tapped effect has no
        // file.
        UserVoiceAddressKt.setUser_voice_original_address(server.baseUrl() + "rap/take.wav");
        File take = write(new File(app.getFilesDir(), "take.wav"));
        EditVideoActivity edit = fromStudio(take, picture(new File(app.getFilesDir(), "poster.jpg"), 90, 160));
        UserTaps.giveStatusBar(edit);
        UserTaps.tap(edit.findViewById(R.id.dyTitleBtn));
        UserTaps.tap(((RecyclerView) edit.findViewById(R.id.dyRecyclerView)).getChildAt(0));
        String told = edit.getString(R.string.add_electronic_fail);
        // The text is read from the toast's custom view through its text id.
        AppTestSetup.waitFor(() -> ShadowToast.getLatestToast() != null && told.equals(((TextView) ShadowToast
                .getLatestToast().getView().findViewById(ResourceIds.IdRes2.toast_text)).getText().toString()),
                "the effect's failure told");
        // videoPath is still the take's own path, so playback stayed on the take.
        assertEquals(take.getAbsolutePath(), ReflectionHelpers.getField(edit, "videoPath"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSavedCustomReverbIsOnItsSlidersAgain() throws Exception {
        // This is the value saved by an earlier custom reverb.
        PreferenceUtils.putInt2(ReverbVoiceDialog.REVERB_WET_VOLUME, 10); // the wet slider (-20..80) left at 10
        EditVideoActivity edit = fromStudio(write(new File(app.getFilesDir(), "take.wav")),
                picture(new File(app.getFilesDir(), "poster.jpg"), 90, 160));
        UserTaps.giveStatusBar(edit);
        UserTaps.tap(edit.findViewById(R.id.hyTitleBtn));
        View custom = ((RecyclerView) edit.findViewById(R.id.hyRecyclerView)).getChildAt(0);
        UserTaps.tap(custom); // the first tap only hints
        UserTaps.tap(custom);
        // Progress counts from the slider's minimum, so the saved 10 on a -20..80 scale gives 10 -
        // (-20) = 30.
        assertEquals(30, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.reverbBar1)).getProgress());
    }

    @After
    public void tearDown() {
        // The address is static, so it is cleared here to keep it from carrying into the next
        // test.
        UserVoiceAddressKt.setUser_voice_original_address(null);
    }

    /** The edit screen as the record studio opens it: the take, its poster, its beat and lyric. */
    private EditVideoActivity fromStudio(File take, File poster) throws Exception {
        WorkEntity work = new WorkEntity();
        work.setLyricWithEndTime("yo");
        BeatEntity beat = new BeatEntity();
        beat.setId("beat-7");
        beat.setDuration("01:30");
        // The beat's "01:30" matches 90_000 ms.
        beat.setBeatDurationMerge(90_000); // the repaired take's length, as the studio sets it
        RapStoreEntity rap = new RapStoreEntity();
        rap.setWorkInfo(work);
        rap.setBeatInfo(beat);
        // The extra keys must match what the edit screen reads, spelling included.
        Intent fromStudio = new Intent(app, EditVideoActivity.class)
                .putExtra("output_file", take.getAbsolutePath())
                .putExtra("poster_path", poster.getAbsolutePath())
                .putExtra("flow_Id", "11")
                .putExtra("rap_transter_data", rap)
                .putExtra("tab", "record");
        // setup() takes the activity through create, start and resume, and the idle that follows
        // lets its opening requests finish.
        EditVideoActivity edit = Robolectric.buildActivity(EditVideoActivity.class, fromStudio).setup().get();
        idle();
        return edit;
    }

    /**
     * Runs 20 rounds of idling the main looper with a 20 ms sleep between them, about 400 ms in
     * all, so results from background threads can post back and run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Writes the four bytes "take", enough for a file that exists and is not empty.
     */
    private static File write(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("take".getBytes());
        }
        return f;
    }

    /**
     * Encodes a blank w by h ARGB bitmap as a JPEG at quality 90.
     */
    private static File picture(File f, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
