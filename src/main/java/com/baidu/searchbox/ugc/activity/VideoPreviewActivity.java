/*
 * A full-screen preview for one video, configured entirely by intent extras such as the path,
 * size, origin, check state and autoplay. A tap on back cancels. A tap on finish either hands the
 * video to the album preview listener (origin "album") or checks the network, confirms mobile data
 * use with a dialog, ensures login or phone binding, and returns RESULT_OK with the path. Touches
 * on the video slide the header off and back on screen; mAnimation blocks overlapping animations
 * and onAnimationEnd flips mHeaderViewShow. Playback progress is saved in onStop and restored in
 * onResume.
 */
package com.baidu.searchbox.ugc.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.support.appcompat.if_;
import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.account.ILoginResultListener;
import com.baidu.searchbox.account.data.UserAccountActionItem;
import com.baidu.searchbox.album.provider.AlbumVideoPreviewHelper;
import com.baidu.searchbox.album.provider.IAlbumVideoPreviewAction;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.ugc.album.R;
import com.baidu.searchbox.ugc.constants.IntentConstants;
import com.baidu.searchbox.ugc.model.TransmissionModel;
import com.baidu.searchbox.ugc.model.VideoPreviewActionInfo;
import com.baidu.searchbox.ugc.utils.DialogUtils;
import com.baidu.searchbox.ugc.utils.SelectUtil;
import com.baidu.searchbox.ugc.utils.UgcLoginUtils;
import com.baidu.searchbox.ugc.utils.UgcUBCUtils;
import com.baidu.searchbox.ugc.utils.UiBaseUtils;
import com.baidu.searchbox.ugc.view.CommonVideoView;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPreviewActivity extends PreviewBaseActivity implements
        Animator.AnimatorListener, View.OnClickListener, CommonVideoView.TouchCommonVideoListener {

    private static final String TAG = "VideoPreviewActivityTAG";

    private CommonVideoView mVideoView;

    /**
     * Video location from the "path" extra; it is passed to the player and returned in every
     * result intent.
     */
    private String mPath;
    private String mTo;
    /**
     * Origin page from the "from" extra; "album" and "publish" change the finish button and the
     * finish click path.
     */
    private String mFrom;
    /**
     * Returned after the album listener opens the publish page itself.
     */
    public static int RESULT_CLOSE_ALBUM = 32;
    /**
     * Returned with path, absolute path, size and duration when the caller set "request_activity".
     */
    public static int RESULT_ACTIVITY = 33;
    /**
     * Whether the video was already selected; it drives the enabled state and look of the finish
     * button.
     */
    private boolean mIsCheck;

    private boolean mAutoPlay;

    private View mHeader;
    private TextView mFinishTv;
    private View mCancelTv;
    /**
     * Starts true because the header is laid out visible; each completed animation flips it.
     */
    private boolean mHeaderViewShow = true;
    private static final int DURATION = 200;

    /**
     * True from the start of a header animation until onAnimationEnd, so touches in between are
     * ignored.
     */
    private boolean mAnimation = false;

    /**
     * Playback position kept across stop and resume.
     */
    private int mProgress;

    /**
     * File size in bytes from the "size" extra; shown in the mobile-data dialog and passed on in
     * results.
     */
    private long mSize;

    public long durationTime;

    private ImageView mCancelImg;

    /**
     * When true, the album finish path returns data to the caller instead of opening the publish
     * page.
     */
    private boolean mRequestActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        int flag = if_.do__5(this);
        super.onCreate(savedInstanceState);
        if_.do__6(this, flag);

        // The enter animation is applied before the content is set; finish() applies the matching
        // exit animation.
        overridePendingTransition(R.anim.ugc_photo_preview_enter, 0);
        setContentView(R.layout.ugc_video_preview_layout);

        // Without an intent, every field keeps its default: null strings, zero size and duration,
        // and false flags.
        if (getIntent() != null) {
            mPath = getIntent().getStringExtra("path");
            mSize = getIntent().getLongExtra("size", 0);
            mFrom = getIntent().getStringExtra("from");
            mIsCheck = getIntent().getBooleanExtra("ischeck", false);
            mAutoPlay = getIntent().getBooleanExtra("autoplay", false);
            mRequestActivity = getIntent().getBooleanExtra("request_activity", false);
            durationTime = getIntent().getLongExtra("duration", 0);
            mTo = getIntent().getStringExtra("to");
        }
        // initView must run first because updateUi uses the header and finish views it binds.
        initView();
        updateUi();
        UgcUBCUtils.ugcPvStatistics(1, "publish_preview");

        // The page-show event, with the origin as "page_from", is only sent when an origin was
        // given.
        if (!TextUtils.isEmpty(mFrom)) {
            JSONObject ext = new JSONObject();
            try {
                ext.put("page_from", mFrom);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UgcUBCUtils.ubcEventStatistics("3094", "yinci", "video_review", "access", "yinci", "page_show", ext);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        UgcUBCUtils.enterUgc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.setProgress(mProgress);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The position is read before stopPlayback, which follows the base call, so onResume can
        // seek back to it.
        mProgress = mVideoView.saveProgress();
        super.onStop();
        UgcUBCUtils.exitPages(1, "publish_preview");
        mVideoView.stopPlayback();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.ugc_photo_preview_exit);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs after the base back handling so the exit animation override is applied.
        finish();
    }

    private void initView() {
        mVideoView = (CommonVideoView) findViewById(R.id.ugc_commvideoview);
        mHeader = findViewById(R.id.ugc_header);
        mFinishTv = (TextView) findViewById(R.id.ugc_finish);
        mCancelTv = findViewById(R.id.ugc_video_back);
        mCancelImg = (ImageView) findViewById(R.id.ugc_preview_back);
        mFinishTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mVideoView.setListener(this);
        // Coming from the publish page, the finish button is hidden; updateUi only shows it again
        // for the "album" origin.
        if (!TextUtils.isEmpty(mFrom) && TextUtils.equals("publish", mFrom)) {
            mFinishTv.setVisibility(View.GONE);
        }

        mVideoView.display(mPath, mAutoPlay);

        // On KitKat and later, the top margin pushes the header below the status bar by the status
        // bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeader.getLayoutParams();
            params.topMargin = com.baidu.searchbox.publisher.base.Utils.getStatusHeight(this);
            mHeader.setLayoutParams(params);
        }

        if (mAutoPlay) {
            mVideoView.start();
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        updateUi();
        if (mVideoView != null) {
            mVideoView.updateUi();
        }
    }

    private void updateUi() {
        UiBaseUtils.setViewColor(findViewById(R.id.ugc_video_content), R.color.ugc_common_black);
        UiBaseUtils.setViewColor(mHeader, R.color.ugc_preview_header_bg);
        UiBaseUtils.setImageResource((ImageView)
                findViewById(R.id.ugc_preview_back), R.drawable.ugc_back_selector);
        UiBaseUtils.setTextResource((TextView)
                findViewById(R.id.ugc_preview_title), R.color.ugc_video_preview_white);
        // Unchecked videos get a disabled finish button in the negative colour; checked ones get
        // an enabled button in the number colour.
        if (mIsCheck) {
            UiBaseUtils.setEnabled(mFinishTv, true);
            UiBaseUtils.setTextResource(mFinishTv, R.color.ugc_preview_select_number_color);
        } else {
            UiBaseUtils.setEnabled(mFinishTv, false);
            UiBaseUtils.setTextResource(mFinishTv, R.color.ugc_bottom_preview_neg_color);
        }
        UiBaseUtils.setTextStringResource(mFinishTv, R.string.ugc_album_selected_done_one);

        // A checked video from the album overrides the look above: visible, enabled, a confirm
        // label and a close icon on the back image.
        if (mIsCheck && !TextUtils.isEmpty(mFrom) && TextUtils.equals("album", mFrom)) {
            mFinishTv.setEnabled(true);
            mFinishTv.setVisibility(View.VISIBLE);
            mFinishTv.setText(R.string.ugc_preview_sure);
            mFinishTv.setTextColor(getResources().getColor(R.color.color_ff5dff6c));
            mCancelImg.setImageResource(R.drawable.ugc_close);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ugc_video_back) {
            UgcUBCUtils.clickLayerStatistics(0, "publish_videopreview_btn");
            // 0 is Activity.RESULT_CANCELED.
            setResult(0);
            finish();
        } else if (id == R.id.ugc_finish) {
            UgcUBCUtils.clickLayerStatistics(1, "publish_videopreview_btn");
            // Only the "album" origin goes through the preview listener; every other origin goes
            // through the network and login checks.
            if (TextUtils.equals("album", mFrom)) {
                IAlbumVideoPreviewAction previewActionListener = AlbumVideoPreviewHelper.Companion.getInstance().getPreviewActionListener();

                // Without a registered listener, the finish click does nothing and the screen
                // stays open.
                if (null != previewActionListener) {
                    VideoPreviewActionInfo videoPreviewActionInfo = new VideoPreviewActionInfo(mPath, getIntent().getStringExtra(IntentConstants.Companion.getINTENT_MEDIA_ABSOLUTE_PATH()), mSize, "video_review", durationTime);
                    Serializable extraInfo = getIntent().getSerializableExtra("extraInfo");

                    if (extraInfo != null) {
                        // The extra must be a TransmissionModel, or the cast throws
                        // ClassCastException; its activity id, description and title are copied.
                        TransmissionModel model = (TransmissionModel) extraInfo;
                        videoPreviewActionInfo.setActivityId(model.getActivityId());
                        videoPreviewActionInfo.setActivityDesc(model.getActivityDesc());
                        videoPreviewActionInfo.setActivityTitle(model.getActivityTitle());
                    }
                    if (mRequestActivity) {
                        Intent intent = new Intent();
                        intent.putExtra("path", videoPreviewActionInfo.getPath());
                        intent.putExtra(IntentConstants.Companion.getINTENT_MEDIA_ABSOLUTE_PATH(), videoPreviewActionInfo.getAbsolutePath());
                        intent.putExtra("size", videoPreviewActionInfo.getSize());
                        intent.putExtra("duration", videoPreviewActionInfo.getTime());
                        setResult(RESULT_ACTIVITY, intent);
                    } else {
                        previewActionListener.openVideoPublishActivity(videoPreviewActionInfo);
                        setResult(RESULT_CLOSE_ALBUM);
                    }
                    finish();
                }
            } else {
                // From here the chain is network check, then login, then goPublish.
                checkWifiStartUpload();
            }
        }
    }

    private void checkWifiStartUpload() {
        // With no connection, only a toast is shown and nothing is published.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            UniversalToast.makeText(AppRuntime.getAppContext(),
                    R.string.ugc_preview_toast_no_network).showToast();

        } else if (!NetWorkUtils.isWifiNetworkConnected(this)) {
            // On a non-Wi-Fi connection, the dialog shows the formatted file size; confirm
            // publishes, and cancel has no listener, so it only dismisses.
            DialogUtils.showDialog(R.string.ugc_preview_flow_remind,
                    String.format(getString(R.string.ugc_preview_video_size_text),
                    com.baidu.searchbox.publisher.base.Utils.formentFileSize(mSize)),
                    R.string.ugc_preview_sure, R.string.video_capture_cancel,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    publish();
                }
            }, null);
        } else {
            publish();
        }
    }

    /**
     * 进入发布页面
     */
    private void publish() {
        // Both the login and the phone-binding callbacks continue only on result code 0; any other
        // code leaves the screen as it is.
        if (!UgcLoginUtils.isLogin()) {
            UgcLoginUtils.login(new ILoginResultListener() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode == 0) {
                        goPublish();
                    }
                }
            }, UserAccountActionItem.UserAccountAction.LOGIN, UserAccountActionItem.UserAccountType.NATIVE, "ugc_fabu");
        } else if (!UgcLoginUtils.isGuestLogin()) {
            goPublish();
        } else {
            UgcLoginUtils.bindPhone(new ILoginResultListener() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode == 0) {
                        goPublish();
                    }
                }
            }, UserAccountActionItem.UserAccountAction.LOGIN, UserAccountActionItem.UserAccountType.NATIVE, "ugc_fabu");
        }
    }

    private void goPublish() {
        // Album selections are cleared before returning the video, so the caller sees only this
        // path.
        if (SelectUtil.getSelectedCount() > 0) {
            SelectUtil.clear();
        }
        Intent intent = new Intent();
        intent.putExtra("path", mPath);

        // RESULT_OK carries only "path", unlike RESULT_ACTIVITY, which also carries size and
        // duration.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void touchVideo(boolean up) {

        float startY = mHeader.getY();

        if (up) {
            if (mAnimation || mHeaderViewShow) {

            } else {
                mAnimation = true;
                changeUpStatus(startY);
            }

        } else {
            if (mAnimation || !mHeaderViewShow) {
                if (!mAnimation) {
                    mAnimation = true;
                    changeUpStatus(startY);
                }
            } else {
                mAnimation = true;
                changeDownStatus(startY);
            }
        }

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mAnimation = false;
        // Flipping here rather than at start keeps mHeaderViewShow describing the settled position
        // while an animation runs.
        mHeaderViewShow = !mHeaderViewShow;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    private void changeUpStatus(float startY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This adds the header height plus the status bar height, reversing changeDownStatus;
            // the status bar is tinted black as the header returns.
            ObjectAnimator upAnimator = ObjectAnimator.ofFloat(
                    mHeader, "y", startY,
                    startY + mHeader.getHeight() + com.baidu.searchbox.publisher.base.Utils.getStatusHeight(this));
            upAnimator.setDuration(DURATION);
            upAnimator.start();

            if (tintManager != null) {
                tintManager.setStatusBarTintResource(R.color.black);
            }
            upAnimator.addListener(this);
        } else {
            // Before KitKat there is no status bar margin, so the shift is just the header height.
            ObjectAnimator upAnimator = ObjectAnimator.ofFloat(
                    mHeader, "y", startY,
                            startY + mHeader.getHeight());
            upAnimator.setDuration(DURATION);
            upAnimator.start();
            upAnimator.addListener(this);
        }
    }

    private void changeDownStatus(float startY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // This moves the header up by its height plus the status bar height, fully off screen,
            // and tints the status bar transparent.
            ObjectAnimator downAnimator = ObjectAnimator.ofFloat(
                    mHeader, "y", startY,
                    startY - mHeader.getHeight() -  com.baidu.searchbox.publisher.base.Utils.getStatusHeight(this));
            downAnimator.setDuration(DURATION);
            downAnimator.start();

            tintManager.setStatusBarTintResource(R.color.ugc_transparent);

            downAnimator.addListener(this);
        } else {
            ObjectAnimator downAnimator = ObjectAnimator.ofFloat(
                    mHeader, "y", startY,
                            startY - mHeader.getHeight());
            downAnimator.setDuration(DURATION);
            downAnimator.start();
            downAnimator.addListener(this);
        }
    }
}
