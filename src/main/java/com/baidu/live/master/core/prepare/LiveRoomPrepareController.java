package com.baidu.live.master.core.prepare;

import android.content.Intent;
import android.view.View;

import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.live.master.data.StartLiveParams;
import com.baidu.live.master.data.RoomConfig;

import java.util.HashMap;

/**
 * Controller for the room prepare page. Start and finish go to PrepareStateListener and item and
 * refresh events go to PrepareDataListener, each set through its own setter.
 */
public interface LiveRoomPrepareController {

    interface PrepareStateListener {

        void onStart();

        void onFinish();
    }

    interface PrepareDataListener {
        /** The start button: the live is created with these parameters. */
        void startLive(StartLiveParams params);
        /** The decoration entry (shortcut panel). */
        void onRefresh();
        /** The beautify entry. */
        void onBeautyClick();
        /** The close button before the live. */
        void onClear();
    }

    void setStateListener(PrepareStateListener listener);

    void setDataListener(PrepareDataListener listener);

    View getRootView();

    void setSettings(RoomConfig settings);

    void setRecorder(AlaLiveRecorder recorder);

    HashMap<String, String> getParams();

    String getRoomId();

    boolean isRecording();
    
    void handleResult(Intent data, int type, int requestCode);

    void refreshUi();

    void refreshState();

    /** Shows or hides the page's title and actions (hidden while the beauty panel is up). */
    void setPrepareViewVisible(boolean visible);

    /**
     * The two flags are set independently in a single call.
     */
    void setButtonsEnabled(boolean enabled1, boolean enabled2);

    void showToast(String msg);

    boolean isValid();

    void clearData();

    void showPage(int pageIndex);

    void setVisible(boolean visible);

    boolean isEnabled();

    String getTitle();

    String getSubtitle();

    String getHint();

    String getTagsString();

    boolean isConnected();

    boolean isCancelled();

    /** Stops the reservation countdown (the page went to the background); refreshUi starts it again. */
    void resetInput();

    String getErrorMessage();

    void showMessage(String msg);

    String getSummary();
}
