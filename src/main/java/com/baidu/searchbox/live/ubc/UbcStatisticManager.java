package com.baidu.searchbox.live.ubc;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the live room's UBC events through the host's UBC service, each with the room it happened
 * in and the screen orientation.
 */
public class UbcStatisticManager {

    public static final UbcStatisticManager mInstance = new UbcStatisticManager();

    private final JSONObject common = new JSONObject();

    public static UbcStatisticManager getInstance() {
        return mInstance;
    }

    private UBCManager ubc() {
        return ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
    }

    /**
     * The room later events name.
     */
    public synchronized void updateLiveRoom(String liveId, String roomId, String nid, String source) {
        try {
            common.put("live_id", liveId);
            common.put("room_id", roomId);
            common.put("nid", nid);
            common.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void updateOrientation(int screen) {
        try {
            common.put("screen", screen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void logEvent(UbcStatisticItem item) {
        JSONObject content;
        synchronized (this) {
            content = item.toContent(common);
        }
        logEvent(item.id, content);
    }

    public void logEvent(String id, JSONObject content) {
        UBCManager ubc = ubc();
        if (ubc != null) {
            ubc.onEvent(id, content);
        }
    }

    /**
     * A debug report: the item's event with the value telling what happened.
     */
    public void debugException(UbcDebugItem item, String value) {
        logEvent(new UbcStatisticItem(item.id, item.type, item.page, value).setContentExt(item.getContentExt()));
    }

    /**
     * A request the room sends; reported as the item's event.
     */
    public void logSendRequest(UbcStatisticItem item) {
        logEvent(item);
    }

    /**
     * The answer to a request: the item's event with the answer and whether it succeeded.
     */
    public void logSendResponse(UbcStatisticItem item, JSONObject response, boolean success) {
        JSONObject ext = item.getContentExt() != null ? item.getContentExt() : new JSONObject();
        try {
            ext.putOpt("response", response);
            ext.put("success", success ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEvent(item.setContentExt(ext));
    }
}
