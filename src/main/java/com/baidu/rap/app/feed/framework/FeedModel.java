package com.baidu.rap.app.feed.framework;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * feed list item entity
 *
 */
public class FeedModel implements Serializable {
    /**
     * item type
     */
    private int mType;

    public FeedModel(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * A null or empty id exempts the item from de-duplication in FeedDataList.
     */
    protected String mTplId;

    /**
     * set model id
     */
    public void setTplId(String tplId) {
        mTplId = tplId;
    }

    /**
     * get model id
     */
    public String getTplId() {
        return mTplId;
    }

    /**
     * validate model data
     *
     * @return whether data is valid
     */
    public boolean validateData() {
        return true;
    }

    /**
     * prefetch data
     */
    public void prefetch() {

    }

    /**
     * Get linkage info of this item's data object.
     */
    @Nullable
    public FeedItemFilter getLinkageEntity() {
        // Null by default, so the item adds nothing to the linkage list; subclasses override to
        // take part.
        return null;
    }

    /**
     * @return this item`s span size
     */
    public int getSpanSize() {
        // Default of one span per item.
        return 1;
    }
}
