/*
 * A selectable tag group: a parent id and name, the parameter name it is sent under, the names of
 * its child options, and the subset that is selected. parseJson2Bean fills in the definition from
 * JSON. addChildSelected and removeChildSelected keep the selection limited to names in child,
 * with no duplicates, while setChildrenSelected copies in whatever it is given.
 */
package com.baidu.live.master.prepare.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlaLiveSuitableBean implements Serializable {

	private String id;//父类标签id
	    private String name;//父类标签名称
	    private String paramName;//参数名
	    private List<String> child;//子类标签名字
	    /**
	     * Never reassigned. setChildrenSelected copies into this same list, so a reference
	     * obtained from getChildrenSelected sees later changes.
	     */
	    private List<String> childrenSelected = new ArrayList<>();//已选中的子类标签名字

	    public AlaLiveSuitableBean() {
	        child = new ArrayList<>();
	    }

	    /**
	     * child may be set to null here, unlike with the no-argument constructor; getChild
	     * replaces a null with an empty list.
	     */
	    public AlaLiveSuitableBean(String id, String name, List<String> child) {
	        this.id = id;
	        this.name = name;
	        this.child = child;
	    }


	    public String getId() {
	        return id == null ? "" : id;
	    }

	    public String getName() {
	        return name == null ? "" : name;
	    }

	    public String getParamName() {
	        return paramName == null ? "" : paramName;
	    }

	    public List<String> getChild() {
	        if (child == null) {
	            child = new ArrayList<>();
	        }
	        return child;
	    }

	    public List<String> getChildrenSelected() {
	        return childrenSelected;
	    }

	    /**
	     * Clears, then copies, so the caller's list is not kept and later edits to it do not reach
	     * this bean. AlaLiveRoomData stores parsed match_person values this way, without checking
	     * them against child.
	     */
	    public void setChildrenSelected(List<String> childrenSelected) {
	        this.childrenSelected.clear();
	        this.childrenSelected.addAll(childrenSelected);
	    }

	    /**
	     * Example: with child ["x","y"], adding "x" twice stores it once, and adding "z" is
	     * ignored.
	     */
	    public void addChildSelected(String selected) {
	        if (child.contains(selected) && !this.childrenSelected.contains(selected)) {
	            this.childrenSelected.add(selected);
	        }
	    }

	    public void removeChildSelected(String selected) {
	        if (child.contains(selected)) {
	            this.childrenSelected.remove(selected);
	        }
	    }

	    public void setId(String id) {
	        this.id = id;
	    }

	    public void setName(String name) {
	        this.name = name;
	    }

	    public void setParamName(String paramName) {
	        this.paramName = paramName;
	    }

	    public void setChild(List<String> child) {
	        this.child = child;
	    }

	    /**
	     * Resets child before reading, so a repeated parse drops the old options; the selection
	     * list is not touched.
	     */
	    public void parseJson2Bean(JSONObject jsonObject) {
	        child = new ArrayList<>();
	        id = jsonObject.optString("id");
	        name = jsonObject.optString("name");
	        paramName = jsonObject.optString("param_name");
	        JSONArray childArray = jsonObject.optJSONArray("child");
	        if (childArray != null) {
	            for (int i = 0; i < childArray.length(); i++) {
	                String tem = childArray.optString(i);
	                child.add(tem);
	            }
	        }
	    }
}
