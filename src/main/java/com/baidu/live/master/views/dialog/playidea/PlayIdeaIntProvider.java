/*
 * Builds the play-idea entries from counts passed in at construction and delivers them to the
 * callback synchronously, once, before requestData returns. Unlike the flag-driven provider, it
 * never offers a red-envelope entry. Whether the feeling-assess entry appears depends only on the
 * session settings.
 */
package com.baidu.live.master.views.dialog.playidea;

import androidx.annotation.NonNull;

import com.baidu.live.master.utils.DisplayUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.views.dialog.PlayIdeaDialog.PlayIdeaDataSource;
import com.baidu.live.master.views.dialog.PlayIdeaDialog.PlayIdeaDataSource.PlayIdeaDataCallback;
import com.baidu.live.resources.master.R;

import java.util.ArrayList;
import java.util.List;

public class PlayIdeaIntProvider implements PlayIdeaDataSource {
    private int feelingCount;
    private int voteCount;

    public PlayIdeaIntProvider(int voteCount, int feelingCount) {
        this.voteCount = voteCount;
        this.feelingCount = feelingCount;
    }

    @Override
    public void requestData(@NonNull PlayIdeaDataCallback callback) {
        List<PlayIdeaItem> dataList = new ArrayList<>();
        PlayIdeaItem voteItem = new PlayIdeaItem(100);
        voteItem.setIconRes(com.baidu.live.resources.sdk.R.drawable.live_ic_playidea_dialog_vote);
        voteItem.setTitle(DisplayUtils.getString(com.baidu.live.resources.sdk.R.string.ala_live_prepare_func_vote));
        // A vote count of 0 or less makes the adapter hide this entry's badge.
        voteItem.setCount(voteCount);
        dataList.add(voteItem);
        // Both the config switch and the live-type check must be true. The feeling count is then
        // shown exactly as it was given.
        if (LiveSession.getInstance().getLiveConfig().isFeelingAssessEnabled() && LiveSession.getInstance().isLiveTypeThree()) {
            PlayIdeaItem feelingItem = new PlayIdeaItem(104);
            feelingItem.setIconRes(R.drawable.ala_master_play_idea_feeling_assess);
            feelingItem.setTitle(DisplayUtils.getString(R.string.live_b_feeling_assess));
            feelingItem.setCount(feelingCount);
            dataList.add(feelingItem);
        }
        callback.onDataLoaded(dataList);
    }
}
