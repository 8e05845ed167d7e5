/*
 * Drives a form for scheduling a live broadcast: category, tags, intro, good-at skill, suitable
 * audience, location, and start and end times, each shown in a row of the inflated layout. Rows
 * that need an editor open another activity, and results come back through setters or
 * onActivityResult. Setters update the row text and copy the value into the shared
 * OrderLivingData. The host must call setOrderLivingData and setIsEdit before setPageContext,
 * because setPageContext may load saved values that write into that data object. A three-level
 * wheel picker chooses both times and checks their order.
 */
package com.baidu.live.master.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.core.res.R;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.apis.ApiLiveBGoodAt;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.prepare.AlaLiveCategorySelectActivity;
import com.baidu.live.master.prepare.AlaLiveIntroActivity;
import com.baidu.live.master.prepare.AlaLiveSuitableActivity;
import com.baidu.live.master.prepare.AlaLiveTagEditActivity;
import com.baidu.live.master.prepare.LiveBGoodAtActivity;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean;
import com.baidu.live.master.prepare.model.AlaLiveSuitableBean;
import com.baidu.live.master.prepare.model.AnchorSkill;
import com.baidu.live.master.sdk.LiveConfigKeys;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.DateFormatUtils;
import com.baidu.live.master.utils.DateSelectorUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.utils.SimpleTextWatcher;
import com.baidu.live.master.views.wheelview.widget.WheelPopupWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LinearLayout whose children come from live_b_order_prepare_info; it keeps the form's current
 * values and mirrors each accepted change into orderLivingData.
 */
public class LiveBOrderPrepareInfoLayout extends LinearLayout {
    /**
     * Becomes true when a confirmed time differs from the shown one, the good-at text changes, the
     * suitable editor reports a change, or the location row is tapped; nothing here resets it.
     */
    public boolean hasChanged = false;
    private TextView tvGoodAt;
    private TextView tvSuitable;

    /**
     * Guards requestGoodAt; set only after a successful fetch and cleared on failure, so only a
     * failed fetch can be retried.
     */
    private boolean isGoodAtLoading = false;

    private TextView tvTag;

    /**
     * Holds comma-separated tags once setTagsString has run; the tag editor receives it as-is.
     */
    protected String tagsString = "";

    private String introText = "";

    /**
     * Suitable-audience groups; each bean has a parameter name and its selected child values, and
     * both JSON getters are built from it.
     */
    private ArrayList<AlaLiveSuitableBean> suitableList = new ArrayList<>();

    /**
     * Gives callers the raw tag string with null mapped to "", so they never need a null check.
     */
    public String getTagsStringOrigin() {
        return tagsString == null ? "" : tagsString;
    }

    private boolean isEditMode;

    private AlaLiveCategory2ndBean categoryBean;

    public TextView mStartTimeShowText;
    public TextView mEndTimeShowText;

    public TextView mTvIntro;
    public TextView mTvCategory;

    /**
     * Tells the shared wheel picker's confirm listener whether the pick is for the end row (true)
     * or the start row (false).
     */
    private boolean isEndTimeSelecting;

    /**
     * Null until a start time is confirmed, so the end-versus-start check compares against null
     * until then.
     */
    private String startTimeStr;
    private String endTimeStr;

    private WheelPopupWindow wheelPicker;

    /**
     * Set once the user confirms any end pick, even one rejected for ordering; after that, a new
     * start time no longer rewrites the end time.
     */
    private boolean endTimePicked;

    private ViewGroup rootCategory;
    private ViewGroup rootTag;
    private ViewGroup rootIntro;
    private ViewGroup rootGoodAt;
    private ViewGroup rootSuitable;
    private ViewGroup rootLocate;
    private ViewGroup rootBeginTime;
    private ViewGroup rootEndTime;

    private LiveBLocateView locateView;

    private AnchorSkill goodAtInfo;
    private View dividerGoodAt;

    private TbPageContext pageContext;

    /**
     * Shared order model; the setters below dereference it without a null check, so it must be set
     * first.
     */
    private OrderLivingData orderLivingData;

    /**
     * Wheel positions (first, second, third level) restored when a time row reopens the picker;
     * filled with defaults in findViews.
     */
    private int[] startTimeIndex = new int[3];
    private int[] endTimeIndex = new int[3];

    public LiveBOrderPrepareInfoLayout(Context context) {
        this(context, null);
    }

    public LiveBOrderPrepareInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout straight into this view; the child lookups happen later, in
     * onFinishInflate.
     */
    public LiveBOrderPrepareInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.live_b_order_prepare_info, this);
    }

    /**
     * The framework calls this after XML inflation, and findViews must run here before any setter,
     * since every field it fills is used without null checks.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();

        // style
        setBackgroundResource(R.drawable.ala_live_order_common_block_bg);
        setOrientation(VERTICAL);
        setDividerDrawable(getResources().getDrawable(R.drawable.divider_consult_prepare_info));
        setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /**
     * Attaches the page and wires every row's click handler; each handler opens its editor from
     * pageContext's activity, so the context must be non-null.
     */
    public void setPageContext(final TbPageContext pageContext) {
        this.pageContext = pageContext;

        // Saved values from the last broadcast are loaded only for a new order; in edit mode the
        // caller supplies values through the setters.
        if (!isEditMode) {
            initData();
        }

        mTvCategory.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the "not filled in" hint only while the category text is empty and clears
                // it once text appears.
                mTvCategory.setHint(TextUtils.isEmpty(mTvCategory.getText()) ?
                        getContext().getString(R.string.live_b_prepare_not_fill_in) : "");
            }
        });

        rootIntro.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come within 500 ms of the previous one, so an editor is not
                // opened twice.
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }

                StatisticsHelper.onEventReceive(new QueryParams("3118_intro"));
                // Opens the intro editor with request code 12021; onActivityResult here handles
                // only 12018 and 12019, so the intro result must reach setLiveIntro some other
                // way.
                AlaLiveIntroActivity.startForResult(pageContext.getPageActivity(), introText, 12021, true, false);
            }
        });

        rootCategory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }

                AlaLiveCategorySelectActivity.startSelect(pageContext.getPageActivity(), categoryBean);
            }
        });

        // 专长
        if (LiveSession.getInstance().isLiveTypeThree()) {
            // The skill is fetched only for this live type; otherwise goodAtInfo stays null and
            // the good-at row keeps whatever the layout gives it.
            requestGoodAt();
        }

        rootGoodAt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }

                // A fetched skill that cannot be updated opens a read-only dialog; if no fetch has
                // finished (goodAtInfo null), the editor opens as normal.
                if (goodAtInfo != null && !goodAtInfo.isCanUpdate()) {
                    showGoodAtUnmodifiableDialog();
                } else {
                    StatisticsHelper.onEventReceive(new QueryParams("3118_goodAt"));
                    // Request code 12018 is the one onActivityResult matches to apply the edited
                    // skill text.
                    LiveBGoodAtActivity.startForResult(pageContext.getPageActivity(), getGoodAtStr(), 12018);
                }
            }
        });

        rootSuitable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }

                StatisticsHelper.onEventReceive(new QueryParams("3118_suitable"));
                // The editor gets the current list, and its result comes back under 12019 through
                // PrepareDataStore.
                AlaLiveSuitableActivity.startForResult(pageContext.getPageActivity(), suitableList, 12019);
            }
        });


        rootTag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }

                AlaLiveTagEditActivity.startTagEdit(pageContext.getPageActivity(), tagsString, false);
            }
        });

        rootBeginTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }

                // Flag is set before show() so the single confirm listener knows which row the
                // pick belongs to.
                isEndTimeSelecting = false;

                // Preloads the picker with the last confirmed or default start position before
                // showing it.
                if (wheelPicker != null) {
                    wheelPicker.setMainPosition(startTimeIndex[0]);
                    wheelPicker.setSubPosition(startTimeIndex[1]);
                    wheelPicker.setChildPosition(startTimeIndex[2]);

                    wheelPicker.show();
                }
            }
        });

        rootEndTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }

                isEndTimeSelecting = true;

                // Uses the end position, which a start pick may have advanced while no end time
                // had been chosen yet.
                if (wheelPicker != null) {
                    wheelPicker.setMainPosition(endTimeIndex[0]);
                    wheelPicker.setSubPosition(endTimeIndex[1]);
                    wheelPicker.setChildPosition(endTimeIndex[2]);

                    wheelPicker.show();
                }
            }
        });
    }

    /**
     * A bean with a non-empty name sets the row text and both sort levels (parent as first, name
     * as second); a null or nameless bean only clears the text and leaves orderLivingData
     * untouched.
     */
    public void setCategoryBean(AlaLiveCategory2ndBean categoryBean) {
        this.categoryBean = categoryBean;

        if (this.categoryBean != null && !TextUtils.isEmpty(categoryBean.getName())) {
            mTvCategory.setText(this.categoryBean.getName());
            orderLivingData.setFirstSort(this.categoryBean.getParentName());
            orderLivingData.setSecondSort(this.categoryBean.getName());
        } else {
            mTvCategory.setText("");
        }
    }

    public AlaLiveCategory2ndBean getCategoryBean() {
        return categoryBean;
    }

    public void setTagsString(String tagsString) {
        // Semicolons become commas, so "a;b" is stored as "a,b".
        if (!TextUtils.isEmpty(tagsString) && tagsString.contains(";")) {
            tagsString = tagsString.replace(";", ",");
        }
        this.tagsString = tagsString;
        // Empty input still replaces the field but leaves the tag row and orderLivingData as they
        // were; otherwise the row shows "a、b".
        if (!TextUtils.isEmpty(this.tagsString)) {
            tvTag.setText(this.tagsString.replace(",", "、"));
            tvTag.setSelected(!TextUtils.isEmpty(tagsString));
            orderLivingData.setTags(tagsString);
        }
    }

    /**
     * 设置主播简介
     */
    public void setLiveIntro(String content) {
        mTvIntro.setText(content);
        introText = content;

        // Unlike the other setters, this copies content into the model with no null or empty
        // check.
        orderLivingData.setIntroduction(content);
    }

    /**
     * 设置适合人群
     */
    public void setSuitable(ArrayList<AlaLiveSuitableBean> suitable) {
        // Row text, the list, and both JSON forms in orderLivingData are all updated from the same
        // list; the list is kept by reference, not copied.
        tvSuitable.setText(buildSuitableText(suitable));
        suitableList = suitable;
        orderLivingData.setMatchPersonJsonString(getMatchPersonJsonStr());
        orderLivingData.setMatchPersonArrayString(getMatchPersonArrayStr());
    }

    public LiveBLocateView getLocateView() {
        return locateView;
    }

    /**
     * 获取主播简介
     */
    public String getLiveIntro() {
        // Returns the displayed intro trimmed, not introText, so outer spaces are dropped.
        return mTvIntro.getText().toString().trim();
    }

    /**
     * 获取开始时间
     */
    public String getBeginTime() {
        return mStartTimeShowText.getText().toString().trim();
    }

    /**
     * 获取结束时间
     */
    public String getEndTime() {
        return mEndTimeShowText.getText().toString().trim();
    }

    /**
     * 获取适合人群的 json 数据
     */
    public String getMatchPersonJsonStr() {
        // Maps each group's parameter name to its selections joined by "/", so group "age" with
        // ["a","b"] gives {"age":"a/b"} and no selections gives "".
        JSONObject jsonObject = new JSONObject();
        for (AlaLiveSuitableBean bean : suitableList) {
            StringBuilder keys = new StringBuilder();
            for (int j = 0; j < bean.getChildrenSelected().size(); j++) {
                keys.append(bean.getChildrenSelected().get(j));
                keys.append("/");
            }
            try {
                // subSequence drops the trailing "/" left by the loop; beans with the same
                // parameter name overwrite earlier ones.
                jsonObject.put(bean.getParamName(), keys.length() <= 0 ? "" : keys.subSequence(0, keys.length() - 1).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    /**
     * Same keys as getMatchPersonJsonStr, but each value stays a JSON array, e.g.
     * {"age":["a","b"]}; initData can read both shapes.
     */
    public String getMatchPersonArrayStr() {
        JSONObject jsonObject = new JSONObject();
        for (AlaLiveSuitableBean bean : suitableList) {
            try {
                jsonObject.put(bean.getParamName(), new JSONArray(bean.getChildrenSelected()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    /**
     * 创建适合人群的string
     */
    private String buildSuitableText(ArrayList<AlaLiveSuitableBean> suitableList) {
        // Joins every non-empty selection of every group into one "/"-separated line, so [x,""]
        // and [y] give "x/y" with group boundaries lost.
        StringBuilder builder = new StringBuilder();
        for (AlaLiveSuitableBean bean : suitableList) {
            int j = 0;
            List<String> selected = bean.getChildrenSelected();
            if (!selected.isEmpty()) {
                for (j = 0; j < selected.size(); j++) {
                    if (selected.get(j).length() != 0) {
                        builder.append(selected.get(j));
                        builder.append("/");
                    }
                }
            }
        }
        // Removes the final "/"; with no non-empty selections the result is "".
        return builder.length() <= 0 ? "" : builder.subSequence(0, builder.length() - 1).toString();
    }

    public void setOrderLivingData(OrderLivingData data) {
        this.orderLivingData = data;
    }

    /**
     * Must be called before setPageContext, which reads the flag to decide whether saved data is
     * loaded.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEditMode = isEdit;
    }

    /**
     * Binds every row view, sets location-row visibility, builds the date wheel data, and installs
     * the confirm listener that validates both times.
     */
    private void findViews() {
        rootCategory = (ViewGroup) findViewById(R.id.custom_b_order_prepare_info_root_category);
        mTvCategory = (TextView) findViewById(R.id.custom_b_order_prepare_info_tv_category);
        rootTag = (ViewGroup) findViewById(R.id.custom_b_order_prepare_info_root_tag);
        tvTag = (TextView) findViewById(R.id.custom_b_order_prepare_info_tv_tag);
        rootIntro = (ViewGroup) findViewById(R.id.custom_b_order_prepare_info_root_intro);
        mTvIntro = (TextView) findViewById(R.id.custom_b_order_prepare_info_tv_intro);
        rootGoodAt = (ViewGroup) findViewById(R.id.custom_b_order_prepare_info_root_good_at);
        tvGoodAt = (TextView) findViewById(R.id.custom_b_order_prepare_info_tv_good_at);
        rootSuitable = (ViewGroup) findViewById(R.id.custom_b_order_prepare_info_root_suitable);
        tvSuitable = (TextView) findViewById(R.id.custom_b_order_prepare_info_tv_suitable);
        rootLocate = (ViewGroup) findViewById(R.id.custom_b_order_prepare_info_root_locate);
        locateView = (LiveBLocateView) findViewById(R.id.custom_b_order_prepare_info_locate_view);
        rootBeginTime = (ViewGroup) findViewById(R.id.custom_b_order_prepare_info_root_begin_time);
        rootEndTime = (ViewGroup) findViewById(R.id.custom_b_order_prepare_info_root_end_time);
        mStartTimeShowText = (TextView) findViewById(R.id.custom_b_order_prepare_info_tv_begin_time);
        mEndTimeShowText = (TextView) findViewById(R.id.custom_b_order_prepare_info_tv_end_time);
        dividerGoodAt = findViewById(R.id.divider_goodat);

        // Visibility is decided once, at inflation, from the config flag; a later flag change does
        // not show or hide the row.
        rootLocate.setVisibility(isLocationEnabled() ? View.VISIBLE : View.GONE);
        rootLocate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hasChanged = true;
                // Forwards the row tap to the embedded locate view, so the whole row acts as its
                // button.
                locateView.performClick();
            }
        });

        final DateSelectorUtils.DateSelectorData dateData = DateSelectorUtils.buildDateData();

        wheelPicker = new WheelPopupWindow(getContext(), dateData.firstLevel, dateData.secondJoinLevel, dateData.thirdJoinLevel, true);

        // 默认开始时间为半小时后，结束时间为一个半小时后
        final int[] startIndex = DateSelectorUtils.getDefaultSelection(dateData, 1800000);
        startTimeIndex[0] = startIndex[0];
        startTimeIndex[1] = startIndex[1];
        startTimeIndex[2] = startIndex[2];
        final int[] endIndex = DateSelectorUtils.getDefaultSelection(dateData, 5400000);
        endTimeIndex[0] = endIndex[0];
        endTimeIndex[1] = endIndex[1];
        endTimeIndex[2] = endIndex[2];

        wheelPicker.setThreeLevelListener(new WheelPopupWindow.ThreeLevelConfirmListener() {
            @Override
            public void onConfirm(int... which) {
                int mainIndex = which[0];
                int subIndex = which[1];
                int childIndex = which[2];
                // 日期的形式处理成标准格式
                String date = new StringBuilder(dateData.firstLevel.get(mainIndex)).append(" ").append(dateData.secondLevel.get(subIndex)).append(":").append(dateData.thirdLevel.get(childIndex)).toString().replace("年", "/").replace("月", "/").replace("日", "").replace("时", "").replace("分", "");
                if (isEndTimeSelecting) {
                    endTimePicked = true;
                    // 用户选择了结束时间，需要去判断大于开始时间
                    // 转化成时间戳
                    if (DateFormatUtils.parseTimestamp(date) <= DateFormatUtils.parseTimestamp(startTimeStr)) {
                        ToastUtils2.showAppMessage(getContext().getString(R.string.live_time_judge));
                    } else {
                        endTimeStr = date;
                        wheelPicker.dismiss();
                        // Keeps the confirmed wheel positions so the next opening of the end row
                        // restores them.
                        endTimeIndex = which;
                        if (!mEndTimeShowText.getText().toString().equals(endTimeStr)) {
                            hasChanged = true;
                        }
                        mEndTimeShowText.setText(endTimeStr);
                        // The model gets the parsed end timestamp, not the display string.
                        orderLivingData.setLiveEndTime(DateFormatUtils.parseTimestamp(endTimeStr));
                    }
                } else {
                    // 用户选择了开始时间，需要去判断大于当前时间
                    if (DateFormatUtils.parseTimestamp(date) * 1000L < System.currentTimeMillis()) {
                        ToastUtils2.showAppMessage(getContext().getString(R.string.live_time_judge_early));
                    } else {
                        startTimeStr = date;
                        wheelPicker.dismiss();
                        startTimeIndex = which;
                        if (!mStartTimeShowText.getText().toString().equals(startTimeStr)) {
                            hasChanged = true;
                        }
                        mStartTimeShowText.setText(startTimeStr);
                        orderLivingData.setLiveStartTime(DateFormatUtils.parseTimestamp(startTimeStr));
                        // Until the user has picked an end, the end follows the start: one step
                        // later on the second wheel, or the first entry of the next first-level
                        // item when the start is on the last second-level entry.
                        if (!endTimePicked) {
                            // On the last entry of both wheels neither branch runs and the stored
                            // end position is kept; the third-level index is never changed here.
                            if (subIndex < dateData.secondLevel.size() - 1) {
                                endTimeIndex[0] = mainIndex;
                                endTimeIndex[1] = subIndex + 1;
                            } else if (mainIndex < dateData.firstLevel.size() - 1) {
                                endTimeIndex[1] = 0;
                                endTimeIndex[0] = mainIndex + 1;
                            }

                            // The derived end is the start plus 3600 seconds, so a start of 10:00
                            // shows an end of 11:00 whatever the wheel positions are.
                            endTimeStr = DateFormatUtils.formatTimestamp(DateFormatUtils.parseTimestamp(startTimeStr) + 60 * 60);
                            mEndTimeShowText.setText(endTimeStr);
                            orderLivingData.setLiveEndTime(DateFormatUtils.parseTimestamp(endTimeStr));
                        }
                    }
                }
            }
        });
    }

    private boolean isLocationEnabled() {
        // Reads the config switch that decides whether the location row is shown.
        return ObjectStore.getValue(LiveConfigKeys.LOCATION_ENABLE);
    }

    private void initData() {
        // Restores the last tags, category, and suitable audience saved from an earlier broadcast;
        // each setter also writes them into orderLivingData.
        setTagsString(LiveSpUtils.getLastLiveTag());
        String lastCategory = LiveSpUtils.getLiveCategory();
        if (!TextUtils.isEmpty(lastCategory)) {
            // The saved category is "parent;child"; any other number of parts leaves categoryBean
            // as it was, and setCategoryBean then clears the row if it is null.
            String[] strings = lastCategory.split(";");
            if (strings.length == 2) {
                AlaLiveCategory2ndBean bean = new AlaLiveCategory2ndBean("", strings[1]);
                bean.setParentName(strings[0]);
                categoryBean = bean;
            }
        }
        setCategoryBean(categoryBean);
        String matchPerson = LiveSpUtils.getMatchPerson();
        if (!TextUtils.isEmpty(matchPerson)) {
            ArrayList<AlaLiveSuitableBean> tempSuitableList = new ArrayList<>();
            try {
                final JSONObject jsonObject = new JSONObject(matchPerson);
                final Iterator<String> iterator = jsonObject.keys();
                String key;
                while (iterator.hasNext()) {
                    final AlaLiveSuitableBean bean = new AlaLiveSuitableBean();
                    key = iterator.next();
                    bean.setParamName(key);

                    final ArrayList<String> paramChildren = new ArrayList<>();
                    // Each key may hold an array (the getMatchPersonArrayStr form) or a plain
                    // string; a plain string becomes a one-item list.
                    final JSONArray jsonArray = jsonObject.optJSONArray(key);
                    if (jsonArray == null) {
                        paramChildren.add(jsonObject.optString(key));
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            paramChildren.add(jsonArray.optString(i));
                        }
                    }

                    bean.setChildrenSelected(paramChildren);
                    tempSuitableList.add(bean);
                }
                // The current list is replaced only when at least one key was parsed, so "{}" or a
                // parse failure keeps the existing entries.
                if (tempSuitableList.size() > 0) {
                    suitableList.clear();
                    suitableList.addAll(tempSuitableList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Called even when nothing was restored, so orderLivingData always receives the suitable
        // JSON fields.
        setSuitable(suitableList);
    }

    /**
     * Handles the good-at (12018) and suitable (12019) editors; other codes and any result other
     * than RESULT_OK are ignored.
     */
    public void onActivityResult(final Intent data, final int requestCode, final int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12018) {
                // 设置擅长
                if (!getGoodAtStr().equals(data.getStringExtra("RESULT_DATA"))) {
                    hasChanged = true;
                }
                setGoodAt(data.getStringExtra("RESULT_DATA"));
            } else if (requestCode == 12019) {
                // 设置适合人群
                if (data.getBooleanExtra("RESULT_DATA", false)) {
                    hasChanged = true;
                }
                ArrayList<AlaLiveSuitableBean> result = PrepareDataStore.getInstance().getSuitableList();
                // A null list from the store leaves the current selection and model data
                // unchanged.
                if (result != null) {
                    suitableList = result;
                    // 设置text
                    setSuitable(suitableList);
                }
            }
        }
    }

    /**
     * The row and its divider are toggled together, so no stray divider is left when the row is
     * hidden.
     */
    private void setGoodAtVisible(boolean visible) {
        rootGoodAt.setVisibility(visible ? VISIBLE : GONE);
        dividerGoodAt.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setGoodAt(String goodAt) {
        tvGoodAt.setText(goodAt);
    }

    public String getGoodAtStr() {
        return tvGoodAt.getText().toString().trim();
    }

    /**
     * Reports whether the skill row is shown, which after a fetch means the skill is editable or
     * non-empty.
     */
    public boolean hasGoodAt() {
        return rootGoodAt.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the current skill with the fetched tips and a single dismiss button; it is only
     * reached after a fetch, so goodAtInfo is non-null here.
     */
    private void showGoodAtUnmodifiableDialog() {
        String content = tvGoodAt.getText().toString();

        // ConfirmDialog needs an Activity, so any other context shows nothing.
        if (!(getContext() instanceof Activity)) {
            return;
        }

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_b_good_at_unmodifiable, null);
        TextView tvContent = dialogView.findViewById(R.id.dialog_b_good_at_unmodifiable_content);
        TextView tvTips = dialogView.findViewById(R.id.dialog_b_good_at_unmodifiable_tips);
        tvContent.setText(content);
        // The tips line is hidden when empty, so the dialog shows only the skill text.
        tvTips.setVisibility(TextUtils.isEmpty(goodAtInfo.getTips()) ? View.GONE : View.VISIBLE);
        tvTips.setText(goodAtInfo.getTips());

        new ConfirmDialog((Activity) getContext()).setContentView(dialogView).
                setPositiveButton("我知道了", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                }).create(pageContext).show();
    }

    private void requestGoodAt() {
        if (isGoodAtLoading) {
            return;
        }

        ApiLiveBGoodAt.fetchGoodAt(new DataListener<AnchorSkill>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AnchorSkill data) {
                isGoodAtLoading = true;
                goodAtInfo = data;

                String good = goodAtInfo.getSkill();
                // The row is hidden only when the skill cannot be updated and is empty; an
                // editable skill is shown even if blank so the user can fill it in.
                if (goodAtInfo.isCanUpdate()) {
                    setGoodAtVisible(true);
                    tvGoodAt.setText(good);
                } else if (TextUtils.isEmpty(good)) {
                    setGoodAtVisible(false);
                } else {
                    setGoodAtVisible(true);
                    tvGoodAt.setText(good);
                }
            }

            @Override
            public void onFailure(int errno, String msg) {
                // Clearing the flag lets a later requestGoodAt call try the fetch again.
                isGoodAtLoading = false;
            }
        });
    }

}
