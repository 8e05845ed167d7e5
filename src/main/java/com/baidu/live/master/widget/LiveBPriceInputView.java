/*
 * Edits a price as text and enforces several rules on it. Leading zeros are stripped, text after a
 * non-leading dot is dropped, zero can be refused, and values above maxPrice are capped. A text
 * watcher normalizes every change, and when the result differs it is written back through the
 * posted setPrice, which fires the watcher again with the corrected text. afterTextChanged records
 * the accepted text as lastPrice, reports it, and switches the currency label, hint and typeface.
 * getPricePenny converts the current text to cents.
 */
package com.baidu.live.master.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.resource.StringResources;
import com.baidu.live.master.utils.SimpleTextWatcher;

import java.math.BigDecimal;

public class LiveBPriceInputView extends ConstraintLayout {

    private EditText priceEdit;
    private TextView rmbText;

    // 最大金额限制
    private int maxPrice = 10000;
    /**
     * Optional; while it is null, accepted prices and limit overflows are simply not reported.
     */
    private PriceInputListener listener;
    // 输入为零是否可用
    private boolean allowZero = true;
    // 输入提示
    private String hint = getResources().getString(StringResources.ResourceIds.StringRes2.live_b_please_input_integer_above_zero);

    public LiveBPriceInputView(Context context) {
        this(context, null);
    }

    public LiveBPriceInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBPriceInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(StringResources.ResourceIds.LayoutIds.widget_b_price_input_view, this);

        initViews();
    }

    public void setPrice(@NonNull final String price) {

        // Posted so the text is replaced after the running watcher callback returns, not from
        // inside it. The cursor is then moved to the end.
        post(new Runnable() {
            @Override
            public void run() {
                priceEdit.setText(price);
                rmbText.setVisibility(TextUtils.isEmpty(price) ? GONE : VISIBLE);
                priceEdit.setSelection(priceEdit.getText().toString().length());
            }
        });
    }

    /**
     * 是否允许0是有效金额
     */
    public void setValueZeroEnable(boolean allowZero) {
        this.allowZero = allowZero;
    }

    /**
     * @return 单位为分
     */
    public int getPricePenny() {
        // Empty text gives -1. Otherwise the decimal is shifted two places: "12." parses as 12 and
        // becomes 1200, and "10000" becomes 1000000.
        String price = priceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            return -1;
        }
        return (int) new BigDecimal(price).movePointRight(2).doubleValue();
    }

    /**
     * 设置提示语
     */
    public void setInputHint(String hint) {
        this.hint = hint;
        // The field is kept as well because afterTextChanged restores the hint whenever the text
        // becomes empty.
        priceEdit.setHint(hint);
    }

    /**
     * 设置输入的价格颜色
     */
    public void setTextColor(@ColorInt int color) {
        priceEdit.setTextColor(color);
    }

    /**
     * 设置提示语的颜色
     */
    public void setTextHintColor(@ColorInt int color) {
        priceEdit.setHintTextColor(color);
    }

    public void setMaxPrice(int maxPrice) {
        // Checked only in afterTextChanged, so a new limit applies from the next edit.
        this.maxPrice = maxPrice;
    }

    /**
     * When true, an over-limit value is replaced by maxPrice, so 12000 becomes 10000 with the
     * default limit. When false, the text falls back to lastPrice.
     */
    private boolean autoModify = true;

    public void setAutoModifyToMaxPrice(boolean autoModify) {
        this.autoModify = autoModify;
    }
    public void setOnPriceInputListener(PriceInputListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the last text accepted by afterTextChanged, which is the fallback when autoModify is
     * false.
     */
    private String lastPrice = "";

    public void requestPriceFocus() {
        // Posted to the editor so that focus and the keyboard request run after pending work. The
        // keyboard is skipped when the input service is unavailable.
        priceEdit.post(new Runnable() {
            @Override
            public void run() {
                priceEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(priceEdit, 0);
                }
            }
        });
    }

    private void initViews() {
        priceEdit = findViewById(StringResources.ResourceIds.ViewIds.widget_b_price_input_et_price);
        priceEdit.setHint(hint);
        rmbText = findViewById(StringResources.ResourceIds.ViewIds.widget_b_price_input_rmb);
        priceEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString().trim();
                // This pass skips the limit check so that zeros and dots are corrected at once.
                // afterTextChanged repeats the check with the limit.
                String newStr =  normalizePrice(input, false);
                if (!input.equals(newStr)) {
                    setPrice(newStr);
                }
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                // The limit is applied only on this pass, and going over it also calls
                // onMaxPriceExceeded.
                String newStr =  normalizePrice(input, true);
                if (!input.equals(newStr)) {
                    setPrice(newStr);
                    input = newStr;
                }
                // The listener gets the normalized text, possibly before the posted setPrice shows
                // it in the box.
                lastPrice = newStr;
                if (listener != null) {
                    listener.onPriceChanged(lastPrice);
                }
                final boolean isEmpty = TextUtils.isEmpty(input);
                rmbText.setVisibility(isEmpty ? GONE : VISIBLE);
                // The hint is cleared while text is present and restored when the box empties.
                // Bold type marks a non-empty price.
                priceEdit.setHint(isEmpty ? hint : "");
                priceEdit.setTypeface(null, isEmpty ? Typeface.NORMAL : Typeface.BOLD);
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event acts. Returning false lets the touch continue to children
                // and normal click handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    requestPriceFocus();
                }
                return false;
            }
        });
    }

    private String normalizePrice(String price, boolean checkAndModify) {
        if (TextUtils.isEmpty(price)) {
            return price;
        }
        // A leading dot gets a zero prefix and keeps its digits, so ".5" becomes "0.5". Any other
        // dot keeps the text only through the dot, so "12.5" becomes "12.".
        int dotIndex = price.indexOf(".");
        if (dotIndex >= 0) {
            if (dotIndex == 0) {
                price = price.replace(".", "0.");
            } else if (price.length() - dotIndex > 0) {
                price = price.substring(0, dotIndex + 0 + 1);
            }
        }

        int existZeroCount = 0;
        char[] charsArray = price.toCharArray();
        int i = 0;
        // Counts zeros that are followed by another digit, and never removes the last character.
        // "007" counts 2 and becomes "7", and "000" becomes "0". "0.5" stops at the dot and stays
        // as it is.
        while(charsArray[i] == '0' && i < charsArray.length-1) {
            if (charsArray[i + 1] >= '0' && charsArray[i+1] <= '9') {
                existZeroCount++;
            } else {
                break;
            }
            i++;
        }
        if (existZeroCount > 0) {
            price = price.substring(existZeroCount);
        }
        // When allowZero is false, a lone "0" becomes empty.
        if (!allowZero && "0".equals(price)) {
            price = "";
        }
        // The value, not the text, is compared: with the default limit "10000." passes, while
        // "10001" is replaced.
        if (checkAndModify && !TextUtils.isEmpty(price) && Double.parseDouble(price) > maxPrice) {
            price = autoModify ? (maxPrice + "") : lastPrice;
            if (listener != null) {
                listener.onMaxPriceExceeded();
            }
        }
        return price;
    }

    /**
     * Implemented by the owner to receive each accepted normalized value and each time the limit
     * is exceeded.
     */
    public interface PriceInputListener{
        void onPriceChanged(String price);

        void onMaxPriceExceeded();
    }
}
