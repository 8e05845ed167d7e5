/*
 * Builds the save-or-publish request from a ReplayVideoData. Eight values become plain parameters,
 * and five more are packed into a JSON object sent as the ext_data string. The data object is kept
 * so that the reply handler can read its publish and draft flags.
 */
package com.baidu.live.master.replay.data.model.publish;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.replay.data.ReplayVideoData;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveVideoPublishRequestMessage extends HttpMessage {

    /**
     * Read back through getPublishBean when the reply arrives. It is non-null after construction
     * because setParams dereferences it at once.
     */
    private ReplayVideoData publishBean;

    public LiveVideoPublishRequestMessage(ReplayVideoData data) {
        super(LiveCommands.CMD_SAVE_PUBLISH_VIDEO);
        setParams(data);
    }

    private void setParams(ReplayVideoData data) {
        this.publishBean = data;
        addParam("room_id", publishBean.getRoomId());
        // 视频类型
        addParam("type", publishBean.getType());
        addParam("cut_id", publishBean.getCutId());
        addParam("title", publishBean.getTitle());
        addParam("description", publishBean.getCover());
        addParam("cover_url", publishBean.getDescription());
        addParam("query_words", publishBean.getLiveStartTime());
        addParam("goods_info", publishBean.getTag());
        JSONObject extraData = new JSONObject();
        // If a put fails, the stack trace is printed and ext_data still carries the keys added
        // before the failure.
        try {
            extraData.put("start_time", publishBean.getDuration());
            extraData.put("end_time", publishBean.getStartTime());
            extraData.put("m3u8_url", publishBean.getStreamUrl());
            extraData.put("mp4_url", publishBean.getDownloadUrl());
            extraData.put("horizontal_cover", publishBean.getPlayUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addParam("ext_data", extraData.toString());
    }

    public ReplayVideoData getPublishBean() {
        return publishBean;
    }
}
