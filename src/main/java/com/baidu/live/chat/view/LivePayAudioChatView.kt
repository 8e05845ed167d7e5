/*
 * Shows a bottom-aligned picker of paid audio chat options, compares the chosen option's price
 * with a balance read from the TdouService, and forwards the user's action to
 * payAudioChatViewEventListener. updateItems fills the radio group and checks the first item it
 * shows. The group's checked-change listener stores selectedItem and calls reset, which refreshes
 * the balance text, the shortfall tip and the button label. The button click and reset both use
 * getBalanceDiff for the price check. Detaching from the window resets and releases the service.
 */
package com.baidu.live.chat.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.component.sdk.res.LiveResources
import com.baidu.live.tdou.TdouService
import com.baidu.searchbox.live.data.pojo.LivePayAudioChatItemBean
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.LiveRadioGroup
import kotlin.math.abs
import kotlin.math.max

class LivePayAudioChatView(context: Context, tdou: TdouService?) : AbsLivePayAudioChatView(context) {

    private var operateButton: Button? = null

    /**
     * Set only by the radio group listener; while null, getBalanceDiff returns 0 and the button
     * click does nothing.
     */
    private var selectedItem: LivePayAudioChatItemBean? = null
    private var itemGroup: LiveRadioGroup? = null
    private var chatTypeContainer: View? = null
    private var notEnoughTipView: TextView? = null
    private var moneyTipView: TextView? = null

    private var tdou: TdouService? = tdou
    private var items: List<LivePayAudioChatItemBean>? = null
    /**
     * Stays -1 until updateItems runs; values 2 and 3 hide items of type "0".
     */
    private var chatType: Int = -1
    private var agreementView: TextView? = null

    init {
        initView(context)
    }

    override fun initView(context: Context) {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.BOTTOM
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LiveResources.Layout2.liveshow_audio_connect_type, this, true)
        chatTypeContainer = findViewById(LiveResources.Id.live_audio_chat_type_container)
        SkinUtils.setBackgroundColor(chatTypeContainer, LiveResources.Color.liveshow_alc50)
        moneyTipView = findViewById(LiveResources.Id.live_audio_chat_type_money_tip)
        notEnoughTipView = findViewById(LiveResources.Id.live_audio_chat_type_money_not_enough_tip)
        itemGroup = findViewById(LiveResources.Id.live_audio_chat_type_item_container_group)
        operateButton = findViewById(LiveResources.Id.live_audio_chat_type_operate)
        agreementView = findViewById(LiveResources.Id.live_audio_chat_type_agreement)
        operateButton?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Type "0" goes straight to onItemSelected. Type "1" confirms payment when the
                // balance covers the price, otherwise it passes the parsed price to
                // onCountdownChanged. Other types are ignored.
                selectedItem?.also { item ->
                    if (item.type == "0") {
                        payAudioChatViewEventListener?.onItemSelected(item)
                    } else if (item.type == "1") {
                        val diff = getBalanceDiff()
                        // The price is passed on as a string; isSp "1" picks spFee over fee, the
                        // same rule getBalanceDiff applies.
                        val price = if (item.isSp == "1") item.spFee else item.fee
                        if (diff >= 0) {
                            payAudioChatViewEventListener?.onConfirmPay(price, item.model, selectedItem, chatType)
                        } else {
                            payAudioChatViewEventListener?.onCountdownChanged(NumberUtils.parseLong(price, 0L))
                        }
                    }
                }
            }
        })
        // Both agreement links hand a fixed address to onErrorTip rather than opening it here.
        findViewById<TextView>(LiveResources.Id.live_audio_chat_type_agreement_audiochat).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                payAudioChatViewEventListener?.onErrorTip("https://activity.live.example/mbox/audiochat/rule")
            }
        })
        findViewById<TextView>(LiveResources.Id.live_audio_chat_type_agreement_t).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                payAudioChatViewEventListener?.onErrorTip("https://sv.live.example/cashliveui/statictHtml.html#/tbeanDesc")
            }
        })

        itemGroup?.setOnCheckedChangeListener(object : LiveRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: LiveRadioGroup, checkedId: Int) {
                // checkedId is used directly as a list index, in line with updateItems passing
                // each item's list index to bindData and checking firstSelectPos by index.
                selectedItem = items?.get(checkedId)
                reset()
            }

        })
    }

    /**
     * Returns the balance minus the selected item's price; zero or more means affordable. Example:
     * balance 100, type "1", isSp "1", spFee "120" gives -20. Type "0" and unknown types cost 0,
     * and a missing service counts as a balance of 0.
     */
    fun getBalanceDiff(): Long {
        selectedItem?.let { item ->
            val balance = tdou?.getRefreshScore() ?: 0L
            val price =
                    when (item.type) {
                        "0" -> 0L
                        "1" -> if (item.isSp == "1") NumberUtils.parseLong(item.spFee, 0L) else NumberUtils.parseLong(item.fee, 0L)
                        else -> 0L
                    }
            return balance - price
        }
        // With no selection the result is 0, which reset and the click handler treat as
        // affordable.
        return 0
    }

    override fun updateItems(items: List<LivePayAudioChatItemBean>?, chatType: Int) {
        this.chatType = chatType
        // Old views are cleared before the null and empty checks, so a null or empty list leaves
        // an empty group with the tip already refreshed.
        itemGroup?.removeAllViews()
        this.items = items
        moneyTipView?.let {
            it.text = String.format(
                    resources.getString(LiveResources.Strings.liveshow_audio_chat_type_tdou_tip),
                    tdou?.getRefreshScore()
            )
        }
        if (items == null) {
            return
        }
        if (items.isEmpty()) {
            return
        }
        // Index of the first item that survives the chat type filter. It stays -1 if every item is
        // filtered out; then nothing is checked and selectedItem keeps its previous value.
        var firstSelectPos = -1
        for (i in items.indices) {
            // Chat types 2 and 3 do not offer items of type "0"
            if (this.chatType == 2 || this.chatType == 3) {
                if (items[i].type == "0") {
                    continue;
                }
            }
            if (firstSelectPos == -1) {
                firstSelectPos = i
            }
            val view = LivePayAudioChatItemView(context)
            view.bindData(items[i], i)
            itemGroup?.addView(view)
        }
        // Checking this position is what selects the first item; selectedItem itself is only
        // assigned in the checked-change listener.
        if (firstSelectPos in 0 until items.size) {
            itemGroup?.check(firstSelectPos)
        }
    }

    override fun reset() {
        val diff = getBalanceDiff()
        moneyTipView?.let {
            it.text = String.format(
                    resources.getString(LiveResources.Strings.liveshow_audio_chat_type_tdou_tip),
                    max(0L, (tdou?.getRefreshScore() ?: 0L)))

        }
        // A difference of exactly zero counts as enough, matching the click handler's diff >= 0
        // test.
        if (diff >= 0) {
            operateButton?.let { button -> button.text = resources.getString(LiveResources.Strings.liveshow_audio_chat_type_apply) }
            notEnoughTipView?.visibility = View.GONE
        } else {
            notEnoughTipView?.visibility = View.VISIBLE
            notEnoughTipView?.text = String.format(
                    resources.getString(LiveResources.Strings.liveshow_audio_chat_type_tdou_not_enough_tip),
                    abs(diff)
            )
            operateButton?.let { button -> button.text = resources.getString(LiveResources.Strings.liveshow_audio_chat_type_tdou_charge) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach getBalanceDiff sees a balance of 0, so any priced item reads as not
        // affordable.
        tdou?.reset()
        tdou = null
    }
}
