/*
 * Binds a PrivacyItem's styled text into a row whose root view must itself be a TextView.
 */
package com.baidu.rap.app.privacy

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.baidu.rap.infrastructure.adapter.BaseViewHolder

class PrivacyItemHolder(itemView: View) : BaseViewHolder<PrivacyItem>(itemView){
    private var contentView: TextView

    init {
        contentView = itemView as TextView
        // Makes clickable spans in the bound text respond to taps.
        contentView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onBindViewHolder(content: PrivacyItem?, position: Int) {
        if(content != null){
            contentView.text = content.content
        }
    }
}
