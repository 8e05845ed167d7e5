/*
 * Shows a form for pricing a live broadcast, where the host picks free or paid and, for paid, sets
 * a price, an optional discount with its price and start and end times, a free preview length and
 * who may watch. start stores the OrderLivingData in the PrepareDataStore singleton, and onCreate
 * reads that same object back, so every widget writes its edits straight into one shared object.
 * The paid section is a ViewStub that is inflated the first time paid is chosen, and only then are
 * its fields and pickers wired. Pressing done checks the inputs, normalises the data, sends it as
 * an AlaLiveFuncConfigMsg through MessageManager and closes the screen.
 */
package com.baidu.live.master.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.bjhlive.activity.LiveBaseActivity;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.interf.ResultCallback;
import com.baidu.live.master.model.FansGroupResponse;
import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.model.OrderLivingPriceData;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.utils.DateFormatUtils;
import com.baidu.live.master.utils.DateSelectorUtils;
import com.baidu.live.master.utils.KeyboardUtils;
import com.baidu.live.master.utils.ToastHelper;
import com.baidu.live.master.views.wheelview.widget.WheelPopupWindow;
import com.baidu.live.sdk.resources.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LivePriceSettingActivity extends LiveBaseActivity {
    /**
     * Input for the discounted price. It stays null until the paid section has been inflated.
     */
    private EditText discountPriceInput;
    /**
     * Root of the inflated paid section. Null means the ViewStub has not been inflated yet, and
     * setPayType relies on that to inflate it only once.
     */
    private View discountLayout = null;
    /**
     * Input for the full price. Like the other paid-section views, it is only assigned by
     * initPriceViews.
     */
    private EditText priceInput;
    /**
     * Combined result of the price range check and the discount-below-price check. Only
     * validatePrice recomputes it, and checkInputs reads it.
     */
    private boolean priceValid = true;
    /**
     * False only when both discount times are set and the start is not before the end. It is
     * recomputed after each confirmed time pick.
     */
    private boolean discountTimeValid = true;
    /**
     * The start and end fields share one picker, so this flag tells its confirm callback which
     * field the chosen time belongs to.
     */
    private boolean editingEndTime = false;
    TextView allowViewingView;
    /**
     * Audience choices offered in the picker. It begins with the first two entries of
     * allowViewingTotal, and the fan group and paid circle entries are appended after a successful
     * server check.
     */
    final List<String> allowViewingOptions = new ArrayList<>();
    private OrderLivingData livingData;
    private int resCode;
    /**
     * Wheel indices of the last confirmed start time, used to reopen the picker on that time. It
     * is null until a start time is confirmed or a default selection is taken.
     */
    private int[] discountStartTimeParts;
    private int[] discountEndTimeParts;
    private TextView pricePrompt;
    private TextView discountPricePrompt;
    private TextView discountEndPrompt;
    private TextView discountStartPrompt;
    /**
     * Picker for the free preview length, created in initFreeTimeSpinner.
     */
    private WheelPopupWindow timePicker;
    private TextView freePayTypeView;
    private TextView payTypeView;
    /**
     * When false, the pay type shown at entry is locked and both pay type buttons only show a
     * message.
     */
    private boolean canChangePayType = true;
    private View priceIntroView;

    /**
     * The order data is not put into the Intent. It goes through the PrepareDataStore singleton,
     * and resCode is used as the request code, so the caller sees the result under that code.
     */
    public static void start(Activity activity, OrderLivingData payData, boolean canChangePayType, int
            resCode) {
        Intent intent = new Intent(activity, LivePriceSettingActivity.class);
        PrepareDataStore.getInstance().setOrderData(payData);
        intent.putExtra("code", resCode);
        intent.putExtra("canChangePayType", canChangePayType);
        activity.startActivityForResult(intent, resCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before bindListeners, because every findViewById below depends
        // on the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_master_activity_live_price_setting);
        handleIntent(getIntent());
        // Must run before bindListeners, which reads livingData and canChangePayType at once
        // through setPayType.
        fixFragmentStateNotSaved();
        bindListeners();
    }

    private void fixFragmentStateNotSaved() {
        Intent intent = getIntent();
        canChangePayType = intent.getBooleanExtra("canChangePayType", true);
        // Takes the object placed there by start, so edits made here are visible to whoever holds
        // the same instance.
        livingData = PrepareDataStore.getInstance().getOrderData();
        // Order data without pay info gets an empty OrderLivingPriceData and a free preview of 3,
        // so later calls to getPayInfo() don't find null.
        if (livingData.getPayInfo() == null) {
            OrderLivingPriceData payData = new OrderLivingPriceData();
            livingData.setPayInfo(payData);
            livingData.setLiveForFreeTime(3);
        }
        resCode = intent.getIntExtra("resCode", 100);
    }


    private void bindListeners() {
        findViewById(R.id.right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.live_price_set_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only paid broadcasts have the price fields, so validatePrice is run only then.
                // This refreshes priceValid from the current data before checkInputs reads it.
                if (!livingData.isFreeLive()) {
                    validatePrice();
                }
                if (checkInputs()) {  // 全部输入正确
                    // A free broadcast drops any price details entered earlier by getting a fresh
                    // pay info and a zero pay money.
                    if (livingData.isFreeLive()) {
                        livingData.setPayInfo(new OrderLivingPriceData());
                        livingData.setPayMoney(0);
                    }
                    // Raises the free preview to at least 3, the smallest value the preview picker
                    // offers.
                    if (livingData.getLiveForFreeTime() < 3) {
                        livingData.setLiveForFreeTime(3);
                    }
                    // With the discount switched off, its price and both times are cleared to 0,
                    // so stale discount values are not sent.
                    if (!livingData.isDiscount()) {
                        livingData.setDiscountPrice(0);
                        livingData.setDiscountStartTime(0);
                        livingData.setDiscountEndTime(0);
                    }
                    AlaLiveFuncConfigMsg configMsg = new AlaLiveFuncConfigMsg();
                    configMsg.setPayData(livingData);
                    // Sends the edited data as a message through MessageManager before the screen
                    // closes.
                    MessageManager.getInstance().dispatchResponsedMessage(configMsg);
                    finish();
                }
            }
        });
        freePayTypeView = (TextView) findViewById(R.id.live_price_free);
        payTypeView = (TextView) findViewById(R.id.live_price_pay);
        // Selects the button that matches the stored data. For a paid broadcast this also inflates
        // and fills the paid section.
        setPayType(!livingData.isFreeLive());
        freePayTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canChangePayType) {
                    // When the type is locked, tapping the option already selected does nothing.
                    // Only tapping the other option shows the cannot-modify message.
                    if (!freePayTypeView.isSelected()) {
                        ToastUtils2.showAppMessage(getResources().getString(R.string.can_not_modify_pay_type));
                    }
                    return;
                }
                setPayType(false);
            }
        });
        payTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canChangePayType) {
                    if (!payTypeView.isSelected()) {
                        ToastUtils2.showAppMessage(getResources().getString(R.string.can_not_modify_pay_type));
                    }
                    return;
                }
                setPayType(true);
            }
        });
    }

    /**
     * Keeps both buttons' selected state and the pay flag in the data in step. The paid section is
     * inflated on the first switch to paid and only shown or hidden after that.
     */
    private void setPayType(boolean isPay) {
        freePayTypeView.setSelected(!isPay);
        payTypeView.setSelected(isPay);
        livingData.setIsPay(isPay);
        if (isPay) {
            if (discountLayout == null) {
                // A ViewStub can be inflated only once, which is why the inflated view is cached
                // in discountLayout and reused afterwards.
                ViewStub stub = (ViewStub) findViewById(R.id.vt_live_price_layout);
                discountLayout = stub.inflate();
                // Wiring happens right after the single inflation, so the listeners are set up
                // exactly once.
                initDiscountLayout();
            } else {
                discountLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (discountLayout != null) {
                discountLayout.setVisibility(View.GONE);
            }
        }
    }


    private void initDiscountLayout() {
        if (discountLayout == null) {
            return;
        }
        final Switch discountSwitch = (Switch) discountLayout.findViewById(R.id.live_discount_switch);
        final Group discountGroup = (Group) discountLayout.findViewById(R.id.live_discount_group);

        // Starts the switch and the discount rows from the stored discount flag.
        discountSwitch.setChecked(livingData.isDiscount());
        discountGroup.setVisibility(livingData.isDiscount() ? View.VISIBLE : View.GONE);
        discountSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Moving focus to the layout takes it away from a price field being edited, which
                // triggers that field's blur handling and formatting.
                discountLayout.requestFocus();
                discountGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                livingData.setDiscount(isChecked);
            }
        });
        initPriceViews();
        initFreeTimeSpinner();
        initAllowViewing();
        initDiscountTime();
    }

    /**
     * Looks up the two price inputs and their prompts. It fills them from the stored amounts, then
     * attaches handlers that strip the yen prefix while a field is focused and, on blur, parse,
     * round and store the amount before running validatePrice.
     */
    private void initPriceViews() {
        priceInput = (EditText) discountLayout.findViewById(R.id.et_live_price);
        pricePrompt = (TextView) discountLayout.findViewById(R.id.price_prompt);
        priceIntroView = discountLayout.findViewById(R.id.tv_price_intro);
        discountPriceInput = (EditText) discountLayout.findViewById(R.id.et_live_discount_price);
        discountPricePrompt = (TextView) discountLayout.findViewById(R.id.dis_price_prompt);
        // "&yen" is the HTML entity for the yen sign. Unfocused fields show it plus a space before
        // the amount, for example "¥ 8.50". Focused fields show the bare number.
        final String yenPrefix = Html.fromHtml("&yen").toString() + " ";
        // An existing price above 0 is shown formatted to two decimals, for example 12 becomes "¥
        // 12.00". A zero price leaves the field empty.
        if (livingData.getPayInfo().getPayMoney() > 0) {
            String payMoney = new DecimalFormat("0.00").format(livingData.getPayMoney());
            priceInput.setText(String.format("%s%s", yenPrefix, payMoney));
        }
        if (livingData.isDiscount()) {
            String discount = new DecimalFormat("0.00").format(livingData.getOriDiscountPrice());
            discountPriceInput.setText(String.format("%s%s", yenPrefix, discount));
        }
        // Once any ticket has been sold, the price can't be edited. The field is made unfocusable,
        // and a tap shows a message that the broadcast is sold and can't be changed.
        if (livingData.getSoldNum() != 0) {
            priceInput.setFocusable(false);
            priceInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils2.showAppMessage("直播已售出，无法修改");
                }
            });
        }
        priceInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {  //点击Enter键使输入框失去焦点
                    // Clearing focus fires the blur branch of the focus listener, so pressing done
                    // on the keyboard formats and stores the value. Returning false lets the
                    // default action still run.
                    priceInput.clearFocus();
                    ScreenUtils2.hideSoftInput(LivePriceSettingActivity.this);
                }
                return false;
            }
        });
        discountPriceInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    discountPriceInput.clearFocus();
                    ScreenUtils2.hideSoftInput(LivePriceSettingActivity.this);
                }
                return false;
            }
        });
        priceInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {   //输入框获取焦点时去掉"￥"符号
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the yen prefix is removed so the user edits only the number, and the
                // cursor moves to the end.
                String s = priceInput.getText().toString();
                if (hasFocus) {
                    if (s.contains(yenPrefix)) {
                        s = s.replace(yenPrefix, "");
                    }
                    priceInput.setText(s);
                    priceInput.setSelection(s.length());
                } else {
                    // An empty field shows the empty prompt, hides the price introduction and
                    // leaves the stored price unchanged.
                    if (TextUtils.isEmpty(s)) {
                        setPromptText(pricePrompt,
                                R.string.live_empty_prompt, true);
                        priceIntroView.setVisibility(View.INVISIBLE);
                        return;
                    } else {
                        setPromptText(pricePrompt,
                                R.string.live_empty_prompt, false);
                        priceIntroView.setVisibility(View.VISIBLE);
                    }
                    Double d;
                    // The prefix is removed before parsing, because Double.valueOf rejects the yen
                    // sign. Text that is not a number clears the field and shows the empty prompt.
                    try {
                        d = Double.valueOf(s.contains(yenPrefix) ? s.
                                replace(yenPrefix, "") : s);
                    } catch (NumberFormatException e) {
                        priceInput.setText("");
                        setPromptText(pricePrompt,
                                R.string.live_empty_prompt, true);
                        priceIntroView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    // Rounds the text to two decimals and parses it back, so the stored price
                    // equals the shown price. For example, "12" is stored as 12.0 and shown as "¥
                    // 12.00".
                    String temp = new DecimalFormat("0.00").format(d);
                    double da = Double.valueOf(temp);
                    livingData.setPayMoney(da);
                    temp = yenPrefix + temp;
                    priceInput.setText(temp);
                    // Revalidates right away, so the range prompt and the discount comparison
                    // update when this field loses focus.
                    validatePrice();
                }
            }
        });
        discountPriceInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {   //输入框获取焦点时去掉"￥"符号
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String s = discountPriceInput.getText().toString();
                if (hasFocus) {
                    if (s.contains(yenPrefix)) {
                        s = s.replace(yenPrefix, "");
                    }
                    discountPriceInput.setText(s);
                    discountPriceInput.setSelection(s.length());
                } else {
                    // Same flow as the price field, except that the rounded value goes to the pay
                    // info's discount money. No introduction view is shown or hidden here.
                    if (TextUtils.isEmpty(s)) {
                        setPromptText(discountPricePrompt,
                                R.string.live_empty_prompt, true);
                        return;
                    } else {
                        discountPricePrompt.setVisibility(View.GONE);
                    }
                    Double d;
                    try {
                        d = Double.valueOf(s.contains(yenPrefix) ? s.
                                replace(yenPrefix, "") : s);
                    } catch (NumberFormatException e) {
                        discountPriceInput.setText("");
                        setPromptText(discountPricePrompt,
                                R.string.live_empty_prompt, true);
                        return;
                    }
                    String temp = new DecimalFormat("0.00").format(d);
                    double da = Double.valueOf(temp);
                    livingData.getPayInfo().setDiscountMoney(da);
                    temp = yenPrefix + temp;
                    discountPriceInput.setText(temp);
                    // Runs validatePrice, which checks the whole price and discount pair, so a
                    // discount that is not below the price is flagged as soon as this field loses
                    // focus.
                    validatePrice();
                }
            }
        });
    }

    /**
     * Builds eight choices for the free preview, for the values 3 through 10, so a value v is at
     * wheel index v - 3.
     */
    private void initFreeTimeSpinner() {
        final ArrayList<String> freeTimes = new ArrayList<>();
        for (int i = 3; i <= 10; i++) {
            freeTimes.add(getString(R.string.free_time, i));
        }
        final TextView freeTimeView = (TextView) discountLayout.findViewById(R.id.tv_live_free_time);
        int selectedIndex;
        // For example, a stored free length of 5 selects index 2. Values below 3 fall back to
        // index 0, and a stored value above 10 would give an index past the end of the list.
        if (livingData.getPayInfo().getFreeLong() >= 3) {
            selectedIndex = (int) (livingData.getPayInfo().getFreeLong() - 3);
        } else {
            selectedIndex = 0;
        }
        freeTimeView.setText(freeTimes.get(selectedIndex));
        freeTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the wheel on the stored value each time, clamped so it is never below
                // index 0.
                if (timePicker != null) {
                    int index = Math.max(0, (int) (livingData.getPayInfo().getFreeLong() - 3));
                    timePicker.show();
                    timePicker.setMainPosition(index);
                }
            }
        });
        // Created after the click listener is set, which is why the listener checks for null.
        timePicker = new WheelPopupWindow(this, freeTimes);
        timePicker.setMainPosition(selectedIndex);
        timePicker.setTwoLevelListener(new WheelPopupWindow.TwoLevelConfirmListener() {
            @Override
            public void onConfirm(int mainPos) {
                freeTimeView.setText(freeTimes.get(mainPos));
                // Turns the wheel index back into a value, so index 2 stores 5 as the free preview
                // time.
                livingData.setLiveForFreeTime(3 + mainPos);
            }

            @Override
            public void onConfirm(int mainPos, int subPos) {

            }
        });
    }

    private void initAllowViewing() {
        allowViewingView = (TextView) discountLayout.findViewById(R.id.tv_live_allow_viewing);
        // The stored audience number is used directly as an index into allowViewingTotal, so it
        // must be between 0 and 3.
        final int num = livingData.getAllowViewNumber();
        livingData.setAllowViewingText(allowViewingTotal.get(num));
        allowViewingView.setText(allowViewingTotal.get(num));
        // The first two audiences are always offered. The other two depend on the server response
        // fetched on the first tap.
        allowViewingOptions.add(allowViewingTotal.get(0));
        allowViewingOptions.add(allowViewingTotal.get(1));
        allowViewingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePriceSettingActivity.this.showLoading();
                // The first tap asks the server which of the fan group and paid circle audiences
                // are enabled, and shows a loading view while the request runs.
                ServiceRegistry.getInstance().getHelper().requestFansGroup(new ResultCallback<FansGroupResponse>() {
                    @Override
                    public void onSuccess(FansGroupResponse successValue) {
                        LivePriceSettingActivity.this.hideLoading();
                        // A null response or one not marked successful counts as failure. The
                        // options stay as they are and the first-tap listener stays in place, so
                        // the next tap asks again.
                        boolean success = successValue != null && successValue.isSuccess();
                        if (success) {
                            if (successValue.isFansGroupEnable()) {
                                allowViewingOptions.add(allowViewingTotal.get(2));
                            }

                            if (successValue.isCircleEnable()) {
                                allowViewingOptions.add(allowViewingTotal.get(3));
                            }
                            showAllowViewingDialog();
                            // After a successful fetch the listener is replaced with one that only
                            // opens the dialog. This keeps the extra options from being appended a
                            // second time.
                            allowViewingView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showAllowViewingDialog();
                                }
                            });
                        } else {
                            ToastHelper.showErrorToastOrDefault(LivePriceSettingActivity.this, getString(R.string.live_good_opera_failed));
                        }
                    }

                    @Override
                    public void onFailure(@Nullable FansGroupResponse errorValue, String errorMsg) {
                        ToastHelper.showErrorToastOrDefault(LivePriceSettingActivity.this, errorMsg);
                        LivePriceSettingActivity.this.hideLoading();
                    }
                });
            }
        });
    }

    /**
     * Full list of audience labels, in the order of the stored allow-view number: everyone, users
     * who follow me, fan group members, users who joined a paid circle.
     */
    public static final List<String> allowViewingTotal = Arrays.asList("所有人", "关注我的用户", "粉丝团成员", "已加入付费圈子的用户");

    /**
     * Opens a new wheel over the currently available options, positioned on the stored audience.
     */
    private void showAllowViewingDialog() {
        WheelPopupWindow wheelPopupWindow = new WheelPopupWindow(LivePriceSettingActivity.this
                , allowViewingOptions);
        // If the stored audience is not among the offered options, indexOf gives -1 and the wheel
        // opens on the first entry.
        wheelPopupWindow.setMainPosition(Math.max(0, allowViewingOptions.indexOf(
                allowViewingTotal.get(livingData.getAllowViewNumber()))));
        wheelPopupWindow.setTwoLevelListener(new WheelPopupWindow.TwoLevelConfirmListener() {
            @Override
            public void onConfirm(int mainPos) {
                allowViewingView.setText(allowViewingOptions.get(mainPos));
                livingData.setAllowViewingText(allowViewingOptions.get(mainPos));
                // Stores the index of the chosen label in the full list rather than in the offered
                // list. For example, choosing the fan group option stores 2 even if it is the
                // third entry shown.
                livingData.setAllowViewNumber(allowViewingTotal.indexOf(allowViewingOptions.
                        get(mainPos)));
            }

            @Override
            public void onConfirm(int mainPos, int subPos) {

            }
        });
        wheelPopupWindow.show();
    }


    /**
     * One three-level date and time wheel serves both the discount start and the discount end.
     * editingEndTime records which field opened it, and the confirm callback checks the choice,
     * stores it as a timestamp and refreshes the order check between the two times.
     */
    private void initDiscountTime() {
        final DateSelectorUtils.DateSelectorData dateData = DateSelectorUtils.buildDateData();
        final WheelPopupWindow dateTimePicker = new WheelPopupWindow(LivePriceSettingActivity.this, dateData
                .firstLevel, dateData.secondJoinLevel, dateData.thirdJoinLevel, true);
        discountEndPrompt = (TextView) discountLayout.findViewById(R.id.dis_end_time_prompt);
        discountStartPrompt = (TextView) discountLayout.findViewById(R.id.dis_start_time_prompt);
        final TextView startTimeView = (TextView) discountLayout.findViewById(R.id.dis_start_time);
        final TextView endTimeView = (TextView) discountLayout.findViewById(R.id.dis_end_time);
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no stored start time or no remembered wheel position, a default
                // position is taken from DateSelectorUtils with 60 * 1000 as given.
                if (livingData.getDiscountStartTime() == 0 || discountStartTimeParts == null || discountStartTimeParts.length < 3) {
                    discountStartTimeParts = DateSelectorUtils.getDefaultSelection(dateData, 60 * 1000);
                }
                // Set before show, so the shared confirm callback writes the result into the start
                // field.
                editingEndTime = false;
                dateTimePicker.setMainPosition(discountStartTimeParts[0]);
                dateTimePicker.setSubPosition(discountStartTimeParts[1]);
                dateTimePicker.setChildPosition(discountStartTimeParts[2]);
                dateTimePicker.show();
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (livingData.getDiscountEndTime() == 0 || discountEndTimeParts == null || discountEndTimeParts.length < 3) {
                    discountEndTimeParts = DateSelectorUtils.getDefaultSelection(dateData, 60 * 1000);
                }
                editingEndTime = true;
                dateTimePicker.setMainPosition(discountEndTimeParts[0]);
                dateTimePicker.setSubPosition(discountEndTimeParts[1]);
                dateTimePicker.setChildPosition(discountEndTimeParts[2]);
                dateTimePicker.show();
            }
        });
        // Existing discount times are shown formatted. The wheel positions are not restored, so
        // the first tap opens on the default selection.
        if (livingData.isDiscount()) {
            startTimeView.setText(DateFormatUtils.formatTimestamp(livingData.getDiscountStartTime()));
            endTimeView.setText(DateFormatUtils.formatTimestamp(livingData.getDiscountEndTime()));
        }
        dateTimePicker.setThreeLevelListener(new WheelPopupWindow.ThreeLevelConfirmListener() {
            @Override
            public void onConfirm(int... index) {
                // Joins the three wheel labels as "day hour:minute" and strips the Chinese year,
                // month, day, hour and minute markers, turning "Y年M月D日 H时:m分" into "Y/M/D H:m" for
                // parseTimestamp.
                final String ss = new StringBuilder(dateData.firstLevel.get(index[0]))
                        .append(" ")
                        .append(dateData.secondLevel.get(index[1]))
                        .append(":")
                        .append(dateData.thirdLevel.get(index[2]))
                        .toString()
                        .replace("年", "/")
                        .replace("月", "/")
                        .replace("日", "")
                        .replace("时", "")
                        .replace("分", "");

                if (editingEndTime) {
                    // An end time that is not after the start field's time shows a message and
                    // returns before dismiss, so the wheel stays open for another choice.
                    if (!TextUtils.isEmpty(startTimeView.getText())
                            && DateFormatUtils.parseTimestamp(ss) <= DateFormatUtils.parseTimestamp(startTimeView.getText().toString())) {
                        ToastUtils2.showAppMessage(getString(R
                                .string.live_time_judge));
                        return;
                    }
                    dateTimePicker.dismiss();
                    discountEndTimeParts = index;
                    endTimeView.setText(ss);
                    discountEndPrompt.setVisibility(View.GONE);
                    livingData.setDiscountEndTime(DateFormatUtils.parseTimestamp(ss));
                } else {
                    // parseTimestamp is multiplied by 1000 before it is compared with
                    // currentTimeMillis, so it returns seconds. A start time in the past is
                    // rejected and the wheel stays open.
                    if (DateFormatUtils.parseTimestamp(ss) * 1000L < System.currentTimeMillis()) {
                        ToastUtils2.showAppMessage(getString(R
                                .string.live_time_judge_early));
                        return;
                    }
                    dateTimePicker.dismiss();
                    discountStartTimeParts = index;
                    startTimeView.setText(ss);
                    livingData.setDiscountStartTime(DateFormatUtils.parseTimestamp(ss));
                    discountStartPrompt.setVisibility(View.GONE);
                }
                // The start pick is not compared with the end when it is chosen. That order is
                // checked here instead, and the end prompt shows the time-order message whenever
                // the pair is invalid.
                updateDiscountValidity();
                setPromptText(discountEndPrompt,
                        R.string.live_time_judge, !discountTimeValid);
            }
        });
    }

    private void updateDiscountValidity() {
        discountTimeValid = true;
        // While either time is still unset (0), the order is not judged and the pair counts as
        // valid. checkInputs reports the missing times separately.
        if (livingData.getDiscountStartTime() == 0 || livingData.getDiscountEndTime() == 0) {
            return; //未选择时不验证
        }
        discountTimeValid = livingData.getDiscountStartTime() < livingData.getDiscountEndTime();
    }

    private void validatePrice() {
        priceValid = true;
        // The allowed price range is 0.01 to 10000, both included. For example, 0 and 10000.01
        // fail, while 10000.00 passes.
        if (livingData.getPayMoney() < .01 || livingData.getPayMoney() > 10000) {
            priceValid = false;
            setPromptText(pricePrompt, R.string.money_set_illegal, true);
            priceIntroView.setVisibility(View.INVISIBLE);
        } else {
            setPromptText(pricePrompt, R.string.money_set_illegal, false);
            priceIntroView.setVisibility(View.VISIBLE);
        }
        // The discount is compared only when it is switched on and both fields have text. A
        // discount equal to or above the price fails, so a price of 9.90 with a discount of 9.90
        // is rejected.
        if (livingData.isDiscount() && !TextUtils.isEmpty(priceInput.getText()) && !TextUtils
                .isEmpty(discountPriceInput.getText())) {
            boolean invalid = livingData.getOriDiscountPrice() >= livingData.getPayMoney();
            if (invalid) {
                // This writes to the same priceValid flag as the range check, so either failure
                // blocks saving.
                priceValid = false;
                setPromptText(discountPricePrompt,
                        R.string.discount_not_legal, true);
            } else {
                setPromptText(discountPricePrompt,
                        R.string.discount_not_legal, false);
            }

        }

    }

    /**
     * 校验输入参数
     */
    private boolean checkInputs() {
        // A free broadcast needs no price fields, so it passes without touching the paid-section
        // views, which may never have been inflated.
        if (livingData.isFreeLive()) {
            return true;
        }
        // Every check runs, rather than stopping at the first failure, so all the prompts that
        // apply are shown at once.
        boolean valid = true;
        if (TextUtils.isEmpty(priceInput.getText().toString().trim())) {
            priceIntroView.setVisibility(View.INVISIBLE);
            pricePrompt.setVisibility(View.VISIBLE);
            valid = false;
        }

        // 非空 且 无非法内容
        if (!priceValid) {
            valid = false;
        }
        if (livingData.isDiscount()) {
            if (TextUtils.isEmpty(discountPriceInput.getText().toString().trim())) {
                setPromptText(discountPricePrompt,
                        R.string.live_empty_prompt, true);
                valid = false;
            }
            if (!priceValid) {
                valid = false;
            }
            // A time of 0 means it was never picked, and saving with a discount then requires both
            // times.
            if (livingData.getDiscountStartTime() == 0) {
                setPromptText(discountStartPrompt, R.string.live_empty_prompt, true);
                valid = false;
            }
            if (livingData.getDiscountEndTime() == 0) {
                setPromptText(discountEndPrompt, R.string.live_empty_prompt, true);
                valid = false;
            }
            // Reflects the last time pick. It is not recomputed here.
            if (!discountTimeValid) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * 设置提示文字并显示或隐藏提示。
     */
    private void setPromptText(TextView promptView, int stringResId, boolean show) {
        promptView.setText(getString(stringResId));
        promptView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes the touch and both price inputs to KeyboardUtils before normal dispatch, so
        // tapping elsewhere can close the keyboard.
        KeyboardUtils.hideKeyboardOnTouch(this, event, priceInput, discountPriceInput);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen is paused.
        ScreenUtils2.hideSoftInput(this);
    }

    private void handleIntent(Intent intent) {
    }

}
