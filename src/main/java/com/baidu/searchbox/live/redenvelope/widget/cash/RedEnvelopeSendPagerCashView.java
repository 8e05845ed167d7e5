/*
 * Builds a cash red-envelope sending page whose rows come from the config items passed to setData.
 * Type 0 items become amount/count input rows, and type 1 items become option rows that open a
 * selection dialog. Chosen options are kept in selectConfs under each item's key, and each option
 * row starts on its first child. Every amount/count change stores the values and enables the send
 * button only when the amount is within the bounds and the count fits the amount. A send click
 * hands amount, count and selections to the Callback, and release detaches the callback and closes
 * any open dialog.
 */
package com.baidu.searchbox.live.redenvelope.widget.cash;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.live.redenvelope.R;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendConfCashData;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendSelectionData;
import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeConfirmTextView;
import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSelectionDialog;
import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendConfItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 现金发包页
 */
public class RedEnvelopeSendPagerCashView extends RelativeLayout {

    private TextView tipTextView;

    private LinearLayout listLayout;

    private RedEnvelopeConfirmTextView sendTextView;

    /**
     * Passed to each amount/count row and to the send button.
     */
    private boolean toB;

    private RedEnvelopeSelectionDialog selectionDialog;

    /**
     * Item key to selected child. Stays null until setData receives a non-empty list, or until the
     * first dialog confirm.
     */
    private Map<String, RedEnvelopeSendSelectionData> selectConfs;

    private Callback callback;

    /**
     * Inclusive bounds on the entered amount. These defaults are replaced on every setData call.
     */
    private int maxAmount = 10000;

    private int minAmount = 100;

    /**
     * Last values reported by an amount/count row. Both stay 0 until the first change and are sent
     * unchecked when the button is clicked.
     */
    private int inputAmount;

    private int inputCount;

    public RedEnvelopeSendPagerCashView(Context context, boolean toB) {
        super(context);
        init(toB);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Rebuilds the whole list on each call. The bounds and tip are applied first, so they update
     * even when the list is empty.
     */
    public void setData(String tip, List<RedEnvelopeSendConfCashData.LiveRedEnvelopeConfigItem> items, int maxAmount, int minAmount) {
        this.maxAmount = maxAmount;
        this.minAmount = minAmount;

        if (tipTextView != null) {
            tipTextView.setText(tip);
        }

        if (listLayout == null) {
            return;
        }

        listLayout.removeAllViews();

        if (selectConfs != null) {
            selectConfs.clear();
        }

        if (items == null || items.isEmpty()) {
            return;
        }

        selectConfs = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            RedEnvelopeSendConfCashData.LiveRedEnvelopeConfigItem item = items.get(i);
            // Only option items that have children get a default, so other keys are absent from
            // the map until a dialog confirms them.
            if (item.itemType == 1 && item.configItemChildren != null && !item.configItemChildren.isEmpty()) {
                //选择项默认选中第一项
                selectConfs.put(item.key, item.configItemChildren.get(0));
            }
        }

        // A single listener is shared by all amount/count rows, so whichever row changed last
        // decides inputAmount, inputCount and the button state.
        RedEnvelopeSendCashAmountCountView.AmountAndCountChangeListener changeListener = new RedEnvelopeSendCashAmountCountView.AmountAndCountChangeListener() {

            @Override
            public void change(int amount, int count) {
                inputAmount = amount;
                inputCount = count;

                boolean amountEnabled = amount >= minAmount && amount <= maxAmount;
                // Example with bounds 100..10000: amount 100 and count 1000 gives 1000 <= 1000, so
                // the button is enabled; count 1001 or count 0 disables it. Amount 50 fails the
                // bounds, so the button is disabled whatever the count.
                boolean countEnabled = amountEnabled && count != 0 && count <= amount * 10;
                setSendEnabled(amountEnabled && countEnabled);
            }
        };

        for (RedEnvelopeSendConfCashData.LiveRedEnvelopeConfigItem item : items) {
            View view = null;
            LinearLayout.LayoutParams layoutParams = null;
            // Each row that is added gets this value as its bottom margin.
            int marginPx = getResources().getDimensionPixelOffset(R.dimen.live_redenvelope_send_conf_item_divider_height);

            switch (item.itemType) {
                case 0:
                    //数量、个数
                    view = new RedEnvelopeSendCashAmountCountView(listLayout.getContext(), toB);
                    ((RedEnvelopeSendCashAmountCountView) view).setMaxAndMinAmount(maxAmount, minAmount);
                    ((RedEnvelopeSendCashAmountCountView) view).setChangeListener(changeListener);

                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    break;

                case 1:
                    //选择项
                    view = new RedEnvelopeSendConfItemView(listLayout.getContext());
                    // The click handler reads the config item back from this tag.
                    view.setTag(item);
                    ((RedEnvelopeSendConfItemView) view).setTitle(item.title);
                    RedEnvelopeSendSelectionData selected = selectConfs.get(item.key);
                    if (selected != null) {
                        ((RedEnvelopeSendConfItemView) view).setValue(selected.name);
                    }

                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!(v.getTag() instanceof RedEnvelopeSendConfCashData.LiveRedEnvelopeConfigItem)) {
                                return;
                            }

                            RedEnvelopeSendConfCashData.LiveRedEnvelopeConfigItem item = (RedEnvelopeSendConfCashData.LiveRedEnvelopeConfigItem) v.getTag();
                            if (item == null || TextUtils.isEmpty(item.key)) {
                                return;
                            }

                            // Only one dialog is held at a time; a previous one is closed before
                            // the new one opens.
                            if (selectionDialog != null) {
                                selectionDialog.dismiss();
                                selectionDialog = null;
                            }

                            selectionDialog = new RedEnvelopeSelectionDialog(getContext());
                            selectionDialog.setCallback(new RedEnvelopeSelectionDialog.Callback() {

                                @Override
                                public void onClickBack() {
                                    dismissSelectionDialog(true);
                                }

                                @Override
                                public void onClickConfirm(String key, RedEnvelopeSendSelectionData data, String value) {
                                    dismissSelectionDialog(true);
                                    if (selectConfs == null) {
                                        selectConfs = new HashMap<>();
                                    }
                                    selectConfs.put(key, data);
                                    if (v instanceof RedEnvelopeSendConfItemView) {
                                        ((RedEnvelopeSendConfItemView) v).setValue(data.name);
                                    }
                                }
                            });
                            selectionDialog.setTitleName(item.title);
                            selectionDialog.setKey(item.key);
                            // The current selection is passed so the dialog can open on it;
                            // nothing is passed as the third argument.
                            selectionDialog.setData(item.configItemChildren, selectConfs == null ? null : selectConfs.get(item.key), null);
                            selectionDialog.show();
                        }
                    });

                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.live_redenvelope_send_action_height));
                    break;

                // Unknown item types leave view null and are skipped.
                default:
                    break;
            }

            if (view != null && layoutParams != null) {
                layoutParams.bottomMargin = marginPx;
                listLayout.addView(view, layoutParams);
            }
        }
    }

    /**
     * With the callback cleared, later send clicks do nothing. The dialog is closed without
     * animation.
     */
    public void release() {
        callback = null;
        dismissSelectionDialog(false);
    }

    private void init(boolean toB) {
        this.toB = toB;

        int paddingH = getResources().getDimensionPixelOffset(R.dimen.live_redenvelope_send_pager_padding_horizontal);
        setPadding(paddingH, 0, paddingH, 0);

        // The layout is attached to this view, so the findViewById calls below resolve against it.
        LayoutInflater.from(getContext()).inflate(R.layout.live_redenvelope_send_pager_cash, this, true);

        initTipView();
        initListView();
        initSendView(toB);
    }

    private void initTipView() {
        tipTextView = findViewById(R.id.tv_tip);
    }

    private void initListView() {
        listLayout = findViewById(R.id.ll);
    }

    private void initSendView(boolean toB) {
        sendTextView = findViewById(R.id.action_send);
        sendTextView.setToB(toB);
        sendTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickSend(inputAmount, inputCount, selectConfs);
                }
            }
        });
        // setOnClickListener makes the view clickable, so this must run after it to start the
        // button disabled until a valid amount and count arrive.
        setSendEnabled(false);
    }

    /**
     * The disabled state is shown as half alpha and a non-clickable button rather than by
     * setEnabled.
     */
    private void setSendEnabled(boolean enabled) {
        if (sendTextView == null) {
            return;
        }

        if (enabled) {
            sendTextView.setAlpha(1);
            sendTextView.setClickable(true);
        } else {
            sendTextView.setAlpha(0.5f);
            sendTextView.setClickable(false);
        }
    }

    private void dismissSelectionDialog(boolean withAnim) {
        if (selectionDialog != null) {
            selectionDialog.dismiss(withAnim);
            selectionDialog = null;
        }
    }

    /**
     * Receives the entered amount and count and the selected options keyed by item key.
     */
    public interface Callback {
        void onClickSend(int amount, int count, Map<String, RedEnvelopeSendSelectionData> selectConfs);
    }
}
