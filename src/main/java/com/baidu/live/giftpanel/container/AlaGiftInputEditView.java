package com.baidu.live.giftpanel.container;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.ui.input.InputPanel;

/**
 * The gift count bar over the keyboard (GiftNumInputPopup): an edit field and a send button that
 * hands the typed count to the confirm callback.
 */
public class AlaGiftInputEditView extends LinearLayout {
    private final EditText editView;
    private final TextView confirmView;
    private InputPanel.InputCallback confirmCallback;
    /** the largest count the popup allows, as text */
    private String maxText;

    public AlaGiftInputEditView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editView = new EditText(context);
        addView(editView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        confirmView = new TextView(context);
        confirmView.setText(android.R.string.ok);
        confirmView.setGravity(Gravity.CENTER);
        addView(confirmView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        confirmView.setOnClickListener(v -> {
            if (confirmCallback != null) {
                confirmCallback.onSendConfirm(editView.getText().toString());
            }
        });
    }

    public EditText getEditView() {
        return editView;
    }

    public void setEditViewConfirmCallBack(InputPanel.InputCallback callback) {
        this.confirmCallback = callback;
    }

    public void setMaxText(String maxText) {
        this.maxText = maxText;
    }

    public void setHintText(String hint) {
        editView.setHint(hint);
    }

    /** The bar opens with an empty field. */
    public void onShow() {
        editView.setText("");
    }

    /** The send button takes the edit field's text size and colour. */
    public void refreshStyle() {
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editView.getTextSize());
        confirmView.setTextColor(editView.getCurrentTextColor());
    }
}
