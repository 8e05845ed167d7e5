/*
 * Binds Question items to LiveEcQuestionItemView rows through BaseQuickAdapter. The click and
 * selection listeners are attached on every bind. findPositionByAggrId maps a question's aggrId
 * back to its row index in the adapter's data.
 */
package com.baidu.live.master.liveanswer.adapter;

import android.text.TextUtils;

import com.baidu.live.master.liveanswer.data.Question;
import com.baidu.live.master.liveanswer.template.LiveEcQuestionItemView;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuestionListAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

    private final LiveEcQuestionItemView.QuestionActionListener clickListener;
    private final Question.QuestionCallback selectListener;

    public QuestionListAdapter(int layoutResId, List<Question> data,LiveEcQuestionItemView.QuestionActionListener clickListener,Question.QuestionCallback selectListener) {
        super(layoutResId, data);
        this.clickListener = clickListener;
        this.selectListener = selectListener;
    }

    /**
     * A row is the question's item view: it shows the question and sends its actions to the
     * list's listener; the question tells the list of the loading of its users.
     */
    @Override
    protected void convert(BaseViewHolder helper, Question item) {
        LiveEcQuestionItemView view = (LiveEcQuestionItemView) helper.itemView;
        view.setCallbackListener(clickListener);
        item.setQuestionCallback(selectListener);
        // The adapter position is passed so the view knows its row index at bind time.
        view.bind(item, helper.getAdapterPosition());
    }

    /**
     * Scans the data in order and returns the index of the first question whose aggrId matches,
     * ignoring case. It returns -1 for a null or empty id, for empty data, and when nothing
     * matches. A question with a null aggrId never matches, because equalsIgnoreCase(null) is
     * false.
     */
    public int findPositionByAggrId(String aggrId) {
        if (TextUtils.isEmpty(aggrId)) {
            return -1;
        } else if (ListUtils.isEmpty(getData())) {
            return -1;
        }else {
            for (int i = 0; i < getData().size(); i++) {
                if (aggrId.equalsIgnoreCase(getData().get(i).aggrId)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
