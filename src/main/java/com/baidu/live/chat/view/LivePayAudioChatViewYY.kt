/*
 * Shows paid audio chat options as radio items and sets the action button from the user's balance.
 * updateItems builds one item view per kept option and checks the first one. The radio group's
 * listener stores the selection and calls reset, which compares the balance with the selected
 * item's price and switches the shortage tip and button text. The button click then uses the same
 * comparison to decide between onConfirmPay and onCountdownChanged for type "1" items; type "0"
 * items go straight to onItemSelected. The balance is read from the TdouService, which is reset
 * and dropped on detach.
 */
package com.baidu.live.chat.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.baidu.live.component.ui.res.LiveResources
import com.baidu.live.tdou.TdouService
import com.baidu.searchbox.live.data.pojo.LivePayAudioChatItemBean
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.LiveRadioGroup

class LivePayAudioChatViewYY(context: Context, private var tdouAccount: TdouService?) : AbsLivePayAudioChatView(context) {
    private var items: List<LivePayAudioChatItemBean>? = null
    private var selectedItem: LivePayAudioChatItemBean? = null
    /**
     * Stays -1 until updateItems runs; modes 2 and 3 leave out items of type "0".
     */
    private var mode: Int = -1
    private var container: View? = null
    private var moneyTipView: TextView? = null
    private var notEnoughTipView: TextView? = null
    private var radioGroup: LiveRadioGroup? = null
    private var operateButton: Button? = null

    init {
        initView(context)
    }

    override fun initView(context: Context) {
        orientation = VERTICAL
        gravity = Gravity.BOTTOM
        LayoutInflater.from(context).inflate(LiveResources.Layout2.liveshow_audio_connect_type_yy, this)

        container = findViewById(LiveResources.Id.live_audio_chat_type_container)
        SkinUtils.setBackgroundColor(container, LiveResources.Color2.liveshow_alc50)

        moneyTipView = findViewById(LiveResources.Id.live_audio_chat_type_money_tip)
        notEnoughTipView = findViewById(LiveResources.Id.live_audio_chat_type_money_not_enough_tip)
        radioGroup = findViewById(LiveResources.Id.live_audio_chat_type_item_container_group)
        operateButton = findViewById(LiveResources.Id.live_audio_chat_type_operate)

        operateButton?.setOnClickListener {
            selectedItem?.let {
                if (it.type == "0") {
                    payAudioChatViewEventListener?.onItemSelected(it)
                 } else if (it.type == "1") {
                    val balanceDiff = calcBalanceDiff()
                    // When isSp is "1" the spFee string is charged instead of fee.
                    val fee: String = if (it.isSp == "1") it.spFee else it.fee
                    if (balanceDiff >= 0) {
                        payAudioChatViewEventListener?.onConfirmPay(fee, it.model, it, mode)
                    } else {
                        // A short balance passes the fee as a Long, or 0 if it cannot be parsed,
                        // rather than confirming payment.
                        payAudioChatViewEventListener?.onCountdownChanged(NumberUtils.parseLong(fee, 0L))
                    }
                }
            }
        }

        radioGroup?.setOnCheckedChangeListener(LiveRadioGroup.OnCheckedChangeListener { group, checkedId ->
            selectedItem = items?.get(checkedId)
            reset()
        })

    }

    /**
     * Returns balance minus the selected item's price, where only type "1" items have a price.
     * With balance 500 and fee "300" it gives 200; with fee "800" it gives -300. With no selection
     * it returns 0, which callers treat as enough.
     */
    private fun calcBalanceDiff(): Long {
        selectedItem?.let {
            val balance = tdouAccount?.getRefreshScore() ?: 0L
            val wealth = if (it.type == "0") {
                0L
            } else {
                if (it.type == "1") {
                    if (it.isSp == "1") NumberUtils.parseLong(it.spFee, 0L) else NumberUtils.parseLong(it.fee, 0L)
                } else {
                    0L
                }
            }
            return balance - wealth
        }
        return 0L
    }

    override fun updateItems(items: List<LivePayAudioChatItemBean>?, mode: Int) {
        this.mode = mode
        radioGroup?.removeAllViews()
        this.items = items
        // Holds the index of the first kept item in the full list, so skipped items still count
        // toward positions.
        var checkedIndex = -1
        moneyTipView?.text =
                String.format(resources.getString(LiveResources.StringResources.liveshow_audio_chat_type_tdou_tip_yy), formatTdou(tdouAccount?.getRefreshScore()))
        items?.let { items ->
            if (items.isNotEmpty()) {
                items.forEachIndexed { index, bean ->
                    if (
                        (this.mode == 2 || this.mode == 3) && bean.type == "0"
                    ) {
                        //no free chat in 2,3 mode
                    } else {
                        if (checkedIndex == -1) {
                            checkedIndex = index
                        }
                        val itemView = LivePayAudioChatItemViewYY(context)
                        itemView.bindData(bean, index)
                        radioGroup?.addView(itemView)
                    }
                }
                // checkedIndex stays -1 when the list is empty or every item was skipped; then
                // nothing is checked and selectedItem keeps its previous value.
                if (checkedIndex in 0 until items.size) {
                    radioGroup?.check(checkedIndex)
                }
            }
        }
    }

    /**
     * Amounts are in hundredths, so 1234 becomes "12.3"; a null amount shows "0".
     */
    private fun formatTdou(amount: Long?): String {
        return if (amount != null) {
            String.format("%.1f", amount.toFloat() / 100)
        } else {
            "0"
        }
    }

    override fun reset() {
        val balanceDiff = calcBalanceDiff()
        moneyTipView?.text =
                String.format(
                    resources.getString(LiveResources.StringResources.liveshow_audio_chat_type_tdou_tip_yy),
                    formatTdou(kotlin.math.max(0L, tdouAccount?.getRefreshScore() ?: 0L))
                )
        if (balanceDiff >= 0) {
            operateButton?.text =
                    resources.getString(LiveResources.StringResources.liveshow_audio_chat_type_apply)
            notEnoughTipView?.visibility = View.GONE
        } else {
            notEnoughTipView?.visibility = View.VISIBLE
            notEnoughTipView?.text =
                    String.format(
                        resources.getString(LiveResources.StringResources.liveshow_audio_chat_type_tdou_not_enough_tip_yy),
                        formatTdou(Math.abs(balanceDiff))
                    )
            operateButton?.text =
                    resources.getString(LiveResources.StringResources.liveshow_audio_chat_type_tdou_charge_yy)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resets the service and drops it, so later balance reads fall back to 0.
        tdouAccount?.reset()
        tdouAccount = null
    }
}
