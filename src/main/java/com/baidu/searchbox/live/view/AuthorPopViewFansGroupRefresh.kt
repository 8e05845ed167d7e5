/*
 * Reassigns a TextView's text to itself, so invoking it redraws the view.
 */
package com.baidu.searchbox.live.view

import android.widget.TextView

class AuthorPopViewFansGroupRefresh(val tvName: TextView) : () -> Unit{

    override fun invoke() {
        tvName.text = tvName.text //用于触发刷新
    }
}
