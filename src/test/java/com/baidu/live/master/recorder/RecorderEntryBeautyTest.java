/*
 * Prepares the beauty setup of RecorderEntryImp from files written into LiveFileDirs' effect
 * folder, then checks that the recorder the entry creates has its filter, beauty and shape effects
 * loaded with the values from those files. setUp writes a resource config, a beauty config with
 * one filter and one group, and three files named as effect zips under a folder for version 1.0.0
 * and md5 3f2a. initBeauty must report 101 success before onCreate runs. tearDown clears
 * BeautyInitManager's static instance by reflection and restores AREffectSdk's root dir and
 * version.
 */
package com.baidu.live.master.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.areffect.AREffectSdk;
import com.baidu.live.master.of.manager.BeautyInitManager;
import com.baidu.live.master.of.storage.LiveFileDirs;
import com.baidu.live.stream.recorder.IRecorderEntry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The camera recorder the real-time engine drives (the recorder entry): its OrangeFilter beauty is prepared from the
 * beauty settings and the effect package kept on the device, and the recorder it creates starts with the default
 * filter, beauty and shape effects loaded at their settings; the camera starts and stops through the entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RecorderEntryBeautyTest {
    /**
     * Test application context, used both for the effect folder and for the entry.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * CopyOnWriteArrayList lets the test thread read the list while the poll loop below waits for
     * the beauty setup to report.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Only onError records anything, as "code message"; the success reports the test waits for,
     * 101 and 2, come through it as well.
     */
    private final IRecorderEntry.IRecorderCallback callback = new IRecorderEntry.IRecorderCallback() {
        @Override
        public void onError(int code, String message, String data) {
            heard.add(code + " " + message);
        }

        @Override
        public void onLogReport(String id, JSONObject content, JSONObject ext) {
        }
    };
    /**
     * tearDown writes these back, so whatever initBeauty leaves in AREffectSdk's statics does not
     * reach other tests.
     */
    private String rootDir;
    private String version;
    private File effects;

    @Before
    public void setUp() throws Exception {
        rootDir = AREffectSdk.sRootDir;
        version = AREffectSdk.sVersion;
        File ofDir = LiveFileDirs.getOfDir(context);
        // the settings the server gave before (the beauty panel's data and where its effect package is)
        write(new File(ofDir, "init_resource_config"),
                "{\"resource_url\":\"https://cdn.example/of_res.zip\",\"resource_md5\":\"3f2a\"}");
        // Whiten has only a default of 0.4 and no value, so the beauty effect must start at 0.4.
        JSONObject whiten = new JSONObject().put("name", "Whiten").put("param_name", "whiten").put("min", 0)
                .put("max", 1).put("default", 0.4);
        // Thin face has default 0.2 and value 0.6; the shape effect must start at 0.6, so a stored
        // value wins over the default.
        JSONObject thinFace = new JSONObject().put("name", "Thin face").put("param_name", "thin_face").put("min", 0)
                .put("max", 1).put("default", 0.2).put("value", 0.6);
        // The filter's strength, named intensity, defaults to 0.8, which the origin filter must
        // start with.
        JSONObject strength = new JSONObject().put("name", "Strength").put("param_name", "intensity").put("min", 0)
                .put("max", 1).put("default", 0.8);
        // One filter marked is_original and one group pairing a beauty and a shape effect; the
        // checks read the filter from effect slot 1, beauty from slot 0 and shape from slot 3.
        write(new File(ofDir, "net_beauty_config"), new JSONObject()
                .put("filters", new JSONArray().put(new JSONObject().put("name", "Original").put("is_original", 1)
                        .put("effect", new JSONObject().put("name", "origin").put("effect_type", 1)
                                .put("params", new JSONArray().put(strength)))))
                .put("groups", new JSONArray().put(new JSONObject().put("name", "Natural")
                        .put("beauty", new JSONObject().put("name", "Natural").put("params", new JSONArray().put(whiten)))
                        .put("shape", new JSONObject().put("name", "Natural").put("params", new JSONArray().put(thinFace)))))
                .toString());
        // the effect package downloaded before
        effects = new File(ofDir, "1.0.0/3f2a/effects");
        // Each file holds only the text zip; the checks compare paths, so only the names beauty,
        // filter_origin and sdk_shape_nature matter.
        for (String name : new String[] {"beauty.zip", "filter_origin.zip", "sdk_shape_nature.zip"}) {
            write(new File(effects, name), "zip");
        }
    }

    @After
    public void tearDown() throws Exception {
        // Clears the singleton so the next test builds its beauty manager from its own files
        // instead of reusing this one.
        Field instance = BeautyInitManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AREffectSdk.sRootDir = rootDir;
        AREffectSdk.sVersion = version;
    }

    /**
     * Creates the parent folders first, since the effects path is nested several levels deep.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void recorderStartsWithTheDefaultBeautyAndItsCamera() throws Exception {
        RecorderEntryImp entry = new RecorderEntryImp();
        entry.initBeauty(context, 1, "", callback);
        // initBeauty reports back asynchronously, so the loop sleeps until 101 success is heard,
        // for up to ten seconds; the assertion message prints everything heard.
        long end = System.currentTimeMillis() + 10_000;
        while (!heard.contains("101 success") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(heard.toString(), heard.contains("101 success"));

        // Uses beautyType 1, the same value initBeauty was given.
        IRecorderEntry.ConfigParams params = new IRecorderEntry.ConfigParams();
        params.beautyType = 1;
        entry.onCreate(context, params, callback);
        View preview = entry.getView();
        assertNotNull(preview);

        // Gets the recorder the entry built and checks each slot's path and starting parameter
        // against the config written in setUp.
        AlaLiveRecorder recorder = recorderOf(entry);
        assertEquals(new File(effects, "filter_origin.zip").getAbsolutePath(), recorder.getLoadedEffect(1).path);
        assertEquals(0.8f, recorder.getEffectParam(1, "intensity"), 0.001f);
        assertEquals(new File(effects, "beauty.zip").getAbsolutePath(), recorder.getLoadedEffect(0).path);
        assertEquals("a setting without a value starts at its default", 0.4f, recorder.getEffectParam(0, "whiten"), 0.001f);
        assertEquals(new File(effects, "sdk_shape_nature.zip").getAbsolutePath(), recorder.getLoadedEffect(3).path);
        assertEquals(0.6f, recorder.getEffectParam(3, "thin_face"), 0.001f);

        // A true return is not enough: after the looper runs, the recorder must be recording and
        // the callback must have reported 2 camera open succ.
        assertTrue(entry.startCamera());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.isRecording());
        assertTrue(heard.toString(), heard.contains("2 camera open succ"));

        // onDestroy must drop both the entry's view and the recorder's preview.
        entry.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(entry.getView());
        assertNull(recorder.getPreview());
    }

    /**
     * Reads the private mLiveRecorder field and checks that its preview is the very view the entry
     * hands out, so the later checks look at the recorder behind the screen.
     */
    private static AlaLiveRecorder recorderOf(RecorderEntryImp entry) throws Exception {
        Field field = RecorderEntryImp.class.getDeclaredField("mLiveRecorder");
        field.setAccessible(true);
        AlaLiveRecorder recorder = (AlaLiveRecorder) field.get(entry);
        assertSame(recorder.getPreview(), entry.getView());
        return recorder;
    }
}
