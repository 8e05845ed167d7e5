/*
 * Shows the start-live panel's row of up to three tabs (video, audio and date), keeps one of them
 * marked selected, and decides which tabs are visible. The host calls setTabVisibility to show or
 * hide tabs and setTabClickListener to wire up taps. Each tap first asks the TabClickListener
 * whether that index may be selected. The red dots on the audio and date tabs follow flags in
 * LiveSpUtils. The first allowed tap on each of those tabs sets its flag, so the dot stays hidden
 * after that.
 */
package com.baidu.live.master.prepare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.live.master.ObjectStore
import com.baidu.live.master.events.StatisticsHelper
import com.baidu.live.master.sdk.ConfigKeys
import com.baidu.live.master.tbadk.TbPageContext
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog
import com.baidu.live.master.utils.LiveSession
import com.baidu.live.master.utils.LiveSpUtils
import com.baidu.live.resource.StringResources
import com.baidu.live.indicator.report.IndicatorManager
import com.baidu.live.indicator.report.ReportData

import org.json.JSONObject

/**
 * B端开播面板Tab标题View
 */
class LiveBPrepareTitleView : ConstraintLayout {

    /**
     * Tab and red-dot views are looked up in init after inflation. Indices 0, 1 and 2 in the
     * public methods map to the video, audio and date views.
     */
    private val videoTabName: View
    private val audioTabName: View
    private val dateTabName: View
    private val audioTitleRed: View
    private val dateTitleRed: View
    /**
     * Stored by setTabClickListener; showAudioFirstDialog does nothing while this is null.
     */
    private var pageContext: TbPageContext<Any>? = null
    private var isReservation = false

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(StringResources.ResourceIds.LayoutIds.custom_b_prepare_title_view, this)
        // the views only exist once the layout has been inflated
        audioTitleRed = findViewById<View>(StringResources.ResourceIds.ViewIds.view_audio_title_red)
        dateTitleRed = findViewById<View>(StringResources.ResourceIds.ViewIds.view_date_title_red)
        videoTabName = findViewById<View>(StringResources.ResourceIds.ViewIds.tv_tab_video_name)
        audioTabName = findViewById<View>(StringResources.ResourceIds.ViewIds.tv_tab_audio_name)
        dateTabName = findViewById<View>(StringResources.ResourceIds.ViewIds.tv_tab_date_name)
        // Video starts selected, which matches index 0 in setTabSelected.
        this.videoTabName.setSelected(true)
        // Video and date tabs are shown here only when date is enabled in the live config, the
        // session is not waiting, and APP_ID is not "bdhiphop". Showing date also refreshes its
        // red dot.
        if(LiveSession.getInstance().getLiveConfig().getDateInfo().getIsDateEnabled()){
            if (!LiveSession.getInstance().isWaiting() && !"bdhiphop".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
                setTabVisibility(0, View.VISIBLE)
                setTabVisibility(2, View.VISIBLE)
            }
        }
    }

    /**
     * An index outside 0..2 changes no tab but still runs the video check below.
     */
    fun setTabVisibility(index: Int, visible: Int) {
        when (index) {
            0 -> videoTabName.setVisibility(visible)
            1 -> {
                audioTabName.setVisibility(visible)
                if (visible == View.VISIBLE) {
                    updateAudioRedDot()
                }
            }
            2 -> {
                dateTabName.setVisibility(visible)
                if (visible == View.VISIBLE) {
                    updateDateRedDot()
                }
            }
        }
        // Unless APP_ID is "bdhiphop", video is shown only next to another tab. With audio and
        // date both GONE, video is hidden; if audio becomes VISIBLE while video is hidden, video
        // comes back. Only GONE counts as absent in the first test, so an INVISIBLE audio or date
        // tab keeps video shown.
        if(!"bdhiphop".equals(ObjectStore.getValue(ConfigKeys.APP_ID))){
            if (videoTabName.getVisibility() == View.VISIBLE && audioTabName.getVisibility() == View.GONE && dateTabName.getVisibility() == View.GONE) {
                videoTabName.setVisibility(View.GONE)
            } else if (videoTabName.getVisibility() != View.VISIBLE && (audioTabName.getVisibility() == View.VISIBLE || dateTabName.getVisibility() == View.VISIBLE)) {
                videoTabName.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * The page context stored here is what lets the audio intro dialog open. Taps that
     * canSelectTab denies change nothing and report nothing.
     */
    fun setTabClickListener(pageContext: TbPageContext<Any>?, listener: TabClickListener) {
        this.pageContext = pageContext
        videoTabName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener.canSelectTab(0)) {
                    this@LiveBPrepareTitleView.setTabSelected(0)
                }
            }
        })

        audioTabName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener.canSelectTab(1)) {
                    this@LiveBPrepareTitleView.setTabSelected(1)
                    // Runs on the first allowed audio tap only: it shows the intro dialog, sets
                    // the flag and hides the dot. Later taps skip it.
                    if (!LiveSpUtils.isAudioTitleRed()) {
                        this@LiveBPrepareTitleView.showAudioFirstDialog()
                        LiveSpUtils.setAudioTitleRed(true)
                        this@LiveBPrepareTitleView.updateAudioRedDot()
                    }
                    // Both reports run on every allowed audio tap and share one empty ext object.
                    val ext = JSONObject()
                    IndicatorManager.getInstance().report(ReportData("3880", "click", "author_live", "talkroom_clk").setExt(ext))
                    IndicatorManager.getInstance().report(ReportData("3881", "access", "author_live", "").setExt(ext))
                }
            }
        })
        dateTabName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener.canSelectTab(2)) {
                    this@LiveBPrepareTitleView.setTabSelected(2)
                    // The date flag is set on every allowed tap, so the dot hides after the first
                    // one.
                    LiveSpUtils.setDateTitleClicked(true)
                    this@LiveBPrepareTitleView.updateDateRedDot()
                    StatisticsHelper.onEventReceive(ReportData("3750", "click", "live", "hl_xiangqin_clk").setFrom("liveshow"))
                }
            }
        })

    }

    /**
     * Marks only the matching tab selected; an index outside 0..2 deselects all three.
     */
    fun setTabSelected(index: Int) {
        this.videoTabName.setSelected(index == 0)
        this.audioTabName.setSelected(index == 1)
        this.dateTabName.setSelected(index == 2)
    }

    fun showAudioFirstDialog() {
        // Returns without a dialog when no page context has been stored.
        val context = pageContext ?: return
        val dialog = ConfirmDialog(context.pageActivity)
        dialog.setAutoNight(false)
        dialog.setTitle(StringResources.ResourceIds.StringRes2.live_b_open_live_audio_first_title)
        dialog.setMessage(context.resources.getString(StringResources.ResourceIds.StringRes2.live_b_open_live_audio_first_intro))
        dialog.setPositiveButton(
            context.resources.getString(StringResources.ResourceIds.StringRes2.live_b_i_know),
            DialogDismissListener
        )
        // The dialog closes only through its button, which uses DialogDismissListener.
        dialog.setCanceledOnTouchOutside(false)
        dialog.create(context).show()
    }

    private fun updateAudioRedDot() {
        // The dot shows until the audio flag is set, which happens on the first allowed audio tap.
        val visible = !LiveSpUtils.isAudioTitleRed()
        audioTitleRed.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    private fun updateDateRedDot() {
        // The dot shows until the date tab has been tapped with selection allowed.
        val visible = !LiveSpUtils.isDateTitleClicked()
        dateTitleRed.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    fun setIsReservation(isReservation: Boolean) {
        this.isReservation = isReservation
    }
}
