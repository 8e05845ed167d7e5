/*
 * Provides the section-header row type for a delegate list. It inflates
 * live_master_question_sector_item into a SectionViewHolder and binds a QuestionTitle to it along
 * with the row's position. The holder uses that position to decide its top spacing.
 */
package com.baidu.live.master.liveanswer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.widget.listview.AbsDelegateAdapter;
import com.baidu.live.master.adp.widget.listview.TypeAdapter;
import com.baidu.live.master.liveanswer.data.QuestionTitle;
import com.baidu.live.resources.ResourceIds;

public class SectionAdapter extends AbsDelegateAdapter {

    private Context context;
    private View itemView;

    public SectionAdapter(Context context, BdUniqueId identity) {
        super(context, identity);
        this.context = context;
    }

    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createSectionHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder viewHolder) {
        // The casts assume this delegate only receives QuestionTitle data and its own
        // SectionViewHolder.
        return bindSectionHolder(position, convertView, parent, (QuestionTitle) data, (SectionViewHolder) viewHolder);
    }


    protected View bindSectionHolder(int position, View convertView, ViewGroup parent, QuestionTitle data, SectionViewHolder viewHolder) {
        // A missing holder or holder view yields a null row view.
        if (viewHolder == null || viewHolder.mView == null) {
            return null;
        }
        // The list position is passed unchanged, so only the header at overall position 0 loses
        // its top space.
        viewHolder.bind(position, data);
        return viewHolder.getView();

    }
    protected SectionViewHolder createSectionHolder(ViewGroup parent) {
        // Each holder gets its own inflated view. The itemView field keeps only the latest one.
        itemView = LayoutInflater.from(context).inflate(ResourceIds.Layout.live_master_question_sector_item, parent, false);
        return new SectionViewHolder(itemView);
    }

}
