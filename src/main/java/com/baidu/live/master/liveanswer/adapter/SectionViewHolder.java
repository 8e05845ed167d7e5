/*
 * Holds one section header's title and top spacer, and fills them from a QuestionTitle.
 */
package com.baidu.live.master.liveanswer.adapter;

import android.view.View;
import android.widget.TextView;

import com.baidu.live.master.adp.widget.listview.TypeAdapter;
import com.baidu.live.master.liveanswer.data.QuestionTitle;
import com.baidu.live.resources.ResourceIds;

public class SectionViewHolder extends TypeAdapter.ViewHolder {

    private TextView titleView;
    private View topSpace;
    public View mView;
    public SectionViewHolder(View mView) {
        super(mView);
        this.mView = mView;
        titleView = (TextView) mView.findViewById(ResourceIds.Id.question_sector_title);
        topSpace = mView.findViewById(ResourceIds.Id.question_sector_top_space);
    }
    public void bind(int position,QuestionTitle item) {
        titleView.setText(item.getDisplayText());
        // Only the header at list position 0 hides the spacer. Every later header shows it, so
        // reused views are always reset.
        if(position == 0){
            topSpace.setVisibility(View.GONE);
        }else{
            topSpace.setVisibility(View.VISIBLE);
        }

    }

}
