/*
 * Holds one goods entry for a one-to-one list, read from a JSON object and shown by a multi-type
 * list adapter. Values stay strings as the server sent them. The recommended flag both chooses the
 * view type in getItemType and can be changed by setRecommended, which changes the type reported
 * afterwards.
 */
package com.baidu.live.master.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import org.json.JSONObject;

public class LiveOneToOneData implements MultiItemEntity, Serializable {
    private String mGoodsId;
    private String mGoodsName;
    private String mPrice;
    private String mUnitCount;
    private String mUnit;
    private boolean isRecommended;

    public String getGoodsId() {
        return mGoodsId;
    }

    public void setGoodsId(String mGoodsId) {
        this.mGoodsId = mGoodsId;
    }

    public String getGoodsName() {
        return mGoodsName;
    }

    public void setGoodsName(String mGoodsName) {
        this.mGoodsName = mGoodsName;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getUnitCount() {
        return mUnitCount;
    }

    public void setUnitCount(String mUnitCount) {
        this.mUnitCount = mUnitCount;
    }

    public String getUnit() {
        return mUnit;
    }

    public void setUnit(String mUnit) {
        this.mUnit = mUnit;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    /**
     * optString gives "" for missing keys, so the string fields are not null after this. The price
     * is taken from price_info. is_rec counts as recommended only when it is exactly 1, so a
     * missing key or any other number means not recommended.
     */
    public LiveOneToOneData(JSONObject jsonObject) {
        mGoodsId = jsonObject.optString("goods_id");
        mGoodsName = jsonObject.optString("name");
        mPrice = jsonObject.optString("price_info");
        mUnitCount = jsonObject.optString("unit_count");
        this.mUnit = jsonObject.optString("unit");
        this.isRecommended = jsonObject.optInt("is_rec") == 1;
    }

    public static final int TEMPLATE_TAG_RECOMMEND_INT = 0;
    public static final int TEMPLATE_TAG_RECOMMENDED_INT = 1;

    /**
     * A recommended entry gives view type 1 and any other entry gives 0.
     */
    @Override
    public int getItemType() {
        if (isRecommended) {
            return TEMPLATE_TAG_RECOMMENDED_INT;
        } else {
            return TEMPLATE_TAG_RECOMMEND_INT;
        }
    }
}
