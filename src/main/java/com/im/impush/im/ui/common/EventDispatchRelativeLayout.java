package com.im.impush.im.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.im.impush.im.action.ChatItemCallbacks;

/**
 * A RelativeLayout that carries a chat-item sub-view long-click listener: the setter stores it and
 * the getter hands it back, so code holding the layout can find the listener for its child views.
 * The layout itself never calls the listener or changes touch dispatch.
 */
public class EventDispatchRelativeLayout extends RelativeLayout {
    private ChatItemCallbacks.SubViewLongClickListener longClickListener;

    public EventDispatchRelativeLayout(Context context) {
        super(context);
    }

    public EventDispatchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventDispatchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSubviewLongClickListener(ChatItemCallbacks.SubViewLongClickListener listener) {
        longClickListener = listener;
    }

    public ChatItemCallbacks.SubViewLongClickListener getSubViewLongClickListener() {
        return this.longClickListener;
    }
}
