package com.baidu.hao123.framework.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * The toast ToastUtil2 shows; Toast.makeText is reached through it as ToastCompat.makeText.
 */
public class ToastCompat extends Toast {

    public ToastCompat(Context context) {
        super(context);
    }
}
