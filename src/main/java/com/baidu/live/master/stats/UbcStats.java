package com.baidu.live.master.stats;

import android.text.TextUtils;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The anchor's push and link-mic statistics, sent to UBC: each event carries the session it belongs to (the RTC
 * room, the live type, the push's type and url, whether a link-mic transaction runs, the last frame size). A
 * process (startProcess/endProcess) reports how long it took and how it ended.
 */
public class UbcStats {
    /** The UBC id the anchor's link-mic and push events go under. */
    public static final String UBC_ID_LINK_MIC = "1980";
    private static volatile UbcStats sInstance;

    private final Map<Integer, Long> processStarts = new HashMap<>();
    private String roomId = "";
    private String liveType = "";
    private String pushType;
    private String pushUrl;
    private boolean transactionStarted;
    private int frameWidth;
    private int frameHeight;

    public static UbcStats getInstance() {
        if (sInstance == null) {
            synchronized (UbcStats.class) {
                if (sInstance == null) {
                    sInstance = new UbcStats();
                }
            }
        }
        return sInstance;
    }

    public synchronized void setRoomId(String roomId) {
        this.roomId = roomId == null ? "" : roomId;
    }

    public synchronized void setLiveType(String liveType) {
        this.liveType = liveType == null ? "" : liveType;
    }

    /** The push's type ("rtc", "rtmp") and url; null clears them. */
    public synchronized void setPushInfo(String type, String url) {
        pushType = type;
        pushUrl = url;
    }

    public synchronized void setTransactionStarted(boolean started) {
        transactionStarted = started;
    }

    public synchronized void reportFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    /** A user action ("click") or a remote event ("notice") of the link-mic. */
    public void logEvent(String type, String value) {
        send(UBC_ID_LINK_MIC, type, "author_liveroom", value, null);
    }

    /** An event the RTC engine reports under its own id. */
    public void reportUbc(String id, String type, String page, String value, JSONObject ext) {
        send(id, type, page, value, ext);
    }

    public synchronized void startProcess(int process) {
        processStarts.put(process, System.currentTimeMillis());
    }

    /** Reports a process started with startProcess: its result code, message and duration; an unstarted one is dropped. */
    public void endProcess(int process, int code, String message) {
        Long start;
        synchronized (this) {
            start = processStarts.remove(process);
        }
        if (start == null) {
            return;
        }
        JSONObject ext = new JSONObject();
        try {
            ext.put("process", process);
            ext.put("code", code);
            ext.put("msg", message);
            ext.put("duration", System.currentTimeMillis() - start);
        } catch (JSONException e) {
            // plain values
        }
        send(UBC_ID_LINK_MIC, "process", "author_liveroom", String.valueOf(process), ext);
    }

    /** Ends the session: processes still running are dropped. */
    public synchronized void endSession() {
        processStarts.clear();
        transactionStarted = false;
    }

    /** Forgets the session. */
    public synchronized void clear() {
        processStarts.clear();
        roomId = "";
        liveType = "";
        pushType = null;
        pushUrl = null;
        transactionStarted = false;
        frameWidth = 0;
        frameHeight = 0;
    }

    private void send(String id, String type, String page, String value, JSONObject ext) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        JSONObject content = new JSONObject();
        try {
            content.put("type", type);
            content.put("page", page);
            content.put("value", value);
            JSONObject session = ext == null ? new JSONObject() : new JSONObject(ext.toString());
            synchronized (this) {
                session.put("rtc_room_id", roomId);
                session.put("live_type", liveType);
                session.put("push_type", pushType == null ? "" : pushType);
                session.put("push_url", pushUrl == null ? "" : pushUrl);
                session.put("transaction", transactionStarted ? 1 : 0);
                session.put("frame_size", frameWidth + "x" + frameHeight);
            }
            content.put("ext", session);
        } catch (JSONException e) {
            // plain values
        }
        UBCManager ubc = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        if (ubc != null) {
            ubc.onEvent(id, content);
        }
    }
}
