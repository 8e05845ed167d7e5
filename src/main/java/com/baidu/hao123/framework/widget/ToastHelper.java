package com.baidu.hao123.framework.widget;

/**
 * The same toasts as ToastUtil, under the name some callers use.
 */
public class ToastHelper extends ToastUtil {
}
