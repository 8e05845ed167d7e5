/*
 * A rounded input box holding an EditText limited to MAX_LENGTH characters, plus a counter showing
 * the trimmed length against that limit. Every text change, whether typed or set through setInput,
 * runs onInputChanged, which refreshes the counter and passes the trimmed text to Callback.
 * Tapping anywhere on the box makes the EditText focusable and requests focus 100ms later; gaining
 * focus then shows the soft keyboard.
 */
package com.baidu.searchbox.live.redenvelope.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.live.redenvelope.R;
import com.baidu.searchbox.live.redenvelope.utils.UtilHelper;

public class RedEnvelopeSendCondtionInputView extends RelativeLayout {

    /**
     * Both the length filter and the counter's denominator use this value, so changing it keeps
     * them in step.
     */
    private static final int MAX_LENGTH = 10;

    private TextView limitTextView;
    private EditText inputEditText;

    private Callback callback;

    public RedEnvelopeSendCondtionInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public String getInput() {
        // A missing view or text gives "" instead of null, and surrounding whitespace is dropped,
        // so "  ab " returns "ab".
        String input = null;
        if (inputEditText != null && inputEditText.getText() != null) {
            input = inputEditText.getText().toString();
        }

        if (input == null) {
            input = "";
        }
        return input.trim();
    }

    public void setInput(String input) {
        // Null input is ignored and the current text stays.
        if (inputEditText != null && input != null) {
            inputEditText.setText(input);
            onInputChanged();
        }
    }

    private void init() {
        setBackground(getBgDrawable());
        setFocusable(true);
        setFocusableInTouchMode(true);

        LayoutInflater.from(getContext()).inflate(R.layout.live_redenvelope_send_selection_input, this, true);

        limitTextView = (TextView) findViewById(R.id.tv_limit);
        inputEditText = (EditText) findViewById(R.id.ev_input);

        initInput();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEditText == null) {
                    return;
                }

                inputEditText.setFocusable(true);
                inputEditText.setFocusableInTouchMode(true);
                // Focus is requested from a runnable posted to this view 100ms later, not inside
                // the click handler.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputEditText.requestFocus();
                    }
                }, 100);
            }
        });

        // Runs once at construction so the counter shows the initial text. No callback is set yet,
        // so only the counter changes.
        onInputChanged();
    }

    private Drawable getBgDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(0x29b7c5e9);
        gradientDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, getResources().getDisplayMetrics()));
        return gradientDrawable;
    }

    private void initInput() {
        // The LengthFilter cuts text beyond 10 characters, whether typed, pasted or passed to
        // setInput.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});

        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UtilHelper.showSoftKeyboard(getContext(), v);
                }
            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });
    }

    private void onInputChanged() {
        String input = getInput();
        if (limitTextView != null) {
            // The counter uses the trimmed text, so typing "abc  " (5 characters) shows "3/10".
            limitTextView.setText(input.length() + "/" + MAX_LENGTH);
        }
        if (callback != null) {
            callback.onInputChanged(input);
        }
    }

    public interface Callback {
        void onInputChanged(String input);
    }
}
