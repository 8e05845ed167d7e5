package com.baidu.live.giftdata;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the gift panel: its id and name, its parent tab (empty at the top) and its sub-tabs.
 */
public class GiftCategory {
    private int id;
    private String name;
    private String parentId;
    private String giftId;
    private final List<GiftCategory> children = new ArrayList<>();

    /** one tab of the gift template: {"category_id", "category_name", "parent_id"} */
    public GiftCategory(JSONObject json) {
        id = json.optInt("category_id");
        name = json.optString("category_name");
        parentId = json.optString("parent_id");
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    /** the gift the tab opens on */
    public String getGiftId() {
        return giftId;
    }

    public List<GiftCategory> getChildren() {
        return children;
    }
}
