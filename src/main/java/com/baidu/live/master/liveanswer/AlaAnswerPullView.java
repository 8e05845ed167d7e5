/*
 * Provides the pull-to-refresh header for the answer list. createView inflates a spinner layout
 * and keeps its progress bar. The pull-state callbacks then show the bar on release and while
 * refreshing, and hide it when done.
 */
package com.baidu.live.master.liveanswer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.baidu.live.master.tbadk.core.view.TbListCommonPullView;
import com.baidu.live.sdk.res.R;

public class AlaAnswerPullView extends TbListCommonPullView {
    private ProgressBar progressBar;

    public AlaAnswerPullView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.live_master_sdk_pull_to_refresh_view, null);
        // progressBar is only set once createView runs. The null checks below cover state
        // callbacks that arrive before that.
        progressBar = (ProgressBar) view.findViewById(R.id.refresh_progress);
        return view;
    }

    @Override
    public void releaseToRefresh() {
        if(progressBar != null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshing() {
        if(progressBar != null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void done(boolean isNoMoreData) {
        if(progressBar != null){
            // INVISIBLE rather than GONE keeps the header's layout size unchanged after a refresh.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
