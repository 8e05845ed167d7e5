/*
 * Voice variant of ConsultPayBaseView: it supplies its own layout and, on a voice consultation
 * action, fills the shared pay UI from the consultInfo passed at construction.
 */
package com.baidu.searchbox.live.consult.paylink.views

import android.content.Context
import android.view.View

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import com.baidu.searchbox.live.frame.LiveState

class ConsultPayVoiceView(context: Context, var consultInfo: LiveConsultListConfInfo, onbackClickListener: View.OnClickListener?) : ConsultPayBaseView(context, onbackClickListener) {

    /**
     * No views are added beyond those the base class sets up.
     */
    override fun initViews() {
    }

    /**
     * The base render runs first; then only VoiceConsultActon shows the title and formats the UI
     * as EnumPayType.VOICE.
     */
    override fun render(state: LiveState) {
        super.render(state)
        val action = state.action
        when (action) {
            is ConsultAction.ConsultPay.VoiceConsultActon -> {
                setConsultText(consultInfo.title)
                formatUiByData(consultInfo, EnumPayType.VOICE)
            }
            else -> {
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.liveshow_consult_pay_voice_layout
    }
}
