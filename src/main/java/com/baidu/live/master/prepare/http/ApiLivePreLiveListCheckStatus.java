/*
 * Defines the request and response messages for the live-status command; no method here sends
 * them. Request carries no parameters, and Response decodes the JSON reply into a
 * ConflictStatusResponse in decodeLogicInBackGround.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.model.ConflictStatusResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ApiLivePreLiveListCheckStatus {

    public static class Request extends HttpMessage {
        public Request() {
            super(LiveCommands.CMD_GET_LIVE_STATUS);
        }
    }

    public static class Response extends JsonHttpResponsedMessage {
        public ConflictStatusResponse model;

        public Response() {
            super(LiveCommands.CMD_GET_LIVE_STATUS);
        }

        @Override
        public void decodeLogicInBackGround(int statsCode, JSONObject responseObject) {
            // statsCode is not read; the whole JSON object is handed to ConflictStatusResponse.
            model = new ConflictStatusResponse(responseObject);
        }
    }
}
