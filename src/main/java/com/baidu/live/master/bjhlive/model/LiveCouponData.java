/*
 * Holds one coupon, read either from a JSON object or passed in field by field, with a getter and
 * setter for each value. The JSON constructor turns the nested task array into LiveCouponTaskData
 * items. LiveCouponBindRequestData.convert later reads canBindTask, couponStatus, couponId and the
 * first of these tasks to decide which bind list the coupon joins.
 */
package com.baidu.live.master.bjhlive.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券数据
 */

public class LiveCouponData implements Serializable {

    /**
     * These name the values couponStatus takes, and the JSON constructor sets a missing
     * couponStatus key to COUPON_STATUS_GIVEOUT_START.
     */
    public static final int COUPON_STATUS_GIVEOUT_START = -1;//开始投放或无结束标志
    public static final int COUPON_STATUS_GIVEOUT_INVALIABLE = 0;//失效则结束
    public static final int COUPON_STATUS_GIVEOUT_END = 1;//结束投放
    public static final int COUPON_STATUS_GIVEOUT_FINISHED = 2;//优惠券发放完毕 优惠券失效

    private String name;
    /**
     * Read from the JSON key spelled conponType. getCouponType and getConponType, and their two
     * setters, all read and write this one field.
     */
    private int conponType;
    private int couponUseType;
    private String couponStartTime;
    private String couponEndTime;
    private int couponTimeUnit;
    private int couponTimeVal;
    private int sendNum;
    private int totalNum;
    private String couponId;
    private int offerType;
    private int couponFullPrice;
    private int couponSalePrice;
    /**
     * Picks the path in LiveCouponBindRequestData.convert: 0 puts the coupon in the plain list,
     * and any other value puts it in the task list when at least one task is present.
     */
    private int canBindTask;
    private int couponStatus;
    /**
     * Not null and possibly empty after the JSON constructor, while the field-by-field constructor
     * stores whatever list is passed, null included, which convert checks for.
     */
    private List<LiveCouponTaskData> task;
    private boolean isEditModel = false;
    private boolean isShow = false;
    private String couponFrom;
    private String typeName;

    /**
     * Copies each argument as given, without checks. It never sets isEditModel, isShow or
     * couponFrom, so they stay false, false and null.
     */
    public LiveCouponData(String name, int conponType, int couponUseType, String couponStartTime, String couponEndTime, int couponTimeUnit, int couponTimeVal, int sendNum,
                          int totalNum, String couponId, int offerType, int couponFullPrice, int couponSalePrice, int canBindTask,int couponStatus, List<LiveCouponTaskData> task, String typeName) {
        this.name = name;
        this.conponType = conponType;
        this.couponUseType = couponUseType;
        this.couponStartTime = couponStartTime;
        this.couponEndTime = couponEndTime;
        this.couponTimeUnit = couponTimeUnit;
        this.couponTimeVal = couponTimeVal;
        this.sendNum = sendNum;
        this.totalNum = totalNum;
        this.couponId = couponId;
        this.offerType = offerType;
        this.couponFullPrice = couponFullPrice;
        this.couponSalePrice = couponSalePrice;
        this.canBindTask = canBindTask;
        this.couponStatus = couponStatus;
        this.task = task;
        this.typeName = typeName;
    }

    /**
     * A missing key gives the opt default, which is 0 for ints and false for isEditModel, except
     * couponStatus, which defaults to -1. A null obj throws NullPointerException on the first
     * read.
     */
    public LiveCouponData(JSONObject obj) {
        name = obj.optString("name");
        conponType = obj.optInt("conponType");
        couponUseType = obj.optInt("couponUseType");
        couponStartTime = obj.optString("couponStartTime");
        couponEndTime = obj.optString("couponEndTime");
        couponTimeUnit = obj.optInt("couponTimeUnit");
        couponTimeVal = obj.optInt("couponTimeVal");
        sendNum = obj.optInt("sendNum");
        totalNum = obj.optInt("totalNum");
        couponId = obj.optString("couponId");
        offerType = obj.optInt("offerType");
        couponFullPrice = obj.optInt("couponFullPrice");
        couponSalePrice = obj.optInt("couponSalePrice");
        isEditModel = obj.optBoolean("isEditModel", false);
        // isShow arrives as an int and is true only for exactly 1, so 2 or -1 both give false.
        isShow = obj.optInt("isShow") == 1 ? true : false;
        couponFrom = obj.optString("couponFrom");

        canBindTask = obj.optInt("canBindTask");
        couponStatus = obj.optInt("couponStatus",-1);
        // The list is created before parsing, so it exists even when the task key is absent or is
        // not an array.
        task = new ArrayList<LiveCouponTaskData>();
        JSONArray taskArray = obj.optJSONArray("task");
        if (taskArray != null) {
            for (int i = 0; i < taskArray.length(); i++) {
                JSONObject js = taskArray.optJSONObject(i);
                // optJSONObject returns null for entries that are not objects, and those are
                // skipped. An array of an object, the number 5 and an object therefore yields two
                // tasks, and list indexes no longer match array indexes.
                if (js != null) {
                    LiveCouponTaskData task = new LiveCouponTaskData();
                    task.parseData(js, true);
                    this.task.add(task);
                }
            }
        }
        typeName = obj.optString("typeName");

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCouponType() {
        return conponType;
    }

    public void setCouponType(int couponType) {
        this.conponType = couponType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getCouponFrom() {
        return couponFrom;
    }

    public void setCouponFrom(String couponFrom) {
        this.couponFrom = couponFrom;
    }

    public int getCouponUseType() {
        return couponUseType;
    }

    public void setCouponUseType(int couponUseType) {
        this.couponUseType = couponUseType;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public int getCouponTimeUnit() {
        return couponTimeUnit;
    }

    public void setCouponTimeUnit(int couponTimeUnit) {
        this.couponTimeUnit = couponTimeUnit;
    }

    public int getCouponTimeVal() {
        return couponTimeVal;
    }

    public void setCouponTimeVal(int couponTimeVal) {
        this.couponTimeVal = couponTimeVal;
    }

    public int getSendNum() {
        return sendNum;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getOfferType() {
        return offerType;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public int getCouponFullPrice() {
        return couponFullPrice;
    }

    public void setCouponFullPrice(int couponFullPrice) {
        this.couponFullPrice = couponFullPrice;
    }

    public int getCouponSalePrice() {
        return couponSalePrice;
    }

    public void setCouponSalePrice(int couponSalePrice) {
        this.couponSalePrice = couponSalePrice;
    }

    public boolean isEditModel() {
        return isEditModel;
    }

    public void setEditModel(boolean editModel) {
        isEditModel = editModel;
    }

    public int getConponType() {
        return conponType;
    }

    public void setConponType(int conponType) {
        this.conponType = conponType;
    }

    public int getCanBindTask() {
        return canBindTask;
    }

    public void setCanBindTask(int canBindTask) {
        this.canBindTask = canBindTask;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    /**
     * Returns the stored list itself, so changes made through it change this coupon.
     */
    public List<LiveCouponTaskData> getTask() {
        return task;
    }

    public void setTask(List<LiveCouponTaskData> task) {
        this.task = task;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
