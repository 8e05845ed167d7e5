package com.baidu.searchbox.live.ubc;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The audio room's UBC flows (entering the room, joining RTC): one open flow per item id, its slots
 * timed between doSlotStart and doSlotEnd, its content (the item with the room) set when it ends.
 */
public class UbcAudioFlowStatisticManager {

    public static final UbcAudioFlowStatisticManager mInstance = new UbcAudioFlowStatisticManager();

    private final JSONObject common = new JSONObject();
    private final Map<String, Flow> flows = new HashMap<>();

    public static UbcAudioFlowStatisticManager getInstance() {
        return mInstance;
    }

    private UBCManager ubc() {
        return ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
    }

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

    /**
     * Opens the item's flow; a flow still open under the same id is cancelled first.
     */
    public synchronized void beginFlow(UbcStatisticItem item) {
        UBCManager ubc = ubc();
        if (ubc == null) {
            return;
        }
        Flow old = flows.remove(item.id);
        if (old != null) {
            ubc.flowCancel(old);
        }
        flows.put(item.id, ubc.beginFlow(item.id));
    }

    public synchronized void doSlotStart(UbcStatisticItem item, String category, JSONObject ext) {
        Flow flow = flows.get(item.id);
        UBCManager ubc = ubc();
        if (flow != null && ubc != null) {
            ubc.flowStartSlot(flow, category, ext);
        }
    }

    public synchronized void doSlotEnd(UbcStatisticItem item, String category) {
        Flow flow = flows.get(item.id);
        UBCManager ubc = ubc();
        if (flow != null && ubc != null) {
            ubc.flowEndSlot(flow, category);
        }
    }

    /**
     * Sets the flow's content from the item and the room, and ends it; without an open flow nothing
     * is sent.
     */
    public synchronized void endFlow(UbcStatisticItem item) {
        Flow flow = flows.remove(item.id);
        UBCManager ubc = ubc();
        if (flow == null || ubc == null) {
            return;
        }
        ubc.flowSetValueWithDuration(flow, item.toContent(common).toString());
        ubc.flowEnd(flow);
    }
}
