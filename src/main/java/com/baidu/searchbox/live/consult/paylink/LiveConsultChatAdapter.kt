/*
 * Shows a list of paid consult options as a single-choice checklist and prices each row. setData
 * swaps in the list and the coin flag, then redraws. onBindViewHolder fills a ChatHolder and makes
 * taps on the row or the title flip its checkbox. The checkbox listener reports the checked item
 * to OnPageEventListener, unchecks the other stored checkboxes through setCheckBoxListState and
 * records selectItemIndex, which getCurrentData reads. Each item's isSelect flag carries the
 * choice across rebinds.
 */
package com.baidu.searchbox.live.consult.paylink

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo

class LiveConsultChatAdapter(
    val context: Context,
    val mOnPageEventListener: OnPageEventListener
) : RecyclerView.Adapter<LiveConsultChatAdapter.ChatHolder>() {

    /**
     * setData assigns the caller's list by reference, so later changes to that list show here
     * after the next refresh.
     */
    private var lists: ArrayList<LiveConsultListConfInfo> = ArrayList()
    /**
     * Holds the adapter position of the checked item, or -1 once that item's checkbox is unchecked so
     * getCurrentData returns null.
     */
    private var selectItemIndex: Int = 0

    /**
     * Holds each bound checkbox once and is never cleared, so recycled boxes stay listed; each
     * box's tag keeps the position it was last bound to.
     */
    var checkBoxList: ArrayList<CheckBox> = ArrayList()

    private var isUseYYCoin: Boolean = false

    fun setData(lists: ArrayList<LiveConsultListConfInfo>?, isUseYYCoin: Boolean) {
        // A null list keeps the current rows and coin flag and skips the redraw.
        lists ?: return

        this.lists = lists
        this.isUseYYCoin = isUseYYCoin
        notifyDataSetChanged()
    }

    fun getCurrentSelectItemIndex(): Int {
        return selectItemIndex
    }

    fun getCurrentData(): LiveConsultListConfInfo? {
        // Before any checkbox is checked the index is 0, so the first row is returned.
        return if (selectItemIndex == -1) null else lists?.get(selectItemIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatHolder {
        val view = View.inflate(context, R.layout.liveshow_consult_chat_view_item, null)
        return ChatHolder(view)
    }

    override fun onBindViewHolder(holder: ChatHolder, position: Int) {
        val data: LiveConsultListConfInfo? = lists.get(position)
        if (data == null) {
            return
        }

        holder.setData(data, isUseYYCoin)

        // 整个条目设置点击
        holder.rootLayout.setOnClickListener {
            // Flipping isChecked fires the checkbox listener below before isSelect is written
            // here.
            val currentSelectState = holder.checkBox.isChecked
            holder.checkBox.isChecked = !currentSelectState
            // 储存业务数据的选中状态
            data.isSelect = !currentSelectState
        }

        holder.checkBox.setOnCheckedChangeListener(object : ConsultOnCheckedChangeListener(position) {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    mOnPageEventListener?.onBindItem(data, position)
                    setCheckBoxListState(position)
                    // This must come after setCheckBoxListState: when the selection moves from 2
                    // to 5, unchecking box 2 runs its listener with selectItemIndex still 2 and
                    // sets it to -1, and only then is it set to 5.
                    selectItemIndex = position
                } else if (selectItemIndex == position) {
                    selectItemIndex = -1
                }
            }
        })
        // setCheckBoxListState compares this tag with the chosen position to decide which boxes to
        // uncheck.
        holder.checkBox.tag = position
        if (!checkBoxList.contains(holder.checkBox)) {
            checkBoxList.add(holder.checkBox)
        }
        // Setting the value the box already has does not fire the listener.
        holder.checkBox.isChecked = data.isSelect

        // 标题点击
        holder.chatItemText?.setOnClickListener {
            val currentSelectState = holder.checkBox.isChecked
            holder.checkBox.isChecked = !currentSelectState
            // 储存业务数据的选中状态
            data.isSelect = !currentSelectState
        }
    }

    /**
     * Marks only the item at position as selected and unchecks every stored checkbox whose tag
     * holds another bound position.
     */
    private fun setCheckBoxListState(position: Int) {
        for (i in lists.indices) {
            lists[i].isSelect = i == position
        }
        for (checkBox in checkBoxList) {
            // The tag is an Any?, so this compares the boxed Int with position by equality.
            if (checkBox.tag != position) {
                checkBox.isChecked = false
            }
        }
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    class ChatHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        //整体
        var rootLayout = view.findViewById<View>(R.id.liveshow_consult_chat_layout)
        //选中
        var checkBox: CheckBox = view.findViewById(R.id.live_consult_chat_item_check)
        //title
        var chatItemText: TextView = view.findViewById(R.id.live_consult_chat_item_text)

        //价格
        var priceLayout: LinearLayout = view.findViewById(R.id.live_consult_item_price_layout)
        var style1Price: TextView = view.findViewById(R.id.live_consult_item_price_text_style1)
        var style1OriginalPrice: TextView =
            view.findViewById(R.id.live_consult_item_original_price_text_style1)

        /**
         * Fees are in hundredths and are shown as fee / 100f, e.g. 1990 gives "19.9" in the price
         * string. A positive coupon fee is subtracted and the full fee is shown struck through:
         * 1990 with a 500 coupon shows "14.9" next to a struck "19.9". For the gaokao coupon the
         * price shows the free text and the struck full fee.
         */
        fun setData(liveConsultListConfInfo: LiveConsultListConfInfo?, isUseYYCoin: Boolean) {
            val price = view.context.getString(R.string.liveshow_consult_list_chat_price)

            // 标题
            chatItemText.text = liveConsultListConfInfo?.title
            // 高考优惠券
            if (liveConsultListConfInfo?.payCouponInfo?.isGaoKaoCoupon() == true) {
                priceLayout.visibility = View.VISIBLE
                style1Price.text = itemView.context.resources.getString(R.string.liveshow_consult_coupon_free_text)
                val paint = style1OriginalPrice.paint
                // OR-ing the flag adds strike-through and keeps the paint's other flags.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                style1OriginalPrice.visibility = View.VISIBLE
                style1OriginalPrice.text = String.format(price, (liveConsultListConfInfo.android_fee / 100f).toString())
            } else {
                priceLayout.visibility = View.VISIBLE
                // is_sp equal to 0 prices from android_fee. Any other value shows android_fee
                // struck through and prices from android_sp_fee.
                if (liveConsultListConfInfo?.is_sp == 0) {
                    style1OriginalPrice.visibility = View.GONE
                    // A missing coupon fee counts as 0, so only a positive discount switches to
                    // the discounted layout.
                    if (liveConsultListConfInfo.payCouponInfo != null && (liveConsultListConfInfo.payCouponInfo?.getPriceFee(isUseYYCoin) ?: 0) > 0)  {
                        style1Price.text = String.format(
                            price,
                            ((liveConsultListConfInfo.android_fee
                                    - liveConsultListConfInfo.payCouponInfo?.getPriceFee(isUseYYCoin)!!) / 100f).toString()
                        )
                        val paint = style1OriginalPrice.paint
                        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                        style1OriginalPrice.visibility = View.VISIBLE
                        style1OriginalPrice.text =
                            String.format(price, (liveConsultListConfInfo.android_fee / 100f).toString())
                    } else {
                        style1Price.visibility = View.VISIBLE
                        style1Price.text =
                            String.format(price, (liveConsultListConfInfo?.android_fee!! / 100f).toString())

                    }
                } else {
                    style1OriginalPrice.visibility = View.VISIBLE
                    style1OriginalPrice.text =
                        String.format(price, (liveConsultListConfInfo?.android_fee!! / 100f).toString())
                    val paint = style1OriginalPrice.paint
                    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

                    if (liveConsultListConfInfo.payCouponInfo != null && (liveConsultListConfInfo.payCouponInfo?.getPriceFee(isUseYYCoin) ?: 0) > 0)  {
                        style1Price.visibility = View.VISIBLE
                        style1Price.text = String.format(
                            price,
                            ((liveConsultListConfInfo.android_sp_fee
                                    - liveConsultListConfInfo.payCouponInfo?.getPriceFee(isUseYYCoin)!!) / 100f).toString()
                        )

                    } else {
                        style1Price.visibility = View.VISIBLE
                        style1Price.text =
                            String.format(price, (liveConsultListConfInfo.android_sp_fee / 100f).toString())
                    }
                }
            }
        }
    }

    /**
     * Called whenever an item's checkbox becomes checked, whether by a tap or when binding
     * restores a selected row.
     */
    interface OnPageEventListener {
        fun onBindItem(item: LiveConsultListConfInfo?, position: Int)
    }

    /**
     * Takes the bound position. The anonymous subclass in onBindViewHolder supplies
     * onCheckedChanged and uses the position it captured.
     */
    abstract class ConsultOnCheckedChangeListener(private val position: Int) :
        CompoundButton.OnCheckedChangeListener
}
