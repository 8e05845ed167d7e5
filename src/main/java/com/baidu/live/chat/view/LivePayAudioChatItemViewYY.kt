/*
 * Shows one selectable audio-chat option as a radio button with up to two fee labels, inflated
 * from its own layout at a fixed 46dp height. bindData clears the check and sets the button's id
 * and title. From the bean's type and isSp strings, it then either hides the fees, shows a
 * struck-through fee beside spFee, or shows fee alone. Unlike LivePayAudioChatItemView, each
 * amount passes through formatFee, which reads it as hundredths and prints one decimal place
 * before a fixed unit suffix.
 */
package com.baidu.live.chat.view

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.live.component.res.values.LiveResources
import com.baidu.searchbox.live.data.pojo.LivePayAudioChatItemBean
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.utils.SkinUtils

class LivePayAudioChatItemViewYY(context: Context): RelativeLayout(context) {
    private var radioButton: RadioButton? = null

    private var spFeeText: TextView? = null
    private var feeText: TextView? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(LiveResources.Layout2.liveshow_audio_connect_type_item_yy, this)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.ScreenInfo.dp2px(context, 46f))
        layoutParams = params

        radioButton = findViewById<RadioButton?>(LiveResources.Id.live_audio_chat_type_item_radio);
        feeText = findViewById<TextView?>(LiveResources.Id.live_audio_chat_type_item_money_show)
        spFeeText = findViewById<TextView?>(LiveResources.Id.live_audio_chat_type_item_money)

    }

    public fun bindData(payAudioChatItemBean: LivePayAudioChatItemBean, id : Int) {
        radioButton?.isChecked = false;
        // The caller's id replaces the button's view id, so a lookup by that id later finds this
        // button.
        radioButton?.id = id;
        radioButton?.text = payAudioChatItemBean.title;

        // type "0" hides both fee labels; otherwise isSp "1" shows the discounted spFee with the
        // regular fee struck through, and any other isSp puts only fee in the spFee label.
        if (payAudioChatItemBean.type == "0") {
            feeText?.visibility = GONE;
            spFeeText?.visibility = GONE;
        } else if (payAudioChatItemBean.isSp == "1") {
            spFeeText?.visibility = VISIBLE;
            spFeeText?.text = formatFee(payAudioChatItemBean.spFee) + "Y币"
            spFeeText?.setTextColor(context.resources.getColor(LiveResources.Color2.liveshow_alc15));

            feeText?.text = formatFee(payAudioChatItemBean.fee) + "Y币"
            feeText?.visibility = VISIBLE;
            // OR-ing the flag keeps the paint's other flags while adding the strike-through.
            feeText?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG };

            SkinUtils.setViewTextColor(spFeeText, LiveResources.Color2.liveshow_alc15)
            SkinUtils.setViewTextColor(feeText, LiveResources.Color2.liveshow_gc4)
        } else {
            feeText?.visibility = GONE;
            spFeeText?.visibility = VISIBLE;
            spFeeText?.text = formatFee(payAudioChatItemBean.fee) + "Y币";
            SkinUtils.setViewTextColor(spFeeText, LiveResources.Color2.liveshow_gc1)
        }

        SkinUtils.setViewTextColor(radioButton, LiveResources.Color2.liveshow_gc1)
    }

    /**
     * Parses the string as a whole number of hundredths, divides by 100 and keeps one decimal:
     * "1250" gives "12.5", and "1999" gives 19.99, which rounds to "20.0". toLong throws
     * NumberFormatException for text that is not an integer, such as "12.5". Null returns "0",
     * with no decimal place.
     */
    private fun formatFee(s: String?): String {
        return if (s != null) {
            val amount = s.toLong()
            val y = amount / 100.0f
            // String.format uses the default locale, so on some devices the decimal separator is a
            // comma.
            String.format("%.1f", y)
        } else {
            "0"
        }
    }
}
