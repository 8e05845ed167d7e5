/*
 * Edits one vote's title and options in a form, writing each text change straight into an
 * AlaLiveVoteBean that is either taken from the PrepareDataStore singleton or freshly created.
 * Each option row in mRootItems is paired by position with the bean's option list, so adding or
 * deleting a row must change both at the same index. CharCountWatcher measures the title and each
 * row, shows "used/max" and reports whether the text is legal back to the activity. On save the
 * checks run in order: title, then options, then option count. The bean then either goes back to
 * the store for a caller that asked for a result, or opens the vote list with the bean as its only
 * entry.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.model.AlaLiveVoteBean;
import com.baidu.live.master.prepare.model.AlaLiveVoteItemBean;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.utils.SimpleTextWatcher;
import com.baidu.live.master.utils.StringLengthUtils;
import com.baidu.live.master.util.KeyboardTouchHelper;
import com.baidu.live.resources.ResourceIds.Color2;
import com.baidu.live.resources.ResourceIds.Id;
import com.baidu.live.resources.ResourceIds.Layout2;
import com.baidu.live.resources.ResourceIds.StringIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlaLiveVoteEditActivity extends BaseActivity<AlaLiveVoteEditActivity> {
    private static final String KEY_IS_FOR_RESULT = "FROM_LIST";
    private static final int MAX_ITEM_COUNT = 10;
    private static final int MAX_TITLE_COUNT = 17;
    /**
     * True only when started through startForResult; createLiveActionDone uses it to choose
     * between returning a result and opening the list.
     */
    private boolean mArgIsForResult;
    /**
     * The bean being edited; the title watcher and every row watcher write into it, and on save it
     * is handed on as is.
     */
    private AlaLiveVoteBean mData;
    private EditText mEtTitle;
    /**
     * Four placeholder hints, given to rows by their position in mRootItems.
     */
    private int[] mOptionHintRes = new int[]{StringIds.ala_live_vote_option_hint_1, StringIds.ala_live_vote_option_hint_2, StringIds.ala_live_vote_option_hint_3, StringIds.ala_live_vote_option_hint_4};
    private TbPageContext<AlaLiveVoteEditActivity> mPageContext;
    private LinearLayout mRootAddBtn;
    private LinearLayout mRootItems;
    /**
     * Starts true, but the title watcher overwrites it as soon as initView sets the title text.
     */
    private boolean mTitleLegal = true;
    private TextView mTvHeaderLeft;
    private TextView mTvHeaderRight;
    private TextView mTvNumWords;

    /**
     * Stores the vote in the shared PrepareDataStore rather than the Intent, because handleIntent
     * reads it back from there.
     */
    public static void startForResult(Activity activity, AlaLiveVoteBean voteBean, int requestCode) {
        PrepareDataStore.getInstance().setCurrentVote(voteBean);
        Intent intent = new Intent(activity, AlaLiveVoteEditActivity.class);
        // This is the same key handleIntent reads; true marks result mode.
        intent.putExtra("FROM_LIST", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Leaves the store's current vote as it is, so handleIntent edits that vote if one is set and
     * a fresh bean otherwise.
     */
    public static void startAdd(Activity activity) {
        activity.startActivity(new Intent(activity, AlaLiveVoteEditActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView so that mData exists when the views are filled from it.
        handleIntent(getIntent());
        setContentView(Layout2.live_master_ala_live_activity_vote_edit);
        this.mPageContext = getPageContext();
        initView();
    }

    private void handleIntent(Intent intent) {
        this.mArgIsForResult = intent.getBooleanExtra("FROM_LIST", false);
        if (PrepareDataStore.getInstance().getCurrentVote() != null) {
            this.mData = PrepareDataStore.getInstance().getCurrentVote();
        } else {
            this.mData = new AlaLiveVoteBean();
        }
    }

    private void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(Id.ala_live_include_header_nav);
        navigationBar.setBottomLineColor(Color2.live_master_v12_split_line_eee);
        navigationBar.setStatusBarVisibility(View.GONE);
        // A vote with an empty title is shown as being created, and any other vote as being
        // modified.
        TextView title = navigationBar.setCenterTitle(getString(TextUtils.isEmpty(this.mData.getTitle()) ? StringIds.ala_live_vote_create_vote : StringIds.ala_live_vote_modify_vote));
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        // Both header texts send clicks to onClick, which tells them apart by reference.
        this.mTvHeaderRight = (TextView) navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, Layout2.live_master_ala_live_header_tv_save, this);
        this.mTvHeaderLeft = (TextView) navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, Layout2.live_master_ala_live_header_tv_cancel, this);
        this.mTvHeaderLeft.setOnClickListener(this);
        this.mTvHeaderRight.setOnClickListener(this);
        this.mEtTitle = (EditText) findViewById(Id.ala_act_live_vote_add_et_title);
        this.mTvNumWords = (TextView) findViewById(Id.ala_act_live_vote_add_tv_num_words);
        this.mRootAddBtn = (LinearLayout) findViewById(Id.ala_act_live_vote_add_root_add_option);
        this.mRootItems = (LinearLayout) findViewById(Id.ala_act_live_vote_add_root_item_options);
        this.mRootAddBtn.setOnClickListener(this);
        this.mEtTitle.setHint(getString(StringIds.ala_live_vote_add_title, 17));
        // setFilters replaces the view's whole filter array, so this filter is the only one on the
        // title.
        this.mEtTitle.setFilters(new InputFilter[]{StringLengthUtils.createSpecialCharFilter()});
        // The limit of 17 matches the count formatted into the hint just above.
        this.mEtTitle.addTextChangedListener(new CharCountWatcher(17, this.mTvNumWords) {
            @Override
            void onLegalChanged(boolean isLegal, String content) {
                AlaLiveVoteEditActivity.this.mTitleLegal = isLegal;
                AlaLiveVoteEditActivity.this.mData.setTitle(content);
            }
        });
        // Setting the text runs the watcher once, so the counter and mTitleLegal match the loaded
        // title; an empty title leaves mTitleLegal false.
        this.mEtTitle.setText(this.mData.getTitle());
        this.mEtTitle.setOnEditorActionListener(new EnterKeyListener());
        // A vote with no options starts with two empty rows, which is the least checkLegal
        // accepts; addNew true also appends a matching empty option bean.
        if (this.mData.getOptions() == null || this.mData.getOptions().size() <= 0) {
            addOptionView("", true);
            addOptionView("", true);
        } else {
            for (AlaLiveVoteItemBean itemBean : this.mData.getOptions()) {
                // addNew is false because these option beans already exist in mData.
                addOptionView(itemBean.getValue(), false);
            }
        }
        // Posted, so it runs after the synchronous keyboard hides in addOptionView above; focus
        // then lands on the title with the keyboard up.
        this.mEtTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlaLiveVoteEditActivity.this.mEtTitle.requestFocus();
                BdUtilHelper.showSoftKeyPad(AlaLiveVoteEditActivity.this.mPageContext.getPageActivity(), AlaLiveVoteEditActivity.this.mEtTitle);
            }
        }, 150);
    }

    @Override
    public void onClick(View v) {
        if (v == this.mTvHeaderLeft) {
            onBackPressed();
        } else if (v == this.mTvHeaderRight) {
            // Saves only when checkLegal passes; otherwise a toast has been shown and the screen
            // stays open.
            if (checkLegal()) {
                createLiveActionDone();
            }
        } else if (v.getId() == Id.ala_act_live_vote_add_root_add_option) {
            addOptionView("", true);
        }
    }

    private void addOptionView(String title, boolean addNew) {
        BdUtilHelper.hideSoftKeyPad(this.mPageContext.getPageActivity(), getCurrentFocus());
        final View view = LayoutInflater.from(this).inflate(Layout2.live_master_ala_live_vote_option, this.mRootItems, false);
        TextView tvNum = (TextView) view.findViewById(Id.ala_live_vote_option_tv_num);
        final EditText optionEdit = (EditText) view.findViewById(Id.ala_live_vote_option_et);
        // The row count before this row is added equals this row's index, so the first row gets
        // the first hint.
        optionEdit.setHint(this.mOptionHintRes[this.mRootItems.getChildCount()]);
        // Setting the text is posted, so it runs after the watcher below is attached and, for a
        // new row, after the option bean is appended at the end of this method; the watcher then
        // writes the text into the paired bean.
        optionEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                optionEdit.setText(title);
            }
        }, 50);
        optionEdit.setFilters(new InputFilter[]{StringLengthUtils.createSpecialCharFilter()});
        optionEdit.addTextChangedListener(new CharCountWatcher(10, tvNum) {
            @Override
            void onLegalChanged(boolean isLegal, String content) {
                // The row's position is looked up on every change, so a row that moved up after a
                // delete still writes to the right option.
                int index = AlaLiveVoteEditActivity.this.mRootItems.indexOfChild(view);
                // A row no longer in the container gets -1 here and detaches its watcher instead
                // of writing.
                if (index < 0 || AlaLiveVoteEditActivity.this.mData.getOptions().size() < index) {
                    optionEdit.removeTextChangedListener(this);
                } else {
                    ((AlaLiveVoteItemBean) AlaLiveVoteEditActivity.this.mData.getOptions().get(index)).setValue(content);
                }
            }
        });
        view.findViewById(Id.ala_live_vote_option_iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlaLiveVoteEditActivity.this.delOneOption(view);
            }
        });
        this.mRootItems.addView(view);
        // The add button hides at 4 rows.
        this.mRootAddBtn.setVisibility(this.mRootItems.getChildCount() == 4 ? View.GONE : View.VISIBLE);
        // Appended after the view is added, so the row at index n pairs with option n.
        if (addNew) {
            this.mData.getOptions().add(new AlaLiveVoteItemBean());
        }
    }

    private void delOneOption(View optionView) {
        int index = this.mRootItems.indexOfChild(optionView);
        if (index > -1) {
            BdUtilHelper.hideSoftKeyPad(this.mPageContext.getPageActivity(), getCurrentFocus());
            // The option is removed at the row's index before the view goes, which keeps the two
            // lists aligned.
            this.mData.getOptions().remove(index);
            this.mRootItems.removeView(optionView);
            this.mRootItems.invalidate();
            this.mRootAddBtn.setVisibility(this.mRootItems.getChildCount() == 4 ? View.GONE : View.VISIBLE);
            // Rows below the deleted one have moved up, so the hints are reassigned from the top.
            resetOptionHint();
        }
    }

    private void resetOptionHint() {
        int size = this.mRootItems.getChildCount();
        for (int i = 0; i < size; i++) {
            ((EditText) this.mRootItems.getChildAt(i).findViewById(Id.ala_live_vote_option_et)).setHint(this.mOptionHintRes[i]);
        }
    }

    /**
     * With a result: mData goes back to the store and RESULT_OK is set. Otherwise a new list
     * starts with this vote as its only entry.
     */
    private void createLiveActionDone() {
        if (this.mArgIsForResult) {
            PrepareDataStore.getInstance().setCurrentVote(this.mData);
            setResult(Activity.RESULT_OK, new Intent());
        } else {
            ArrayList<AlaLiveVoteBean> appList = new ArrayList<>();
            appList.add(this.mData);
            // start puts this one-entry list into the store for the list screen to read.
            AlaLiveVoteListActivity.start(this, appList);
        }
        // Both paths close the editor; in result mode the list screen picks up mData from the
        // store in its onActivityResult.
        finish();
    }

    private boolean checkLegal() {
        // Only the first failure shows a toast; checkOptionLegal runs, and colors the bad rows,
        // only when the title is legal.
        if (this.mTitleLegal) {
            if (checkOptionLegal()) {
                // Two or more options are required even when each one is legal, for example after
                // deleting down to a single row.
                if (this.mData.getOptions().size() < 2) {
                    showToast("至少添加2个投票选项");
                    return false;
                }
                return true;
            }
            showToast("选项请输入1-10个字符");
            return false;
        }
        showToast("标题请输入1-17个字符");
        return false;
    }

    /**
     * Every option is checked without stopping, so each bad row's counter turns opaque red. Option
     * i maps to child i by the row/option pairing.
     */
    private boolean checkOptionLegal() {
        List<AlaLiveVoteItemBean> options = this.mData.getOptions();
        boolean allLegal = true;
        for (int i = 0; i < options.size(); i++) {
            // An empty value, or more than 10 counted chars, fails; the watcher resets the color
            // on the next edit of that row.
            if (TextUtils.isEmpty(options.get(i).getValue()) || StringLengthUtils.getCharCount(options.get(i).getValue()) > 10) {
                ((TextView) this.mRootItems.getChildAt(i).findViewById(Id.ala_live_vote_option_tv_num)).setTextColor(Color.RED);
                allLegal = false;
            }
        }
        return allLegal;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes the title and the option container to the helper before the event takes its
        // normal route through super.
        KeyboardTouchHelper.handleTouchEvent(this, ev, this.mEtTitle, this.mRootItems);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Consumes the enter key so no line break can be typed.
    static class EnterKeyListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // IME actions arrive with a null event and return false, so they are not consumed.
            return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        }
    }

    // Shows "used/max" for the text length and reports whether it is between 1 and max.
    abstract static class CharCountWatcher extends SimpleTextWatcher {
        /**
         * This default is always replaced by the constructor argument.
         */
        private int maxCount = 10;
        private TextView countView;

        public CharCountWatcher(int maxCount, TextView countView) {
            this.maxCount = maxCount;
            this.countView = countView;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The text is trimmed, so spaces alone count as empty. getExactCharLength can be
            // fractional. For example, 16.5 displays as "17/17" after ceil yet is still legal,
            // since 16.5 <= 17.
            String content = editable.toString().trim();
            double length = StringLengthUtils.getExactCharLength(content);
            this.countView.setText(String.format(Locale.CHINA, "%d/%d", (int) Math.ceil(length), this.maxCount));
            // The counter turns red once the exact length passes max and uses the gray text color
            // otherwise; for example, 10.5 of 10 shows red.
            this.countView.setTextColor(length > this.maxCount ? Color.RED : this.countView.getContext().getResources().getColor(Color2.ala_live_light_gray_text_color));
            // This watcher only ever makes the counter visible and never hides it, so clearing the
            // text leaves it showing 0.
            if (length > 0.0) {
                this.countView.setVisibility(View.VISIBLE);
            }
            // Legal means 0 < length <= max; for a title, "" gives 0 and fails, 17 passes and 17.5
            // fails.
            onLegalChanged(length <= this.maxCount && length > 0.0, content);
        }

        abstract void onLegalChanged(boolean isLegal, String content);
    }
}
