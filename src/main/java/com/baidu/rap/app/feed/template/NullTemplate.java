/*
 * A factory that produces nothing: createViewHolder and createModel both return null, so callers
 * that use a template mapped to this class get null for both the view holder and the model.
 */
package com.baidu.rap.app.feed.template;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.rap.app.feed.framework.FeedItemFactory;
import com.baidu.rap.app.feed.framework.FeedModel;
import com.baidu.rap.app.feed.framework.FeedViewHolder;

import org.json.JSONObject;

/**
 * 空模版，不创建数据模型与视图
 */
public class NullTemplate extends FeedItemFactory {

    @Override
    public FeedViewHolder createViewHolder(ViewGroup parent) {
        return null;
    }

    @Nullable
    @Override
    public FeedModel createModel(@Nullable JSONObject data) {
        return null;
    }

}
