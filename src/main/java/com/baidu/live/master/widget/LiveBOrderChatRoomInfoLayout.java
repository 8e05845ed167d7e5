/*
 * Builds a form block for scheduling a chat-room live order, covering category, tags, start time
 * and end time. setPageContext installs the click handlers: the category and tag rows open their
 * own activities, and both time rows open one shared three-level wheel popup. The
 * isSelectingEndTime flag, set by whichever time row was tapped, decides which field a confirmed
 * pick updates. Confirmed values are shown in the text views and written into the OrderLivingData
 * passed to setOrderLivingData, so that object has to be set before setCategoryBean with a named
 * category, setTags or any time confirmation. The public hasChanged flag becomes true only when a
 * confirmed time differs from the text already shown.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.prepare.AlaLiveCategorySelectActivity;
import com.baidu.live.master.prepare.AlaLiveTagEditActivity;
import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.DateFormatUtils;
import com.baidu.live.master.utils.DateSelectorUtils;
import com.baidu.live.master.utils.SimpleTextWatcher;
import com.baidu.live.master.views.wheelview.widget.WheelPopupWindow;
import com.baidu.live.sdk.res.R;

public class LiveBOrderChatRoomInfoLayout extends LinearLayout {
    private ViewGroup beginTimeRoot;
    private String beginTime;
    /**
     * Wheel positions last used for the start time, one index per wheel level (first, second,
     * third); they are restored whenever the start row opens the popup.
     */
    private int[] beginTimeIndexes;
    private AlaLiveCategory2ndBean category;
    private ViewGroup categoryRoot;
    public boolean hasChanged;
    private boolean isEdit;
    /**
     * Set by the row click just before the shared popup opens, and read by the confirm listener to
     * route the pick to the end or the start field.
     */
    private boolean isSelectingEndTime;
    private String endTime;
    private ViewGroup endTimeRoot;
    private int[] endTimeIndexes;
    /**
     * Becomes true on the first end-time confirmation, even one that is rejected; after that,
     * start picks stop moving the end time.
     */
    private boolean endTimeAdjusted;
    private OrderLivingData orderLivingData;
    private TbPageContext pageContext;
    protected String tagsString;
    private ViewGroup tagRoot;
    private TextView tvTag;
    private WheelPopupWindow timeWheelView;
    public TextView mEndTimeShowText;
    public TextView mStartTimeShowText;
    public TextView mTvCategory;

    public LiveBOrderChatRoomInfoLayout(Context context) {
        this(context, null);
    }

    public LiveBOrderChatRoomInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBOrderChatRoomInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hasChanged = false;
        this.tagsString = "";
        this.beginTimeIndexes = new int[3];
        this.endTimeIndexes = new int[3];
        // Inflates with this view as the parent, so the layout's rows become children of this
        // LinearLayout and initViews can find them once inflation finishes.
        LayoutInflater.from(getContext()).inflate(R.layout.live_b_order_chatroom_info, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initViews must run here rather than in the constructor so that the child views exist
        // before findViewById is called.
        initViews();
        setBackgroundResource(R.drawable.ala_live_order_common_block_bg);
        // Vertical, with dividers only between rows.
        setOrientation(LinearLayout.VERTICAL);
        setDividerDrawable(getResources().getDrawable(R.drawable.divider_consult_prepare_info));
        setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /**
     * Must be called before the rows respond to taps, because every click listener is installed
     * here and uses pageContext to get the activity to launch from.
     */
    public void setPageContext(TbPageContext pageContext) {
        this.pageContext = pageContext;
        this.mTvCategory.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the not-filled-in hint only while the category text is empty and clears it
                // otherwise, so the hint follows every setText made by setCategoryBean.
                LiveBOrderChatRoomInfoLayout.this.mTvCategory.setHint(TextUtils.isEmpty(LiveBOrderChatRoomInfoLayout.this.mTvCategory.getText()) ? LiveBOrderChatRoomInfoLayout.this.getContext().getString(R.string.live_b_prepare_not_fill_in) : "");
            }
        });
        this.categoryRoot.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Calls arriving within the fast-double-click window are dropped, so a quick
                // double tap launches the picker only once.
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                // Passes the current category so the picker can start from the existing choice.
                AlaLiveCategorySelectActivity.startSelect(LiveBOrderChatRoomInfoLayout.this.pageContext.getPageActivity(), LiveBOrderChatRoomInfoLayout.this.category);
            }
        });
        this.tagRoot.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                // Sends the current comma-separated tag string; the trailing false is passed
                // through unchanged to the tag editor.
                AlaLiveTagEditActivity.startTagEdit(LiveBOrderChatRoomInfoLayout.this.pageContext.getPageActivity(), LiveBOrderChatRoomInfoLayout.this.tagsString, false);
            }
        });
        this.beginTimeRoot.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (!UtilHelper.isFastDoubleClick500()) {
                    // The flag has to be set before show(), because the popup is shared and the
                    // confirm listener only learns which field it serves from this flag.
                    LiveBOrderChatRoomInfoLayout.this.isSelectingEndTime = false;
                    if (LiveBOrderChatRoomInfoLayout.this.timeWheelView != null) {
                        // Reopens the wheel at the last confirmed start positions, or at the
                        // defaults from initViews if nothing has been confirmed yet.
                        LiveBOrderChatRoomInfoLayout.this.timeWheelView.setMainPosition(LiveBOrderChatRoomInfoLayout.this.beginTimeIndexes[0]);
                        LiveBOrderChatRoomInfoLayout.this.timeWheelView.setSubPosition(LiveBOrderChatRoomInfoLayout.this.beginTimeIndexes[1]);
                        LiveBOrderChatRoomInfoLayout.this.timeWheelView.setChildPosition(LiveBOrderChatRoomInfoLayout.this.beginTimeIndexes[2]);
                        LiveBOrderChatRoomInfoLayout.this.timeWheelView.show();
                    }
                }
            }
        });
        this.endTimeRoot.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (!UtilHelper.isFastDoubleClick500()) {
                    LiveBOrderChatRoomInfoLayout.this.isSelectingEndTime = true;
                    if (LiveBOrderChatRoomInfoLayout.this.timeWheelView != null) {
                        // Same as the start row, but restores the end-time positions, which may
                        // have been moved automatically by a start pick.
                        LiveBOrderChatRoomInfoLayout.this.timeWheelView.setMainPosition(LiveBOrderChatRoomInfoLayout.this.endTimeIndexes[0]);
                        LiveBOrderChatRoomInfoLayout.this.timeWheelView.setSubPosition(LiveBOrderChatRoomInfoLayout.this.endTimeIndexes[1]);
                        LiveBOrderChatRoomInfoLayout.this.timeWheelView.setChildPosition(LiveBOrderChatRoomInfoLayout.this.endTimeIndexes[2]);
                        LiveBOrderChatRoomInfoLayout.this.timeWheelView.show();
                    }
                }
            }
        });
    }

    /**
     * A null or unnamed category clears only the displayed text; orderLivingData keeps its
     * previous sort values in that case.
     */
    public void setCategoryBean(AlaLiveCategory2ndBean category) {
        this.category = category;
        if (this.category == null || TextUtils.isEmpty(this.category.getName())) {
            this.mTvCategory.setText("");
            return;
        }
        this.mTvCategory.setText(this.category.getName());
        // The parent name is stored as the first sort and the chosen name as the second sort.
        this.orderLivingData.setFirstSort(this.category.getParentName());
        this.orderLivingData.setSecondSort(this.category.getName());
    }

    public AlaLiveCategory2ndBean getCategoryBean() {
        return this.category;
    }

    public String getTagsStringOrigin() {
        // Returns the stored comma-separated form, never null, rather than the displayed text.
        return this.tagsString == null ? "" : this.tagsString;
    }

    public void setTags(String tags) {
        // Semicolons become commas, so "a;b" is stored as "a,b" and shown as "a、b".
        if (!TextUtils.isEmpty(tags) && tags.contains(";")) {
            tags = tags.replace(";", ",");
        }
        this.tagsString = tags;
        // Empty or null tags clear the label and are also passed on to orderLivingData.
        if (!TextUtils.isEmpty(this.tagsString)) {
            this.tvTag.setText(this.tagsString.replace(",", "、"));
        } else {
            this.tvTag.setText("");
        }
        // The selected state reflects whether any tags are present, which lets the layout style a
        // filled row differently from an empty one.
        this.tvTag.setSelected(!TextUtils.isEmpty(tags));
        this.orderLivingData.setTags(tags);
    }

    public String getBeginTime() {
        // Reads the shown text rather than the beginTime field, so it also returns text set
        // directly on the public view and is empty until a time is confirmed.
        return this.mStartTimeShowText.getText().toString().trim();
    }

    public String getEndTime() {
        return this.mEndTimeShowText.getText().toString().trim();
    }

    public void setOrderLivingData(OrderLivingData orderLivingData) {
        this.orderLivingData = orderLivingData;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    private void initViews() {
        this.categoryRoot = (ViewGroup) findViewById(R.id.custom_b_order_prepare_info_root_category);
        this.mTvCategory = (TextView) findViewById(R.id.custom_b_order_prepare_info_tv_category);
        this.tagRoot = (ViewGroup) findViewById(R.id.custom_b_order_prepare_info_root_tag);
        this.tvTag = (TextView) findViewById(R.id.custom_b_order_prepare_info_tv_tag);
        this.beginTimeRoot = (ViewGroup) findViewById(R.id.custom_b_order_prepare_info_root_begin_time);
        this.endTimeRoot = (ViewGroup) findViewById(R.id.custom_b_order_prepare_info_root_end_time);
        this.mStartTimeShowText = (TextView) findViewById(R.id.custom_b_order_prepare_info_tv_begin_time);
        this.mEndTimeShowText = (TextView) findViewById(R.id.custom_b_order_prepare_info_tv_end_time);
        // One set of date data backs both time fields; the confirm listener indexes into these
        // same lists, so the popup and the listener must share this instance.
        final DateSelectorUtils.DateSelectorData dateData = DateSelectorUtils.buildDateData();
        this.timeWheelView = new WheelPopupWindow(getContext(), dateData.firstLevel, dateData.secondJoinLevel, dateData.thirdJoinLevel, true);
        // Default start and end positions come from the same data with different offsets, and the
        // values are copied into the arrays allocated by the constructor; the time texts stay
        // empty until a confirmation.
        int[] beginIndexes = DateSelectorUtils.getDefaultSelection(dateData, 1800000);
        this.beginTimeIndexes[0] = beginIndexes[0];
        this.beginTimeIndexes[1] = beginIndexes[1];
        this.beginTimeIndexes[2] = beginIndexes[2];
        int[] endIndexes = DateSelectorUtils.getDefaultSelection(dateData, 5400000);
        this.endTimeIndexes[0] = endIndexes[0];
        this.endTimeIndexes[1] = endIndexes[1];
        this.endTimeIndexes[2] = endIndexes[2];
        this.timeWheelView.setThreeLevelListener(new WheelPopupWindow.ThreeLevelConfirmListener() {
            @Override
            public void onConfirm(int... selectedIndex) {
                // Joins the three selected labels as "first second:third", then turns 年 and 月 into
                // "/" and drops 日, 时 and 分; for example, hour "14时" and minute "30分" end up as
                // "14:30" after the date part.
                String selectedTime = new StringBuilder(dateData.firstLevel.get(selectedIndex[0])).append(" ").append(dateData.secondLevel.get(selectedIndex[1])).append(":").append(dateData.thirdLevel.get(selectedIndex[2])).toString().replace("年", "/").replace("月", "/").replace("日", "").replace("时", "").replace("分", "");
                if (LiveBOrderChatRoomInfoLayout.this.isSelectingEndTime) {
                    LiveBOrderChatRoomInfoLayout.this.endTimeAdjusted = true;
                    // The end must be strictly later than the start; an equal or earlier pick
                    // shows a toast and returns with the popup still open, so the user can choose
                    // again.
                    if (DateFormatUtils.parseTimestamp(selectedTime) <= DateFormatUtils.parseTimestamp(LiveBOrderChatRoomInfoLayout.this.beginTime)) {
                        ToastUtils2.showAppMessage(LiveBOrderChatRoomInfoLayout.this.getContext().getString(R.string.live_time_judge));
                        return;
                    }
                    LiveBOrderChatRoomInfoLayout.this.endTime = selectedTime;
                    LiveBOrderChatRoomInfoLayout.this.timeWheelView.dismiss();
                    // The listener's index array replaces the stored one, so the next reopen of
                    // the end row starts from this pick.
                    LiveBOrderChatRoomInfoLayout.this.endTimeIndexes = selectedIndex;
                    // hasChanged is only raised when the new text differs, so confirming the same
                    // time again leaves it false.
                    if (!LiveBOrderChatRoomInfoLayout.this.mEndTimeShowText.getText().toString().equals(LiveBOrderChatRoomInfoLayout.this.endTime)) {
                        LiveBOrderChatRoomInfoLayout.this.hasChanged = true;
                    }
                    LiveBOrderChatRoomInfoLayout.this.mEndTimeShowText.setText(LiveBOrderChatRoomInfoLayout.this.endTime);
                    // parseTimestamp returns seconds, as the start check below shows by
                    // multiplying by 1000 to compare with currentTimeMillis.
                    LiveBOrderChatRoomInfoLayout.this.orderLivingData.setLiveEndTime(DateFormatUtils.parseTimestamp(LiveBOrderChatRoomInfoLayout.this.endTime));
                    return;
                }
                // A start earlier than the current moment is rejected with a toast, and the popup
                // stays open.
                if (DateFormatUtils.parseTimestamp(selectedTime) * 1000L < System.currentTimeMillis()) {
                    ToastUtils2.showAppMessage(LiveBOrderChatRoomInfoLayout.this.getContext().getString(R.string.live_time_judge_early));
                    return;
                }
                LiveBOrderChatRoomInfoLayout.this.beginTime = selectedTime;
                LiveBOrderChatRoomInfoLayout.this.timeWheelView.dismiss();
                LiveBOrderChatRoomInfoLayout.this.beginTimeIndexes = selectedIndex;
                if (!LiveBOrderChatRoomInfoLayout.this.mStartTimeShowText.getText().toString().equals(LiveBOrderChatRoomInfoLayout.this.beginTime)) {
                    LiveBOrderChatRoomInfoLayout.this.hasChanged = true;
                }
                LiveBOrderChatRoomInfoLayout.this.mStartTimeShowText.setText(LiveBOrderChatRoomInfoLayout.this.beginTime);
                LiveBOrderChatRoomInfoLayout.this.orderLivingData.setLiveStartTime(DateFormatUtils.parseTimestamp(LiveBOrderChatRoomInfoLayout.this.beginTime));
                // Until the user picks an end time, keep it one hour after the start time
                if (!LiveBOrderChatRoomInfoLayout.this.endTimeAdjusted) {
                    // Keeps the wheel's second level one step after the start, on the start's
                    // day. After the last hour it wraps to 0 on the next first-level entry. On the
                    // last first-level entry the indexes are left unchanged.
                    if (selectedIndex[1] < dateData.secondLevel.size() - 1) {
                        LiveBOrderChatRoomInfoLayout.this.endTimeIndexes[0] = selectedIndex[0];
                        LiveBOrderChatRoomInfoLayout.this.endTimeIndexes[1] = selectedIndex[1] + 1;
                    } else if (selectedIndex[0] < dateData.firstLevel.size() - 1) {
                        // Example: with 24 second-level entries, a start at index 23 on
                        // first-level entry 2 moves the end wheel to index 0 on entry 3.
                        LiveBOrderChatRoomInfoLayout.this.endTimeIndexes[1] = 0;
                        LiveBOrderChatRoomInfoLayout.this.endTimeIndexes[0] = selectedIndex[0] + 1;
                    }
                    // The end text is computed from the start timestamp plus 3600 seconds and
                    // formatted, rather than read from the adjusted wheel indexes.
                    LiveBOrderChatRoomInfoLayout.this.endTime = DateFormatUtils.formatTimestamp(DateFormatUtils.parseTimestamp(LiveBOrderChatRoomInfoLayout.this.beginTime) + 3600L);
                    LiveBOrderChatRoomInfoLayout.this.mEndTimeShowText.setText(LiveBOrderChatRoomInfoLayout.this.endTime);
                    LiveBOrderChatRoomInfoLayout.this.orderLivingData.setLiveEndTime(DateFormatUtils.parseTimestamp(LiveBOrderChatRoomInfoLayout.this.endTime));
                }
            }
        });
    }
}
