package com.baidu.rap.data;

/**
 * R类的占位类
 */
public final class R {

    private R() {

    }
}
