package com.baidu.rap.app.editvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.AppTestSetup;
import com.baidu.rap.R;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.rap.app.beat.data.BeatEntity;
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper;
import com.baidu.rap.app.record.utils.UgcFileManager;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.repository.model.WorkEntity;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

import common.album.RapAlbumActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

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
    private final ApiStandInServer server = api.server;

    @Before
    public void setUp() throws Exception {
        AppTestSetup.signInSdk();
    }

    @Test
    public void coverIsCroppedAndTheEditGoesOnToPublish() throws Exception {
        File take = write(new File(app.getFilesDir(), "take.wav"));
        File poster = picture(new File(app.getFilesDir(), "poster.jpg"), 90, 160);
        File picked = picture(new File(app.getFilesDir(), "picked.jpg"), 300, 300);
        WorkEntity work = new WorkEntity();
        work.setLyricWithEndTime("yo");
        BeatEntity beat = new BeatEntity();
        beat.setId("beat-7");
        beat.setDuration("01:30");
        RapStoreEntity rap = new RapStoreEntity();
        rap.setWorkInfo(work);
        rap.setBeatInfo(beat);
        Intent fromStudio = new Intent(app, EditVideoActivity.class)
                .putExtra("output_file", take.getAbsolutePath())
                .putExtra("poster_path", poster.getAbsolutePath())
                .putExtra("flow_Id", "11")
                .putExtra("rap_transter_data", rap)
                .putExtra("tab", "record");
        EditVideoActivity edit = Robolectric.buildActivity(EditVideoActivity.class, fromStudio).setup().get();
        idle();
        assertTrue(server.apisCalled().contains("camera/themedata"));
        UserTaps.giveStatusBar(edit);
        ScreenPrinter.print("edit-video", edit.getWindow().getDecorView());

        // cover: the album picks one picture, the crop screen crops it to 9:16
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserTaps.tap(edit.findViewById(R.id.eidtAddCover));
        ShadowActivity shadow = shadowOf(edit);
        Intent album = shadow.getNextStartedActivity();
        assertEquals(RapAlbumActivity.class.getName(), album.getComponent().getClassName());
        shadow.receiveResult(album, 5, new Intent().putExtra("result",
                new ArrayList<>(Collections.singletonList(Uri.fromFile(picked).toString()))));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(SelectCoverActivity.class.getName(), crop.getComponent().getClassName());
        SelectCoverActivity cover = Robolectric.buildActivity(SelectCoverActivity.class, crop).setup().get();
        UserTaps.tap(cover.findViewById(R.id.selectComplete));
        ShadowActivity coverShadow = shadowOf(cover);
        assertEquals(Activity.RESULT_OK, coverShadow.getResultCode());
        File cropped = new File(UgcFileManager.getPrivateCaptureRootChildDir("image"), "cropImage.jpeg");
        assertTrue(cropped.length() > 0);
        shadow.receiveResult(crop, Activity.RESULT_OK, coverShadow.getResultIntent());

        // next: the edit goes to the publish screen through VoiceEditHelper (a fresh process has seen
        // no tap yet: the guard against double taps is static, and the clock starts anew per test)
        ReflectionHelpers.setStaticField(ScreenUtils2.class, "lastClickTime", 0L);
        UserTaps.tap(edit.findViewById(R.id.editVideoBtn));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(PublishVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(take.getAbsolutePath(), VoiceEditHelper.INSTANCE.getRepairAudioPath());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static File write(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("take".getBytes());
        }
        return f;
    }

    private static File picture(File f, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
