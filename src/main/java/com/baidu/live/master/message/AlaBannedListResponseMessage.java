package com.baidu.live.master.message;

import com.baidu.live.master.data.BannedUserInfo;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of silenced users: the users, the cursor of the next page, whether more pages remain and
 * how many are silenced in all ({"data": {"list": [...], "id", "has_more", "total"}}).
 */
public class AlaBannedListResponseMessage extends JsonHttpResponsedMessage {

    public final List<BannedUserInfo> list = new ArrayList<>();
    private int id;
    private boolean hasMore;
    private int total;

    public AlaBannedListResponseMessage() {
        super(1021200);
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
                    BannedUserInfo info = new BannedUserInfo();
                    info.parserJson(item);
                    list.add(info);
                }
            }
        }
        id = data.optInt("id");
        hasMore = data.optInt("has_more") == 1;
        total = data.optInt("total", list.size());
    }

    public boolean isLastPageData() {
        return !hasMore;
    }

    public int getId() {
        return id;
    }

    public int getTotal() {
        return total;
    }
}
