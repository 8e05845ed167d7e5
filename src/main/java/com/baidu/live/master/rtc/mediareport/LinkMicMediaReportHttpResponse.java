/*
 * Response type paired with CDM_LINK_MIC_MEDIA_REPORT; LinkMicMediaReportModule reads its error,
 * success and status fields to pick the callback.
 */
package com.baidu.live.master.rtc.mediareport;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LinkMicMediaReportHttpResponse extends JsonHttpResponsedMessage {
    public LinkMicMediaReportHttpResponse() {
        super(LiveCommands.CDM_LINK_MIC_MEDIA_REPORT);
    }

    public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
        super.decodeLogicInBackGround(statusCode, data);
        if (data != null) {
        }
    }
}
