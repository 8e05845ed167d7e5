/*
 * Builds a popup from a layout with copy, collect and cancel buttons. Copy and collect clicks go
 * to an optional OnOperationListener, while cancel dismisses the dialog directly. The collect
 * label depends on isFavor, which is fixed at construction, so a changed favourite state needs a
 * new dialog.
 */
package com.baidu.searchbox.live.book

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.baidu.searchbox.live.base.LivePopups
import com.baidu.searchbox.live.business.R

class LiveBookCoverDialog(context: Context,
                          private val isFavor: Boolean, val listener: OnOperationListener? = null
) :
        LivePopups(context, R.layout.liveshow_book_cover_dialog) {

    private var copyBtn: Button? = null

    private var collectBtn: Button? = null

    private var cancelBtn: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        copyBtn = findViewById(R.id.liveshow_book_cover_copy_btn)
        collectBtn = findViewById(R.id.liveshow_book_cover_collect_btn)
        cancelBtn = findViewById(R.id.liveshow_book_cover_cancel_btn)

        copyBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog itself is passed so the listener can decide whether to dismiss it;
                // these clicks do not dismiss on their own. With no listener, the click does
                // nothing.
                listener?.onCopyClick(this@LiveBookCoverDialog)
            }

        })

        collectBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onCollectClick(this@LiveBookCoverDialog)
            }
        })

        cancelBtn?.setOnClickListener { dismiss() }

        // true shows the cancel-collect text, false the collect text.
        collectBtn?.text = getString(if (isFavor) R.string.liveshow_book_cancel_collect else R.string.liveshow_book_collect)
    }

    /**
     * Overrides of LivePopups settings; this dialog turns dimming on and uses 200 for the
     * animation duration.
     */
    override val dimEnable = true

    override val animDuration = 200L


    interface OnOperationListener {
        fun onCopyClick(dialog: LiveBookCoverDialog)

        fun onCollectClick(dialog: LiveBookCoverDialog)
    }
}
