/*
 * Extends the AppCompat edit text so that a back key released before the input method handles it
 * is reported to an optional listener. The key still goes on to the normal pre-IME handling, so
 * the keyboard still closes as usual.
 */
package com.pridatec.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The comment input box: tells its listener when the back key closes the keyboard.
 */
public class HKCommentEditText extends AppCompatEditText {

    private OnBackListener backListener;

    public HKCommentEditText(Context context) {
        super(context);
    }

    public HKCommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HKCommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(OnBackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key's release counts, so one back press calls the listener once rather than on
        // both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backListener != null) {
            backListener.onBack(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnBackListener {
        void onBack(EditText editText);
    }

    public interface OnEnterListener {
        void onEnter(EditText editText);
    }
}
