package com.baidu.live.master.message;

import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The answer of "live/upload_profile_status" (1021049), the recorder's exception report: the
 * server may answer that it closed the live, with the live's summary for the end page
 * ({"data": {"live_closed": 1, "close_info": {...}}}).
 */
public class AlaExceptionHttpResMessage extends JsonHttpResponsedMessage {

    private boolean liveClosed;
    private ImRoomData.LiveSummary liveCloseData;

    public AlaExceptionHttpResMessage() {
        super(1021049);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        JSONObject data = json != null ? json.optJSONObject("data") : null;
        if (data == null) {
            return;
        }
        liveClosed = data.optInt("live_closed") == 1;
        JSONObject info = data.optJSONObject("close_info");
        if (info != null) {
            ImRoomData.LiveSummary summary = new ImRoomData.LiveSummary();
            summary.duration = info.optLong("duration");
            summary.totalUsers = info.optLong("total_users");
            summary.newFans = info.optLong("new_fans");
            summary.feedbacks = info.optLong("feedbacks");
            summary.du_value = info.optLong("du_value");
            summary.closeFrom = info.optLong("close_from");
            summary.durationFormat = info.optString("duration_format");
            summary.totalUSersFormat = info.optString("total_users_format");
            summary.feedbacksFormat = info.optString("feedbacks_format");
            summary.msgNumFormat = info.optString("msg_num_format");
            summary.closeExt = info.optString("close_ext");
            liveCloseData = summary;
        }
    }

    /** Whether the server closed the live. */
    public boolean isLiveClosed() {
        return liveClosed;
    }

    /** The closed live's summary, or null. */
    public ImRoomData.LiveSummary getLiveCloseData() {
        return liveCloseData;
    }
}
