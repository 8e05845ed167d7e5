package com.baidu.live.master.im.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "new messages" tip under the chat list: shown while messages the anchor has not scrolled to
 * wait below; a tap brings the list to them.
 */
public class ALAImMsgMoreChatView extends AppCompatTextView {

    public ALAImMsgMoreChatView(Context context) {
        this(context, null);
    }

    public ALAImMsgMoreChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
