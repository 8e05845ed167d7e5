package com.baidu.searchbox.ugc.activity;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.ugc.emoji.EmojiconEditText;
import com.baidu.searchbox.ugc.model.PublishModels;

/**
 * A publish page as its presenter sees it.
 */
public interface IPublishView {
    Activity getContext();

    EmojiconEditText getInput();

    TextView getPublishTv();

    ImageView getTopicSelectIv();

    /** The tag the page was opened with, sent with the post; null when none. */
    String getTag();

    void setBottomEntrAbleClick();

    void setBottomEntrUnableClick();

    void showPublishSuccess(PublishModels.PublishResultInfo resultInfo);

    void activityFinish();

    void restoreViewDefaultState();

    void updateUploadVideoProgress(long total, long d);

    void setVideoUploadEnd();

    void onUploadVideoErrorCancle();
}
