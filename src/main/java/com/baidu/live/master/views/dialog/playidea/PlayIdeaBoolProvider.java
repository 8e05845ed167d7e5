/*
 * Builds a fixed menu of play-idea entries from two flags and the live-session settings. It hands
 * the menu to the callback synchronously, once, before requestData returns. The entries keep a
 * fixed order: vote first, then the optional red-envelope entry, then the optional feeling-assess
 * entry.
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

public class PlayIdeaBoolProvider implements PlayIdeaDataSource {
    private boolean feelingAssessed;
    private boolean showRedEnvelope;

    public PlayIdeaBoolProvider(boolean showRedEnvelope, boolean feelingAssessed) {
        this.showRedEnvelope = showRedEnvelope;
        this.feelingAssessed = feelingAssessed;
    }

    @Override
    public void requestData(@NonNull PlayIdeaDataCallback callback) {
        List<PlayIdeaItem> dataList = new ArrayList<>();
        // The vote entry is always added, and its count is 0, so the adapter hides its badge.
        PlayIdeaItem voteItem = new PlayIdeaItem(100);
        voteItem.setIconRes(com.baidu.live.resources.sdk.R.drawable.live_ic_playidea_dialog_vote);
        voteItem.setTitle(DisplayUtils.getString(com.baidu.live.resources.sdk.R.string.ala_live_prepare_func_vote));
        voteItem.setCount(0);
        dataList.add(voteItem);
        if (showRedEnvelope) {
            // This entry's count is never set, so it stays 0 and no badge is shown.
            PlayIdeaItem redEnvelopeItem = new PlayIdeaItem(103);
            redEnvelopeItem.setIconRes(com.baidu.live.resources.sdk.R.drawable.live_ic_playidea_dialog_red_envelope);
            redEnvelopeItem.setTitle("发红包");
            dataList.add(redEnvelopeItem);
        }
        // All three conditions must hold: the feature is enabled in the live config, the session's
        // isLiveTypeThree check is true, and the feelingAssessed flag passed in is false.
        if (LiveSession.getInstance().getLiveConfig().isFeelingAssessEnabled() && LiveSession.getInstance().isLiveTypeThree() && !feelingAssessed) {
            PlayIdeaItem feelingItem = new PlayIdeaItem(104);
            feelingItem.setIconRes(R.drawable.ala_master_play_idea_feeling_assess);
            feelingItem.setTitle(DisplayUtils.getString(R.string.live_b_feeling_assess));
            // The badge value comes from the live config rather than from a constructor argument.
            feelingItem.setCount(LiveSession.getInstance().getLiveConfig().getFeelingAssessCount());
            dataList.add(feelingItem);
        }
        callback.onDataLoaded(dataList);
    }
}
