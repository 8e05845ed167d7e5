package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.RoomManagerInfo;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the room-manager list ({"data": {"list": [...], "has_more"}}).
 */
public class LiveGetRoomManagerListResponseMessage extends JsonHttpResponsedMessage {

    public final List<RoomManagerInfo> managerList = new ArrayList<>();
    private boolean hasMore;

    public LiveGetRoomManagerListResponseMessage() {
        super(LiveCommands.CMD_LIVE_GET_ROOM_MANAGER_LIST);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        JSONObject data = json == null ? null : json.optJSONObject("data");
        if (data == null) {
            return;
        }
        JSONArray array = data.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    RoomManagerInfo info = new RoomManagerInfo();
                    info.parserJson(item);
                    managerList.add(info);
                }
            }
        }
        hasMore = data.optInt("has_more") == 1;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
