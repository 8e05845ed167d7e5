package com.baidu.live.master.prepare.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A second-level live category (the child of an AlaLiveCategoryBean): its id and name, the name of
 * the first-level category it belongs to once chosen, and whether it is the selected one. It
 * travels between the prepare page and the category screen as JSON ({"id", "name",
 * "parent_name"}).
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
        } catch (Exception e) {
            // the values are plain strings
        }
        return json.toString();
    }

    /** The category in text written by toJson; an empty category for empty or broken text. */
    public static AlaLiveCategory2ndBean parseJson(String text) {
        AlaLiveCategory2ndBean bean = new AlaLiveCategory2ndBean("", "");
        if (TextUtils.isEmpty(text)) {
            return bean;
        }
        try {
            JSONObject json = new JSONObject(text);
            bean.id = json.optString("id");
            bean.name = json.optString("name");
            bean.parentName = json.optString("parent_name");
        } catch (Exception e) {
            // an empty category
        }
        return bean;
    }
}
