/*
 * Lets the user enter a red-envelope amount and count. Each value has a display text and an
 * EditText inside a clickable container. Clicking a container swaps in its input and focuses it,
 * and text watchers parse each field and report both values to the AmountChangeListener after
 * every edit. Losing focus turns a non-empty input back into text and validates it. The amount
 * must lie within minAmount..maxAmount and the count must not exceed ten times the amount. A
 * failing field gets a tip, a red underline and a zero bottom margin.
 */
package com.baidu.live.master.redenvelope;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.resources.ResourceIds;

/**
 * 红包输入控件
 */
public class LiveRedPacketAmountCountView extends LinearLayout {

    private TextView amountTip;
    private LinearLayout amountContainer;
    private LinearLayout countContainer;
    private TextView amountText;
    private TextView countText;
    private EditText amountInput;
    private EditText countInput;
    /**
     * Inclusive bounds for a valid amount, used in the hints, the tip text and both focus-loss
     * checks; setAmountRange replaces them.
     */
    private int maxAmount = 10000;
    private int minAmount = 100;
    private TextView countTip;
    /**
     * Last parsed values, 0 when a field is empty or does not parse; both are always sent together
     * to the listener.
     */
    private int amount = 0;
    private int count = 0;
    private AmountChangeListener changeListener;
    private View amountLine;
    private View countLine;

    public LiveRedPacketAmountCountView(Context context) {
        super(context);
        initView(context);
    }

    public LiveRedPacketAmountCountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveRedPacketAmountCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(ResourceIds.Layout.ala_live_master_publish_red_packet_amount_count_view_layout, this, true);
        amountContainer = findViewById(com.baidu.live.sdk.res.R.id.ll_amount_config_main_content_container);
        countContainer = findViewById(com.baidu.live.sdk.res.R.id.ll_count_config_main_content_container);
        amountText = findViewById(ResourceIds.Id.txt_amount_config_input_num);
        countText = findViewById(ResourceIds.Id.txt_count_config_input_num);
        amountTip = findViewById(ResourceIds.Id.txt_amount_unqualified_tip);
        countTip = findViewById(ResourceIds.Id.txt_count_unqualified_tip);
        amountInput = findViewById(ResourceIds.Id.et_amount_config_input_num);
        countInput = findViewById(ResourceIds.Id.et_count_config_input_num);
        amountLine = findViewById(ResourceIds.Id.view_amount_config_bottom_line);
        countLine = findViewById(ResourceIds.Id.view_count_config_bottom_line);
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            amountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            countInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        amountInput.setHint("支持" + minAmount + "-" + maxAmount);
        countInput.setHint("填写个数");
        // Focusing the input fires the focus listener below, which hides the tip and opens the
        // keyboard.
        amountContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                amountText.setVisibility(GONE);
                amountInput.setVisibility(VISIBLE);
                amountInput.requestFocus();
            }
        });
        countContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                countText.setVisibility(GONE);
                countInput.setVisibility(VISIBLE);
                countInput.requestFocus();
            }
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that Integer.parseInt rejects, such as a number beyond int range, resets
                // amount to 0 and clears the field. Clearing fires this watcher again with empty
                // text, so the listener is notified twice with amount 0.
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        amount = Integer.parseInt(s.toString());
                    } else {
                        amount = 0;
                    }
                } catch (Exception e) {
                    amount = 0;
                    amountInput.setText("");
                }
                if (changeListener != null) {
                    changeListener.onValueChanged(amount, count);
                }
            }
        });
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parses the count the same way as the amount watcher; the listener always gets
                // the current amount alongside the new count.
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        count = Integer.parseInt(s.toString());
                    } else {
                        count = 0;
                    }

                } catch (Exception e) {
                    count = 0;
                    countInput.setText("");
                }
                if (changeListener != null) {
                    changeListener.onValueChanged(amount, count);
                }
            }
        });
        amountInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    amountText.setVisibility(View.GONE);
                    amountTip.setVisibility(View.GONE);
                    amountLine.setBackgroundColor(Color.parseColor("#E9ECF3"));
                    updateBottomMargin(amountContainer, false);
                    // The keyboard is shown from a posted runnable so it runs after the current
                    // focus handling; the listener is then told which input took focus.
                    amountInput.post(new Runnable() {
                        @Override
                        public void run() {
                            if (amountInput != null) {
                                BdUtilHelper.showSoftKeyPad(getContext(), amountInput);
                            }
                        }
                    });
                    if (changeListener != null) {
                        changeListener.onInputFocused(amountInput);
                    }
                } else {
                    // Only a non-empty input collapses back to display text; an empty one stays as
                    // the EditText with its hint.
                    if (!TextUtils.isEmpty(amountInput.getText())) {
                        amountInput.setVisibility(View.GONE);
                        amountText.setVisibility(View.VISIBLE);
                        amountText.setText(String.valueOf(amount));
                    }
                    // An empty or out-of-range amount shows the amount tip and clears any count
                    // tip, and the count is checked only once the amount is valid. With the
                    // default range, 50 and 20000 fail while 100 through 10000 pass.
                    if (TextUtils.isEmpty(amountInput.getText()) || !(amount >= minAmount && amount <= maxAmount)) {
                        amountTip.setVisibility(View.VISIBLE);
                        amountTip.setText("仅支持" + minAmount + "-" + maxAmount + "元的现金红包");
                        amountLine.setBackgroundColor(Color.parseColor("#FF3333"));
                        updateBottomMargin(amountContainer, true);

                        countTip.setVisibility(View.GONE);
                        countLine.setBackgroundColor(Color.parseColor("#E9ECF3"));
                        updateBottomMargin(countContainer, false);
                    } else {
                        // With a valid amount, the count is checked against ten times the amount.
                        // For example, amount 100 allows up to 1000, so count 1200 shows
                        // "红包个数不超过1000", while a count within the limit clears the tip.
                        if (count > amount * 10) {
                            countTip.setVisibility(View.VISIBLE);
                            countTip.setText("红包个数不超过" + amount * 10);
                            countLine.setBackgroundColor(Color.parseColor("#FF3333"));
                            updateBottomMargin(countContainer, true);
                        } else {
                            countTip.setVisibility(View.GONE);
                            countLine.setBackgroundColor(Color.parseColor("#E9ECF3"));
                            updateBottomMargin(countContainer, false);
                        }
                    }

                }
            }
        });

        countInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    countText.setVisibility(View.GONE);
                    countTip.setVisibility(View.GONE);
                    countLine.setBackgroundColor(Color.parseColor("#E9ECF3"));
                    updateBottomMargin(countContainer, false);
                    countInput.post(new Runnable() {
                        @Override
                        public void run() {
                            if (countInput != null) {
                                BdUtilHelper.showSoftKeyPad(getContext(), countInput);
                            }
                        }
                    });
                    if (changeListener != null) {
                        changeListener.onInputFocused(countInput);
                    }
                } else {
                    if (!TextUtils.isEmpty(countInput.getText())) {
                        countInput.setVisibility(View.GONE);
                        countText.setVisibility(View.VISIBLE);
                        countText.setText(String.valueOf(count));
                    }
                    // The count is judged only when the amount is valid, and here an empty or zero
                    // count also fails, unlike the check on amount focus loss. This branch only
                    // shows the tip. It is hidden again when the count input regains focus or a
                    // later amount check clears it.
                    if (amount >= minAmount && amount <= maxAmount) {
                        if (TextUtils.isEmpty(countInput.getText()) || count == 0 || count > amount * 10) {
                            countTip.setVisibility(View.VISIBLE);
                            countTip.setText("红包个数不超过" + amount * 10);
                            countLine.setBackgroundColor(Color.parseColor("#FF3333"));
                            updateBottomMargin(countContainer, true);
                        }
                    }

                }
            }
        });
    }

    /**
     * Sets the container's bottom margin to 0 while its tip is shown and to 17 dp otherwise.
     * Containers whose layout params are not LinearLayout params are left unchanged.
     */
    private void updateBottomMargin(ViewGroup viewGroup, boolean isShowTip) {
        if (viewGroup.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
            if (isShowTip) {
                lp.bottomMargin = 0;
            } else {
                lp.bottomMargin = dpToPx(getContext(), 17);
            }
            viewGroup.setLayoutParams(lp);

        }
    }

    /**
     * Rounds to the nearest pixel; for example, 17 dp at density 2.75 gives 46.75 + 0.5 = 47.25,
     * truncated to 47.
     */
    private int dpToPx(final Context context, final int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (scale * dpValue + 0.5);
    }

    /**
     * Takes max before min. Only the hint refreshes now; current values are not rechecked, and the
     * tips use the new bounds at the next focus loss.
     */
    public void setAmountRange(int max, int min) {
        maxAmount = max;
        minAmount = min;
        if (amountInput != null) {
            amountInput.setHint("支持" + min + "-" + max);
        }

    }

    public void setChangeListener(AmountChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * onValueChanged fires after each edit of either field with both current values, and
     * onInputFocused receives the EditText that just gained focus.
     */
    public interface AmountChangeListener {

        void onValueChanged(int amount, int count);

        void onInputFocused(View v);

        void onInputReset();

    }
}
