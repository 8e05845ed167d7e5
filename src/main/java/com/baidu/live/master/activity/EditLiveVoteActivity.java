/*
 * Lets the host create or change a live vote: one title of up to 17 weighted characters and two to
 * four options of up to 10 each. The caller hands over the vote data through a static field, which
 * onCreate claims once. The screen builds one option row per option and keeps mData.getOptions()
 * index-aligned with the rows of mOptionContainer; text watchers write trimmed text back into
 * mData. Saving validates everything, then either posts a LiveVoteEvent locally and closes, or, in
 * edit mode, asks the registered helper to create or edit the vote on the server and posts the
 * event on success.
 */
package com.baidu.live.master.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.event.LiveVoteEvent;
import com.baidu.live.master.interf.ResultCallback;
import com.baidu.live.master.model.BaseResponse;
import com.baidu.live.master.model.LiveVoteData;
import com.baidu.live.master.model.LiveVoteOptionData;
import com.baidu.live.master.support.ViewLayoutUtils;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.utils.KeyboardUtils;
import com.baidu.live.master.utils.NetworkUtils;
import com.baidu.live.master.utils.TextHelper;
import com.baidu.live.master.utils.ToastHelper;
import com.baidu.live.sdk.resources.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditLiveVoteActivity extends BaseActivity<EditLiveVoteActivity> {

    /**
     * Weighted-length cap for the title; it is also put into the title hint and enforced by the
     * title watcher.
     */
    public static final int TITLE_CHAR_COUNT_LIMIT = 17;

    private View ibLiveVoteAddOption;
    /**
     * One hint per option slot, looked up by row index, which is why rows are capped at four.
     */
    private int[] mOptionHintRes = {
            R.string.live_vote_option_hint_1,
            R.string.live_vote_option_hint_2,
            R.string.live_vote_option_hint_3,
            R.string.live_vote_option_hint_4};
    private LiveVoteData mData;
    private TextView mTvHeaderRight;
    private TextView mTvHeaderLeft;
    private EditText mVoteTitle;
    /**
     * Starts true so an untouched title passes this flag; an empty title is caught separately in
     * checkLegal.
     */
    private boolean mTitleLegal = true;
    private LinearLayout mOptionContainer;
    private View tvLiveVoteAddOption;
    /**
     * Raised when a save starts and lowered on every failure path, so a second tap on save is
     * refused while a request is pending.
     */
    private boolean loading;
    /**
     * Picks the save path: true sends the vote to the server, false only posts it locally.
     */
    private boolean mIsEditLive = false;
    /**
     * When true, the local event after a save is skipped in both createLiveActionDone and
     * createVote.
     */
    private boolean mIsFromEditLive;
    private String mRoomId;
    private String mArticleId;
    private boolean mIsLiving;
    /**
     * Hands the vote object from startLiveVoteActivity to the new instance without putting it in
     * the Intent; handleIntent reads it and then clears it.
     */
    private static LiveVoteData mStaticData;

    public static void startLiveVoteActivity(Context context, String roomId, String articleId,
            LiveVoteData data, boolean isEdit, boolean isFromEditLive, boolean isLandscape, boolean isLiving) {
        Intent intent = new Intent(context, EditLiveVoteActivity.class);
        // Stored before startActivity so it is already in place when onCreate runs.
        mStaticData = data;
        intent.putExtra("room_id", roomId);
        intent.putExtra("article_id", articleId);
        intent.putExtra("is_from_edit_live", isFromEditLive);
        intent.putExtra("is_edit", isEdit);
        intent.putExtra("isLandMode", isLandscape);
        intent.putExtra("isLiving", isLiving);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_master_activity_edit_live_vote);
        handleIntent();
        initView();
    }

    private void handleIntent() {
        mRoomId = getIntent().getStringExtra("room_id");
        mArticleId = getIntent().getStringExtra("article_id");
        mIsEditLive = getIntent().getBooleanExtra("is_edit", false);
        mIsFromEditLive = getIntent().getBooleanExtra("is_from_edit_live", false);
        getIntent().getBooleanExtra("isLandMode", false);
        mIsLiving = getIntent().getBooleanExtra("isLiving", false);
        mData = mStaticData;
        // Cleared at once, so a later launch without data starts from an empty vote instead of
        // this one.
        mStaticData = null;

        if (mData == null) {
            mData = new LiveVoteData();
        }
        // A non-null list lets every later step index and append options without null checks.
        if (mData.getOptions() == null) {
            mData.setOptions(new ArrayList<LiveVoteOptionData>());
        }
    }

    private void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.ala_live_include_header_nav);
        navigationBar.setDividerColor(R.color.scan_text_divider);
        // An empty title is labelled as creating a vote; any other title as modifying one.
        TextView tvTitle = navigationBar
                .setCenterTextTitle(TextUtils.isEmpty(mData.getTitle()) ? " 创建投票" : "修改投票");
        tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
        tvTitle.setTextColor(0xFF1F1F1F);

        mTvHeaderRight = (TextView) navigationBar
                .addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                        R.layout.live_master_ala_live_header_tv_save, this);
        mTvHeaderLeft = (TextView) navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                R.layout.live_master_ala_live_header_tv_cancel, this);
        mTvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loading is raised only after validation passes, and each failing branch of the
                // save lowers it again.
                if (checkLegal()) {
                    loading = true;
                    if (mIsEditLive) {
                        editLiveActionDone();
                    } else {
                        createLiveActionDone();
                    }
                }
            }
        });


        mVoteTitle = (EditText) findViewById(R.id.et_live_vote_title);
        mVoteTitle.setHorizontallyScrolling(false);
        final TextView mLiveTitleNum = (TextView) findViewById(R.id.tv_live_title_num);
        mVoteTitle.setFilters(new InputFilter[]{TextHelper.createInvalidCharFilter()});
        mVoteTitle.setHint(
                getResources().getString(R.string.live_master_live_vote_title, TITLE_CHAR_COUNT_LIMIT));
        // Attached before setText below, so loading the existing title also runs the watcher and
        // sets the counter, the legality flag and mData's title.
        mVoteTitle.addTextChangedListener(new LengthLimitWatcher(TITLE_CHAR_COUNT_LIMIT, mLiveTitleNum) {
            @Override
            void onLegalityChanged(boolean legal, String fixedTitle) {
                mTitleLegal = legal;
                // The trimmed text is stored even when it is illegal; checkLegal rejects it later
                // through mTitleLegal.
                mData.setTitle(fixedTitle);
            }
        });
        mVoteTitle.setText(mData.getTitle());
        mVoteTitle.setOnEditorActionListener(new EnterKeyListener());

        // 聚焦标题并延迟弹出软键盘
        ViewLayoutUtils.whenLaidOut(mVoteTitle,
                new ViewLayoutUtils.OnLayoutCallback<EditText>() {
                    @Override
                    public void onLaidOut(final EditText editText) {
                        editText.requestFocus();
                        // An exception from setSelection is only logged, so the keyboard is still
                        // scheduled below.
                        try {
                            editText.setSelection(editText.length());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        editText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BdUtilHelper.showSoftKeyPad(EditLiveVoteActivity.this, editText);
                            }
                        }, 500);

                    }
                });


        mOptionContainer = (LinearLayout) findViewById(R.id.ll_live_vote_options);
        findViewById(R.id.tv_live_vote_add_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOptionView("", true);
            }
        });
        findViewById(R.id.ib_live_vote_add_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOptionView("", true);
            }
        });
        ibLiveVoteAddOption = findViewById(R.id.ib_live_vote_add_option);
        tvLiveVoteAddOption = findViewById(R.id.tv_live_vote_add_option);
        // A new vote starts with two empty rows and two blank data entries. Existing options get
        // one row each and no new entries, because the list already holds them, which keeps list
        // index equal to row index.
        if (mData.getOptions() == null || mData.getOptions().size() <= 0) {
            addOptionView("", true);
            addOptionView("", true);
        } else {
            for (LiveVoteOptionData optionData : mData.getOptions()) {
                addOptionView(optionData.getOption(), false);
            }
        }
    }

    /**
     * Adds one option row, up to four. isChangeData appends a blank LiveVoteOptionData to match
     * the new row; pass false when the data entry already exists.
     */
    private void addOptionView(final String optionText, boolean isChangeData) {
        if (mOptionContainer.getChildCount() >= 4) {
            return;
        }
        hideKeyBoard();
        final View view = LayoutInflater.from(this).inflate(
                R.layout.live_master_include_live_vote_option, mOptionContainer, false);
        final TextView mTvVoteNum = (TextView) view.findViewById(R.id.include_tv_vote_num);
        final EditText editText = (EditText) view.findViewById(R.id.include_et_vote_option);
        // Read before addView, so the count equals this row's future index, 0 to 3, matching the
        // four hints.
        editText.setHint(mOptionHintRes[mOptionContainer.getChildCount()]);
        // Set 50 ms later, after the row and its data entry are in place, so the watcher finds an
        // entry at the row's index when it fires.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setText(optionText);
            }
        }, 50);
        editText.setFilters(new InputFilter[]{TextHelper.createInvalidCharFilter()});
        editText.addTextChangedListener(new LengthLimitWatcher(10, mTvVoteNum) {
            @Override
            void onLegalityChanged(boolean legal, String fixedTitle) {
                // The row's position is looked up on every change, so deleting a row above it
                // shifts its index the same way the list shifts.
                int index = mOptionContainer.indexOfChild(view);
                if (index >= 0 && mData.getOptions().size() >= index) {
                    mData.getOptions().get(index).setOption(fixedTitle);
                } else {
                    // A row no longer in the container (index -1) detaches its own watcher.
                    editText.removeTextChangedListener(this);
                }
            }
        });
        view.findViewById(R.id.include_ib_vote_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delOneOption(view);
            }
        });
        mOptionContainer.addView(view);
        // Both add controls hide once four rows exist and reappear after a deletion.
        ibLiveVoteAddOption.setVisibility(mOptionContainer.getChildCount() == 4 ? View.GONE : View.VISIBLE);
        tvLiveVoteAddOption.setVisibility(mOptionContainer.getChildCount() == 4 ? View.GONE : View.VISIBLE);
        if (isChangeData) {
            // Appended right after addView, before the delayed setText fires.
            mData.getOptions().add(new LiveVoteOptionData());
        }
    }

    private void hideKeyBoard() {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
            KeyboardUtils.hideSoftInput(getCurrentFocus());
        }
    }

    /**
     * Removes the data entry and the row at the same index so the two stay aligned, then updates
     * the add controls and relabels the remaining rows.
     */
    private void delOneOption(View view) {
        int index = mOptionContainer.indexOfChild(view);
        if (index > -1) {
            hideKeyBoard();
            mData.getOptions().remove(index);
            mOptionContainer.removeView(view);
            mOptionContainer.invalidate();
            ibLiveVoteAddOption.setVisibility(mOptionContainer.getChildCount() == 4 ? View.GONE : View.VISIBLE);
            tvLiveVoteAddOption.setVisibility(mOptionContainer.getChildCount() == 4 ? View.GONE : View.VISIBLE);
            resetOptionHint();
        }
    }

    /**
     * Reapplies hints by position: after row 1 of 3 is deleted, the former row 2 shows the second
     * hint.
     */
    private void resetOptionHint() {
        int childCount = mOptionContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mOptionContainer.getChildAt(i);
            EditText editText = (EditText) child.findViewById(R.id.include_et_vote_option);
            editText.setHint(mOptionHintRes[i]);
        }
    }

    /**
     * Checks, in order, a pending save, an empty title, title length, option lengths and option
     * count; the first failure shows its toast and stops the save.
     */
    private boolean checkLegal() {
        if (loading) {
            ToastHelper.showAppToast("正在处理,请稍候");
            return false;
        }
        if (TextUtils.isEmpty(mData.getTitle())) {
            ToastHelper.showAppToast("请输入投票标题");
            return false;
        }
        if (!mTitleLegal) {
            ToastHelper.showAppToast("标题字数需要在1-17个中文字符之间");
            return false;
        }
        if (!checkOptionLegal()) {
            ToastHelper.showAppToast("选项字数需要在1-10个中文字符之间");
            return false;
        }
        // For example, a single option that passes the length check still fails here.
        if (mData.getOptions().size() < 2) {
            ToastHelper.showAppToast("至少添加2个投票选项");
            return false;
        }
        return true;
    }

    /**
     * Walks every option instead of stopping at the first failure, so the counter of each empty or
     * over-10 option turns red; it relies on row i matching option i.
     */
    private boolean checkOptionLegal() {
        boolean isLegal = true;
        List<LiveVoteOptionData> list = mData.getOptions();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getOption())
                    || TextHelper.getWeightedLength(list.get(i).getOption()) > 10) {
                View view = mOptionContainer.getChildAt(i);
                TextView textView = (TextView) view.findViewById(R.id.include_tv_vote_num);
                textView.setTextColor(0xFFFF0000);
                isLegal = false;
            }
        }
        return isLegal;
    }

    /**
     * Local save path: posts the vote data with submitted false, unless the screen was opened from
     * edit live, and closes the screen either way.
     */
    private void createLiveActionDone() {
        if (!mIsFromEditLive) {
            LiveVoteEvent event = new LiveVoteEvent();
            event.setVoteData(mData);
            event.setSubmitted(false);
            EventBus.getDefault().post(event);
        }
        finish();
    }

    private void editLiveActionDone() {
        // Without a network the save stops and loading is reset so the user can try again.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.showLoadingNetworkErrorToast(this);
            loading = false;
            return;
        }
        // A vote id means an existing vote to edit; otherwise a new vote is created on the server.
        if (mData != null && !TextUtils.isEmpty(mData.getVoteId())) {
            editVote();
        } else {
            createVote();
        }
    }

    /**
     * Updates the vote on the server, identified by getLiveVoteId. On success it posts a submitted
     * event carrying no data and closes; on failure it shows the message and lowers loading.
     */
    private void editVote() {
        // With no helper registered, the save ends quietly and only loading is reset.
        if (ServiceRegistry.getInstance().getHelper() == null) {
            loading = false;
            return;
        }
        ServiceRegistry.getInstance().getHelper().editLiveVote(
                mRoomId,
                mData.getLiveVoteId(),
                mData.getTitle(),
                mData.getOptionList(),
                new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        LiveVoteEvent event = new LiveVoteEvent();
                        event.setVoteData(null);
                        event.setSubmitted(true);
                        EventBus.getDefault().post(event);
                        finish();
                    }

                    @Override
                    public void onFailure(@Nullable BaseResponse result, String msg) {
                        ToastHelper.showAppToast(msg);
                        loading = false;
                    }
                });
    }

    /**
     * Creates the vote under mRoomId and mArticleId. Unlike editVote, it skips the success event
     * when the screen was opened from edit live.
     */
    private void createVote() {
        if (ServiceRegistry.getInstance().getHelper() == null) {
            loading = false;
            return;
        }
        ServiceRegistry.getInstance().getHelper().createLiveVote(
                mRoomId,
                mArticleId,
                mData.getTitle(),
                mData.getOptionList(),
                new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (!mIsFromEditLive) {
                            LiveVoteEvent event = new LiveVoteEvent();
                            event.setVoteData(null);
                            event.setSubmitted(true);
                            EventBus.getDefault().post(event);
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(@Nullable BaseResponse result, String msg) {
                        ToastHelper.showAppToast(msg);
                        loading = false;
                    }
                });
    }

    /**
     * Measures the weighted length of the trimmed text, shows it as ceil(length)/max and reports
     * it legal when 0 < length <= max. For a max of 10 and a length of 10.5, the counter reads
     * 11/10 in red and the text is illegal.
     */
    abstract static class LengthLimitWatcher implements TextWatcher {
        private int maxLength = 10;
        private TextView countView;

        public LengthLimitWatcher(int maxLength, TextView countView) {
            this.maxLength = maxLength;
            this.countView = countView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            double length = TextHelper.getWeightedLength(text);
            // Rounding up means a fractional length such as 16.5 is shown as 17.
            countView.setText(String.format(Locale.CHINA, "%d/%d", (int) Math.ceil(length), maxLength));
            countView.setTextColor(
                    length <= maxLength ? countView.getContext().getResources()
                            .getColor(R.color.light_gray_textcolor) : 0xFFFF0000);
            // The counter becomes visible once text appears and is never hidden again here.
            if (length > 0) {
                countView.setVisibility(View.VISIBLE);
            }
            // Empty or all-space text gives length 0 and so is always reported illegal.
            onLegalityChanged(length <= maxLength && length > 0, text);

        }

        abstract void onLegalityChanged(boolean legal, String fixedTitle);
    }

    /**
     * Consumes editor actions that arrive with an Enter KeyEvent, so nothing else handles them;
     * IME actions delivered without a KeyEvent return false and keep their default handling.
     */
    static class EnterKeyListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            } else {
                return false;
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch first goes to KeyboardUtils with the title field and option container, then
        // is dispatched normally.
        KeyboardUtils.hideKeyboardOnTouch(this, ev, mVoteTitle, mOptionContainer);
        return super.dispatchTouchEvent(ev);
    }
}
