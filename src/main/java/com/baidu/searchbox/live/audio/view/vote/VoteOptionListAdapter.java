/*
 * Binds each vote option into a list row: it sets the option text, then either shows the rate text
 * with a progress value or hides the rate. The isShowRate constructor flag chooses between these
 * for every row.
 */
package com.baidu.searchbox.live.audio.view.vote;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.searchbox.live.audio.data.LiveVoteOptionData;
import com.baidu.searchbox.live.audio.view.vote.baseadapter.BaseQuickAdapter;
import com.baidu.searchbox.live.audio.view.vote.baseadapter.BaseViewHolder;
import com.baidu.searchbox.live.business.R;

import java.util.List;

/**
 * 投票选项
 */
public class VoteOptionListAdapter extends BaseQuickAdapter<LiveVoteOptionData, BaseViewHolder> {


    /**
     * Fixed at construction; it applies to every row the adapter binds.
     */
    private boolean mIsShowRate;

    public VoteOptionListAdapter(int layoutResId, @Nullable List<LiveVoteOptionData> data, boolean isShowRate) {
        super(layoutResId, data);
        mIsShowRate = isShowRate;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveVoteOptionData item) {
        TextView voteOption = helper.getView(R.id.vote_option);
        voteOption.setText(item.getOption());

        ProgressBar progressBar = helper.getView(R.id.vote_progress);
        TextView mVoteRate = helper.getView(R.id.vote_rate);
        if (mIsShowRate) {
            mVoteRate.setVisibility(View.VISIBLE);
            mVoteRate.setText(item.getRate() + "%");
            progressBar.setSecondaryProgress(0);
            // The rate is scaled by 10. For example, a rate of 45 shows "45%" with progress 450
            // and secondary progress 0.
            progressBar.setProgress(item.getRate() * 10);
        } else {
            mVoteRate.setVisibility(View.GONE);
            progressBar.setProgress(0);
            // With rates hidden, progress is 0 and secondary progress is set to 1000.
            progressBar.setSecondaryProgress(1 * 1000);
        }
    }

}
