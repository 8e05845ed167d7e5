package com.baidu.rap.app.main.utils;

import android.view.View;

import java.util.Stack;

/**
 * The panels laid over the content view (magnet dialog, magnet explain view, bottom panels), the
 * last one shown on top: back closes the top one first.
 */
public class ViewStack {
    private static final Stack<View> STACK = new Stack<>();

    public static Stack<View> getStack() {
        return STACK;
    }
}
