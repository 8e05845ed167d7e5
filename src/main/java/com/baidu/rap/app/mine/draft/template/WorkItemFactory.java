/*
 * Builds feed rows for audio works. Each view holder inflates work_item_img_holder as an
 * audio-type WorkItemHolder, and each model is a WorkItemEntity parsed under the registry id for
 * "work_item_two_columns".
 */
package com.baidu.rap.app.mine.draft.template;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.rap.R;
import com.baidu.rap.app.feed.framework.FeedItemFactory;
import com.baidu.rap.app.feed.framework.FeedModel;
import com.baidu.rap.app.feed.framework.FeedViewHolder;
import com.baidu.rap.app.mine.draft.data.WorkItemEntity;

import org.json.JSONObject;

public class WorkItemFactory extends FeedItemFactory {
    @Override
    public FeedViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_item_img_holder, parent, false);
        // Uses the same layout as VideoWorkItemFactory; the holder's audio type is the only
        // difference.
        return new WorkItemHolder(v, WorkItemHolder.Companion.getTYPE_AUDIO());
    }

    @Nullable
    @Override
    public FeedModel createModel(@Nullable JSONObject data) {
        return new WorkItemEntity(WorkItemTemplate.templateId("work_item_two_columns")).parseFromJson(data);
    }
}
