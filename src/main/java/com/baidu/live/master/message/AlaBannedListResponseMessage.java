/*
 * Decodes one page of the banned-user list. The base class reads the error first; then the data
 * object fills the total, the id where the next page starts, the more-pages flag and one
 * BannedUserInfo per entry, appended in order. Callers read these through list and the getters.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.BannedUserInfo;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁言列表: {data: {total, id, has_more, list: [{uid, nickname, avatar, type, ban_time}]}}; id is where the next
 * page starts.
 */
public class AlaBannedListResponseMessage extends JsonHttpResponsedMessage {
    public final List<BannedUserInfo> list = new ArrayList<>();
    private int total;
    private int id;
    private boolean hasMore;

    public AlaBannedListResponseMessage() {
        super(LiveCommands.CMD_BJH_BANNED_LIST);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(statusCode, json);
        JSONObject data = json == null ? null : json.optJSONObject("data");
        // When data is missing, total and id stay 0, list stays empty and hasMore stays false, so
        // isLastPageData reports true.
        if (data == null) {
            return;
        }
        total = data.optInt("total");
        id = data.optInt("id");
        // Only exactly 1 means more pages: has_more 0, 2 or a missing key all end paging.
        hasMore = data.optInt("has_more") == 1;
        JSONArray users = data.optJSONArray("list");
        if (users != null) {
            for (int i = 0; i < users.length(); i++) {
                BannedUserInfo info = new BannedUserInfo();
                info.parserJson(users.optJSONObject(i));
                list.add(info);
            }
        }
    }

    public int getTotal() {
        return total;
    }

    public int getId() {
        return id;
    }

    public boolean isLastPageData() {
        return !hasMore;
    }
}
