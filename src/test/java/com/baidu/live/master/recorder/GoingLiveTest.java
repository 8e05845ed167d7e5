package com.baidu.live.master.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.ala.recorder.RecorderCallback;
import com.baidu.ala.recorder.video.AlaLiveVideoConfig;
import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.ala.recorder.video.VideoRecorderType;
import com.baidu.live.master.data.LiveUpdateData;
import com.baidu.live.master.data.stream.StreamMediaConfig2;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.recorder.helper.LiveRecorderConfigHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Going live as the anchor room does it: the recorder is made with the video config the recorder config helper
 * builds from the stream config (the prepare page's syncVideoConfig, level 1), its capture starts, and the push goes
 * to the push URL of the live the server's answer to the live's start carries (the operator's startRtmpPush:
 * startPush(liveInfo.getPushUrl()), a non-zero answer being a failed push).
 */
@RunWith(RobolectricTestRunner.class)
public class GoingLiveTest {
    private static final String PUSH_URL = "rtmp://push.example/live/7301?sign=a1";

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final RecorderCallback callback = new RecorderCallback() {
        @Override
        public void onVideoCollectionStart(boolean isFirstTime, int videoWidth, int videoHeight) {
            heard.add("capture " + (isFirstTime ? "first " : "") + videoWidth + "x" + videoHeight);
        }

        @Override
        public void onVideoCollectionStop() {
            heard.add("capture stopped");
        }

        @Override
        public void onAudioOpened(boolean isFirstTime) {
            heard.add("audio");
        }

        @Override
        public void onError(int what, String msg) {
            heard.add("error " + what + " " + msg);
        }
    };
    private AlaLiveRecorder recorder;

    @Before
    public void setUp() {
        // the stream config as the server's stream sync set it: 720x1280, 1200 down to 600 kbps by 200, 20 fps
        StreamMediaConfig2 config = StreamConfigManager.getInstance().mConfigData;
        config.videoEncodeWidth = 720;
        config.videoEncodeHeight = 1280;
        config.videoEncodeMaxBitrate = 1200;
        config.videoEncodeMinBitrate = 600;
        config.videoEncodeStepBitrate = 200;
        config.videoEncodeFPS = 20;
        LiveRecorderConfigHelper.getInstance().resetVideoConfig();
    }

    @After
    public void tearDown() {
        if (recorder != null) {
            recorder.release();
        }
        LiveRecorderConfigHelper.getInstance().resetVideoConfig();
        StreamConfigManager.getInstance().setConfigData(new StreamMediaConfig2());
    }

    @Test
    public void goingLivePushesToTheUrlTheServerGave() throws Exception {
        AlaLiveVideoConfig videoConfig = LiveRecorderConfigHelper.getInstance()
                .genVideoConfig(LiveRecorderConfigHelper.ENCODE_RESOLUTION_LEVEL_1, false);
        assertEquals(720, videoConfig.getVideoWidth());
        assertEquals(1280, videoConfig.getVideoHeight());
        assertEquals(1200 * 1000, videoConfig.getVideoBitrate());
        assertEquals(20, videoConfig.getVideoFPS());

        recorder = new AlaLiveRecorder(context, videoConfig, VideoRecorderType.CAMERA, null, VideoBeautyType.BEAUTY_OF);
        recorder.addRecorderCallback(callback);
        recorder.startRecord();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("capture first 720x1280", "audio"), heard);
        assertFalse(recorder.isPushing());

        // the server's answer to the live's start, as the room reads it
        LiveUpdateData update = new LiveUpdateData();
        update.parserJson(new JSONObject().put("errno", 0).put("data", new JSONObject()
                .put("live_info", new JSONObject().put("live_id", 7301).put("room_id", 8801).put("push_url", PUSH_URL))));
        assertEquals(0, recorder.startPush(update.mLiveInfo.getPushUrl()));
        assertTrue(recorder.isPushing());
        assertEquals(PUSH_URL, recorder.getPushUrl());

        // the capture stops and starts again (the room going to the background and back): the push goes on
        recorder.stopRecord();
        recorder.startRecord();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("capture first 720x1280", "audio", "capture stopped", "capture 720x1280", "audio"), heard);
        assertTrue(recorder.isPushing());

        // the live ends: the recorder is released and pushes no more
        recorder.release();
        assertFalse(recorder.isPushing());
        recorder = null;
    }

    @Test
    public void aLiveWithoutAPushUrlIsNotPushed() throws Exception {
        AlaLiveVideoConfig videoConfig = LiveRecorderConfigHelper.getInstance()
                .genVideoConfig(LiveRecorderConfigHelper.ENCODE_RESOLUTION_LEVEL_1, true);
        assertTrue(videoConfig.isLandscape());
        recorder = new AlaLiveRecorder(context, videoConfig, VideoRecorderType.CAMERA, null, VideoBeautyType.BEAUTY_OF);
        recorder.addRecorderCallback(callback);
        recorder.startRecord();

        LiveUpdateData update = new LiveUpdateData();
        update.parserJson(new JSONObject().put("errno", 0).put("data", new JSONObject()
                .put("live_info", new JSONObject().put("live_id", 7302))));
        assertEquals(-1, recorder.startPush(update.mLiveInfo.getPushUrl()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recorder.isPushing());
        assertNull(recorder.getPushUrl());
        assertEquals("error -6 empty push url", heard.get(heard.size() - 1));
    }
}
