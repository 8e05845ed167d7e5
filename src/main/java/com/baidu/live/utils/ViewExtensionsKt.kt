/*
 * Runs a callback once a view has a size: immediately if it already has one, otherwise on its next
 * layout pass through a one-shot layout listener.
 */
package com.baidu.live.utils

import android.view.View

/**
 * @Description : View布局相关扩展函数
 */
inline fun <T: View> T.doAfterLaidOut(crossinline f: (T) -> Unit) {
    //当宽高有一项大于0，代表已经 laid out
    if (this.width > 0 || this.height > 0 || this.isLaidOut) {
        f(this)
    } else {
        //添加监听，确保能获取到 width 和 height
        this.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removed before calling f so that later layout passes do not run it again.
                this@doAfterLaidOut.removeOnLayoutChangeListener(this)
                f(this@doAfterLaidOut)
            }
        })
        // 下次画的时候将会触发生命周期的
        if (!this.isLayoutRequested) {
            this.requestLayout()
        }
    }
}
