/*
 * Feed factory for local-album items. It inflates the image-holder layout into a
 * RapStoreViewHolder and turns each JSON object into a RapStoreEntity through Gson. Every model it
 * builds is tagged with LocalAlbumFeedRegistry.TYPE, the key under which this factory is
 * registered.
 */
package com.baidu.rap.app.setting.localalbum.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.rap.R;
import com.baidu.rap.app.feed.framework.FeedItemFactory;
import com.baidu.rap.app.feed.framework.FeedModel;
import com.baidu.rap.app.feed.framework.FeedViewHolder;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.setting.localalbum.registry.LocalAlbumFeedRegistry;
import com.google.gson.Gson;

import org.json.JSONObject;

public class LocalAlbumFeedItem extends FeedItemFactory {

    @Override
    public FeedViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.work_item_img_holder, parent, false);
        return new RapStoreViewHolder(view);
    }

    @Nullable
    @Override
    public FeedModel createModel(final @Nullable JSONObject current) {
        RapStoreEntity result = new Gson().fromJson(current.toString(), RapStoreEntity.class);
        result.setType(LocalAlbumFeedRegistry.TYPE);
        return result;
    }
}
