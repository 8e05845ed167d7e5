/*
 * Collects the metadata for a replay video and hands it to a presenter, either to publish it or to
 * save it as a draft. The flow starts in onCreate. First the intent JSON is parsed into
 * mVideoInfo, and the orientation check on it decides which views initView shows. Then initData
 * builds a PublishPresenter, which registers itself through setPresenter, and pre-fills the
 * fields. Finally initGoodsSearchInfo uses mPresenter to decide whether the goods and search
 * options appear. Three TextWatchers show length tips while the user types, and publishVideo
 * repeats those checks before serialising the search list and goods JSON. The presenter reports
 * back through the show* callbacks, and the cover picker, search page and goods mini app return
 * their results through onActivityResult and onResume.
 */
package com.baidu.live.master.replay.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.apis.ApiLiveBQueryRights;
import com.baidu.live.master.atomdata.RoomUserConfig;
import com.baidu.live.master.atomdata.VideoEditConfig;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.replay.R;
import com.baidu.live.master.replay.data.ReplayVideoData;
import com.baidu.live.master.replay.data.list.LiveReplayListVideoInfo;
import com.baidu.live.master.replay.editor.PublishContract;
import com.baidu.live.master.replay.editor.PublishPresenter;
import com.baidu.live.master.replay.utils.KeyboardUtils;
import com.baidu.live.master.replay.utils.SoftKeyboardWatcher;
import com.baidu.live.master.replay.utils.TagInputView;
import com.baidu.live.master.replay.utils.emoji.EmojiFilter;
import com.baidu.live.master.replay.view.LiveVideoPublishOptionView;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.PermissionResults;
import com.baidu.live.master.tbadk.core.util.permission.PermissionJudgePolicy;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.tbadk.extraparams.ExtraParamsManager;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.tbadk.util.TextLengthUtils;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.TextHelper;
import com.baidu.live.master.views.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the View2 side of PublishContract, so mPresenter is only usable after the
 * PublishPresenter constructor in initData has called setPresenter.
 */
public class LiveVideoPublishActivity extends BaseActivity<LiveVideoPublishActivity> implements PublishContract.View2 {

    /**
     * These limits are compared against TextHelper.getByteLength of the text, both in the watchers
     * and in publishVideo; the input filters use a separate, larger cap of twice the limit plus
     * two.
     */
    private static final int INTRO_MAX_LENGTH = 100;
    private static final int DES_MAX_LENGTH = 40;
    private static final int DES_MIN_LENGTH = 4;
    private static final int TITLE_MAX_LENGTH = 30;
    private static final int TITLE_MIN_LENGTH = 8;

    private ImageView mHeaderIvBack;


    /**
     * Bound in initView to the vertical or the horizontal cover image, depending on the
     * orientation of mVideoInfo.
     */
    private TbImageView mCoverView;
    private TextView mChangeBtn;
    /**
     * Stays null until initTags runs, which is why dispatchKeyEvent checks it before forwarding
     * key events.
     */
    private TagInputView mTagHelper;
    private FlowLayout mTagFlowLayout;
    private TextView mNoTagPromt, mTagNumPrompt;
    private TextView mHorizontalVideoIntroTip;

    /**
     * Exactly one of the horizontal introduction option and the vertical description option is
     * shown. initView hides the horizontal one for vertical videos.
     */
    private LiveVideoPublishOptionView mHorizontalIntroductionOptionView;
    private EditText mHorizontalIntroOptionEdit;
    private LiveVideoPublishOptionView mVerticalVideoDesOptionView;
    private EditText mVerticalVideoDesEdit;
    private TextView mVerticalVideoDesTip;

    private EditText mTitleOptionEdit;
    private TextView mTitleOptionTip;
    private ViewGroup mHorizontalCoverContainer;
    private TbImageView mExtraHorizontalCoverView;
    private TextView mExtraCoverChangeText;

    private ScrollView mScrollView;
    private LinearLayout mOptLayout;
    private LiveVideoPublishOptionView mSearchOptionView;
    private LiveVideoPublishOptionView mReplayGoodsnView;
    private EditText mSearchEdit;
    /**
     * Intent extra key under which the current searchList is sent to LiveVideoSearchActivity, so
     * earlier terms show up again.
     */
    public static final String REPLAY_SEARCH_PREDATA = "replay_search_predata";
    /**
     * Intent extra key under which LiveVideoSearchActivity returns the edited list of search
     * terms.
     */
    public static final String REPLAY_SEARCH_RESULT = "replay_search_result";
    /**
     * Request code for the search page; onActivityResult matches on it to replace searchList.
     */
    private static final int REPLAY_SEARCH_REQUEST_CODE = 25053;
    //回显用replay货架，保存直接存replay货架的json串
    private JSONObject mGoodsInfo;
    /**
     * Set true when the goods mini app is launched and reset to false in initGoodsSearchInfo;
     * onResume reloads goods only while it is true.
     */
    private boolean isFromMiniApp;
    /**
     * Key under which the mini app stores the chosen goods; onResume hands it to the presenter's
     * loadGoods.
     */
    private String cacheKey;

    /**
     * The screen top of this divider, minus the keyboard height, gives the lowest visible point
     * once the keyboard is up.
     */
    private View mMeasureView;

    private NavigationBar navigationBar;
    private LiveReplayListVideoInfo mVideoInfo;
    private PermissionJudgePolicy permissionJudgePolicy;
    private PublishContract.Presenter mPresenter;
    /**
     * Remembers which cover picker was asked for, so that onRequestPermissionsResult can reopen
     * the same one after the permissions are granted.
     */
    private boolean mIsChoiceExtraCover;
    // extra cover url, required before publishing a vertical video
    private String mExtraCoverUrl;
    /**
     * Starts as the cover from mVideoInfo and is replaced by the result of the 25051 picker; it is
     * passed to publish and saveDraft.
     */
    private String mCoverUrl;
    /**
     * Passed to TagInputView as the most tags allowed.
     */
    private int mMaxTagsNum = 5;
    /**
     * mScrollHeight, mIntroEditLayoutBottom and mMeasureViewTop are screen-pixel values worked out
     * in the keyboard-shown runnable.
     */
    private int mScrollHeight = 0;
    private int mIntroEditLayoutBottom = 0;
    private int mMeasureViewTop = 0;
    /**
     * Last line counts seen by the intro and description watchers, so the scroll view moves only
     * when a field grows by one or more lines.
     */
    private int mHorizontalIntroLineCount = 0;
    private int mVerticalVideoDesLineCount = 0;
    /**
     * Stays null until initGoodsSearchInfo or a search result creates it; publishVideo turns a
     * non-empty list into a JSON array string.
     */
    private ArrayList<String> searchList;

    /**
     * Shows or hides the title tip as the title changes. The under-length and over-length messages
     * need focus, so text set while the field is unfocused only clears the tip when its length is
     * in range.
     */
    private final TextWatcher mTitleWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            // The text is trimmed and normalised by filterTitle before measuring, so leading or
            // trailing spaces and newlines do not count toward the length.
            String txt = s.toString().trim();
            txt = filterTitle(txt);
            int titleLen = TextHelper.getByteLength(txt);
            //如果输入框被清空为""，则显示“标题不能为空”
            if (mTitleOptionEdit.hasFocus() && titleLen == 0) {
                mTitleOptionTip.setVisibility(View.VISIBLE);
                mTitleOptionTip.setTextColor(getPageContext().getResources().getColor(R.color.red_high_light));
                mTitleOptionTip.setText(getString(R.string.title_no_prompt));
                //如果输入框不等于""，且长度小于最小长度，则显示“还差多少字”
            } else if (mTitleOptionEdit.hasFocus() && titleLen < TITLE_MIN_LENGTH) {
                mTitleOptionTip.setVisibility(View.VISIBLE);
                mTitleOptionTip.setTextColor(getPageContext().getResources().getColor(R.color.red_high_light));
                // For example, a measured length of 5 gives 8 - 5 = 3 in the "still missing"
                // message.
                mTitleOptionTip.setText(getString(R.string.video_title_high_light_less, String.valueOf(TITLE_MIN_LENGTH - titleLen)));
                //如果输入大于等于最小长度且小于等于最大长度，则不显示提示信息
            } else if (titleLen >= TITLE_MIN_LENGTH && titleLen <= TITLE_MAX_LENGTH) {
                // This branch does not check focus, so a valid title hides the tip even when it is
                // filled in programmatically.
                mTitleOptionTip.setVisibility(View.GONE);
                //如果输入大于最大长度，则显示“超过多少字”
            } else if (mTitleOptionEdit.hasFocus() && titleLen > TITLE_MAX_LENGTH) {
                mTitleOptionTip.setVisibility(View.VISIBLE);
                mTitleOptionTip.setTextColor(getPageContext().getResources().getColor(R.color.red_high_light));
                // For example, a length of 34 reports 34 - 30 = 4 over the limit.
                mTitleOptionTip.setText(getString(R.string.video_title_high_light_more, String.valueOf(titleLen - TITLE_MAX_LENGTH)));
            }
        }
    };

    /**
     * The introduction is optional, so this watcher only flags text over INTRO_MAX_LENGTH and
     * hides the tip in every other case. It then scrolls to follow new lines.
     */
    private final TextWatcher mIntroWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            String txt = s.toString().trim();
            txt = filterTitle(txt);
            int titleLen = TextHelper.getByteLength(txt);
            //如果输入大于最大长度，则显示“超过多少字”
            if (mHorizontalIntroOptionEdit.hasFocus() && titleLen > INTRO_MAX_LENGTH) {
                mHorizontalVideoIntroTip.setVisibility(View.VISIBLE);
                mHorizontalVideoIntroTip.setTextColor(getPageContext().getResources().getColor(R.color.red_high_light));
                // For example, a length of 105 reports 5 over.
                mHorizontalVideoIntroTip.setText(getString(R.string.video_introduction_high_light_more, String.valueOf(titleLen - INTRO_MAX_LENGTH)));
            } else {
                // The tip is also hidden when the field has no focus, even if the text is too
                // long.
                mHorizontalVideoIntroTip.setVisibility(View.GONE);
            }
            // When the field gains lines, the scroll view moves by the added lines times the line
            // height. For example, going from 2 to 4 lines at a line height of 50 scrolls by 100
            // px.
            int linesCount = mHorizontalIntroOptionEdit.getLineCount();
            if (linesCount > mHorizontalIntroLineCount) {
                mScrollView.smoothScrollBy(0, (linesCount - mHorizontalIntroLineCount) * mHorizontalIntroOptionEdit.getLineHeight());
            }
            // The count is stored even when it shrinks, so deleting a line and then retyping it
            // scrolls again.
            mHorizontalIntroLineCount = linesCount;
        }
    };

    /**
     * Same scheme as the title watcher, but with the 4 to 40 description range, plus the
     * line-growth scrolling used for the introduction.
     */
    private final TextWatcher mVideoDesWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            String txt = s.toString().trim();
            txt = filterTitle(txt);
            int titleLen = TextHelper.getByteLength(txt);
            //如果输入框被清空为""，则显示描述输入提示
            if (mVerticalVideoDesEdit.hasFocus() && titleLen == 0) {
                mVerticalVideoDesTip.setVisibility(View.VISIBLE);
                mVerticalVideoDesTip.setTextColor(getPageContext().getResources().getColor(R.color.red_high_light));
                mVerticalVideoDesTip.setText(R.string.input_video_des_tip);
                //如果输入框不等于""，且长度小于最小长度，则显示“还差多少字”
            } else if (mVerticalVideoDesEdit.hasFocus() && titleLen < DES_MIN_LENGTH) {
                mVerticalVideoDesTip.setVisibility(View.VISIBLE);
                mVerticalVideoDesTip.setTextColor(getPageContext().getResources().getColor(R.color.red_high_light));
                // For example, a measured length of 1 gives 4 - 1 = 3 missing.
                mVerticalVideoDesTip.setText(getString(R.string.video_intro_high_light_less, String.valueOf(DES_MIN_LENGTH - titleLen)));
                //如果输入大于等于最小长度且小于等于最大长度，则不显示提示信息
            } else if (titleLen >= DES_MIN_LENGTH && titleLen <= DES_MAX_LENGTH) {
                mVerticalVideoDesTip.setVisibility(View.GONE);
                //如果输入大于最大长度，则显示“超过多少字”
            } else if (mVerticalVideoDesEdit.hasFocus() && titleLen > DES_MAX_LENGTH) {
                mVerticalVideoDesTip.setVisibility(View.VISIBLE);
                mVerticalVideoDesTip.setTextColor(getPageContext().getResources().getColor(R.color.red_high_light));
                // For example, a length of 45 reports 45 - 40 = 5 over.
                mVerticalVideoDesTip.setText(getString(R.string.video_intro_high_light_more, String.valueOf(titleLen - DES_MAX_LENGTH)));
            }
            // The line-growth scrolling works the same way as in mIntroWatcher.
            int linesCount = mVerticalVideoDesEdit.getLineCount();
            if (linesCount > mVerticalVideoDesLineCount) {
                mScrollView.smoothScrollBy(0, (linesCount - mVerticalVideoDesLineCount) * mVerticalVideoDesEdit.getLineHeight());
            }
            mVerticalVideoDesLineCount = linesCount;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView and getTitleDes read mVideoInfo from handleIntent, and
        // initGoodsSearchInfo calls mPresenter, which initData sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_replay_activity_publish_video);
        handleIntent();
        initView();
        initData();
        initGoodsSearchInfo();
    }

    private void handleIntent() {
        // The whole video description arrives as one JSON string extra and is parsed into a new
        // LiveReplayListVideoInfo.
        String jsonStr = getIntent().getStringExtra("video_json_info");

        mVideoInfo = new LiveReplayListVideoInfo();
        mVideoInfo.parse(jsonStr);
    }

    private void initView() {
        navigationBar = (NavigationBar) findViewById(R.id.ala_live_include_header_nav);
        // The bold header text depends on orientation, so handleIntent must already have run.
        TextView title = navigationBar.setTitleText(getTitleDes());
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        // The back view uses this activity as its click listener; onClick recognises it by
        // comparing IDs.
        mHeaderIvBack = (ImageView) navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, R.layout.live_replay_header_iv_back, this);

        // Vertical and horizontal videos use different cover image views, and later cover loads go
        // to whichever one was picked here.
        if (mVideoInfo.isVerticalVideo()) {
            mCoverView = (TbImageView) findViewById(R.id.iv_vertical_cover_replay_publish);
        } else {
            mCoverView = (TbImageView) findViewById(R.id.iv_horizontal_cover_replay_publish);
        }

        mChangeBtn = (TextView) findViewById(R.id.tv_change_cover_publish_option);
        mHorizontalCoverContainer = (ViewGroup) findViewById(R.id.container_horizontal_cover_replay_publish);
        ViewGroup extraCoverContainer = (ViewGroup) findViewById(R.id.tv_extra_horizontal_cover_container);
        mExtraHorizontalCoverView = (TbImageView) findViewById(R.id.iv_extra_horizontal_cover);
        mExtraCoverChangeText = (TextView) findViewById(R.id.horizontal_cover_change);

        LiveVideoPublishOptionView titleOptionView = (LiveVideoPublishOptionView) findViewById(R.id.option_publish_title);
        // Every option view reuses the same inner IDs, so each lookup is scoped to its option view
        // rather than the activity.
        mTitleOptionEdit = (EditText) titleOptionView.findViewById(R.id.edit_value_publish_option);
        mTitleOptionTip = (TextView) titleOptionView.findViewById(R.id.tv_input_tip_publish_option);

        mVerticalVideoDesOptionView = (LiveVideoPublishOptionView) findViewById(R.id.option_publish_video_des);
        mVerticalVideoDesEdit = (EditText) mVerticalVideoDesOptionView.findViewById(R.id.edit_value_publish_option);
        mVerticalVideoDesTip = (TextView) mVerticalVideoDesOptionView.findViewById(R.id.tv_input_tip_publish_option);

        LiveVideoPublishOptionView tagOptionView = (LiveVideoPublishOptionView) findViewById(R.id.option_publish_add_tag);
        mTagFlowLayout = (FlowLayout) tagOptionView.findViewById(R.id.publish_video_tag_flow);
        mTagNumPrompt = (TextView) tagOptionView.findViewById(R.id.publish_video_tag_num_text);
        mNoTagPromt = (TextView) tagOptionView.findViewById(R.id.video_no_tag_prompt);

        mHorizontalIntroductionOptionView = (LiveVideoPublishOptionView) findViewById(R.id.option_publish_introduction);
        mHorizontalIntroOptionEdit = (EditText) mHorizontalIntroductionOptionView.findViewById(R.id.edit_value_publish_option);
        mHorizontalVideoIntroTip = (TextView) mHorizontalIntroductionOptionView.findViewById(R.id.tv_input_tip_publish_option);

        // This is the extra cover shown for vertical videos; a click on it opens the picker with
        // isExtraCover true.
        mExtraHorizontalCoverView.setRadius(getPageContext().getResources().getDimensionPixelOffset(R.dimen.ds6));
        mExtraHorizontalCoverView.setDrawerType(1);
        mExtraHorizontalCoverView.setDefaultBgResource(R.drawable.bg_live_replay_horizontal_cover);
        mExtraHorizontalCoverView.setOnClickListener(this);

        mScrollView = (ScrollView) findViewById(R.id.scrollview_layout);
        mOptLayout = (LinearLayout) findViewById(R.id.ll_publish_video_opt);
        mMeasureView = findViewById(R.id.measure_divider_view);

        TextView saveDraftView = (TextView) findViewById(R.id.live_replay_tv_save_draft);
        TextView publishView = (TextView) findViewById(R.id.live_replay_tv_publish);

        saveDraftView.setOnClickListener(this);
        publishView.setOnClickListener(this);
        mExtraHorizontalCoverView.setDefaultScaleType(ImageView.ScaleType.FIT_XY);

        // The search and goods options act as tappable rows rather than free text.
        mSearchOptionView = (LiveVideoPublishOptionView) findViewById(R.id.option_publish_search);
        mReplayGoodsnView = (LiveVideoPublishOptionView) findViewById(R.id.option_publish_goods);
        mSearchEdit = (EditText) mSearchOptionView.findViewById(R.id.edit_value_publish_option);

        mSearchOptionView.setEditSingleLine(true);
        mReplayGoodsnView.setEditSingleLine(true);

        // Both the row and its edit view get the listener, because onClick accepts either one as a
        // tap on the row.
        mReplayGoodsnView.getEditView().setOnClickListener(this);
        mSearchOptionView.getEditView().setOnClickListener(this);
        mSearchOptionView.setOnClickListener(this);
        mReplayGoodsnView.setOnClickListener(this);

        // Vertical videos show the extra cover container and the description field and hide the
        // title and introduction. Horizontal videos show the horizontal cover container instead.
        if (mVideoInfo.isVerticalVideo()) {
            mCoverView.setVisibility(View.VISIBLE);
            extraCoverContainer.setVisibility(View.VISIBLE);
            mVerticalVideoDesOptionView.setVisibility(View.VISIBLE);
            titleOptionView.setVisibility(View.GONE);
            mHorizontalIntroductionOptionView.setVisibility(View.GONE);
        } else {
            mHorizontalCoverContainer.setVisibility(View.VISIBLE);
            mCoverView.setVisibility(View.VISIBLE);
        }
        mChangeBtn.setOnClickListener(this);

        // Each field gets its watcher first and its input filters right after.
        mTitleOptionEdit.clearFocus();
        mTitleOptionEdit.addTextChangedListener(mTitleWatcher);
        limitTitleInput();
        mHorizontalIntroOptionEdit.addTextChangedListener(mIntroWatcher);
        limitIntroInput();
        mVerticalVideoDesEdit.addTextChangedListener(mVideoDesWatcher);
        limitVideoDesInput();


        //监听键盘在页面底部弹起
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(final int height) {

                // The bottom action layout is hidden while the keyboard is up and shown again in
                // onKeyboardHidden.
                mOptLayout.setVisibility(View.GONE);
                // Posting to mHandler puts the screen measurements into a later message instead of
                // doing them inside the keyboard callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        mMeasureView.getLocationOnScreen(location);
                        // For example, a divider top of 1800 and a keyboard height of 700 give a
                        // visible bottom of 1100.
                        mMeasureViewTop = location[1] - height;
                        View view = null;
                        View focusView = getCurrentFocus();
                        // Only the horizontal introduction and vertical description fields trigger
                        // this scroll; any other focus returns early.
                        if (focusView == mHorizontalIntroOptionEdit) {
                            view = mHorizontalIntroductionOptionView;
                        } else if (focusView == mVerticalVideoDesEdit) {
                            view = mVerticalVideoDesOptionView;
                        }
                        if (view == null) {
                            return;
                        }
                        if (focusView.hasFocus()) {
                            int[] location2 = new int[2];
                            view.getLocationOnScreen(location2);
                            int introTop = location2[1];
                            // For example, an option view top of 900 and a height of 300 give a
                            // bottom of 1200. That is 100 below the visible bottom of 1100, so the
                            // view scrolls by 100; zero or a negative value means no scroll.
                            mIntroEditLayoutBottom = introTop + view.getMeasuredHeight();
                            mScrollHeight = mIntroEditLayoutBottom - mMeasureViewTop;
                            if (mScrollHeight > 0) {
                                mScrollView.smoothScrollBy(0, mScrollHeight);
                            }
                        }
                    }
                });
            }

            @Override
            public void onKeyboardHidden(int height) {
                mOptLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private String getTitleDes() {
        if (mVideoInfo.isVerticalVideo()) {
            return getPageContext().getString(R.string.live_master_replay_publish_small_video);
        } else {
            return getPageContext().getString(R.string.live_master_replay_publish_video);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the ID chain below picks the action.
        super.onClick(v);
        // Save draft and publish share one path and differ only in which presenter call is made at
        // the end.
        if (v.getId() == R.id.live_replay_tv_save_draft) {
            publishVideo(false);
        } else if (v.getId() == R.id.live_replay_tv_publish) {
            publishVideo(true);
        } else if (v.getId() == R.id.tv_change_cover_publish_option) {
            // Focus is cleared from the three text fields before leaving for the cover picker.
            clearAllFocus();
            gotoCoverChoicePage(false);
        } else if (v.getId() == R.id.iv_extra_horizontal_cover) {
            clearAllFocus();
            gotoCoverChoicePage(true);
        } else if (v.getId() == mHeaderIvBack.getId()) {
            finish();
            //点击货架添加区域
        } else if (v.getId() == R.id.option_publish_goods || v == mReplayGoodsnView.getEditView()) {
            startGoodsMiniApp();
            //点击搜索计入区域
        } else if (v.getId() == R.id.option_publish_search || v == mSearchOptionView.getEditView()) {
            // The previous terms go out as an extra, and the result comes back under
            // REPLAY_SEARCH_REQUEST_CODE.
            Intent intent = new Intent(LiveVideoPublishActivity.this, LiveVideoSearchActivity.class);
            //获取上次编辑过的searchList
            intent.putStringArrayListExtra(REPLAY_SEARCH_PREDATA, searchList);
            startActivityForResult(intent, REPLAY_SEARCH_REQUEST_CODE);
        }
    }


    /**
     * Sets up the goods and search rows and the initial search list, and only does so when
     * template_id is 2.
     */
    private void initGoodsSearchInfo() {
        //普通视频模板没有
        if (mVideoInfo.template_id != 2) {
            return;
        }

        //根据直播配置结果判断是否需要拉取请求
        if (checkIsNeedRequest()) {
            // When a request is needed, row visibility is decided later in showRightsInfoSuccess
            // or showRightsInfoFail.
            mPresenter.queryRights();
        } else {
            // This branch runs only when checkIsNeedRequest returned false, which means
            // getLiveConfig is non-null here and at least one feature is enabled.
            if (LiveSession.getInstance().getLiveConfig().isGoodsEnabled()) {
                mReplayGoodsnView.setVisibility(View.VISIBLE);
            } else {
                mReplayGoodsnView.setVisibility(View.GONE);
            }
            if (LiveSession.getInstance().getLiveConfig().isSearchEnabled()) {
                mSearchOptionView.setVisibility(View.VISIBLE);
            } else {
                mSearchOptionView.setVisibility(View.GONE);
            }
        }
        // Seeds the goods selection from the video info; showGoodsInfoSuccess replaces it later.
        mGoodsInfo = mVideoInfo.goods_info;

        isFromMiniApp = false;
        // The search list is seeded only once; when videoType is 4 and the title is not empty, the
        // title becomes the first term.
        if (searchList == null) {
            searchList = new ArrayList<>();
            if (!TextUtils.isEmpty(mVideoInfo.title) && mVideoInfo.videoType == 4) {
                searchList.add(mVideoInfo.title);
            }
        }
    }

    /**
     * 打开小程序货架管理页面
     */
    private void startGoodsMiniApp() {
        // Builds the cache key from "replay_", the encrypted ID of the current account, and the
        // current time in milliseconds.
        StringBuilder builder = new StringBuilder();
        String encryptionUserId = ExtraParamsManager.getEncryptionUserId(TbadkCoreApplication.getCurrentAccount());
        builder.append("replay_").append(encryptionUserId).append(System.currentTimeMillis());
        // A fresh key is built on every launch because the timestamp is part of it. onResume
        // passes this key to loadGoods to read back what the mini app stored.
        cacheKey = builder.toString();

        //只选择一个的时候回显
        if (mGoodsInfo != null) {
            JSONArray array = new JSONArray();
            // Only the goodsId of the one stored item is sent, as a one-element JSON array, which
            // matches the "&max=1" limit added below.
            array.put(mGoodsInfo.optString("goodsId"));
            String selectGoods = array.toString();
            if (!TextUtils.isEmpty(selectGoods)) {
                builder.append("&ids=").append(selectGoods);
            }
        }

        // The builder now holds the key followed by the optional "&ids=" part and "&max=1", so the
        // URL looks like "&cacheKey=<key>&ids=[...]&max=1".
        String miniAppUrl = "&cacheKey=" + builder.append("&max=1").toString();
        BrowserLauncher.launch(this, BrowserLauncher.buildScheme(miniAppUrl));

        // Lets onResume know the user may be coming back from the mini app.
        isFromMiniApp = true;
    }

    /**
     * Returns true when there is no live config, or when the config enables neither search nor
     * goods; a config with both disabled therefore still triggers a rights query.
     */
    private boolean checkIsNeedRequest() {
        if (LiveSession.getInstance().getLiveConfig() == null) {
            return true;
        }
        if (LiveSession.getInstance().getLiveConfig().isSearchEnabled()) {
            return false;
        }
        if (LiveSession.getInstance().getLiveConfig().isGoodsEnabled()) {
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从小程序返回后拉取货架信息
        if (isFromMiniApp && !TextUtils.isEmpty(cacheKey)) {
            // The flag is not cleared here, so every later resume reloads with the same key; the
            // result arrives in showGoodsInfoSuccess or showGoodsInfoFail.
            mPresenter.loadGoods(cacheKey);
        }
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast. Vertical videos keep
     * the title from mVideoInfo and send the description as des. Horizontal videos send the edited
     * title and the optional introduction.
     */
    private void publishVideo(boolean isPublish) {
        String title = mVideoInfo.title;
        String des;
        if (mVideoInfo.isVerticalVideo()) {
            // A vertical video cannot be published or saved until the extra cover has come back
            // from the 25052 picker.
            if (TextUtils.isEmpty(mExtraCoverUrl)) {
                showToast(getPageContext().getString(R.string.horizontal_cover_tip));
                return;
            }
            String videoDes = mVerticalVideoDesEdit.getText().toString();
            if (TextUtils.isEmpty(videoDes)) {
                showToast(getPageContext().getString(R.string.live_replay_video_des_input_tip));
                return;
            }
            // Unlike the watcher, this check measures the raw text without trimming or
            // filterTitle; for example, a length of 3 is rejected as below 4.
            if (TextHelper.getByteLength(videoDes) > DES_MAX_LENGTH || TextHelper.getByteLength(videoDes) < DES_MIN_LENGTH) {
                showToast(getPageContext().getString(R.string.live_replay_video_des_input_count_tip));
                return;
            }
            if (!TextUtils.isEmpty(videoDes)) {
                // Text that matches TextHelper's pattern check is rejected with its own toast.
                if (TextHelper.containsPatternMatch(videoDes)) {
                    showToast(getPageContext().getString(R.string.live_replay_video_des_input_illegal_tip));
                    return;
                }
            }
            des = videoDes;
        } else {
            // A horizontal title must be non-empty and measure between 8 and 30, both inclusive.
            title = mTitleOptionEdit.getText().toString();
            if (TextUtils.isEmpty(title)) {
                showToast(getPageContext().getString(R.string.live_replay_input_title_tip));
                return;
            }
            if (TextHelper.getByteLength(title) < TITLE_MIN_LENGTH || TextHelper.getByteLength(title) > TITLE_MAX_LENGTH) {
                showToast(getPageContext().getString(R.string.live_replay_input_title_illegal));
                return;
            }
            String introduction = mHorizontalIntroOptionEdit.getText().toString();
            // An empty introduction is allowed and is sent as an empty des.
            if (!TextUtils.isEmpty(introduction) && TextHelper.getByteLength(introduction) > INTRO_MAX_LENGTH) {
                showToast(getPageContext().getString(R.string.live_replay_add_introduction_illegal));
                return;
            }
            if (!TextUtils.isEmpty(introduction)) {
                if (TextHelper.containsPatternMatch(introduction)) {
                    showToast(getPageContext().getString(R.string.live_replay_add_introduction_illegal_special_char));
                    return;
                }
            }
            des = introduction;
        }

        // The search list is sent as an empty string when it has no terms, and otherwise as a JSON
        // array, for example ["a","b"].
        String searchJson = "";
        if (searchList != null && searchList.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < searchList.size(); i++) {
                array.put(searchList.get(i));
            }
            searchJson = array.toString();
        }

        String goodsJson;
        // The goods selection is sent as the JSON text of mGoodsInfo, or as an empty string when
        // nothing is selected.
        if (mGoodsInfo == null) {
            goodsJson = "";
        } else {
            goodsJson = mGoodsInfo.toString();
        }

        if (isPublish) {
            mPresenter.publish(title, des, mCoverUrl, mExtraCoverUrl, searchJson, goodsJson);
        } else {
            mPresenter.saveDraft(title, des, mCoverUrl, mExtraCoverUrl, searchJson, goodsJson);
        }


    }

    /**
     * The requested kind is stored first, so a permission prompt can resume it. The extra cover
     * always uses a 9/16 ratio and request code 25052. The main cover uses 9/16 for horizontal
     * videos and 16/9 for vertical ones, with code 25051. onActivityResult matches both codes.
     */
    private void gotoCoverChoicePage(boolean isExtraCover) {
        mIsChoiceExtraCover = isExtraCover;
        // When requestPermission returns true the picker is not opened now;
        // onRequestPermissionsResult calls back in after the grant.
        if (requestPermission()) {
            return;
        }
        VideoEditConfig videoEditConfig;
        if (isExtraCover) {
            videoEditConfig = new VideoEditConfig(getPageContext().getContext(), mVideoInfo.toJson().toString(), 9f / 16f, 25052);
        } else {
            float ratio = 9f / 16f;
            if (mVideoInfo.isVerticalVideo()) {
                ratio = 16f / 9f;
            }
            videoEditConfig = new VideoEditConfig(getPageContext().getContext(), mVideoInfo.toJson().toString(), ratio, 25051);
        }
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, videoEditConfig));
    }

    /**
     * Asks for camera and external storage write permission. A denial or cancel closes the whole
     * page, and the return value is whatever requestIfNeeded reports.
     */
    private boolean requestPermission() {
        Activity activity = getPageContext().getPageActivity();
        permissionJudgePolicy = new PermissionJudgePolicy();
        permissionJudgePolicy.setCallback(new PermissionJudgePolicy.PermissionCallback2() {
            @Override
            public void onDenied(String reqPermission) {
                finish();
            }

            @Override
            public void onCancel(String reqPermission) {
                finish();
            }
        });
        // The list is cleared before adding, so repeated calls on the new policy object start from
        // the same two permissions.
        permissionJudgePolicy.clearPermissions();
        permissionJudgePolicy.addPermission(activity, Manifest.permission.CAMERA);
        permissionJudgePolicy.addPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return permissionJudgePolicy.requestIfNeeded(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker reopens only for request code 25040, only when the results include camera or
        // storage, and only when every result is granted.
        if (25040 == requestCode) {
            ArrayMap<String, Boolean> permissionResult = PermissionResults.toResultMap(permissions, grantResults);
            if (permissionResult == null || permissionResult.size() <= 0) {
                return;
            }
            if (permissionResult.containsKey(Manifest.permission.CAMERA) || permissionResult.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                int i;
                // The loop stops at the first permission that was not granted, so i reaches
                // permissions.length only when all were granted.
                for (i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        break;
                    }
                }
                if (i == permissions.length) {
                    gotoCoverChoicePage(mIsChoiceExtraCover);
                }
            }
        }
    }

    /**
     * The introduction accepts up to 100 * 2 + 2 = 202 by the filter's measure and blocks
     * newlines; unlike the title and description it has no emoji or invalid-character filter.
     */
    private void limitIntroInput() {
        mHorizontalIntroOptionEdit.setFilters(
                new InputFilter[]{
                        TextHelper.createMaxLengthFilter(INTRO_MAX_LENGTH * 2 + 2),
                        TextHelper.createNewlineFilter(),
                });

    }

    /**
     * The title filters drop emoji and invalid characters and cap input at 30 * 2 + 2 = 62. The
     * watcher still flags anything over 30 on its own measure.
     */
    private void limitTitleInput() {
        EmojiFilter emojiFilter = new EmojiFilter();
        mTitleOptionEdit.setFilters(
                new InputFilter[]{
                        emojiFilter,
                        TextHelper.createInvalidCharFilter(),
                        TextHelper.createMaxLengthFilter(TITLE_MAX_LENGTH * 2 + 2),
                });

        // The title field wraps across lines instead of scrolling sideways.
        mTitleOptionEdit.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
        mTitleOptionEdit.setSingleLine(false);
        mTitleOptionEdit.setHorizontallyScrolling(false);

    }

    /**
     * The description uses the same filter set as the title, with a cap of 40 * 2 + 2 = 82, and
     * also wraps across lines.
     */
    private void limitVideoDesInput() {

        EmojiFilter emojiFilter = new EmojiFilter();
        mVerticalVideoDesEdit.setFilters(
                new InputFilter[]{
                        emojiFilter,
                        TextHelper.createInvalidCharFilter(),
                        TextHelper.createMaxLengthFilter(DES_MAX_LENGTH * 2 + 2),
                });

        mVerticalVideoDesEdit.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
        mVerticalVideoDesEdit.setSingleLine(false);
        mVerticalVideoDesEdit.setHorizontallyScrolling(false);

    }

    /**
     * Builds the tag helper over the flow layout with at most mMaxTagsNum tags, and sets
     * mTagHelper, which dispatchKeyEvent then uses.
     */
    private void initTags(List<String> tags) {
        mTagHelper = new TagInputView(mTagFlowLayout, mTagNumPrompt, mMaxTagsNum, tags);
        mTagHelper.watchKeyboard();
        mTagHelper.setCallback(new TagInputView.TagsCallback() {
            @Override
            public void onTagsChanged(List<String> tags) {
                // The "no tag" prompt is hidden once any tag exists; nothing in this callback
                // shows it again.
                if (tags != null && tags.size() > 0) {
                    mNoTagPromt.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Used only for measuring: newlines are replaced first, then runs of spaces are collapsed. The
     * text in the field itself is not changed.
     */
    private String filterTitle(String text) {
        return TextHelper.collapseSpaces(TextHelper.replaceNewlines(text));
    }

    /**
     * Creates the presenter, lets it read the intent, then fills the cover, title and description
     * from mVideoInfo.
     */
    private void initData() {
        // the presenter registers itself through setPresenter
        new PublishPresenter(this);
        // This call depends on the PublishPresenter constructor having already called
        // setPresenter.
        mPresenter.parseIntent(getIntent());

        // mCoverUrl is set only when the video already has a cover, otherwise it stays null until
        // the picker returns one.
        if (!TextUtils.isEmpty(mVideoInfo.cover)) {
            mCoverUrl = mVideoInfo.cover;
            mCoverView.loadImage(mVideoInfo.cover, 12, false);
        }

        // Vertical videos keep their title out of the form, since the title field is hidden for
        // them.
        if (!TextUtils.isEmpty(mVideoInfo.title) && !mVideoInfo.isVerticalVideo()) {
            mTitleOptionEdit.setText(mVideoInfo.title);
        }
        if (!TextUtils.isEmpty(mVideoInfo.des)) {
            if (mVideoInfo.isVerticalVideo()) {
                mVerticalVideoDesEdit.setText(mVideoInfo.des);
            } else {
                mHorizontalIntroOptionEdit.setText(mVideoInfo.des);
            }
        }

        // search, use info title as search title
        if (mVideoInfo.videoType == 4) {

            // When videoType is 4, the title overwrites the field filled above: for vertical
            // videos it replaces the description just set.
            if (!TextUtils.isEmpty(mVideoInfo.title)) {
                if (mVideoInfo.isVerticalVideo()) {
                    mVerticalVideoDesEdit.setText(mVideoInfo.title);
                } else {
                    mTitleOptionEdit.setText(mVideoInfo.title);
                }
            }

            // The search row shows the title cut to 32 by TextLengthUtils, and the goods row shows
            // the cut goods title.
            String searchText = TextLengthUtils.cutText(mVideoInfo.title, 32);
            if (!TextUtils.isEmpty(searchText)) {
                mSearchOptionView.setRightText(searchText);
            }

            String goodsText = TextLengthUtils.cutText(mVideoInfo.goods_info_title, 32);
            if (!TextUtils.isEmpty(goodsText)) {
                mReplayGoodsnView.setRightText(goodsText);
            }

            // replay goods
        } else if (mVideoInfo.videoType == 5) {
            // When videoType is 5, the title is copied the same way but only the goods row gets a
            // preview text.
            if (!TextUtils.isEmpty(mVideoInfo.title)) {
                if (mVideoInfo.isVerticalVideo()) {
                    mVerticalVideoDesEdit.setText(mVideoInfo.title);
                } else {
                    mTitleOptionEdit.setText(mVideoInfo.title);
                }
            }
            String goodsText = TextLengthUtils.cutText(mVideoInfo.goods_info_title, 32);
            if (!TextUtils.isEmpty(goodsText)) {
                mReplayGoodsnView.setRightText(goodsText);
            }
        }
    }

    @Override
    public void showPublishSuccess(ReplayVideoData video) {
        // The cut ID and title are passed on only when both are non-null; the result page opens
        // either way and this page closes.
        Intent intent = new Intent(this, LivePublishResultActivity.class);
        if (video.getCutId() != null && video.getTitle() != null) {
            intent.putExtra("cutid", video.getCutId());
            intent.putExtra("title", video.getTitle());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void showPublishFail(String error) {
        // The page stays open so the user can correct the fields and try again.
        showToast(error);
        //发布失败不关闭当前页面
    }

    @Override
    public void showSaveDraftSuccess(ReplayVideoData video) {
        // After a draft is saved, a RoomUserConfig for the video's room is sent with message
        // 2002001 and this page closes.
        RoomUserConfig config = new RoomUserConfig(getPageContext().getPageActivity(),
                video.getRoomId(), TbadkCoreApplication.getInst().getCuid());
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
        finish();
    }

    @Override
    public void showSaveDraftFail(String error) {
        showToast(error);
    }

    public void showLoading(boolean loading) {

    }

    @Override
    public void showGoodsInfoSuccess(String text, JSONObject replayGoodsInfo) {
        // The preview text and the stored goods JSON are updated together, so the next publish
        // sends the selection just loaded.
        if (mReplayGoodsnView != null) {
            mReplayGoodsnView.setRightText(text);
            mGoodsInfo = replayGoodsInfo;
        }
    }

    @Override
    public void showGoodsInfoFail(String text) {

    }

    @Override
    public void showRightsInfoFail(String text) {
        // When the rights query fails, both the goods and search rows are hidden.
        mReplayGoodsnView.setVisibility(View.GONE);
        mSearchOptionView.setVisibility(View.GONE);
    }

    @Override
    public void showRightsInfoSuccess(ConsultConfig config) {
        // Each row's visibility follows its flag in the returned config.
        if (config.isGoodsEnabled()) {
            mReplayGoodsnView.setVisibility(View.VISIBLE);
        } else {
            mReplayGoodsnView.setVisibility(View.GONE);
        }
        if (config.isSearchEnabled()) {
            mSearchOptionView.setVisibility(View.VISIBLE);
        } else {
            mSearchOptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(PublishContract.Presenter presenter) {
        // Called from the PublishPresenter constructor; every later presenter call relies on this
        // field.
        mPresenter = presenter;
    }


    private void clearAllFocus() {
        mTitleOptionEdit.clearFocus();
        mVerticalVideoDesEdit.clearFocus();
        mHorizontalIntroOptionEdit.clearFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The tag helper gets first chance at key events; if it consumes one, the normal dispatch
        // is skipped.
        if (mTagHelper != null && mTagHelper.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are passed to KeyboardUtils with the title, introduction and tag views before
        // normal dispatch.
        KeyboardUtils.dispatchTouchOutside(this, ev, mTitleOptionEdit, mHorizontalIntroOptionEdit, mTagFlowLayout);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 25051 and 25052 match the main and extra cover requests built in
        // gotoCoverChoicePage.
        if (requestCode == 25051) {
            if (resultCode == Activity.RESULT_OK) {
                showCoverView(data.getStringExtra(EXTRA_SELECTED_COVER_URL));
            }
        } else if (requestCode == 25052) {
            if (resultCode == Activity.RESULT_OK) {
                showExtraCoverView(data.getStringExtra(EXTRA_SELECTED_COVER_URL));
            }
        } else if (requestCode == REPLAY_SEARCH_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The list object is reused and its contents are replaced by the returned terms.
                if (searchList != null) {
                    searchList.clear();
                } else {
                    searchList = new ArrayList<>();
                }
                searchList.addAll(data.getStringArrayListExtra(REPLAY_SEARCH_RESULT));
                if (searchList != null) {
                    // The row preview joins the terms with commas and cuts the result to 32.
                    String searchText = TextLengthUtils.cutText(arrayListToString(searchList), 32);
                    mSearchOptionView.setRightText(searchText);
                }
            }

        }
    }

    /**
     * Joins the items with commas and removes the trailing one, so ["a","b"] becomes "a,b"; a null
     * or empty list gives "".
     */
    private String arrayListToString(List<String> list) {
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        for (String item : list) {
            sb.append(item).append(",");
        }
        return sb.deleteCharAt(sb.length() - 1).toString();
    }

    /**
     * Intent extra under which the cover picker returns the chosen cover.
     */
    public static final String EXTRA_SELECTED_COVER_URL = "extra_selected_cover";

    /**
     * Ignores an empty result. Otherwise it stores the URL, which satisfies the extra cover check
     * in publishVideo, loads the image and shows the change hint.
     */
    private void showExtraCoverView(String cover) {
        if (mExtraHorizontalCoverView == null) {
            return;
        }
        if (TextUtils.isEmpty(cover)) {
            return;
        }
        mExtraCoverUrl = cover;
        mExtraHorizontalCoverView.loadImage(cover, 12, false);
        mExtraCoverChangeText.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores an empty result; otherwise it replaces mCoverUrl and reloads the cover view chosen
     * in initView.
     */
    private void showCoverView(String cover) {
        if (mCoverView == null) {
            return;
        }
        if (TextUtils.isEmpty(cover)) {
            return;
        }
        mCoverUrl = cover;
        mCoverView.loadImage(cover, 12, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the page is paused.
        ScreenUtils2.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes any pending keyboard-scroll runnables, so none run after the views are gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Each watcher is detached only when its field was bound.
        if (mTitleOptionEdit != null && mTitleWatcher != null) {
            mTitleOptionEdit.removeTextChangedListener(mTitleWatcher);
        }
        if (mHorizontalIntroOptionEdit != null && mIntroWatcher != null) {
            mHorizontalIntroOptionEdit.removeTextChangedListener(mIntroWatcher);
        }
        if (mVerticalVideoDesEdit != null && mVideoDesWatcher != null) {
            mVerticalVideoDesEdit.removeTextChangedListener(mVideoDesWatcher);
        }
        // The rights-query callback is cleared and the query helper released, so the presenter's
        // query result is not delivered after the page is destroyed.
        ApiLiveBQueryRights.getInstance().clearCallback();
        ApiLiveBQueryRights.getInstance().release();
    }
}
