/*
 * Decodes one page of room managers. After the base decode, it reads "has_more" and turns each
 * entry of "list" into a RoomManagerInfo appended to managerList in the server's order.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.RoomManagerInfo;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 房管列表: {data: {has_more, list: [{user_id, nickname, avatar, is_manager}]}}.
 */
public class LiveGetRoomManagerListResponseMessage extends JsonHttpResponsedMessage {
    /**
     * The list is final and filled in place. It stays empty when the body has no "data" or no
     * "list".
     */
    public final List<RoomManagerInfo> managerList = new ArrayList<>();
    private boolean hasMore;

    public LiveGetRoomManagerListResponseMessage() {
        super(LiveCommands.CMD_LIVE_GET_ROOM_MANAGER_LIST);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(statusCode, json);
        JSONObject data = json == null ? null : json.optJSONObject("data");
        if (data == null) {
            return;
        }
        // Only 1 counts as more pages; a missing flag reads as 0, so hasMore stays false.
        hasMore = data.optInt("has_more") == 1;
        JSONArray managers = data.optJSONArray("list");
        if (managers != null) {
            for (int i = 0; i < managers.length(); i++) {
                RoomManagerInfo info = new RoomManagerInfo();
                // optJSONObject gives null for an entry that is not an object; that null still
                // goes to parserJson, and the info is added anyway.
                info.parserJson(managers.optJSONObject(i));
                managerList.add(info);
            }
        }
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
