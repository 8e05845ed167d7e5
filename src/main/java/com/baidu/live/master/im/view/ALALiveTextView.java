package com.baidu.live.master.im.view;

import android.content.Context;
import android.text.InputFilter;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.live.master.data.BarrageInfo;
import com.baidu.live.master.view.input.InputView;

/**
 * The chat input of the anchor's room (task 2913003): the text being written, and the barrage
 * style chosen for it, if any (a plain message has none).
 */
public class ALALiveTextView extends LinearLayout implements InputView {

    public static final int MAX_LENGTH = 50;

    private final EditText editText;
    private BarrageInfo barrageInfo;
    private boolean fromMaster;

    public ALALiveTextView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setInputText(String text) {
        editText.setText(text == null ? "" : text);
        editText.setSelection(editText.getText().length());
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    public void clearInput() {
        editText.setText("");
    }

    /** Whether the text goes out as a paid barrage. */
    public boolean isBarrageMode() {
        return barrageInfo != null;
    }

    public BarrageInfo getBarrageInfo() {
        return barrageInfo;
    }

    /** The anchor's own input: the anchor sends no paid barrage. */
    public void setFromMaster(boolean fromMaster) {
        this.fromMaster = fromMaster;
        if (fromMaster) {
            barrageInfo = null;
        }
    }
}
