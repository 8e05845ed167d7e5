package com.baidu.ugc.editvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.minivideo.effect.core.IVlogEdit;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrackConfig;
import com.baidu.minivideo.effect.core.vlogedit.ShaderConfig;
import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.record.element.RecordLifecycleListener;
import com.baidu.ugc.editvideo.record.preview.GLMediaPreviewView;
import com.baidu.ugc.editvideo.record.processor.EffectTrackFilter;
import com.baidu.ugc.editvideo.record.processor.InputBlankFilter;
import com.baidu.ugc.editvideo.record.processor.RecordComponent;
import com.baidu.ugc.editvideo.record.processor.controller.FilterController;
import com.baidu.ugc.editvideo.record.source.multimedia.MultimediaTrackHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The edit core as the edit screen sets it up (a filter controller with its processors, the track
 * holder playing the clips): the timeline plays to its end and reports completion, a template's
 * tracks reach the processors, drags in the "input" mode edit the clip under the play position,
 * and the input and effect processors run the core's track effects in their order.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCoreTest {

    /** A core that records which track effects ran, each adding 1 to the texture id. */
    private static class RecordingCore implements IVlogEdit {
        final List<String> calls = new ArrayList<>();
        List<MediaTrack> tracks;

        @Override
        public List<MediaTrack> getMediaTracks() {
            return tracks;
        }

        @Override
        public void setMediaTracks(List<MediaTrack> tracks) {
            this.tracks = tracks;
        }

        @Override
        public void setShaderConfigs(Map<String, ShaderConfig> shaders) {
        }

        @Override
        public int doInputTrackAEffect(MediaTrack track, int inputTexId, int stage, Map<String, Object> params) {
            calls.add(track.trackType + ":" + stage);
            return inputTexId + 1;
        }

        @Override
        public int doOneTrackAEffect(MediaTrack track, int inputTexId, Map<String, Object> params) {
            calls.add(track.trackType);
            return inputTexId + 1;
        }

        @Override
        public void release() {
        }
    }

    private static MultiMediaData clip(String path, long start, long end) {
        MultiMediaData data = new MultiMediaData();
        data.path = path;
        data.type = MultiMediaData.TYPE_IMAGE;
        data.start = start;
        data.end = end;
        return data;
    }

    @Test
    public void timelinePlaysToItsEndAndTemplateTracksReachTheDraft() {
        // as the edit screen does: the view takes the controller, then its processors and renderers
        GLMediaPreviewView view = new GLMediaPreviewView(RuntimeEnvironment.getApplication());
        FilterController controller = new FilterController();
        view.setMultiMediaDataSourceViewAdapter(controller);
        MultimediaTrackHolder holder = new MultimediaTrackHolder(controller);
        List<RecordComponent> effects = new ArrayList<>();
        List<RecordLifecycleListener> renders = new ArrayList<>();
        controller.init(effects, renders, true);
        view.setEffectProcessor(effects);
        view.setMediaRenderers(renders);
        assertEquals(6, effects.size());
        assertEquals(6, renders.size());
        view.onResume();
        // the controller made the view's effect core
        assertTrue(view.getVlogCore() != null);

        holder.setLoop(false);
        holder.setMediaDataList(new ArrayList<>(Arrays.asList(clip("/a.jpg", 0, 3000))));
        int[] completed = {0};
        holder.setOnPlayCompleteListener(() -> completed[0]++);

        holder.start();
        assertTrue(holder.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, completed[0]);
        assertEquals(0, holder.getCurrentIndex());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(1, completed[0]);
        assertFalse(holder.isPlaying());
        assertEquals(3000, holder.getCurrentPosition());

        // starting again from the end plays from the start
        holder.start();
        assertEquals(0, holder.getCurrentPosition());
        holder.pause();

        assertNull(holder.getThemeConfigJson("draft"));
        MediaTrackConfig config = new MediaTrackConfig();
        config.mediaTracks = new ArrayList<>(Arrays.asList(new MediaTrack("input"), new MediaTrack("effect")));
        holder.setTrackConfig(config);
        // the main (input) track holds the clips
        assertEquals(1, holder.getMultiMediaTracks().get(0).multiMediaDataList.size());
        assertTrue(holder.getMultiMediaTracks().get(1).multiMediaDataList.isEmpty());
        MediaTrackConfig draft = new Gson().fromJson(holder.getThemeConfigJson("draft"), MediaTrackConfig.class);
        assertEquals("draft", draft.name);
        assertEquals("effect", draft.mediaTracks.get(1).trackType);
        view.onPause();
        view.onDestroy();
        assertNull(view.getVlogCore());
    }

    @Test
    public void dragInInputModeEditsTheClipUnderThePlayPosition() {
        FilterController controller = new FilterController();
        MultimediaTrackHolder holder = new MultimediaTrackHolder(controller);
        controller.init(new ArrayList<>(), new ArrayList<>(), true);
        holder.setMediaDataList(new ArrayList<>(Arrays.asList(clip("/a.jpg", 0, 1000), clip("/b.jpg", 1000, 2000))));
        holder.seekTo(1500);
        holder.start();

        controller.setMode("input");
        controller.dragElement(10f, -5f, 1.2f, 30f);
        controller.dragElement(0f, 0f, 1.2f, 0f);

        // the drag pauses playback; offsets add up, scales multiply
        assertFalse(holder.isPlaying());
        MultiMediaData second = holder.getMediaData(1);
        assertEquals(10f, second.x, 0.001f);
        assertEquals(-5f, second.y, 0.001f);
        assertEquals(30f, second.angle, 0.001f);
        assertEquals(1.44f, second.scaleX, 0.001f);
        assertEquals(1f, holder.getMediaData(0).scaleX, 0.001f);

        // in the sticker mode the drag moves the sticker, not the clip
        controller.setMode("sticker");
        controller.dragElement(4f, 6f, 1f, 0f);
        assertEquals(4f, controller.getStickerPosition().x, 0.001f);
        assertEquals(10f, second.x, 0.001f);
    }

    @Test
    public void inputAndEffectProcessorsRunTheTrackEffectsInOrder() {
        RecordingCore core = new RecordingCore();
        core.tracks = Arrays.asList(new MediaTrack("input"), new MediaTrack("effect"), new MediaTrack("effect"));

        int out = new InputBlankFilter().apply(core, 10, null);
        assertEquals(Arrays.asList("input:1", "input:5", "input:2", "input:3", "input:4"), core.calls);
        assertEquals(15, out);

        core.calls.clear();
        // only the first effect track runs
        assertEquals(11, new EffectTrackFilter().apply(core, 10, null));
        assertEquals(Arrays.asList("effect"), core.calls);

        // a blank input track layers the multi-input tracks, then the first stage
        core.calls.clear();
        core.tracks = Arrays.asList(new MediaTrack("input_blank"), new MediaTrack("multi_input"), new MediaTrack("effect"));
        new InputBlankFilter().apply(core, 0, null);
        assertEquals(Arrays.asList("multi_input", "input_blank:1"), core.calls);

        // without a core the texture passes through
        assertEquals(7, new InputBlankFilter().apply(null, 7, null));
    }
}
