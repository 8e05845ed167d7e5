/*
 * Renders one Q&A card in a horizontal card list, showing a status tag, the card text, a viewer or
 * play count, a duration and a detail label. The host injects a ScreenOri to report horizontal
 * full screen, a click listener and the replay flag, then calls update with each bean. update
 * resizes the root layout and then fills the views from the stored bean. Whether the card is a
 * theme card is checked before its status, so it overrides the status-driven tags. Taps on the
 * whole card and on the detail label go to the injected listener with the current bean, which may
 * be null.
 */
package com.baidu.searchbox.live.consult.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.utils.DateTimeUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveTagView

class ConsultQaCardListItemView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var cardItemClickListener: CardItemClickListener? = null
    private var mCardInfoBean: LiveQaCardInfoBean? = null
    private var rootLayout: View? = null
    /**
     * Stays null until setScreenOri is called, and null is treated as not horizontal full screen.
     */
    private var screenOri: ScreenOri? = null
    private var liveTagTextView: LiveTagView? = null
    private var liveTagContent: TextView? = null
    private var playerCount: TextView? = null
    private var timeText: TextView? = null
    private var goDetail: TextView? = null
    private var isReplaying: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.liveshow_qa_card_list_item_consult, this)

        rootLayout = findViewById(R.id.qa_card_root_layout)
        liveTagTextView = findViewById(R.id.liveshow_qa_tag)
        liveTagContent = findViewById(R.id.liveshow_qa_tag_content)
        playerCount = findViewById(R.id.liveshow_playback_count)
        timeText = findViewById(R.id.liveshow_time_title)
        goDetail = findViewById(R.id.liveshow_jump_qa_detail)
        // This listener and the one below read mCardInfoBean when tapped, so they report whichever
        // bean update stored last.
        goDetail?.setOnClickListener {
            cardItemClickListener?.onClickDetail(mCardInfoBean)
        }

        setOnClickListener {
            cardItemClickListener?.onClickItem(mCardInfoBean)
        }

        // screenOri is still null here, so the card starts 255dp wide with wrap_content height.
        screenChangeParams(0)
    }

    /**
     * Only read inside update, so call it before update for it to apply.
     */
    fun setReplaying(isReplaying: Boolean) {
        this.isReplaying = isReplaying
    }

    fun update(cardInfoBean: LiveQaCardInfoBean?, qaViewHeight: Int) {
        // Runs on every update, so a change reported by screenOri since the last bind resizes the
        // card; a qaViewHeight of 0 means wrap_content.
        screenChangeParams(qaViewHeight)

        mCardInfoBean = cardInfoBean
        if (isReplaying) {
            updateReplaying()
        } else {
            updateLiving()
        }
    }

    /**
     * Full screen gives a fixed 330dp width and ignores height; otherwise the width is 255dp and a
     * non-zero height is used as given, e.g. 180 gives a 180px card.
     */
    private fun screenChangeParams(height: Int) {
        var params: ViewGroup.LayoutParams? = null
        if (screenOri?.isHFull() == true) {
            params = rootLayout?.layoutParams
            params?.width = LiveUIUtils.dp2px(330f)
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            rootLayout?.layoutParams = params
        } else {
            params = rootLayout?.layoutParams
            params?.width = LiveUIUtils.dp2px(255f)
            params?.height = if (height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else height
            rootLayout?.layoutParams = params
        }
    }

    private fun updateReplaying() {
        /** 回放时与直播时的展示相同  */
        updateLiving()
    }

    private fun updateLiving() {
        mCardInfoBean?.let {
            // Writes back into the caller's bean, raising 0 or negative counts to 1, so a count of
            // 0 shows as 1.
            it.viewNums = Math.max(1, it.viewNums)
            if (it.status == "1") { /** 直播状态  */
                playerCount?.visibility = View.VISIBLE
                playerCount?.text = String.format(context.resources.getString(R.string.liveshow_consult_watch_count_person), it.viewNums)
            } else {
                if (!it.isThemeCard) {
                    playerCount?.visibility = View.VISIBLE
                    playerCount?.text = String.format(context.resources.getString(R.string.liveshow_playcount_qa), it.viewNums)
                } else {
                    playerCount?.visibility = View.GONE
                }
            }
            // A duration shows only on a non-theme card whose status is not "1" and only if it is
            // positive; secToTime formats it from seconds.
            if (!it.isThemeCard && it.status != "1") {
                if (it.duration > 0) {
                    timeText?.visibility = View.VISIBLE
                    timeText?.text = DateTimeUtils.secToTime(it.duration)
                } else {
                    timeText?.visibility = View.GONE
                }
            } else {
                timeText?.visibility = View.GONE
            }

            if (it.isThemeCard) {
                if (screenOri?.isHFull() == true) {
                    goDetail?.visibility = View.GONE
                } else {
                    goDetail?.visibility = View.VISIBLE
                }
                goDetail?.setText("查看详细")
                // Clearing clickable after the listener set in init means the label itself does
                // not handle taps.
                goDetail?.isClickable = false
            } else {
                goDetail?.visibility = View.GONE
            }

            // A theme card takes this branch whatever its status, and status "1" is checked before
            // isPlaying.
            if (it.isThemeCard) {
                /** 活动页状态  */
                noStatusTag(it.content)
            } else if (it.status == "1") {
                livingStatusTextViewNoBg("讲解中",it.content)
            } else {
                /** 回放和视频卡  */
                if (it.isPlaying) {
                    livingStatusTextViewNoBg("回放中",it.content)
                } else {
                    normalStatusTextView("回放",it.content)
                }
            }
        }
    }

    /**
     * Also hides the count and time views, which the theme-card branches above already hid.
     */
    private fun noStatusTag(contentStr: String?) {
        liveTagTextView?.visibility = View.GONE
        playerCount?.visibility = View.GONE
        timeText?.visibility = View.GONE
        liveTagContent?.text = contentStr
    }

    /**
     * A null tag leaves every view unchanged; the return inside let exits the whole method.
     */
    private fun livingStatusTextViewNoBg(liveTag: String?,contentStr: String?) {
        liveTag?.let {
            liveTagTextView?.setLivingInfoNoBg(it)
            liveTagTextView?.visibility = View.VISIBLE
            liveTagContent?.text = contentStr
            return
        }
    }

    /**
     * Same as the method above but styled with setReplayInfo; a null tag also leaves the views
     * unchanged.
     */
    private fun normalStatusTextView(normalTag: String?, contentStr: String?) {
        normalTag?.let {
            liveTagTextView?.setReplayInfo(it)
            liveTagTextView?.visibility = View.VISIBLE
            liveTagContent?.text = contentStr
        }
    }

    interface CardItemClickListener {
        fun onClickDetail(qaCardInfoBean: LiveQaCardInfoBean?)
        fun onClickItem(qaCardInfoBean: LiveQaCardInfoBean?)
    }

    fun setCardItemClickListener(cardItemClickListener: CardItemClickListener) {
        this.cardItemClickListener = cardItemClickListener
    }

    interface ScreenOri {
        fun isHFull(): Boolean
    }


    fun setScreenOri(`object`: ScreenOri) {
        this.screenOri = `object`
    }
}
