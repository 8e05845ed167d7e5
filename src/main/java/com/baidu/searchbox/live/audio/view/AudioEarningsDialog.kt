/*
 * Centered, untitled dialog that shows a user's new-fan count, like count and avatar parsed from a
 * JSON string. The constructor sets up the window, inflates the layout and binds the views, so
 * setInfo can fill them before or after showDialog. Pressing OK dispatches an action to liveStore
 * and closes the dialog.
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
import android.view.WindowManager
import android.widget.TextView
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class AudioEarningsDialog(context: Context, liveStore: Store<LiveState>?) : Dialog(context), View.OnClickListener {

    private var view: View? = null
    private var mContext: Context? = context
    var liveStore: Store<LiveState>? = liveStore

    private var userAvatar: SimpleDraweeView? = null
    private var tvNewFansNum: TextView? = null
    private var tvGetLikes: TextView? = null
    private var tvOk: TextView? = null
    private var NO_DIM_AMOUNT = 0f

    init {
        setCanceledOnTouchOutside(true)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        // The dialog window does not take input focus.
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        view = LayoutInflater.from(mContext).inflate(R.layout.liveaudio_layout_dialog_earnings, null)
        // Views and the OK listener are bound only when inflation returned a view.
        view?.let {
            initView()
            initListener()
        }
    }

    private fun initView() {
        userAvatar = view?.findViewById(R.id.user_avatar)
        tvNewFansNum = view?.findViewById(R.id.tv_new_fans_num)
        tvGetLikes = view?.findViewById(R.id.tv_get_likes)
        tvOk = view?.findViewById(R.id.tv_ok)
    }

    private fun initListener() {
        tvOk?.setOnClickListener(this)
    }

    fun showDialog() {
        // The content view is installed on each call rather than at construction.
        window?.setContentView(view)
        // A dialog already showing is cancelled first and then shown again.
        close()
        show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun close() {
        if (isShowing) {
            cancel()
        }
    }

    override fun onClick(v: View?) {
        if (v == tvOk) {
            // The action is dispatched before closing, and only when liveStore is set.
            liveStore?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioGetClick("get_clk"))
            close()
        }
    }

    /**
     * A null or empty string leaves the views unchanged; text that is not valid JSON makes the
     * JSONObject constructor throw, which is not caught here. For example,
     * {"data":{"fan_count":12,"zan_count":"35"}} shows 12 and 35, and a missing fan_count shows 0.
     * zan_count is read as a string, so it appears exactly as sent.
     */
    fun setInfo(earnings: String?) {
        if (TextUtils.isEmpty(earnings)) {
            return
        }
        val jsonObject = JSONObject(earnings)
        val dataObject = jsonObject.optJSONObject("data")
        dataObject?.apply {
            val fansCounts = optInt("fan_count", 0)
            val zanCounts = optString("zan_count", "0")
            tvNewFansNum?.setText(fansCounts.toString())
            tvGetLikes?.setText(zanCounts)
            val userObject = optJSONObject("user_info")
            userObject?.let {
                val headURL = it.optString("bd_portrait")
                // The avatar is replaced only when bd_portrait is present and non-empty; otherwise
                // the current image stays.
                if (!TextUtils.isEmpty(headURL)) {
                    userAvatar?.setImageURI(headURL)
                }
            }
        }
    }
}
