/*
 * Shows errMsg as a toast and returns true when the code counts as an error, otherwise false. The
 * first two treat any nonzero errNo as an error; handleTargetErrorMsg matches only targetError.
 */
package com.baidu.searchbox.live.goods

import com.baidu.searchbox.live.utils.ToastUtils

const val ERROR_CURRENT_LIMIT = 291111

/**
 * An errNo of 0 returns false and shows nothing.
 */
fun handleErrorMsg(errNo: Int, errMsg: String): Boolean {
    return if (errNo != 0) {
        ToastUtils.show(errMsg)
        true
    } else {
        false
    }
}

/**
 * Same as above, with duration passed through to the toast.
 */
fun handleErrorMsg(errNo: Int, errMsg: String, duration: Int): Boolean {
    return if (errNo != 0) {
        ToastUtils.show(errMsg, duration)
        true
    } else {
        false
    }
}

/** 场景：指定错误码 */
fun handleTargetErrorMsg(errNo: Int, errMsg: String, targetError: Int): Boolean {
    return if (errNo == targetError) {
        ToastUtils.show(errMsg)
        true
    } else {
        false
    }
}
