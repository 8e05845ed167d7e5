/*
 * Provides the question-row type for a delegate list. It inflates live_master_question_main_item
 * into a QuestionViewHolder and binds QuestionItem data to it, passing whether the row is the last
 * one. Row clicks go to the listener given at construction. The last-row check depends on
 * itemCount, so updateCount must be called with the same list the view shows.
 */
package com.baidu.live.master.liveanswer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.widget.listview.AbsDelegateAdapter;
import com.baidu.live.master.adp.widget.listview.IAdapterData;
import com.baidu.live.master.adp.widget.listview.TypeAdapter;
import com.baidu.live.master.liveanswer.data.QuestionItem;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.resources.ResourceIds;

import java.util.List;

public class QuestionAdapter extends AbsDelegateAdapter {

    private TbPageContext pageContext;
    private Context context;
    private View itemView;
    /**
     * Counts the rows the last-row check compares against. It changes only in updateCount.
     */
    private int itemCount;
    private QuestionViewHolder.QuestionActionListener listener;

    public QuestionAdapter(TbPageContext pageContext, BdUniqueId identity, QuestionViewHolder.QuestionActionListener listener) {
        super(pageContext.getPageActivity(), identity);
        this.pageContext = pageContext;
        this.context = pageContext.getPageActivity();
        this.listener = listener;
    }


    public void updateCount(List<IAdapterData> dataList) {
        // A null list counts as 0, so no position is treated as the last one.
        this.itemCount = dataList != null ? dataList.size() : 0;
    }
    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createQuestionHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder viewHolder) {
        return bindQuestionHolder(position, convertView, parent, (QuestionItem) data, (QuestionViewHolder) viewHolder);
    }

    protected View bindQuestionHolder(int position, View convertView, ViewGroup parent, QuestionItem data, QuestionViewHolder viewHolder) {
        // A missing holder or holder view yields a null row view rather than an exception.
        if (viewHolder == null || viewHolder.mView == null) {
            return null;
        }
        // With itemCount 5, only position 4 gets the bottom spacer. If updateCount was not called
        // after the list changed, the spacer lands on the wrong row.
        viewHolder.bind(position == itemCount - 1,data);
        return viewHolder.getView();

    }

    protected QuestionViewHolder createQuestionHolder(ViewGroup parent) {
        // Each call inflates a fresh view. The itemView field keeps only the most recently
        // inflated one.
        itemView = LayoutInflater.from(context).inflate(ResourceIds.Layout.live_master_question_main_item, parent, false);
        return new QuestionViewHolder(context, itemView,listener);
    }
}
