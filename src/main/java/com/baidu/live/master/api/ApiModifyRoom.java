/*
 * Sends a room's new title and covers as one HTTP request and reports the result to the caller's
 * callback. Each call builds a helper for the command, registers it, sends the Request and
 * unregisters the helper in onFinish. No state is kept between calls.
 */
package com.baidu.live.master.api;

import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveBaseResponse;
import com.baidu.live.master.command.LiveApiPaths;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

/**
 * Changes a live room's title and covers (live/modify_room). Each call registers its own helper and unregisters it
 * when the request is over.
 */
public class ApiModifyRoom {

    /**
     * callback must not be null. On failure it gets a null model and the message only.
     */
    public static void modifyRoom(String roomId, String nid, String title, String cover, String verticalCover,
                                  final ResultCallback<LiveBaseResponse> callback) {
        new HttpApiHelper<Request, Response>(LiveCommands.CMD_MODIFY_ROOM, LiveApiPaths.MODIFY_ROOM, Request.class, Response.class) {

            @Override
            protected void onSuccess(Request request, Response response) {
                // model is null when the answer had no JSON body, so the callback can get null on
                // success too.
                callback.onSuccess(response.model);
            }

            @Override
            protected void onFailure(Request request, int code, String msg) {
                callback.onFailure(null, msg);
            }

            @Override
            protected void onFinish(Request request) {
                // This runs after success and after failure alike, so each call's registration
                // ends with its own request.
                unregister();
            }
        }.register().request(new Request(roomId, nid, title, cover, verticalCover));
    }

    public static class Request extends HttpMessage {
        public Request(String roomId, String nid, String title, String cover, String verticalCover) {
            super(LiveCommands.CMD_MODIFY_ROOM);
            addParam("room_id", roomId);
            addParam("nid", nid);
            addParam("title", title);
            addParam("cover", cover);
            addParam("vertical_cover", verticalCover);
        }
    }

    public static class Response extends JsonHttpResponsedMessage {
        public LiveBaseResponse model;

        public Response() {
            super(LiveCommands.CMD_MODIFY_ROOM);
        }

        @Override
        public void decodeLogicInBackGround(int statusCode, JSONObject json) throws Exception {
            // The base class decodes first; the model is built only from a non-null body.
            super.decodeLogicInBackGround(statusCode, json);
            if (json != null) {
                model = new LiveBaseResponse(json);
            }
        }
    }
}
