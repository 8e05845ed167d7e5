/*
 * Lets the host choose free or paid mic linking and, for paid, a price. Both choices are kept
 * through LiveSpUtils: the stored type is read at start, with "1" meaning paid and anything else
 * free. The price is typed in whole currency units and checked after multiplying by 100: it must
 * be above 0 and at most AUDIO_CHAT_MAX_PRICE. It is stored and returned as an integer string of
 * hundredths. The text watcher and checkInputText apply the same range rule, updating the hint
 * line and whether Complete is clickable. actionDone validates, saves, sets RESULT_OK with the
 * values and finishes.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;

import java.math.BigDecimal;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.util.ViewPressListener;
import com.baidu.live.master.utils.KeyboardUtils;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.utils.SimpleTextWatcher;
import com.baidu.live.resources.core.ResourceIds;

/**
 * 连麦类型选择页面
 */

public class MasterMicTypeChooseActivity extends BaseActivity<MasterMicTypeChooseActivity> {


    private ImageView mFreeAudioChatCheckbox;
    private RelativeLayout mFreeAudioChatCheckboxView;
    private ImageView mPayAudioChatCheckbox;
    private RelativeLayout mPayAudioChatCheckboxView;
    private TextView mLiveAudioChatPayPriceTv;
    private EditText mLiveAudioChatPayEditText;
    private TextView mliveAudioChatPayPriceSymbolTv;
    private LinearLayout mLiveAudioChatPayEditLl;
    private LinearLayout mliveChatAudioIllustrate;
    private TextView mLiveAudioChatPayConvertDescribeTv;
    private TextView mCompleteTv;
    private TextView mCancelTv;

    /**
     * "1" means paid and any other value free. It starts from the stored type, changes on option
     * taps, and is written back to storage only by actionDone.
     */
    private String mAudioChatType;

    public static final String KEY_AUDIO_CHAT_TYPE = "key_audio_chat_type";
    public static final String KEY_AUDIO_CHAT_PRICE = "key_audio_chat_price";
    /**
     * Compared with the entered amount times 100, so 10000 becomes 1000000 and is allowed, while
     * 10000.5 becomes 1000050 and is rejected.
     */
    public static final int AUDIO_CHAT_MAX_PRICE = 1000000; //连麦支持的金额最大值

    /**
     * No extras are sent; the screen reads its starting state from LiveSpUtils, and handleIntent
     * takes nothing from the intent.
     */
    public static void startForResult(Activity context, int requestCodeFreeOrPay) {
        Intent intent = new Intent(context, MasterMicTypeChooseActivity.class);
        context.startActivityForResult(intent, requestCodeFreeOrPay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout2.live_master_act_mic_type_choose);
        handleIntent(getIntent());
        initView();
    }

    private void handleIntent(Intent intent) {
    }

    private void initView() {
        NavigationBar mNavigationBar = (NavigationBar) findViewById(ResourceIds.Id.ala_live_include_header_nav);
        mNavigationBar.setSplitLineColor(ResourceIds.Color2.live_master_v12_split_line_eee);
        TextView navigationBarTitle = mNavigationBar.setCenterTextTitle("\u8fde\u9ea6\u8bbe\u7f6e");
        navigationBarTitle.setTypeface(navigationBarTitle.getTypeface(),Typeface.BOLD);

        mFreeAudioChatCheckbox = (ImageView) findViewById(ResourceIds.Id.free_audio_chat_checkBox);
        mFreeAudioChatCheckboxView = (RelativeLayout) findViewById(ResourceIds.Id.free_audio_chat_checkBox_view);

        mPayAudioChatCheckbox = (ImageView) findViewById(ResourceIds.Id.pay_audio_chat_checkBox);
        mPayAudioChatCheckboxView = (RelativeLayout) findViewById(ResourceIds.Id.pay_audio_chat_checkBox_view);
        mLiveAudioChatPayPriceTv = (TextView) findViewById(ResourceIds.Id.live_audio_chat_pay_price_tv);
        mLiveAudioChatPayEditText = (EditText) findViewById(ResourceIds.Id.live_audio_chat_pay_edit_text);
        mliveAudioChatPayPriceSymbolTv = (TextView) findViewById(ResourceIds.Id.live_audio_chat_pay_price_symbol_tv);
        mLiveAudioChatPayEditLl = (LinearLayout) findViewById(ResourceIds.Id.live_audio_chat_pay_edit_ll);
        mliveChatAudioIllustrate = (LinearLayout)findViewById(ResourceIds.Id.live_chat_audio_illustrate);
        mLiveAudioChatPayConvertDescribeTv = (TextView) findViewById(ResourceIds.Id.live_audio_chat_pay_convert_describe_tv);
        mCompleteTv = (TextView) findViewById(ResourceIds.Id.live_audio_chat_type_chose_complete_tv);
        mCancelTv = (TextView) findViewById(ResourceIds.Id.live_audio_chat_type_chose_cancel_tv);
        // Complete starts out clickable; after that, only the text watcher and checkInputText
        // change it, based on the entered price.
        mCompleteTv.setClickable(true);
        mCancelTv.setClickable(true);
        initClickListener();
        // The stored type picks the starting option. For paid, the stored hundredths price is
        // loaded into the field below.
        mAudioChatType = getAudioChatType();
        if (TextUtils.equals(mAudioChatType, "1")) {
            mliveAudioChatPayPriceSymbolTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(getAudioChatPrice())) {
                String payPrice = getAudioChatPrice();
                if (!TextUtils.isEmpty(payPrice)) {
                    try {
                        // The stored price is 100 times the entered amount. It is shown divided
                        // back, so "1200" shows as 12 and "1250" as 12.5. An unparseable stored value
                        // leaves the field empty.
                        mLiveAudioChatPayEditText.setText(new BigDecimal(payPrice.trim()).movePointLeft(2).stripTrailingZeros().toPlainString());
                        mLiveAudioChatPayEditText.setSelection(mLiveAudioChatPayEditText.getText().length());
                    } catch (Exception e) {
                    }
                }
            }
        } else { //默认免费
            mliveAudioChatPayPriceSymbolTv.setVisibility(View.GONE);
        }
        // Applies the loaded type to the option checkmarks, the clickability of each option and
        // the price row.
        updateChoseType();
    }

    private void initClickListener() {
        mCompleteTv.setOnTouchListener(new ViewPressListener(mCompleteTv));

        mFreeAudioChatCheckboxView.setOnTouchListener(new ViewPressListener(mFreeAudioChatCheckboxView));
        mPayAudioChatCheckboxView.setOnTouchListener(new ViewPressListener(mPayAudioChatCheckboxView));

        // The activity's own onClick handles all five views, dispatching by view id.
        mFreeAudioChatCheckboxView.setOnClickListener(this);
        mPayAudioChatCheckboxView.setOnClickListener(this);
        mliveChatAudioIllustrate.setOnClickListener(this);
        mCompleteTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);

        mLiveAudioChatPayEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action behaves like tapping Complete. It then hides the
                // keyboard; if validation fails, the screen stays open with the error text
                // showing.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    actionDone();
                    hideKeyBoard();
                    return true;
                }
                return false;
            }
        });

        mLiveAudioChatPayEditText.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text brings back the hint and hides the currency symbol. Otherwise "12.5"
                // gives 1250, which is in range: the grey note shows and Complete is enabled. "0"
                // gives 0: the low-bound error shows and Complete is disabled. Unparseable text
                // such as "." leaves the previous state unchanged.
                String text = s.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    mLiveAudioChatPayEditText.setHint("");
                    mliveAudioChatPayPriceSymbolTv.setVisibility(View.VISIBLE);
                    try {
                        float price = Float.parseFloat(text) * 100;
                        if (price > AUDIO_CHAT_MAX_PRICE) {
                            setLiveAudioChatPayConvertDescribeStatus(1);
                        } else if (price <= 0) {
                            setLiveAudioChatPayConvertDescribeStatus(-1);
                        } else {
                            setLiveAudioChatPayConvertDescribeStatus(0);
                        }
                        if (price > AUDIO_CHAT_MAX_PRICE) {
                            mCompleteTv.setClickable(false);
                        } else {
                            if (price <= 0) {
                                mCompleteTv.setClickable(false);
                            } else {
                                mCompleteTv.setClickable(true);
                            }
                        }
                    } catch (NumberFormatException e) {
                    }
                } else {
                    mliveAudioChatPayPriceSymbolTv.setVisibility(View.GONE);
                    mLiveAudioChatPayEditText.setHint("\u8bf7\u8f93\u5165\u4ef7\u683c");
                }

            }
        });

    }

    private void updateChoseType() {
        // The option already chosen is made non-clickable, so only the other option reacts to
        // taps. Choosing free also hides the price row and symbol and dismisses the keyboard; the
        // typed text is kept.
        if (TextUtils.equals(mAudioChatType, "1")) {
            mLiveAudioChatPayEditText.setFocusable(true);
            mFreeAudioChatCheckboxView.setClickable(true);
            mPayAudioChatCheckboxView.setClickable(false);
            mPayAudioChatCheckbox.setSelected(true);
            mFreeAudioChatCheckbox.setSelected(false);
            mLiveAudioChatPayEditLl.setVisibility(View.VISIBLE);
        } else {
            mLiveAudioChatPayEditText.clearFocus();
            mFreeAudioChatCheckboxView.setClickable(false);
            mPayAudioChatCheckboxView.setClickable(true);
            mPayAudioChatCheckbox.setSelected(false);
            mFreeAudioChatCheckbox.setSelected(true);
            mLiveAudioChatPayEditLl.setVisibility(View.GONE);
            mliveAudioChatPayPriceSymbolTv.setVisibility(View.GONE);
            hideKeyBoard();
        }
    }

    /**
     * Returns true only for a parseable price in the range (0, AUDIO_CHAT_MAX_PRICE] after
     * multiplying by 100, updating the hint text and Complete's clickability as the watcher does.
     * It returns false when the field itself is not marked VISIBLE, is empty or does not parse.
     */
    private boolean checkInputText() {
        if (mLiveAudioChatPayEditText == null || mLiveAudioChatPayEditText.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (mLiveAudioChatPayEditText.getText() == null) {
            return false;
        }
        String text = mLiveAudioChatPayEditText.getText().toString();
        if(TextUtils.isEmpty(text)){
            return false;
        }
        try {
            float price = Float.parseFloat(text) * 100;
            if (price > AUDIO_CHAT_MAX_PRICE) {
                mCompleteTv.setClickable(false);
                setLiveAudioChatPayConvertDescribeStatus(1);
                return false;
            } else if (price <= 0) {
                mCompleteTv.setClickable(false);
                setLiveAudioChatPayConvertDescribeStatus(-1);
                return false;
            } else {
                mCompleteTv.setClickable(true);
                setLiveAudioChatPayConvertDescribeStatus(0);
                return true;
            }
        } catch (NumberFormatException e) {

        }
        return false;

    }

    /**
     * -1 is used when the price is 0 or less and 1 when it is over the maximum; both show red
     * text. 0, or any other value, shows the grey note.
     */
    private void setLiveAudioChatPayConvertDescribeStatus(@IntRange(from = -1, to = 1) int audioChatTypeChosePayConvertDescribeStatus) {
        switch (audioChatTypeChosePayConvertDescribeStatus) {
            case -1: {
                mLiveAudioChatPayConvertDescribeTv.setText("\u8bf7\u8f93\u5165\u91d1\u989d\u5927\u4e8e0");
                mLiveAudioChatPayConvertDescribeTv.setTextColor(Color.parseColor("#FF3333"));
                break;
            }
            case 1: {
                mLiveAudioChatPayConvertDescribeTv.setText("\u6700\u5927\u652f\u6301\u91d1\u989d\u4e3a10000\u5143");
                mLiveAudioChatPayConvertDescribeTv.setTextColor(Color.parseColor("#FF3333"));
                break;
            }
            case 0:
            default: {
                mLiveAudioChatPayConvertDescribeTv.setText("1\u5143\u7b49\u4e8e1\u5ea6\u529b\u503c");
                mLiveAudioChatPayConvertDescribeTv.setTextColor(Color.parseColor("#999999"));
                break;
            }
        }
    }

    private void hideKeyBoard() {
        // Clearing focus first lets the input method close. With nothing focused, the price field
        // is used as the view whose window the keyboard is hidden from.
        View focusView = getCurrentFocus();
        if (focusView != null) {
            focusView.clearFocus();
        }
        KeyboardUtils.hideSoftInput(focusView != null ? focusView : mLiveAudioChatPayEditText);
    }

    @Override
    public void onClick(View v) {
        // The fast-double-click check drops rapid repeat taps on every view handled here,
        // including Complete and Cancel.
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == ResourceIds.Id.free_audio_chat_checkBox_view) {
            mAudioChatType = "0";
            updateChoseType();
        } else if (viewId == ResourceIds.Id.pay_audio_chat_checkBox_view) {
            mAudioChatType = "1";
            updateChoseType();
        } else if (viewId == ResourceIds.Id.live_audio_chat_type_chose_complete_tv) {
            actionDone();
        } else if (viewId == ResourceIds.Id.live_audio_chat_type_chose_cancel_tv) {
            onBackPressed();
        } else if (viewId == ResourceIds.Id.live_chat_audio_illustrate) {
            // A fixed rules page address is passed through the configured H5 URL transformer
            // before being opened in the in-app browser.
            String url = ObjectStore.getValue(ConfigKeys.H5_URL_TRANS).trans("https://activity.example/mbox/rule_1");
            BrowserLauncher.openUrl(this,url);
        }
    }

    private void actionDone() {
        if (TextUtils.equals(mAudioChatType, "1")) {
            // An invalid paid price keeps the screen open with nothing saved; checkInputText has
            // already shown the reason.
            if (!checkInputText()) {
                return;
            }
            String payPrice = "";
            if (mLiveAudioChatPayEditText == null || mLiveAudioChatPayEditText.getText() == null || TextUtils.isEmpty(mLiveAudioChatPayEditText.getText().toString())) {
                //正常不会走到这里
                payPrice = "";
            } else {
                payPrice = mLiveAudioChatPayEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(payPrice)) {
                    try {
                        // Converts to integer hundredths with rounding, for example "12.34"
                        // becomes 1234.
                        payPrice = "" + Math.round(Float.parseFloat(payPrice) * 100.0F);
                    } catch (Exception e) {
                    }
                }
                saveAudioChatType(mAudioChatType);
                saveAudioChatPrice(payPrice);
            }
            Intent intent = new Intent();
            // The type is read back from storage right after saving, so it matches mAudioChatType.
            intent.putExtra(KEY_AUDIO_CHAT_TYPE, getAudioChatType());
            intent.putExtra(KEY_AUDIO_CHAT_PRICE, payPrice);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {    //选中免费连麦，更新连麦类型值
            // Choosing free saves only the type; the stored price is left as it was, and no price
            // extra is returned.
            saveAudioChatType(mAudioChatType);
            Intent intent = new Intent();
            intent.putExtra(KEY_AUDIO_CHAT_TYPE, getAudioChatType());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }


    }

    /**
     * These four accessors just wrap LiveSpUtils. The type values are "0" and "1", and prices are
     * strings of hundredths.
     */
    private void saveAudioChatType(String type) {
        LiveSpUtils.setMicType(type);
    }

    private String getAudioChatType() {
        return LiveSpUtils.getMicType();
    }

    private void saveAudioChatPrice(String price) {
        LiveSpUtils.setMicPrice(price);
    }

    private String getAudioChatPrice() {
        return LiveSpUtils.getMicPrice();
    }


}
