package com.baidu.live.master.prepare.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A second-level category: its id and name, the name of the group it belongs to, and whether the
 * anchor has ticked it in the picker. Travels between screens as JSON (toJson / parseJson).
 */
public class AlaLiveCategory2ndBean {
    private String id;
    private String name;
    private String parentName;
    private boolean selected;

    public AlaLiveCategory2ndBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getParentName() {
        return parentName == null ? "" : parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", getId());
            json.put("name", getName());
            json.put("parent_name", getParentName());
        } catch (JSONException e) {
            // the values are plain strings
        }
        return json.toString();
    }

    /**
     * The bean a toJson string describes; null for an empty or unreadable string and for one
     * without a name (the picker's "nothing chosen").
     */
    public static AlaLiveCategory2ndBean parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            String name = object.optString("name");
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            AlaLiveCategory2ndBean bean = new AlaLiveCategory2ndBean(object.optString("id"), name);
            bean.setParentName(object.optString("parent_name"));
            return bean;
        } catch (JSONException e) {
            return null;
        }
    }
}
