/*
 * Binds the scroll wheel picker to plain Object items and passes each of the three standard view
 * constructors straight to the parent, so subclasses supply all concrete picker behavior.
 */
package com.baidu.live.clubhouse.widget.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.live.clubhouse.widget.wheelpicker.core.ScrollWheelPicker;

public abstract class AbstractViewWheelPicker extends ScrollWheelPicker<Object> {

    public AbstractViewWheelPicker(Context context) {
        super(context);
    }

    public AbstractViewWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractViewWheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

}
