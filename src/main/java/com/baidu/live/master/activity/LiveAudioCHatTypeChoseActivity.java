/*
 * Lets the host choose whether audio chat (co-hosting on the mic) is free or paid, and for paid
 * chat enter a price in yuan that is stored in fen. initViews reads the saved type and price,
 * fills the form and sets the checkbox state. From then on, clicks and text edits keep payType,
 * the hint, the description line and the complete button's clickability in step. submit checks the
 * price, writes the type (and, for paid chat, the price) through LiveSpUtils, dispatches an
 * audio-chat AlaLiveFuncConfigMsg and closes the screen.
 */
package com.baidu.live.master.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.live.sdk.res.R;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.bjhlive.activity.LiveBaseActivity;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.KeyboardUtils;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.utils.ToastHelper;

import java.math.BigDecimal;

public class LiveAudioCHatTypeChoseActivity extends LiveBaseActivity implements View.OnClickListener {

    /**
     * Upper limit in fen, because entered yuan amounts are multiplied by 100 before the
     * comparison: 1000000 fen is 10000 yuan, so 10000 passes and 10000.01 (1000001 fen) is
     * rejected.
     */
    public static final int AUDIO_CHAT_MAX_PRICE = 1000000;

    private ImageView freeCheckBox;
    private ImageView payCheckBox;
    private TextView priceText;
    private EditText priceEditText;
    private TextView priceSymbolText;
    private LinearLayout payEditLayout;
    private LinearLayout illustrateLayout;
    private TextView convertDescribeText;
    private TextView completeButton;
    private RelativeLayout payCheckBoxView;
    private RelativeLayout freeCheckBoxView;

    /**
     * Holds "1" for paid and any other value, such as "0", for free; it is set from storage at
     * startup and changed only by the two checkbox rows.
     */
    private String payType;
    private TextView backButton;

    /**
     * Started for result, so the caller's onActivityResult receives requestCode once this screen
     * finishes.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LiveAudioCHatTypeChoseActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_master_activity_audio_chat_type_page);
        fixFragmentStateNotSaved();
        initViews();
    }

    private void initViews() {
        // The view behind this id is used as a back control, not as a submit button.
        backButton = (TextView) findViewById(R.id.audio_chat_right_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        freeCheckBox = (ImageView) findViewById(R.id.free_audio_chat_checkBox);
        freeCheckBoxView = (RelativeLayout) findViewById(R.id.free_audio_chat_checkBox_view);
        payCheckBox = (ImageView) findViewById(R.id.pay_audio_chat_checkBox);
        payCheckBoxView = (RelativeLayout) findViewById(R.id.pay_audio_chat_checkBox_view);
        priceText = (TextView) findViewById(R.id.live_audio_chat_pay_price_tv);
        priceEditText = (EditText) findViewById(R.id.live_audio_chat_pay_edit_text);
        priceSymbolText = (TextView) findViewById(R.id.live_audio_chat_pay_price_symbol_tv);
        payEditLayout = (LinearLayout) findViewById(R.id.live_audio_chat_pay_edit_ll);
        illustrateLayout = (LinearLayout) findViewById(R.id.live_chat_audio_illustrate);
        convertDescribeText = (TextView) findViewById(R.id.live_audio_chat_pay_convert_describe_tv);
        completeButton = (TextView) findViewById(R.id.live_audio_chat_type_chose_complete_tv);
        // Starts clickable; the text watcher and validatePrice later turn it off while the entered
        // price is out of range.
        completeButton.setClickable(true);
        // 设置点击事件监听器
        setListeners();

        // 根据已保存的方式初始化状态（"1" 为收费）
        payType = getSavedPayType();
        // Listeners are already attached at this point, so the setText below fires the text
        // watcher, which sets the symbol, the description and the button state for the restored
        // price.
        if (TextUtils.equals(payType, "1")) {
            priceSymbolText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(getSavedPrice())) {
                priceEditText.setHint(null);
                String saveString = getSavedPrice();
                if (!TextUtils.isEmpty(saveString)) {
                    try {
                        // The stored price is in fen, so it is shown in yuan with its fraction
                        // kept: "1250" is shown as 12.5. If the stored value cannot be parsed,
                        // the field keeps its hint.
                        priceEditText.setText(new BigDecimal(saveString.trim()).movePointLeft(2).stripTrailingZeros().toPlainString());
                        priceEditText.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.live_price_red_textcolor));
                        // Puts the cursor after the restored amount so that further typing appends
                        // to it.
                        priceEditText.setSelection(priceEditText.getText().length());
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            priceSymbolText.setVisibility(View.GONE);
        }

        // Runs after the restore in both branches, so the checkboxes, the edit row and the
        // keyboard match the saved type.
        updateCheckBoxState();
    }

    private void setListeners() {
        freeCheckBoxView.setOnClickListener(this);
        payCheckBoxView.setOnClickListener(this);
        illustrateLayout.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        // 设置编辑框的发送按钮监听
        priceEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    consumed = true;
                    submit();
                    hideKeyboard();
                }
                return consumed;
            }
        });

        // 设置价格编辑框的文本变化监听
        priceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the hint and hides the currency symbol; any other text hides
                // the hint and shows the symbol before range checking.
                String priceStr = s.toString().trim();

                if (!TextUtils.isEmpty(priceStr)) {
                    priceEditText.setHint(null);
                    priceSymbolText.setVisibility(View.VISIBLE);

                    try {
                        // Converts yuan to fen for the range check: "12.5" gives 1250.0, which
                        // lies within (0, AUDIO_CHAT_MAX_PRICE] and enables the button. Text that
                        // does not parse, such as ".", leaves the description and the button as
                        // they were.
                        float price = Float.parseFloat(priceStr) * 100;

                        // 更新描述文字样式
                        if (price > AUDIO_CHAT_MAX_PRICE) {
                            convertDescribeText.setText(getResources()
                                    .getString(R.string.live_audio_chat_type_chose_max_price));
                            convertDescribeText.setTextColor(getResources()
                                    .getColor(R.color.live_audio_chat_pay_convert_describe_max_price_color));
                        } else if (price <= 0) {
                            convertDescribeText.setText("请输入金额大于0");
                            convertDescribeText.setTextColor(getResources()
                                    .getColor(R.color.live_audio_chat_pay_convert_describe_max_price_color));
                        } else {
                            convertDescribeText.setText(getResources()
                                    .getString(R.string.live_audio_chat_type_chose_describe_price));
                            convertDescribeText.setTextColor(getResources()
                                    .getColor(R.color.live_audio_chat_pay_convert_describe_color));
                        }

                        // 更新完成按钮状态
                        if (price > AUDIO_CHAT_MAX_PRICE) {
                            completeButton.setClickable(false);
                        } else if (price <= 0) {
                            completeButton.setClickable(false);
                        } else {
                            completeButton.setClickable(true);
                        }
                    } catch (NumberFormatException e) {
                    }
                } else {
                    priceSymbolText.setVisibility(View.GONE);
                    priceEditText.setHint(getResources().getString(R.string.live_audio_chat_pay_edit_hint));
                }
            }
        });
    }

    /**
     * 更新复选框状态
     */
    private void updateCheckBoxState() {
        // Each row is clickable only while it is not the current choice, so tapping the selected
        // option again does nothing.
        if (TextUtils.equals(payType, "1")) {
            // 收费模式
            priceEditText.setFocusable(true);
            freeCheckBoxView.setClickable(true);
            payCheckBoxView.setClickable(false);
            payCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.common_checkbox_selected));
            freeCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.common_checkbox_unselected));
            payEditLayout.setVisibility(View.VISIBLE);
            // The symbol is shown only if a price is already typed; otherwise the watcher shows it
            // once text appears.
            if (!TextUtils.isEmpty(priceEditText.getText().toString().trim())) {
                priceSymbolText.setVisibility(View.VISIBLE);
            }
        } else {
            // 免费模式
            priceEditText.clearFocus();
            freeCheckBoxView.setClickable(false);
            payCheckBoxView.setClickable(true);
            payCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.common_checkbox_unselected));
            freeCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.common_checkbox_selected));
            payEditLayout.setVisibility(View.GONE);
            priceSymbolText.setVisibility(View.GONE); // 隐藏价格单位
            hideKeyboard();
        }
    }

    /**
     * 验证价格是否有效
     */
    private boolean validatePrice() {
        // An absent, non-visible or empty field counts as invalid, which makes submit stop without
        // saving.
        if (priceEditText == null || priceEditText.getVisibility() != View.VISIBLE ||
                priceEditText.getText() == null) {
            return false;
        }

        String price = priceEditText.getText().toString();
        if (TextUtils.isEmpty(price)) {
            return false;
        }

        try {
            // Same yuan-to-fen conversion and bounds as the watcher, but this method also
            // refreshes the description and button: 0 gives "请输入金额大于0" and false, 20000 yuan gives
            // 2000000 fen, the max-price text and false.
            float amount = Float.parseFloat(price) * 100;
            if (amount > AUDIO_CHAT_MAX_PRICE) {
                completeButton.setClickable(false);
                convertDescribeText.setText(getResources().getString(R.string.
                        live_audio_chat_type_chose_max_price));
                convertDescribeText.setTextColor(getResources().getColor(R.color.
                        live_audio_chat_pay_convert_describe_max_price_color));
                return false;
            } else if (amount <= 0) {
                completeButton.setClickable(false);
                convertDescribeText.setText("请输入金额大于0");
                convertDescribeText.setTextColor(getResources().getColor(R.color.
                        live_audio_chat_pay_convert_describe_max_price_color));
                return false;
            } else {
                completeButton.setClickable(true);
                convertDescribeText.setText(getResources().getString(R.string.
                        live_audio_chat_type_chose_describe_price));
                convertDescribeText.setTextColor(getResources().getColor(R.color.
                        live_audio_chat_pay_convert_describe_color));
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Only the view that currently has focus is cleared and has its soft keyboard hidden; with
        // nothing focused, nothing happens.
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
            KeyboardUtils.hideSoftInput(focusedView);
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks that the helper reports as coming too soon after a previous one are dropped, so a
        // double tap cannot submit twice.
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.free_audio_chat_checkBox_view) {
            payType = "0";
            updateCheckBoxState();
        } else if (id == R.id.pay_audio_chat_checkBox_view) {
            payType = "1";
            updateCheckBoxState();
        } else if (id == R.id.live_audio_chat_type_chose_complete_tv) {
            submit();
        } else if (id == R.id.live_chat_audio_illustrate) {
            String url = "https://activity.example/mbox/4a81ad9e62/rule_1";
            // Opens the rules page in LiveChatAudioExplainAgreementActivity without changing the
            // current selection.
            LiveChatAudioExplainAgreementActivity.start(this, url);
        }
    }

    private void submit() {
        String payPriceString = null;
        // Paid mode saves nothing unless validatePrice passes, which keeps an out-of-range or
        // empty price from being stored.
        if (TextUtils.equals(payType, "1")) {
            if (!validatePrice()) {
                return;
            }
            if (priceEditText != null && priceEditText.getText() != null && !TextUtils.isEmpty(priceEditText.getText()
                    .toString())) {
                payPriceString = priceEditText.getText()
                        .toString()
                        .trim();
                if (!TextUtils.isEmpty(payPriceString)) {
                    try {
                        // 元转换为分
                        BigDecimal payPriceFen = new BigDecimal(payPriceString).movePointRight(2);
                        // The conversion truncates toward zero, so 12.345 yuan becomes 1234 fen. If
                        // parsing fails, the trimmed text is saved unchanged.
                        payPriceString = payPriceFen.intValue() + "";
                    } catch (Exception e) {
                    }
                }
                // The type is written before the message is dispatched, so anything that reads
                // LiveSpUtils when the message arrives sees the new setting.
                savePayType(payType);
                savePrice(payPriceString);
                AlaLiveFuncConfigMsg alaLiveFuncConfigMsg = new AlaLiveFuncConfigMsg();
                alaLiveFuncConfigMsg.setAudioChat();
                MessageManager.getInstance().dispatchResponsedMessage(alaLiveFuncConfigMsg);
            }
            // The toast and finish run whenever validation passed, even if the inner text check
            // were to skip the save.
            ToastHelper.showToastMessage(getBaseContext(), "价格保存成功");
            finish();
        } else {
            // Free mode saves only the type; the last saved price stays in storage and is shown
            // again if paid mode is chosen later.
            savePayType(payType);
            AlaLiveFuncConfigMsg alaLiveFuncConfigMsg = new AlaLiveFuncConfigMsg();
            alaLiveFuncConfigMsg.setAudioChat();
            MessageManager.getInstance().dispatchResponsedMessage(alaLiveFuncConfigMsg);
            finish();
        }
    }

    /**
     * The choice is kept under LiveSpUtils' mic type, which getSavedPayType reads back on the next
     * launch.
     */
    private void savePayType(String payType) {
        LiveSpUtils.setMicType(payType);
    }

    private String getSavedPayType() {
        return LiveSpUtils.getMicType();
    }

    /**
     * Stores the price as fen text, for example "1250" for 12.5 yuan, which initViews turns back
     * into yuan.
     */
    private void savePrice(String price) {
        LiveSpUtils.setMicPrice(price);
    }

    private String getSavedPrice() {
        return LiveSpUtils.getMicPrice();
    }

    private void fixFragmentStateNotSaved() {
    }
}
