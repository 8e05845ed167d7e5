/*
 * Shows and edits the basic settings of a scheduled live broadcast: screen orientation, pricing
 * summary, goods summary, a test-broadcast switch and fan-group binding. The host calls setIsEdit
 * and setOrderLivingData, then bindPage, and can then call updatePriceInfo and updateGoodShowText
 * to refresh the summary rows. The orientation picker and the test switch write straight into the
 * shared OrderLivingData. The fan-group row starts another activity whose result the host must
 * pass to onActivityResult. Any user-visible change sets the public hasChanged flag for the host
 * to read.
 */
package com.baidu.live.master.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.live.resources.StringResources;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.prepare.LiveBFanBaseManagerActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.utils.DateFormatUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.views.wheelview.widget.WheelPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own rows, the test switch and the orientation wheel picker, so all user input is
 * handled inside this class.
 */
public class LiveBOrderBasicInfoLayout extends LinearLayout implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener,
    WheelPopupWindow.TwoLevelConfirmListener {

    private TextView priceShowText;
    private TextView freeTimeShowText;
    public View mLiveTypeView;
    public List<String> mLiveType;
    public TextView mLiveTypeShowTextView;
    public View mLiveTypeDivider;
    private String yenSymbol;// 日元符号
    /**
     * Model shared with the host; onConfirm writes the screen index into it, the test switch
     * writes the test flag, and bindPage reads the bound fan-group id from it in edit mode.
     */
    private OrderLivingData orderLivingData;
    private TextView buySetShowText;
    private TextView allowViewingShowText;
    private View priceShowView;
    public View mPriceSettingDivider;
    public View mBuySetShowView;
    public View mGoodSetDivider;
    public View mLiveGoodView;
    private View freeTimeShowView;
    private View allowViewingShowView;
    private View fanBaseSettingDivider;
    private ViewGroup fanBaseManagerView;
    public TextView mLiveGoodShowText;
    public Switch mLiveTestSwitch;
    public View mLiveTestLayout;
    private WheelPopupWindow liveTypePicker;
    /**
     * Becomes true on the first user-visible change and is never reset here; updatePriceInfo
     * leaves it alone when called with isInit true, so the initial fill does not count as a
     * change.
     */
    public boolean hasChanged = false;
    private TextView fanBaseStatusText;
    private TbPageContext pageContext;
    /**
     * Fan-group id shown as bound; it comes from preferences for a new order, from the model when
     * editing, and from the fan-group screen's result after binding.
     */
    public String mBoundFanBaseId;
    /**
     * Read by bindPage and onCheckedChanged, so setIsEdit must be called before bindPage for the
     * edit-mode locks to apply.
     */
    private boolean isEdit;

    public LiveBOrderBasicInfoLayout(Context context) {
        this(context, null);
    }

    public LiveBOrderBasicInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBOrderBasicInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the children into this view; they are looked up only later, in onFinishInflate.
        LayoutInflater.from(getContext()).inflate(StringResources.ResourceIds.LayoutIds.live_b_order_basic_info, this);
    }

    @Override
    protected void onFinishInflate() {
        // The framework calls this when the layout itself is inflated from XML; until then every
        // view field is null.
        super.onFinishInflate();

        initViews();

        setBackgroundResource(StringResources.ResourceIds.DrawableIds.ala_live_order_common_block_bg);

        setOrientation(VERTICAL);
        setDividerDrawable(getResources().getDrawable(StringResources.ResourceIds.DrawableIds.divider_consult_prepare_info));
        // Draws the divider drawable only between children, not before the first or after the
        // last.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    /**
     * Chooses one of four summaries from the two counts. Two zeros show a grey hint; otherwise the
     * text is black. The third branch is reached only when couponCount is non-zero, and with
     * tagCount 2 and couponCount 3 the tag text and coupon text are joined by a comma.
     */
    public void updateGoodShowText(int tagCount, int couponCount) {
        if (tagCount == 0 && couponCount == 0) {
            mLiveGoodShowText.setText(getContext().getString(StringResources.ResourceIds.StringRes2.live_good_hint));
            mLiveGoodShowText.setTextColor(ContextCompat.getColor(getContext(), StringResources.ResourceIds.ColorRes2.light_gray_textcolor));
        } else if (tagCount != 0 && couponCount == 0) {
            mLiveGoodShowText.setText(getContext().getString(StringResources.ResourceIds.StringRes2.live_select_tag, tagCount));
            mLiveGoodShowText.setTextColor(ContextCompat.getColor(getContext(), StringResources.ResourceIds.ColorRes2.black_text));
        } else if (tagCount == 0) {
            mLiveGoodShowText.setText(getContext().getString(StringResources.ResourceIds.StringRes2.live_coupon_select_count, couponCount));
            mLiveGoodShowText.setTextColor(ContextCompat.getColor(getContext(), StringResources.ResourceIds.ColorRes2.black_text));
        } else {
            mLiveGoodShowText.setText(String.format("%s,%s",
                    getContext().getString(StringResources.ResourceIds.StringRes2.live_select_tag, tagCount),
                    getContext().getString(StringResources.ResourceIds.StringRes2.live_coupon_count, couponCount)));
            mLiveGoodShowText.setTextColor(ContextCompat.getColor(getContext(), StringResources.ResourceIds.ColorRes2.black_text));
        }
    }

    /**
     * Needs pageContext for the fan-group activity and toasts, and creates the orientation picker,
     * so it must run before any row is clicked and before updatePriceInfo, which prefixes
     * yenSymbol to each price.
     */
    public void bindPage(TbPageContext pageContext, boolean isFanBaseOpen) {
        this.pageContext = pageContext;
        initLiveTypes();
        // In edit mode the test switch cannot be toggled and the fan-group row is disabled, so
        // these two settings stay fixed on an existing order.
        if (isEdit) {
            mLiveTestSwitch.setClickable(false);
            mLiveTestSwitch.setTrackDrawable(pageContext.getResources().getDrawable(StringResources.ResourceIds.DrawableIds.edit_order_switch_track_selector));
            fanBaseManagerView.setEnabled(false);
        } else {
            fanBaseManagerView.setEnabled(true);
        }
        yenSymbol = Html.fromHtml("&yen").toString();
        clearPending();

        if (isFanBaseOpen) {
            fanBaseSettingDivider.setVisibility(View.VISIBLE);
            fanBaseManagerView.setVisibility(View.VISIBLE);
            if (!isEdit) {
                // A new order reuses the last id that saveFanBaseId stored in preferences.
                mBoundFanBaseId = LiveSpUtils.getFanManagerBound();
            } else if(orderLivingData != null) {
                mBoundFanBaseId = orderLivingData.getBindFanBaseId();
            }
            // The selected state lets the status text's style tell bound from unbound; a null or
            // empty id counts as unbound.
            if (TextUtils.isEmpty(mBoundFanBaseId)) {
                fanBaseStatusText.setSelected(false);
                fanBaseStatusText.setText(StringResources.ResourceIds.StringRes2.live_b_fan_base_no_bind);
            } else {
                fanBaseStatusText.setSelected(true);
                fanBaseStatusText.setText(StringResources.ResourceIds.StringRes2.live_b_fan_base_bound);
            }
        } else {
            fanBaseSettingDivider.setVisibility(View.GONE);
            fanBaseManagerView.setVisibility(View.GONE);
        }

    }


    /**
     * Binds each child view once and registers this class as the click and check listener.
     */
    private void initViews() {
        mLiveTypeView = findViewById(StringResources.ResourceIds.ViewIds.live_type_layout);
        mLiveTypeView.setVisibility(View.VISIBLE);
        mLiveTypeView.setOnClickListener(this);
        mLiveTypeShowTextView = (TextView) findViewById(StringResources.ResourceIds.ViewIds.live_type_show_text);
        mLiveTypeDivider = findViewById(StringResources.ResourceIds.ViewIds.live_type_divider);
        // Keeps the divider's visibility matched to the live-type row, which was just made
        // visible.
        mLiveTypeDivider.setVisibility(mLiveTypeView.getVisibility());
        mLiveGoodView = findViewById(StringResources.ResourceIds.ViewIds.live_good_layout);
        mLiveGoodShowText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.live_good_show_text);
        mBuySetShowView = findViewById(StringResources.ResourceIds.ViewIds.buy_set_layout);
        mGoodSetDivider = findViewById(StringResources.ResourceIds.ViewIds.good_set_divider);
        mBuySetShowView.setOnClickListener(this);
        buySetShowText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.buy_set_show);
        buySetShowText.setVisibility(View.VISIBLE);
        priceShowView = findViewById(StringResources.ResourceIds.ViewIds.price_show_view);
        mPriceSettingDivider = findViewById(StringResources.ResourceIds.ViewIds.price_setting_divider);
        freeTimeShowView = findViewById(StringResources.ResourceIds.ViewIds.free_time_show_view);
        priceShowText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.price_show_text);
        freeTimeShowText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.free_time_show_text);

        mLiveTestLayout = findViewById(StringResources.ResourceIds.ViewIds.live_test_layout);
        mLiveTestSwitch = (Switch) findViewById(StringResources.ResourceIds.ViewIds.live_test_switch);
        mLiveTestSwitch.setOnCheckedChangeListener(this);
        fanBaseSettingDivider = findViewById(StringResources.ResourceIds.ViewIds.fan_base_setting_divider);
        fanBaseManagerView = (ViewGroup) findViewById(StringResources.ResourceIds.ViewIds.live_b_order_basic_fan_base_manager);
        fanBaseStatusText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.live_b_order_basic_fan_base_status);
        fanBaseManagerView.setOnClickListener(this);
        allowViewingShowView = findViewById(StringResources.ResourceIds.ViewIds.allow_viewing_show_view);
        allowViewingShowText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.allow_viewing_show_text);
    }

    public void setOrderLivingData(OrderLivingData orderLivingData) {
        this.orderLivingData = orderLivingData;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Picks one of three layouts: free, discounted or full price. Each branch compares the text
     * already shown with the new text before setting it, and sets hasChanged only when they differ
     * and isInit is false; a call with identical data leaves the flag as it was.
     */
    public void updatePriceInfo(OrderLivingData livingData, boolean isInit) {
        if (livingData.isFreeLive()) {
            if (!buySetShowText.getText().toString().equals(getContext().getString(StringResources.ResourceIds.StringRes2.free_live)) && !isInit) {
                hasChanged = true;
            }
            buySetShowText.setText(StringResources.ResourceIds.StringRes2.free_live);
            // A free broadcast hides price, discount-period and audience rows and shows the
            // divider that the price row would otherwise replace.
            priceShowView.setVisibility(View.GONE);
            mPriceSettingDivider.setVisibility(View.VISIBLE);
            freeTimeShowView.setVisibility(View.GONE);
            allowViewingShowView.setVisibility(View.GONE);
        } else if (livingData.isDiscount()) {
            if (!buySetShowText.getText().toString().equals(getContext().getString(StringResources.ResourceIds.StringRes2.pay_live)) && !isInit) {
                hasChanged = true;
            }
            buySetShowText.setText(StringResources.ResourceIds.StringRes2.pay_live);
            String specialPrice = yenSymbol + livingData.getDiscountPrice();
            String originPrice = yenSymbol + livingData.getLivePrice();
            // Formats the discount price, the original price and the free-viewing time into one
            // string; only the discount price is coloured.
            String allText = getContext().getString(StringResources.ResourceIds.StringRes2.special_price_live, specialPrice, originPrice, livingData.getLiveForFreeTime());
            priceShowView.setVisibility(View.VISIBLE);
            mPriceSettingDivider.setVisibility(View.GONE);
            // toString drops the colour span, so this compares plain text only.
            if (!priceShowText.getText().toString().equals(highlightPrice(specialPrice, allText).toString()) && !isInit) {
                hasChanged = true;
            }
            priceShowText.setText(highlightPrice(specialPrice, allText));
            // Discount start and end timestamps are formatted into the period row shown below the
            // price.
            String allStartTime = DateFormatUtils.formatTimestamp(livingData.getDiscountStartTime());
            String allEndTime = DateFormatUtils.formatTimestamp(livingData.getDiscountEndTime());
            if (!freeTimeShowText.getText().toString().equals(getContext().getString(StringResources.ResourceIds.StringRes2.prder_live_special_time_hint, allStartTime, allEndTime)) && !isInit) {
                hasChanged = true;
            }
            freeTimeShowText.setText(getContext().getString(StringResources.ResourceIds.StringRes2.prder_live_special_time_hint, allStartTime, allEndTime));
            freeTimeShowView.setVisibility(View.VISIBLE);
            allowViewingShowView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(livingData.getAllowViewingText())) {
                allowViewingShowText.setText(livingData.getAllowViewingText());
            } else {
                // Falls back to a fixed label when the model gives no audience text.
                allowViewingShowText.setText("所有人");
            }
        } else {
            if (!buySetShowText.getText().toString().equals(getContext().getString(StringResources.ResourceIds.StringRes2.pay_live)) && !isInit) {
                hasChanged = true;
            }
            buySetShowText.setText(StringResources.ResourceIds.StringRes2.pay_live);
            String originPrice = yenSymbol + livingData.getLivePrice();
            // Full price uses a template with only the original price and the free-viewing time,
            // and the discount-period row is hidden.
            String allText = getContext().getString(StringResources.ResourceIds.StringRes2.full_price_live, originPrice, livingData.getLiveForFreeTime());
            if (!priceShowText.getText().toString().equals(highlightPrice(originPrice, allText).toString()) && !isInit) {
                hasChanged = true;
            }
            priceShowText.setText(highlightPrice(originPrice, allText));
            priceShowView.setVisibility(View.VISIBLE);
            mPriceSettingDivider.setVisibility(View.GONE);
            freeTimeShowView.setVisibility(View.GONE);
            allowViewingShowView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(livingData.getAllowViewingText())) {
                allowViewingShowText.setText(livingData.getAllowViewingText());
            } else {
                allowViewingShowText.setText("所有人");
            }
        }
    }

    /**
     * Colours the first occurrence of price inside allText. The price must appear in allText,
     * since indexOf gives the span start; for example a 4-character price found at index 6 is
     * coloured over characters 6 to 9.
     */
    private SpannableStringBuilder highlightPrice(String price, String allText) {
        int index = allText.indexOf(price);
        SpannableStringBuilder builder = new SpannableStringBuilder(allText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), StringResources.ResourceIds.ColorRes2.live_price_red_textcolor));
        // Exclusive-inclusive means text later inserted at the span's end also takes the colour.
        builder.setSpan(colorSpan, index, index + price.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * The list order defines the screen value: index 0 is the first entry and index 1 the second.
     * onConfirm stores the chosen index with setScreen, and onClick passes getScreen back to the
     * picker.
     */
    private void initLiveTypes() {
        mLiveType = new ArrayList<>();
        mLiveType.add(getContext().getString(StringResources.ResourceIds.StringRes2.live_typ_vertical));
        mLiveType.add(getContext().getString(StringResources.ResourceIds.StringRes2.live_type_horizontal));
        liveTypePicker = new WheelPopupWindow(getContext(), mLiveType);
        liveTypePicker.setTwoLevelListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == StringResources.ResourceIds.ViewIds.live_type_layout) {
            if (liveTypePicker != null) {
                // Preselects the picker at the model's current screen index before showing it.
                liveTypePicker.setMainPosition(orderLivingData.getScreen());
                liveTypePicker.show();
            }
        } else if (id == fanBaseManagerView.getId()) {
            // The same request code is checked in onActivityResult, so the two must stay equal for
            // the result to be accepted.
            LiveBFanBaseManagerActivity.Companion.start(pageContext.getPageActivity(), mBoundFanBaseId, 12028);
        }
    }

    @Override
    public void onConfirm(int mainPosition, int subPosition) {

    }

    @Override
    public void onConfirm(int position) {
        // Marks a change only when the chosen label differs from the one shown.
        if (!mLiveTypeShowTextView.getText().toString().equals(mLiveType.get(position))) {
            hasChanged = true;
        }
        mLiveTypeShowTextView.setText(mLiveType.get(position));
        if (orderLivingData != null) {
            orderLivingData.setScreen(position);
        }

        // Choosing the second entry while the session's landscape-assessment config is enabled,
        // the live type check passes and a tip is configured shows a different message from the
        // general publish hint.
        if (position == 1
                && LiveSession.getInstance().getLiveConfig().isLandAssessEnabled()
                && LiveSession.getInstance().isLiveTypeThree()
                && !TextUtils.isEmpty(LiveSession.getInstance().getLiveConfig().getLandAssessTip())) {
            ToastUtils2.showAppMessageResId(StringResources.ResourceIds.StringRes2.live_b__assess_nosupport_land);
        } else {
            ToastUtils2.showAppMessageResId(StringResources.ResourceIds.StringRes2.live_type_publish_hint);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (button.getId() == StringResources.ResourceIds.ViewIds.live_test_switch) {
            // Edit mode ignores the switch; bindPage also makes it unclickable.
            if (isEdit) {
                return;
            }
            hasChanged = true;
            if (orderLivingData != null) {
                // The model stores the test flag as 1 for on and 0 for off.
                orderLivingData.setIsTest(isChecked ? 1 : 0);
            }
            ToastUtils2.showMessage(getContext(),
                    isChecked ? getContext().getString(StringResources.ResourceIds.StringRes2.live_test_switch_checked) : getContext().getString(StringResources.ResourceIds.StringRes2.live_test_switch_unchecked));
        }
    }

    /**
     * The host must forward its activity result here; only an OK result for the fan-group request
     * code is handled.
     */
    public void onActivityResult(Intent data, int requestCode, int resultCode) {
        if (resultCode == Activity.RESULT_OK
                && requestCode == 12028) {
            String fanBaseId = data.getStringExtra("extra_fan_base_bind_result");
            // A change is flagged only when an id was already bound and the returned one differs;
            // a first binding from null does not set hasChanged.
            if (mBoundFanBaseId != null
                    && !mBoundFanBaseId.equals(fanBaseId)) {
                hasChanged = true;
            }
            saveFanBaseId(fanBaseId);
        }
    }

    /**
     * An empty result leaves the current binding unchanged. Otherwise the id is stored in the
     * field and in preferences, where bindPage reads it for the next new order, and the status
     * text switches to its bound state.
     */
    private void saveFanBaseId(String fanBaseId) {
        if (TextUtils.isEmpty(fanBaseId)) {
            return;
        }
        mBoundFanBaseId = fanBaseId;
        LiveSpUtils.setFanManagerBound(fanBaseId);
        pageContext.showToast(StringResources.ResourceIds.StringRes2.live_b_fan_base_bind_save);
        fanBaseStatusText.setSelected(true);
        fanBaseStatusText.setText(StringResources.ResourceIds.StringRes2.live_b_fan_base_bound);
    }

    private void clearPending() {
    }

}
