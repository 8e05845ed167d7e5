/*
 * A two-field form for the amount and the count of a cash red envelope. Each field pairs a bold
 * TextView showing the value with an EditText used for input. Tapping a field's container swaps in
 * the EditText and focuses it, and gaining focus brings up the soft keyboard. Losing focus shows
 * the TextView again if there is text and checks the rules: the amount must lie within [minAmount,
 * maxAmount], and the count must be nonzero and at most ten times the amount. Both text watchers
 * parse their field into inputAmount or inputCount and report the two values to the listener on
 * every edit.
 */
package com.baidu.searchbox.live.redenvelope.widget.cash;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.live.redenvelope.R;
import com.baidu.searchbox.live.redenvelope.utils.ScreenUtils;
import com.baidu.searchbox.live.redenvelope.utils.UtilHelper;

import java.lang.reflect.Field;

public class RedEnvelopeSendCashAmountCountView extends LinearLayout {

    private TextView countInputNumTxt;
    private TextView amountInputNumTxt;
    private EditText countInputNumEt;
    private EditText amountInputNumEt;
    private TextView countTipTxt;
    private TextView amountTipTxt;
    private TextView countUnitTxt;
    private TextView amountUnitTxt;

    /**
     * Parsed field values; 0 when the field is empty or fails to parse. Both watchers and both
     * focus handlers read them.
     */
    private int inputCount;
    private int inputAmount;

    /**
     * Inclusive bounds for the amount; the initial hint is built from these defaults.
     */
    private int maxAmount = 10000;
    private int minAmount = 100; //默认最小100

    private AmountAndCountChangeListener changeListener;

    /**
     * isLandscape only picks the cursor drawable; the IME action is decided from the actual screen
     * orientation instead.
     */
    public RedEnvelopeSendCashAmountCountView(Context context, boolean isLandscape) {
        super(context);
        initView(context, isLandscape);
    }

    private void initView(Context context, boolean isLandscape) {
        setOrientation(VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        LayoutInflater.from(context).inflate(R.layout.live_redenvelope_send_cash_amount_count, this, true);
        countInputNumTxt = (TextView) findViewById(R.id.txt_count_config_input_num);
        amountInputNumTxt = (TextView) findViewById(R.id.txt_amount_config_input_num);
        countTipTxt = (TextView) findViewById(R.id.txt_count_unqualified_tip);
        amountTipTxt = (TextView) findViewById(R.id.txt_amount_unqualified_tip);
        countInputNumEt = (EditText) findViewById(R.id.et_count_config_input_num);
        amountInputNumEt = (EditText) findViewById(R.id.et_amount_config_input_num);
        countUnitTxt = (TextView) findViewById(R.id.txt_count_config_unit);
        amountUnitTxt = (TextView) findViewById(R.id.txt_amount_config_unit);

        final TextView textCountTitle = ((TextView) findViewById(R.id.txt_count_config_title));
        final TextPaint textCountTitlePaint = textCountTitle.getPaint();
        textCountTitlePaint.setFakeBoldText(true);

        countInputNumEt.getPaint().setFakeBoldText(true);
        countInputNumTxt.getPaint().setFakeBoldText(true);
        countUnitTxt.getPaint().setFakeBoldText(true);

        final TextView textAmountTitle = ((TextView) findViewById(R.id.txt_amount_config_title));
        final TextPaint textAmountTitlePaint = textAmountTitle.getPaint();
        textAmountTitlePaint.setFakeBoldText(true);

        amountInputNumEt.getPaint().setFakeBoldText(true);
        amountInputNumTxt.getPaint().setFakeBoldText(true);
        amountUnitTxt.getPaint().setFakeBoldText(true);

        if (ScreenUtils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            countInputNumEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
            amountInputNumEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        countInputNumEt.setHint("请填写个数");
        amountInputNumEt.setHint(minAmount + "-" + maxAmount + "的整数");
        setInputCursor(countInputNumEt, isLandscape);
        setInputCursor(amountInputNumEt, isLandscape);
        findViewById(R.id.ll_count_config_main_content_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                countInputNumTxt.setVisibility(GONE);
                countInputNumEt.setVisibility(VISIBLE);
                // Focus is requested 100 ms after the EditText is made visible rather than at
                // once.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        countInputNumEt.requestFocus();
                    }
                }, 100);
            }
        });
        findViewById(R.id.ll_amount_config_main_content_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                amountInputNumTxt.setVisibility(GONE);
                amountInputNumEt.setVisibility(VISIBLE);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        amountInputNumEt.requestFocus();
                    }
                }, 100);
            }
        });
        countInputNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A failed parse, e.g. "99999999999", which overflows int, resets the value to 0
                // and clears the field. That setText re-enters this watcher with empty text, so
                // the listener hears 0 twice.
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        inputCount = Integer.parseInt(s.toString());
                    } else {
                        inputCount = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    inputCount = 0;
                    countInputNumEt.setText("");
                }
                // The listener always gets both current values, amount first, even though only the
                // count changed.
                if (changeListener != null) {
                    changeListener.change(inputAmount, inputCount);
                }
            }
        });
        amountInputNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        inputAmount = Integer.parseInt(s.toString());
                    } else {
                        inputAmount = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    inputAmount = 0;
                    amountInputNumEt.setText("");
                }
                if (changeListener != null) {
                    changeListener.change(inputAmount, inputCount);
                }
            }
        });
        countInputNumEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    countInputNumTxt.setVisibility(GONE);
                    countTipTxt.setVisibility(GONE);
                    setCountInputColor(false);
                    // The keyboard request is posted, so it runs after this focus callback
                    // returns.
                    countInputNumEt.post(new Runnable() {
                        @Override
                        public void run() {
                            if (countInputNumEt != null) {
                                UtilHelper.showSoftKeyboard(getContext(), countInputNumEt);
                            }
                        }
                    });
                } else {
                    // An empty field stays as the EditText, so its hint stays visible.
                    if (!TextUtils.isEmpty(countInputNumEt.getText())) {
                        countInputNumEt.setVisibility(GONE);
                        countInputNumTxt.setVisibility(View.VISIBLE);
                        countInputNumTxt.setText(String.valueOf(inputCount));
                    }
                    // The count is judged only when the amount is valid. With amount 100, a count
                    // of 1000 passes, while 1001, 0 or an empty field shows the tip.
                    if (inputAmount >= minAmount && inputAmount <= maxAmount) {
                        if (TextUtils.isEmpty(countInputNumEt.getText()) || inputCount == 0 || inputCount > (inputAmount * 10)) {
                            countTipTxt.setVisibility(VISIBLE);
                            countTipTxt.setText("个数须小于等于总金额的10倍");
                            setCountInputColor(true);
                        }
                    }
                }
            }
        });
        amountInputNumEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    amountInputNumTxt.setVisibility(GONE);
                    amountTipTxt.setVisibility(GONE);
                    setAmountInputColor(false);
                    amountInputNumEt.post(new Runnable() {
                        @Override
                        public void run() {
                            if (amountInputNumEt != null) {
                                UtilHelper.showSoftKeyboard(getContext(), amountInputNumEt);
                            }
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(amountInputNumEt.getText())) {
                        amountInputNumEt.setVisibility(GONE);
                        amountInputNumTxt.setVisibility(View.VISIBLE);
                        amountInputNumTxt.setText(String.valueOf(inputAmount));
                    }
                    // Leaving the amount field re-checks the count against the new amount; e.g.
                    // amount 150 with count 2000 > 1500 flags the count. An empty or out-of-range
                    // amount flags the amount and clears any count alert instead.
                    if (!TextUtils.isEmpty(amountInputNumEt.getText()) && inputAmount >= minAmount && inputAmount <= maxAmount) {
                        if (inputCount > (inputAmount * 10)) {
                            countTipTxt.setVisibility(VISIBLE);
                            countTipTxt.setText("个数须小于等于总金额的10倍");
                            setCountInputColor(true);
                        } else {
                            countTipTxt.setVisibility(GONE);
                            setCountInputColor(false);
                        }
                    } else {
                        amountTipTxt.setVisibility(VISIBLE);
                        amountTipTxt.setText("仅支持" + minAmount + "-" + maxAmount + "元的现金红包");
                        setAmountInputColor(true);
                        countTipTxt.setVisibility(GONE);
                        setCountInputColor(false);
                    }
                }
            }
        });
    }

    /**
     * Changes the bounds used by later focus checks and rewrites the hint; input already entered
     * is not re-checked here.
     */
    public void setMaxAndMinAmount(int maxAmount, int minAmount) {
        this.maxAmount = maxAmount;
        this.minAmount = minAmount;
        if (amountInputNumEt != null) {
            amountInputNumEt.setHint("支持" + minAmount + "-" + maxAmount);
        }
    }

    public void setChangeListener(AmountAndCountChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Colours the count value and its unit together, with the alert colour when isAlert is true.
     */
    private void setCountInputColor(boolean isAlert) {
        if (countInputNumTxt != null) {
            countInputNumTxt.setTextColor(getResources().getColor(isAlert ?
                    R.color.live_redenvelope_send_input_alert : R.color.live_redenvelope_send_input_normal));
        }
        if (countUnitTxt != null) {
            countUnitTxt.setTextColor(getResources().getColor(isAlert ?
                    R.color.live_redenvelope_send_input_alert : R.color.live_redenvelope_send_input_normal));
        }
    }

    private void setAmountInputColor(boolean isAlert) {
        if (amountInputNumTxt != null) {
            amountInputNumTxt.setTextColor(getResources().getColor(isAlert ?
                    R.color.live_redenvelope_send_input_alert : R.color.live_redenvelope_send_input_normal));
        }
        if (amountUnitTxt != null) {
            amountUnitTxt.setTextColor(getResources().getColor(isAlert ?
                    R.color.live_redenvelope_send_input_alert : R.color.live_redenvelope_send_input_normal));
        }
    }

    /**
     * Writes a private TextView field through reflection to pick one of two cursor drawables. Any
     * exception is printed, and the default cursor is kept.
     */
    private void setInputCursor(EditText editText, boolean toB) {
        if (editText == null) {
            return;
        }
        try {
            //通过反射替换光标样式
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int drawable = toB ? R.drawable.live_redenvelope_input_cursor_tob : R.drawable.live_redenvelope_input_cursor_toc;
            f.set(editText, drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed amount and count after every edit of either field.
     */
    public interface AmountAndCountChangeListener {

        void change(int amount, int count);
    }
}
