/*
 * Shows the pay panel for a written consult question and sends that question once payment
 * succeeds. When render receives a WordConsultActon, it works out the payable fee from
 * consultInfo, builds QuestioningWordParams from the room and anchor, and shows the question text
 * after a leading icon. paySuccess later sends those stored params through the repository and
 * turns the response into a numeric result type for the QuestionResultListener. render must run
 * before paySuccess, because params stays null until then and paySuccess does nothing while it is
 * null.
 */
package com.baidu.searchbox.live.consult.paylink.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import com.baidu.live.chat.model.RoomConfig
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import com.baidu.searchbox.live.consult.paylink.data.LiveConsultParams
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveState

class ConsultPayWordView(context: Context, var consultInfo: LiveConsultListConfInfo, onbackClickListener: View.OnClickListener?) : ConsultPayBaseView(context, onbackClickListener) {

    /**
     * Set only by render; it stays null when the live bean has no room id, which makes paySuccess
     * a no-op.
     */
    private var params: LiveConsultParams.QuestioningWordParams? = null

    private var listener: QuestionResultListener? = null


    override fun getLayout(): Int {
        return R.layout.liveshow_consult_pay_word_layout
    }

    override fun initViews() {

    }

    override fun render(state: LiveState) {
        super.render(state)
        if (state.action is ConsultAction.ConsultPay.WordConsultActon) {
            // Worked example: fee 10 and coupon price 15 gives 10 - 15 = -5, clamped to 0. With
            // is_sp == 1, sp_fee is used instead of fee.
            var fee = consultInfo.fee
            if (consultInfo.is_sp == 1) {
                fee = consultInfo.sp_fee
            }
            // The coupon is deducted only when its price is positive, so a zero or missing price
            // leaves the fee unchanged.
            if (consultInfo.askCouponInfo != null && (consultInfo.askCouponInfo?.price ?: 0) > 0) {
                fee -= consultInfo.askCouponInfo?.price ?: 0;
                if (fee < 0) {
                    fee = 0
                }
            }
            // Without a room id no request can be built, so params is reset to null rather than
            // left with an older value.
            params = if (state.liveBean?.roomId == null) {
                null
            } else {
                // Every field is passed as a string: the fee after the coupon, and anonymity as
                // "1" or "0".
                LiveConsultParams.QuestioningWordParams(state.liveBean!!.roomId, (state.liveBean?.anchorUserInfo?.uid).toString(), consultInfo.askContent,
                        "0", "1", consultInfo.model.toString(),
                        fee.toString(), if (consultInfo.isAnonymity) "1" else "0");
            }

            setInfotText(consultInfo.askContent)
            formatUiByData(consultInfo, EnumPayType.ASK);

        }
    }

    fun setResultListener(listener1: ConsultPayWordView.QuestionResultListener) {
        this.listener = listener1;
    }

    fun paySuccess(couponId: String?) {
        if (params != null) {
            // couponId is passed through unchanged and may be null.
            liveConsultPaylinkRepository.questioningWord(params!!, couponId, object : OnDataLoaded<Result<RoomConfig>> {
                override fun onDataLoaded(data: Result<RoomConfig>) {
                    // The pay button is reset before branching, so it returns to normal on success
                    // and on error alike.
                    changePayButtonNormal()
                    if (data is Result.Success) {
                        // Success is mapped by priority: 0 gives type 1 with the avatar as extra
                        // and the tag as message, 210018 gives 2, 999999 is passed through as
                        // 999999, and any other value, including null, gives 3.
                        if (data.data?.priority != null && data.data?.priority == 0) {
                            if (params != null && params?.askSource != null) {
                                listener?.resultCallback(1, params!!.askSource, data.data.avatar, data.data, data.data.tag)
                            }


                        } else if (data.data?.priority != null && data.data?.priority == 210018) {
                            if (params != null && params?.askSource != null) {
                                listener?.resultCallback(2, params!!.askSource, "", data.data, null)
                            }

                        } else if (data.data?.priority != null && data.data?.priority == 999999) {
                            if (params != null && params?.askSource != null) {
                                listener?.resultCallback(999999, params!!.askSource, "", data.data, null)
                            }

                        } else {
                            if (params != null && params?.askSource != null) {
                                listener?.resultCallback(3, params!!.askSource, "", data.data, null)
                            }

                        }

                    } else if (data is Result.Error) {

                        // A failed request gives type 4 with no room config; as in every branch,
                        // nothing is reported without a listener or an askSource.
                        if (params != null && params?.askSource != null) {
                            listener?.resultCallback(4, params!!.askSource, "", null, null)
                        }
                    }
                }
            })

        }
    }


    fun setInfotText(text: String) {
        // The first of the two leading spaces is replaced by the icon span over 0 to 1, and the
        // second keeps a gap before the text.
        val consultName = SpannableString("  " + text)
        val iconDrawable2: Drawable = context.resources.getDrawable(R.drawable.live_consult_word_image)
        // The span draws nothing without bounds, so they are set to the drawable's minimum size.
        iconDrawable2.setBounds(0, 0, iconDrawable2.minimumWidth, iconDrawable2.minimumHeight)
        val imageSpan2 = VerticalImageSpan(iconDrawable2)
        consultName.setSpan(imageSpan2, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setConsultText(consultName)
    }

    /**
     * resultType is 1, 2, 3, 4 or 999999 as chosen in paySuccess.
     */
    interface QuestionResultListener {
        fun resultCallback(resultType: Int, askSource: String, extra: String?, roomConfig: RoomConfig?, message: String? = null);
    }
}
