/*
 * Runs the anchor's live room page. onCreate builds the camera recorder, puts its preview into the
 * render view and wires a LiveStateManager to the recorder, the room model and this activity
 * before starting it with the host's start parameters. From then on, recorder events, room model
 * answers, lifecycle calls, keys, results, permission results and configuration changes are
 * forwarded to the state manager, which is the hub they all share. The activity itself keeps only
 * the camera facing and the recorder mode. onDestroy tears things down in order: state manager,
 * model, recorder callback and recorder, then the rotation helper.
 */
package com.baidu.live.master;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.ala.recorder.IRecorderDependency;
import com.baidu.ala.recorder.RecorderCallback;
import com.baidu.ala.recorder.video.AlaLiveVideoConfig;
import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.ala.recorder.video.VideoRecorderType;
import com.baidu.live.master.core.render.LiveRenderView;
import com.baidu.live.master.core.state.LiveStateListener;
import com.baidu.live.master.core.state.LiveStateManager;
import com.baidu.live.master.data.LiveInfo;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.RoomConfig;
import com.baidu.live.master.data.RoomParams;
import com.baidu.live.master.messages.AlaCanCloseLiveResponseMessage;
import com.baidu.live.master.order.LiveRoomModel;
import com.baidu.live.master.recorder.helper.LiveRecorderConfigHelper;
import com.baidu.live.master.sdk.internal.InternalManager;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tieba.rotation.AutoRotateHelper;
import com.baidu.live.sdk.res.R;

import java.util.HashMap;

/**
 * The anchor's live room, opened with AlaMasterLiveRoomActivityConfig (the SDK's setUser puts the
 * host's start parameters in InternalManager.EXTRA_START_PARAMS). It holds the camera recorder and
 * the render view, and hands the room to a LiveStateManager, which builds the room operator: the
 * state manager shows the prepare page, and starting the live comes back here (onLiveInfo) to have
 * the server create the room; once it has, the state manager pushes. The page's life, keys and
 * results go to the state manager as well.
 */
public class AlaMasterLiveRoomActivity extends BaseActivity<AlaMasterLiveRoomActivity>
        implements LiveRoomModel.LiveDataListener, LiveStateListener {

    /**
     * Null when the page was opened without an intent or without the extra; it is handed on
     * unchanged as RoomConfig.extJsonParams.
     */
    private String startParams;
    private ViewGroup rootView;
    private LiveRenderView renderView;
    private AlaLiveRecorder recorder;
    private AutoRotateHelper rotateHelper;
    private LiveRoomModel liveModel;
    private LiveStateManager stateManager;
    /**
     * The recorder both reads and writes this through recorderDependency; it starts false.
     */
    private boolean backCamera;
    /**
     * Starts at 1 (camera) and is passed to switchMode in onCreate before the state manager
     * starts; setMode overwrites it later.
     */
    private int recorderMode = 1;

    /** The recorder's events: a capture that started is the recorder being ready (code 0). */
    private final RecorderCallback recorderCallback = new RecorderCallback() {
        @Override
        public void onVideoCollectionStart(boolean isFirstTime, int videoWidth, int videoHeight) {
            // The recorder is created and gets this callback before stateManager is assigned, so
            // an event fired in between is dropped instead of throwing.
            if (stateManager != null) {
                // Sent on every capture start, not only the first (isFirstTime is ignored), so the
                // state manager may hear code 0 more than once.
                stateManager.onError(0, null);
            }
        }

        @Override
        public void onError(int what, String msg) {
            if (stateManager != null) {
                stateManager.onError(what, msg);
            }
        }
    };

    private final IRecorderDependency recorderDependency = new IRecorderDependency() {
        @Override
        public String getClientId() {
            // An empty client id is given when the application instance is not there yet.
            return TbadkCoreApplication.getInst() != null ? TbadkCoreApplication.getInst().getCuid() : "";
        }

        @Override
        public String getUid() {
            return String.valueOf(TbadkCoreApplication.getCurrentAccountId());
        }

        @Override
        public Context getAppContext() {
            return getApplicationContext();
        }

        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public boolean getIsPhoneCalling() {
            return false;
        }

        @Override
        public boolean getIsBackCamera() {
            return backCamera;
        }

        @Override
        public void setIsBackCamera(boolean isBackCamera) {
            backCamera = isBackCamera;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The room's views are swiped away sideways, so the page does not close with a swipe.
        setIsAddSwipeBackLayout(false);
        // The swipe-back choice is set before super.onCreate runs.
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this page's window is shown, so a live stream is not
        // cut by the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startParams = getIntent() != null ? getIntent().getStringExtra(InternalManager.EXTRA_START_PARAMS) : null;

        setContentView(R.layout.ala_master_live_room_activity);
        rootView = (ViewGroup) findViewById(R.id.ala_live_room_root);
        renderView = (LiveRenderView) findViewById(R.id.ala_live_render_view);

        // The recorder must exist before the state manager, whose constructor takes it, and before
        // the render view is bound to it.
        recorder = createRecorder();
        recorder.addRecorderCallback(recorderCallback);
        renderView.setPageContext(getPageContext());
        renderView.setLiveRecorderView(recorder);
        // The recorder's preview becomes part of the render view, so the camera picture shows
        // under the room's views.
        renderView.addView2(recorder.getPreview());

        rotateHelper = new AutoRotateHelper(this);
        stateManager = new LiveStateManager(this, recorder, null, renderView, rootView, rotateHelper);
        liveModel = new LiveRoomModel(getPageContext());
        liveModel.setCallback(this);
        // The model, listener and mode are all set before start, so the state manager has them
        // when start runs.
        stateManager.setLiveModel(liveModel);
        stateManager.setStateListener(this);
        stateManager.switchMode(recorderMode);

        RoomConfig config = new RoomConfig();
        config.extJsonParams = startParams;
        stateManager.start(config);
    }

    private AlaLiveRecorder createRecorder() {
        AlaLiveVideoConfig videoConfig = LiveRecorderConfigHelper.getInstance().genVideoConfig(1, false);
        return new AlaLiveRecorder(this, videoConfig, VideoRecorderType.CAMERA, recorderDependency,
                VideoBeautyType.BEAUTY_NONE);
    }

    /** The host's start parameters (JSON text), as the SDK was given them. */
    public String getStartParams() {
        return startParams;
    }

    public LiveStateManager getStateManager() {
        return stateManager;
    }

    public AlaLiveRecorder getRecorder() {
        return recorder;
    }

    public LiveRoomModel getLiveModel() {
        return liveModel;
    }

    // ---- the state manager's host (LiveStateListener)

    @Override
    public boolean canLeave() {
        // Leaving is refused only while the state manager reports recording; with no state
        // manager, leaving is always allowed.
        return stateManager == null || !stateManager.isRecording();
    }

    /**
     * The live is being entered: a new one (from the prepare page) has its room created on the
     * server now; a reopened one already has its room.
     */
    @Override
    public void onLiveInfo(LiveInfo liveInfo) {
        // A null model also skips the request, so no room is created.
        if (liveInfo == null || liveInfo.isReopen || liveModel == null) {
            return;
        }
        RoomParams params = stateManager.getRoomParams();
        if (params == null) {
            return;
        }
        // startLive takes a HashMap, so the stored map is passed as is when it is one and copied
        // otherwise.
        HashMap<String, String> common = params.mCommonParamsMap instanceof HashMap
                ? (HashMap<String, String>) params.mCommonParamsMap
                : new HashMap<>(params.mCommonParamsMap);
        // Orientation goes to the server as a number: landscape 1, portrait 0.
        liveModel.startLive(common, params.isLandscapeMode ? 1 : 0, params.roomId, params.goodsList,
                params.voteList, params.matchPerson, params.label, params.title, params.photoPath,
                params.verticalPhotoPath, params.isReservation, params.resolution, params.codecId,
                params.isAudio);
    }

    @Override
    public void onStateChange(short state) {
    }

    /** A state recording the screen (2) instead of the camera (1) took over. */
    @Override
    public void setMode(int mode) {
        // Only stored here; getRecorderMode reads it back.
        recorderMode = mode;
    }

    public int getRecorderMode() {
        return recorderMode;
    }

    // ---- the room model's answers (LiveRoomModel.LiveDataListener)

    @Override
    public void onLiveDataLoaded(int error, String errorMsg, int type, Object data) {
        // Answers that arrive before setup or after the state manager is gone are ignored.
        if (stateManager == null) {
            return;
        }
        // A room-creation answer counts as a success only when error is 0, the room data has its
        // live info and the update data is set. For example, error 0 with no update data still
        // shows a toast and closes the page. The toast uses the server's message, or the generic
        // start-failed string when that message is empty.
        if (type == LIVE_DATA_LOADED_TYPE_UPDATE_LIVE) {
            LiveRoomData roomData = liveModel.getLiveRoomData();
            if (error == 0 && roomData != null && roomData.mLiveInfo != null && liveModel.getUpdateData() != null) {
                // The room exists: the live goes on to pushing.
                stateManager.setRecordStatus(liveModel.getUpdateData());
            } else {
                showToast(TextUtils.isEmpty(errorMsg) ? getString(R.string.room_start_live_failed) : errorMsg);
                finish();
            }
        } else if (type == LIVE_DATA_LOADED_TYPE_CAN_CLOSE_LIVE && data instanceof AlaCanCloseLiveResponseMessage) {
            stateManager.onCanCloseResponse((AlaCanCloseLiveResponseMessage) data);
        }
    }

    // ---- the page's life

    @Override
    protected void onResume() {
        super.onResume();
        if (stateManager != null) {
            stateManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (stateManager != null) {
            stateManager.onPause();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (stateManager != null) {
            stateManager.onPostResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (stateManager != null) {
            // The state manager hears both its post-pause and its stop step here, in that order.
            stateManager.onPostPause();
            stateManager.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The state manager exits while the recorder and model are still alive. The recorder
        // callback is removed before release so that no late recorder event reaches a destroyed
        // state manager.
        if (stateManager != null) {
            stateManager.onExit();
            stateManager.onDestroy();
        }
        if (liveModel != null) {
            liveModel.release();
        }
        if (recorder != null) {
            recorder.removeRecorderCallback(recorderCallback);
            recorder.release();
        }
        if (rotateHelper != null) {
            rotateHelper.release();
        }
        // The superclass is destroyed last, after every helper has been released.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The state manager gets the first say on each key; true means it consumed the key, and
        // the page's default handling such as back is skipped.
        if (stateManager != null && stateManager.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (stateManager != null) {
            stateManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (stateManager != null) {
            stateManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is recomputed from the recorder's current video width and height and the new
        // orientation; without a video config, nothing is updated.
        if (stateManager != null && recorder != null && recorder.getVideoConfig() != null) {
            stateManager.updateLayout(recorder.getVideoConfig().getVideoWidth(),
                    recorder.getVideoConfig().getVideoHeight(), newConfig.orientation);
        }
    }
}
