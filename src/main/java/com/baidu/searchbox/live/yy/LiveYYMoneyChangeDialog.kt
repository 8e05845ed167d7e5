/*
 * Asks the user to confirm an exchange of YY diamonds for the room's coins. init builds a white
 * dialog with a title and a red confirm button, and updateUi fills both texts from the offer's
 * data. A confirm tap dispatches a request action to the store given by setLiveStore; until a
 * store is set, the tap does nothing. showDialog and close check isShowing, so repeated calls do
 * nothing.
 */
package com.baidu.searchbox.live.yy

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.pojo.LiveMoneyChangeData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

/**
 * Offers to exchange the user's YY diamonds for the room's coins: the offer's title and its confirm
 * button, which asks the room's store for the exchange (LiveYYChangeMiddleware sends it); the plugin
 * closes the dialog when the answer comes.
 */
class LiveYYMoneyChangeDialog(context: Context) : Dialog(context) {

    private var store: Store<LiveState>? = null
    private val titleView = TextView(context).apply {
        textSize = 16f
        setTextColor(Color.BLACK)
        gravity = Gravity.CENTER
    }
    private val confirmView = TextView(context).apply {
        textSize = 15f
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#FFFF3355"))
        gravity = Gravity.CENTER
        // Padding, and the 48 and 36 values below, are raw pixels, so their size on screen varies
        // with screen density.
        setPadding(0, 24, 0, 24)
    }

    init {
        // Has to run before setContentView, because a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(titleView)
            addView(confirmView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = 36 })
        })
        confirmView.setOnClickListener {
            // Each tap dispatches the request again. The dialog stays open, and the source string
            // marks the request as coming from this dialog.
            store?.dispatch(LiveAction.RequestAction(LiveYYMoneyChangeParams.MoneyChangeParams(SOURCE)))
        }
    }

    fun setLiveStore(store: Store<LiveState>?) {
        this.store = store
    }

    fun updateUi(data: LiveMoneyChangeData) {
        titleView.text = data.title
        confirmView.text = data.sureContent
    }

    fun showDialog() {
        if (!isShowing) {
            show()
        }
    }

    fun close() {
        if (isShowing) {
            dismiss()
        }
    }

    companion object {
        private const val SOURCE = "yy_money_change_dialog"
    }
}
