/*
 * Refreshes a TextView once an image span's bitmap finishes loading by reassigning its current
 * text; onBitmapReady does nothing.
 */
package com.baidu.searchbox.live.view

import android.graphics.Bitmap
import android.widget.TextView
import com.baidu.searchbox.live.adapter.holder.AlaMarkImageSpan

class AuthorPopViewSpanIconCallback(val tvName: TextView) : AlaMarkImageSpan.OnResourceCallback {
    override fun onBitmapReady(span: AlaMarkImageSpan?, bitmap: Bitmap) {

    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        tvName.text = tvName.text //用于触发刷新
    }
}
