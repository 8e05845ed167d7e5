/*
 * Base for notice templates: each subclass passes a layout resource, which is inflated into this
 * ConstraintLayout when it is constructed.
 */
package com.baidu.live.start.room.notice.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

abstract class NoticeTemplateView(
        @LayoutRes layout: Int,
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Runs before subclass property initializers, so their findViewById calls find the inflated
     * children.
     */
    init {
        LayoutInflater.from(context).inflate(layout, this)
    }

}
