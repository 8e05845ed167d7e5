/*
 * Full-width popup anchored at the bottom of the screen that shows a share token with copy and
 * close buttons. The constructor inflates the layout, binds the views and then wires the
 * listeners. updateInfo fills in the token text and an optional clipboard override. A copy click
 * puts the override, or else the shown text, on the clipboard and shows a toast. Every click is
 * also forwarded to an external listener, and a flag records that the popup has been dismissed.
 */
package com.baidu.searchbox.live.audio.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.ToastUtils

class ShareScreenDialog(context: Context) : AudioCommonPopWindow(context), View.OnClickListener{

    private lateinit var tokenView: TextView
    private lateinit var closeBtn: ImageView
    private lateinit var copyTokenView: TextView
    private lateinit var container: LinearLayout
    /**
     * Becomes true on the first dismissal and is never reset, so showing the popup again still
     * reports it as dismissed.
     */
    private var mIsDismiss = false
    /**
     * While this is null or empty, a copy click falls back to the text displayed in tokenView.
     */
    private var mClipContent: String? = ""
    private var mOnClickListener: View.OnClickListener? = null
    /**
     * Popup display context
     */
    private var mContext: Context

    init {
        isTouchable = true
        isFocusable = true
        mContext = context
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable())

        val popView = View.inflate(context, R.layout.liveaudio_share_screen_dialog, null)

        contentView = popView

        animationStyle = R.style.liverecord_layer_bottom_anim

        // initView must come before initListener because the listeners attach to lateinit views.
        // In the other order the access throws an uninitialized-property error.
        initView(contentView)
        initListener()
    }

    private fun initListener() {
        copyTokenView.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
        setOnDismissListener { mIsDismiss = true }
    }

    private fun initView(contentView: View) {
        tokenView = contentView.findViewById(R.id.token_tv)
        closeBtn = contentView.findViewById(R.id.close_btn)
        copyTokenView = contentView.findViewById(R.id.copy_token_tv)
        container = contentView.findViewById(R.id.share_screen_dialog_container)
    }

    fun show() {
        // Shown at the bottom with zero x and y offsets, using the popup's own content view as the
        // parent.
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.copy_token_tv) {
            val clipboard =
                mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            if (TextUtils.isEmpty(mClipContent)) {
                // This copies the full formatted string set by updateInfo, not the bare token. For
                // example, with clipContent "" the whole displayed sentence is copied.
                val clip = ClipData.newPlainText("Label", tokenView.text?.toString())
                clipboard?.setPrimaryClip(clip)
            } else {
                val clip = ClipData.newPlainText("Label", mClipContent)
                clipboard?.setPrimaryClip(clip)
            }
            ToastUtils.show(R.string.liveshow_copy_succ, 1)
        } else if (id == R.id.close_btn) {
            dismiss()
        }
        // Runs after the local handling for every click, including copy and close, so the external
        // listener also sees close after dismiss has been called.
        mOnClickListener?.onClick(view)
    }

    /**
     * update info
     *
     * @param token
     */
    fun updateInfo(token: String?, clipContent: String?) {
        // The token is formatted into a string resource. clipContent replaces any earlier
        // override, and passing null brings copying back to the displayed text.
        tokenView.text = LiveUIUtils.getString(R.string.liveaudio_share_screen_copy, token)
        mClipContent = clipContent
    }

    fun isDismiss(): Boolean {
        return mIsDismiss
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        mOnClickListener = listener
    }
}
