/*
 * Shows a centered, title-less confirm dialog whose title and body text can be replaced and whose
 * cancel and confirm buttons are forwarded to an OnItemClickListener. Taps do not dismiss the
 * dialog; the listener or caller must call close().
 */
package com.baidu.searchbox.live.audio.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.baidu.searchbox.live.business.R

class AudioRemindDialog (context: Context)  : Dialog(context!!), View.OnClickListener {
    private var view: View? = null
    private var NO_DIM_AMOUNT = 0f
    private var mContext: Context
    private var listener: OnItemClickListener? = null
    var tvTitle: TextView? = null
    var tvContent: TextView? = null
    var tvCancel: TextView? = null
    var tvConfirm: TextView? = null
    var line: View? = null

    init {
        mContext = context
        setCanceledOnTouchOutside(true)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        // The layout is inflated here but attached only in showDialog, after requestWindowFeature
        // has run.
        view = LayoutInflater.from(mContext).inflate(R.layout.liveaudio_layout_dialog_wheat_remind, null)
        view?.let {
            initView()
            initListener()
        }

    }

    private fun initView() {
        tvTitle = view?.findViewById(R.id.tv_title)
        tvContent = view?.findViewById(R.id.tv_content)
        tvCancel = view?.findViewById(R.id.tv_cancel)
        tvConfirm = view?.findViewById(R.id.tv_confirm)
        line = view?.findViewById(R.id.line)
    }

    private fun initListener() {
        tvCancel?.setOnClickListener(this)
        tvConfirm?.setOnClickListener(this)
    }


    fun showDialog() {
        window?.setContentView(view)
        // Cancels an already visible instance so show() reopens it afresh.
        close()
        show()
    }

    fun close() {
        if (isShowing) {
            cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * A String argument resolves to this overload rather than Dialog.setTitle(CharSequence). An
     * empty string keeps the layout's default title.
     */
    fun setTitle(title: String) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle?.text = title
        }
    }

    /**
     * An empty string keeps the layout's default content text.
     */
    fun setContent(content: String) {
        if (!TextUtils.isEmpty(content)) {
            tvContent?.text = content
        }
    }

    /**
     * Only the cancel and confirm buttons are handled, and neither closes the dialog itself.
     */
    override fun onClick(v: View?) {
        when (v) {
            tvCancel -> {

                listener?.onCancel()
            }

            tvConfirm -> {
                listener?.onConfirm()
            }
        }
    }


    interface OnItemClickListener {
        fun onCancel()
        fun onConfirm()
    }


    public fun setOnItemClickListener(listener:OnItemClickListener) {
        this.listener = listener
    }



}
