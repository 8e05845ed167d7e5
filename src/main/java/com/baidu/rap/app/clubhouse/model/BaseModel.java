/*
 * Defines the feed model contract (refresh through a LoadCallback, refreshing and has-more state,
 * and the loaded list), plus a factory that picks an implementation from a type string.
 */
package com.baidu.rap.app.clubhouse.model;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.rap.app.clubhouse.model.entity.BaseEntity;
import com.baidu.rap.app.main.model.ChoicenessModel;
import com.baidu.rap.app.news.data2.LoadCallback;

import java.util.List;

/**
 * Model基类，用于统一创建Model以及刷新数据时传递的数据存储和数据获取相关的接口。
 *
 */
public abstract class BaseModel {

    private static final String TAG = "BaseModel";

    /**
     * These are the type keys createModel can receive; only findRoom and choiceness have branches
     * there.
     */
    public static final String MODEL_FIND_ROOM = "findRoom";
    public static final String MODEL_DISCOVER = "discover";
    public static final String MODEL_SUBSCRIBE = "subscribe";
    public static final String MODEL_CHOICENESS = "choiceness";

    /**
     * 根据类型创建不同的Model
     *
     * @param type 类型
     * @return 对应的Model
     */
    public static BaseModel createModel(final String type) {
        // findRoom passes its type on to RoomFeedModel as the tab type. discover, subscribe, null
        // or any other string return null, so callers must null-check the result.
        if (TextUtils.equals(type, MODEL_FIND_ROOM)) {
            return new RoomFeedModel(type);
        } else if (TextUtils.equals(type, MODEL_CHOICENESS)) {
            return new ChoicenessModel();
        }

        return null;
    }

    /**
     * 获取数据
     *
     * @param context     Context上下文
     * @param loadCallback 数据加载接口
     * @param type         数据刷新类型
     */
    public abstract void refreshData(Context context, LoadCallback loadCallback, final int type);

    public abstract boolean isRefreshing();

    public abstract boolean getHasMore();

    /**
     * 获取已加载数据列表
     *
     * @return List<BaseEntity>
     */
    public abstract List<BaseEntity> getDataList();
}
