package com.baidu.live.master.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An on/off switch; it can be set without telling its listener.
 */
public class Switch extends android.widget.Switch {

    private OnCheckedChangeListener listener;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state, telling the listener only when asked. */
    public void setChecked(boolean checked, boolean notify) {
        if (notify) {
            setChecked(checked);
            return;
        }
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}
