/*
 * A reply-publishing screen built on CommonPublishActivity. onCreate relabels the title and the
 * publish button, then shows the current input length against a word limit from the presenter. The
 * back key and the cancel action both pass the current input text to backDispose. While a video
 * upload with info is pending, or while text, selected images or a media id remain, backDispose
 * saves a draft. Otherwise it deletes any existing draft, broadcasts on the reply channel and
 * finishes. A successful publish sends the same broadcast, so listeners on that channel hear both
 * outcomes.
 */
package com.baidu.searchbox.ugc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.baidu.searchbox.datachannel.Sender;
import com.baidu.searchbox.ugc.R;
import com.baidu.searchbox.ugc.draft.DraftUtils;
import com.baidu.searchbox.ugc.emoji.EmojiconEditText;
import com.baidu.searchbox.ugc.model.PublishModels;
import com.baidu.searchbox.ugc.presenter.CommonPublishPresenter;
import com.baidu.searchbox.ugc.utils.SelectUtil;
import com.baidu.searchbox.ugc.utils.UgcUBCUtils;
import com.baidu.searchbox.ugc.view.PhotoChooseView;

public class ReplyPublishActivity extends CommonPublishActivity implements EmojiconEditText.TextNumbersChangedListener, PhotoChooseView.StartAlbumListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Emoji display is prepared before the count is read on the next lines, so the length
        // comes from the prepared input.
        mInput.handleDraftEmojiDisplay();
        mTitle.setText(R.string.ugc_reply_publish_title);
        mPublishTv.setText(R.string.ugc_reply_publish);
        // The limit is whatever the presenter computes from its current video path.
        setInputCount(mInput.length(), mPublishPresenter.getDynamicWordLimit(((CommonPublishPresenter) mPublishPresenter).mVideoPath));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While photos are uploading, the back key skips the draft handling entirely.
        if (keyCode == KeyEvent.KEYCODE_BACK && !mPhotoUploading) {
            backDispose(mInput.getText().toString());
        }
        // Returning false reports the key as not consumed here, so leaving is not decided by this
        // method.
        return false;
    }

    @Override
    protected void onCancel(String num) {
        // The live input text is used rather than the passed argument.
        backDispose(mInput.getText().toString());
    }

    private void backDispose(String num) {
        // This repeats the upload guard because onCancel reaches here without the onKeyDown check.
        if (mPhotoUploading) {
            return;
        }
        CommonPublishPresenter presenter = (CommonPublishPresenter) mPublishPresenter;
        // A pending video upload with info forces a draft save even when the text is empty.
        if (presenter.mVideoUploading && presenter.mInfo != null) {
            saveDraft(num);
        } else {
            // The page counts as empty only when the text, the selected images and the media id
            // are all empty.
            if (TextUtils.isEmpty(num) && SelectUtil.getSeletedImages().size() == 0 && TextUtils.isEmpty(presenter.mMediaId)) {
                if (null != presenter.mDraftData) {
                    DraftUtils.deleteDraft(presenter.mDraftKey);
                }
                Sender.sendBroadcast(this, "com.baidu.channel.ugc.reply", null);
                finish();
                UgcUBCUtils.exitUnForwardPage("cancel");
                if (presenter.mInfo != null) {
                    // All four flags are false on this path, which records an exit without a saved
                    // draft.
                    UgcUBCUtils.saveDraftPublishUbcStatistics(presenter.mInfo.sourceFrom, false, false, false, false);
                }
            } else {
                saveDraft(num);
            }
        }
    }

    @Override
    public void showPublishSuccess(PublishModels.PublishResultInfo resultInfo) {
        super.showPublishSuccess(resultInfo);
        Sender.sendBroadcast(this, "com.baidu.channel.ugc.reply", null);
    }
}
