/*
 * Edits a live intro text and returns it to the caller as RESULT_DATA, started for a result with
 * the existing text. The length limits depend on the live session type and the static isFromOrder
 * flag: 1 to 40 when the session is the consult type and not from an order, otherwise 20 to 400.
 * Every edit recounts the length, cuts text beyond the maximum, and updates the confirm button
 * state and the count label. Saving, either through confirm or through the dialog shown on back,
 * returns the trimmed text and also dispatches it in a config message.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.SimpleTextWatcher;
import com.baidu.live.master.utils.StringLengthUtils;
import com.baidu.live.resources.common.R;

public class AlaLiveIntroActivity extends BaseActivity<AlaLiveIntroActivity> {
    public static final String ARG_DATA = "ARG_DATA";
    private static final int MAX_COUNT = 400;
    private static final int MAX_COUNT_CONSULT = 40;
    private static final int MIN_COUNT = 20;
    private static final int MIN_COUNT_CONSULT = 1;
    public static final String RESULT_DATA = "RESULT_DATA";
    private String mArgIntro;
    /**
     * Length from getExactCharLength, recomputed on every text change; every min and max check
     * reads it.
     */
    private int mContentStrLength = 0;
    private EditText mEtInput;
    private TextView mHeaderTvLeft;
    private TextView mHeaderTvRight;
    private TbPageContext<AlaLiveIntroActivity> mPageContext;
    private TextView mTvCount;
    private static boolean isFromOrder;



    /**
     * The flags are static and are set here before launch, so they stay in force until the next
     * call. intro becomes the initial text and must not be null, because initView calls length()
     * on it.
     */
    public static void startForResult(Activity activity, String intro, int requestCode, boolean isFromOrder, boolean isFromAudioOrder) {
        Intent intent = new Intent(activity, AlaLiveIntroActivity.class);
        intent.putExtra(ARG_DATA, intro);
        AlaLiveIntroActivity.isFromOrder = isFromOrder;
        AlaLiveIntroActivity.isFromAudioOrder = isFromAudioOrder;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Set by startForResult; when true, the title and the input hint use the chat-room variants.
     */
    private static boolean isFromAudioOrder;

    @Override
    protected void onCreate(Bundle bundle) {
        setIsAddSwipeBackLayout(false);
        super.onCreate(bundle);
        // Reads the intro before initView, which puts it into the input.
        handleIntent(getIntent());
        setContentView(R.layout.live_master_ala_live_activity_brif_intro);
        this.mPageContext = getPageContext();
        initView();
    }

    private void handleIntent(Intent intent) {
        this.mArgIntro = intent.getStringExtra(ARG_DATA);
    }

    private void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.ala_live_include_header_nav);
        navigationBar.setSplitLineColor(R.color.live_master_v12_split_line_eee);
        navigationBar.setStatusBarVisibility(View.GONE);
        TextView textView;
        if (isFromAudioOrder) {
            textView = navigationBar.setCenterTitle(getString(R.string.ala_live_prepare_live_brif_for_chatroom));
        }else{
            textView = navigationBar.setCenterTitle(getString(R.string.ala_live_prepare_live_brif));
        }
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        this.mHeaderTvRight = (TextView) navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, R.layout.live_master_ala_live_header_tv_save, this);
        this.mHeaderTvRight.setText(R.string.ala_live_confirm);
        this.mHeaderTvLeft = (TextView) navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, R.layout.live_master_ala_live_header_tv_cancel, this);
        this.mHeaderTvLeft.setOnClickListener(this);
        this.mHeaderTvRight.setOnClickListener(this);
        this.mEtInput = (EditText) findViewById(R.id.ala_act_live_intro_et_input);
        if (isFromAudioOrder){
            mEtInput.setHint("输入详细的房间介绍，可以增加关注哦～");
        }else{
            mEtInput.setHint("输入详细的直播介绍，可以增加关注哦～");
        }
        this.mTvCount = (TextView) findViewById(R.id.ala_act_live_intro_tv_count);

        this.mEtInput.setText(this.mArgIntro);
        this.mEtInput.setSelection(this.mArgIntro.length());
        // Counts the preset text before the watcher is attached, so the label and the button state
        // match it from the start.
        updateTextCount();
        this.mEtInput.setShadowLayer(this.mEtInput.getExtendedPaddingBottom(), 0.0f, 0.0f, 0);
        this.mEtInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AlaLiveIntroActivity.this.updateTextCount();
            }
        });
        // Focus is requested on a later frame through post rather than during setup.
        this.mEtInput.post(new Runnable() {
            @Override
            public void run() {
                AlaLiveIntroActivity.this.mEtInput.requestFocus();
            }
        });
        setTipsVisible();
    }


    private void updateTextCount() {
        String text = this.mEtInput.getText().toString();
        this.mContentStrLength = (int) StringLengthUtils.getExactCharLength(text);
        // truncateToLength cuts the text to the current maximum; a result that differs from the
        // text means the input is over the limit.
        final String truncated = StringLengthUtils.truncateToLength(text, getMaxContentCount());
        // Text over the limit is cut back on the next frame
        if (!truncated.equals(text)) {
            this.mEtInput.post(new Runnable() {
                @Override
                public void run() {
                    // Setting the shorter text fires the watcher again, which then finds it within
                    // the limit and only updates the count.
                    AlaLiveIntroActivity.this.mEtInput.setText(truncated);
                    AlaLiveIntroActivity.this.mEtInput.setSelection(truncated.length());
                }
            });
            showToast(getString(R.string.live_master_intro_d_words_can_input, getMaxContentCount()));
        }
        // Selected while the text is under the minimum; the click handler enforces the same bound.
        this.mHeaderTvRight.setSelected(this.mContentStrLength < getMinContentCount());
        this.mTvCount.setText(getContentCountTips());
    }

    @Override
    public void onClick(View view) {
        if (this.mHeaderTvLeft == view) {
            onBackPressed();
        } else if (this.mHeaderTvRight == view) {
            if (this.mContentStrLength < getMinContentCount()) {
                // The toast gives the number of characters still missing; e.g. a minimum of 20
                // with 15 typed shows 5.
                showToast(getString(R.string.live_master_get_more_attentions_after_input_d_words, getMinContentCount() - this.mContentStrLength));
            } else {
                saveAndFinish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        String trimmedText = this.mEtInput.getText().toString().trim();
        // The save prompt appears only when the length is within the limits and the trimmed text
        // differs from the original intro; e.g. an empty intro with 25 typed characters prompts,
        // while a length under the minimum leaves without saving.
        if (this.mContentStrLength >= getMinContentCount() && this.mContentStrLength <= getMaxContentCount()) {
            if (!TextUtils.isEmpty(this.mArgIntro) && !this.mArgIntro.equals(trimmedText)
                    || TextUtils.isEmpty(this.mArgIntro) && !TextUtils.isEmpty(trimmedText)) {
                showDialogSaveOrNot();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    private void showDialogSaveOrNot() {
        // Choosing not to save finishes without setting a result; choosing save goes through
        // saveAndFinish.
        new ConfirmDialog(this).setPositiveButtonTextColor(getResources().getColor(R.color.sdk_bjh_primary)).setMessage("保存此次修改？").setNegativeButton("不保存", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
                AlaLiveIntroActivity.this.finish();
            }
        }).setPositiveButton("保存", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
                AlaLiveIntroActivity.this.saveAndFinish();
            }
        }).create(this.mPageContext).show();
    }

    private void saveAndFinish() {
        Intent intent = new Intent();
        // The result and the dispatched message both carry the trimmed text.
        intent.putExtra(RESULT_DATA, this.mEtInput.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        AlaLiveFuncConfigMsg alaLiveFuncConfigMsg = new AlaLiveFuncConfigMsg();
        alaLiveFuncConfigMsg.setIntroInfo(this.mEtInput.getText().toString().trim());
        MessageManager.getInstance().dispatchResponsedMessage(alaLiveFuncConfigMsg);
        finish();
    }

    private void setTipsVisible() {
        findViewById(R.id.act_b_live_info_tv_tips).setVisibility(View.VISIBLE);
    }

    private int getMinContentCount() {
        // For example, a consult-type session not opened from an order gives a minimum of 1 and a
        // maximum of 40; any other case gives 20 and 400.
        return (isConsultLive() && !isFromOrder) ? 1 : 20;
    }

    private int getMaxContentCount() {
        return (isConsultLive() && !isFromOrder) ? 40 : MAX_COUNT;
    }

    private String getContentCountTips() {
        if (isConsultLive() && !isFromOrder) {
            return getString(R.string.ala_live_intro_count_d_d, mContentStrLength, getMaxContentCount());
        }else {
            // Outside the consult case, an empty text asks for at least 20, 1 to 19 characters
            // show the remainder (e.g. 12 gives 8), and 20 or more show the count out of 400.
            return this.mContentStrLength == 0 ? getString(R.string.ala_live_intro_at_least_d_words, 20) : this.mContentStrLength < 20 ? getString(R.string.ala_live_intro_still_lack_d_words, 20 - this.mContentStrLength) : getString(R.string.ala_live_intro_count_d_d, this.mContentStrLength, MAX_COUNT);
        }
    }

    private boolean isConsultLive() {
        // The consult case is read from the live session each time, so it follows the session's
        // current state.
        return LiveSession.getInstance().isLiveTypeThree();
    }
}
