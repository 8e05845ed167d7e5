/*
 * Holds one live-room category parsed from a JSON object, together with its second-level entries.
 * Each entry is built from the "id" and "name" of an item in the "child" array. The getters turn
 * null strings into "" and create the child list on first use, so callers never get null from
 * them.
 */
package com.baidu.live.master.prepare.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlaLiveCategoryBean {
    private String id;
    private String name;
    private String tips;
    private boolean selectable;
    /**
     * Replaced with a fresh list on every parseJson call, so entries from an earlier parse are
     * dropped rather than merged.
     */
    private ArrayList<AlaLiveCategory2ndBean> children;

    public AlaLiveCategoryBean() {

    }

    public AlaLiveCategoryBean(String id, String name, String tips, ArrayList<AlaLiveCategory2ndBean> children) {
        this.id = id;
        this.name = name;
        this.tips = tips;
        this.children = children;
    }

    public String getTips() {
        return tips == null ? "" : tips;
    }

    /**
     * Only setSelectable changes this flag; parsing leaves it alone, so a freshly parsed bean
     * reports false.
     */
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public ArrayList<AlaLiveCategory2ndBean> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    /**
     * optString yields "" for a missing key, so an absent id, name or tips becomes an empty string
     * rather than null. A missing or non-array "child" leaves the children list empty.
     */
    public void parseJson(JSONObject category) {
        children = new ArrayList<>();
        id = category.optString("id");
        name = category.optString("name");
        tips =  category.optString("tips");
        JSONArray thirdArray = category.optJSONArray("child");
        if (thirdArray != null) {
            for (int i = 0; i < thirdArray.length(); i++) {
                JSONObject thirdChild = thirdArray.optJSONObject(i);
                String thirdId = thirdChild.optString("id");
                String thirdName = thirdChild.optString("name");
                children.add(new AlaLiveCategory2ndBean(thirdId, thirdName));
            }
        }
    }

}
