/*
 * Binds a red envelope's lucky-user list to a RecyclerView, one inflated row per entry. Each row
 * shows the nickname and, depending on the entry type, either a formatted cash amount or a gift
 * icon loaded from a URI.
 */
package com.baidu.searchbox.live.redenvelope.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.redenvelope.data.LiveLuckyUser
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeUserListModel
import com.facebook.drawee.view.SimpleDraweeView
import java.text.DecimalFormat

class LiveRedEnvelopeUserLuckAdapter(val context: Context, val data: LiveRedEnvelopeUserListModel): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without a parent, so layout params on the row's XML root are not applied.
        val view = View.inflate(context, R.layout.liveshow_red_envelope_user_luck_item, null)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull skips binding for a position past the list instead of throwing.
        data.luckyUserList.getOrNull(position)?.run {
            (holder as? Holder)?.setData(this)
        }
    }

    override fun getItemCount(): Int {
        return data.luckyUserList.size
    }

    class Holder(val view: View): RecyclerView.ViewHolder(view) {
        val nameView: TextView
        var amountView: TextView
        var luckGiftIcon: SimpleDraweeView
        /**
         * "0.##" keeps at most two decimals and drops trailing zeros.
         */
        val format by lazy { DecimalFormat("0.##") }

        init {
            nameView = view.findViewById(R.id.luck_name_tv)
            amountView = view.findViewById(R.id.luck_amount_tv)
            luckGiftIcon = view.findViewById(R.id.luck_gift_icon)
        }

        fun setData(data: LiveLuckyUser) {
            nameView.text = data.nickname
            // Any other type changes neither view's visibility, so a recycled row keeps whatever
            // its previous binding set.
            if (data.type == 0) {
                amountView.visibility = View.VISIBLE
                luckGiftIcon.visibility = View.GONE
                data.amount?.let {
                    it.toFloatOrNull()?.let {
                        // The amount is divided by 100, so "1234" shows as ¥ 12.34 and "500" as ¥
                        // 5. A null or non-numeric string leaves the previous text.
                        amountView.text = "¥ ${format.format(it/100)}"
                    }
                }
            } else if (data.type == 2) {
                amountView.visibility = View.GONE
                luckGiftIcon.visibility = View.VISIBLE
                // A missing detail or icon falls back to an empty string.
                luckGiftIcon.setImageURI(data.detail?.icon ?: "")
            }
        }
    }
}
