/*
 * Shows a list of red envelope infos as pages in a ViewPager inside a full-window dialog and
 * reports statistics through the listener. The first time each envelope id is displayed it sends a
 * display event, and pressing close sends a click event for the current page. Callers push updates
 * such as follow, task, grab or user-luck results. Each update changes the shared info objects in
 * data, then calls the attached child LiveRedEnvelopeFragment instances, matched by redEnvelopeId,
 * so they redraw. The set of reported ids is shared by construction, page selection and setData,
 * so each id is reported once per list.
 */
package com.baidu.searchbox.live.redenvelope

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.redenvelope.adapter.LiveRedEnvelopeAdapter
import com.baidu.searchbox.live.redenvelope.data.LiveGrabRedEnvelopeModel
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeInfo
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeUserListModel
import com.baidu.searchbox.live.utils.LiveUIUtils
import android.content.DialogInterface
import org.json.JSONObject

class LiveRedEnvelopeDialog(private var data: List<LiveRedEnvelopeInfo>,
                            private val listener: LiveRedEnvelopeListener? = null) : DialogFragment() {
    private var viewpager: ViewPager? = null
    private var adapter: LiveRedEnvelopeAdapter? = null
    /**
     * Ids already reported as displayed; setData clears it so a new list reports again.
     */
    private val eventRedEnvelopeRecordList by lazy {
        mutableSetOf<String>()
    }
    private var onPageChangeListener: ViewPager.OnPageChangeListener? = null
    private var closeView: View? = null
    init {
        // Reports the first envelope at construction, so the later onPageSelected(0) from
        // resetViews is filtered out by the record set.
        eventRedEnvelopeShow(0)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.liveshow_red_envelope_dialog, container, false)
        closeView = root.findViewById(R.id.close_btn)
        viewpager = root.findViewById(R.id.redpacket_view_pager)

        // Only page selection matters here; each selected page goes through the deduplicated
        // display statistic.
        onPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                eventRedEnvelopeShow(position)
            }
        }
        viewpager?.let {
            onPageChangeListener?.let { listener ->
                it.addOnPageChangeListener(listener)
            }
        }

        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the frameless style to
        // apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.liveshow_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetViews()
        // Sets the width to full and the height to the screen height in pixels; setupWindow later
        // sets the height to MATCH_PARENT, because onActivityCreated runs after onViewCreated.
        val attributes = dialog?.window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = LiveUIUtils.getScreenHeight()
        dialog?.window?.attributes = attributes
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupWindow()
    }

    private fun resetViews() {
        // Without a context no adapter is created, but the close button below is still wired.
        context?.let {
            adapter = LiveRedEnvelopeAdapter(data, listener, childFragmentManager)
            viewpager?.adapter = adapter
            val rbWidth = it.resources.getDimension(R.dimen.liveshow_redenvelope_width)
            // Centers one page and leaves equal side gaps, e.g. a screen of 1080 px and an rbWidth
            // of 800 give 140 px padding on each side, where neighbouring pages peek in.
            val padding = (LiveUIUtils.getScreenWidth() - rbWidth) / 2
            viewpager?.setPadding(padding.toInt(), 0, padding.toInt(), 0)
            // For example, with a screen of 1080, an rbWidth of 800 and dp2px(14) = 42, this gives
            // (1600 + 84 - 1080) / 800 = 0.755 for the transformer.
            val diff = ((rbWidth * 2) + (LiveUIUtils.dp2px(14F) * 2) - LiveUIUtils.getScreenWidth()) / rbWidth
            viewpager?.setPageTransformer(false, LiveScalePageTransformer(diff))
            viewpager?.startAnimation(AnimationUtils.loadAnimation(it, R.anim.liveshow_redenvelope_dialog_open_anim))

            // Calls the listener directly so page 0 uses the same display path as swiped pages;
            // the init call has already recorded it.
            onPageChangeListener?.onPageSelected(0)
        }
        closeView?.setOnClickListener {
            dismissAllowingStateLoss()

            val ext = JSONObject()
            var uk: String? = null
            viewpager?.let {
                val position = it.currentItem
                // uk and ext are filled only when the current page is a LiveRedEnvelopeFragment
                // with data; otherwise the event goes out with an empty ext and a null uk.
                adapter?.getItem(position)?.let { item ->
                    if (item is LiveRedEnvelopeFragment) {
                        item.data?.let { data ->
                            uk = data.senderInfo?.uk
                            ext.put("hb_type", data.statisticType)
                            ext.put("hongbao_id", data.redEnvelopeId)
                            ext.put("hongbao_value", data.amount)
                        }
                    }
                }
            }
            listener?.onStatisticEvent("3750",
                    "click",
                    "hongbao_pop_close",
                    ext,
                    uk)
        }
    }

    private fun setupWindow() {
        val window = dialog?.window
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
    }

    fun setData(data: List<LiveRedEnvelopeInfo>) {
        // The list is cleared before the display call, so the first envelope of the new list is
        // not skipped as already reported.
        this.data = data
        eventRedEnvelopeRecordList.clear()
        eventRedEnvelopeShow(0)
        adapter?.notifyDataSetChanged()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Jumps back to page 0 without animation, so the next showing starts at the first
        // envelope.
        viewpager?.setCurrentItem(0, false)
        listener?.onDismiss()
        super.onDismiss(dialog)
    }

    fun showUserLuck(data: LiveRedEnvelopeUserListModel) {
        childFragmentManager.fragments.forEach {
            if (it is LiveRedEnvelopeFragment) {
                // Only attached child fragments with the same id get the result; if none match,
                // nothing happens.
                if (it.data?.redEnvelopeId == data.redEnvelopeId) {
                    it.showUserLuck(data)

                }
            }
        }
    }

    fun followSec(uk: String, isAnchor: Boolean) {
        data?.forEach {
            // A sender is marked followed only when uk is non-empty and equals its uk; isAnchor
            // completes the follow task on every envelope, whatever the uk.
            if (it.senderInfo != null && !TextUtils.isEmpty(uk) && uk == it.senderInfo?.uk) {
                it.senderInfo?.followed = true
            }

            if (isAnchor) {
                it.followStatus = 1
                it.completeFollowTask()
            }
        }

        // 通知所有子fragment刷新
        childFragmentManager.fragments.forEach() {
            // Children redraw after all infos have been changed, so they read the new follow
            // state.
            if (it is LiveRedEnvelopeFragment) {
                it.refresh()
            }
        }
    }

    fun followGiftTaskSec(type: String) {
        data?.forEach {
            // Each code calls one task completion on every envelope; any other string changes
            // nothing, but children still refresh.
            when (type) {
                "4" -> {
                    it.followStatus = 1
                    it.completeFollowTask()
                }
                "8" -> {
                    it.completeCommentTask()
                }
                "9" -> {
                    it.completeSendGiftTask()
                }
            }
        }

        // 通知所有子fragment刷新
        childFragmentManager.fragments.forEach() {
            if (it is LiveRedEnvelopeFragment) {
                it.refresh()
            }
        }
    }

    fun showGrabResult(redEnvelopeId: String, result: LiveGrabRedEnvelopeModel?) {
        // A null result, or a null, zero or negative amount, counts as not grabbed, e.g. an amount
        // of 0 sets status 3 on the matching envelope.
        if (result?.amount == null || result.amount!! <= 0) {
            // 没抢到
            data?.forEach {
                if (redEnvelopeId == it.redEnvelopeId) {
                    it.status = 3
                }
            }

        } else {
            // 抢到了
            data?.forEach {
                if (redEnvelopeId == it.redEnvelopeId) {
                    // Type 0 stores the grabbed amount and type 2 stores the gift details, with a
                    // count of 1 when num is null; any other type stays unchanged.
                    if (it.type == 0) {
                        it.status = 2
                        it.grabMoney = result?.amount
                    } else if (it.type == 2) {
                        it.status = 2
                        it.giftIcon = result?.detail?.icon
                        it.giftName = result?.detail?.name
                        it.giftId = result?.detail?.id
                        it.giftNumber = result?.detail?.num ?: 1
                    }
                }
            }
        }

        // The matching fragment is called only after data has been updated, so it shows the new
        // status.
        childFragmentManager.fragments.forEach {
            if (it is LiveRedEnvelopeFragment) {
                it.data?.let { redEnvelopeInfo ->
                    if (redEnvelopeInfo.redEnvelopeId == redEnvelopeId) {
                        it.showGrabResult()
                    }
                }
            }
        }
    }

    fun grabFailed(redEnvelopeId: String) {
        // Leaves data unchanged and only tells the child fragment whose envelope id matches.
        childFragmentManager.fragments.forEach {
            if (it is LiveRedEnvelopeFragment) {
                it.data?.let { redEnvelopeInfo ->
                    if (redEnvelopeInfo.redEnvelopeId == redEnvelopeId) {
                        it.grabFail()
                    }
                }
            }
        }
    }

    private fun eventRedEnvelopeShow(position: Int) {
        data?.let {
            // An out-of-range position or a null id returns without reporting or recording.
            val redEnvelopeID = it.getOrNull(position)?.redEnvelopeId ?: return@let
            if(!eventRedEnvelopeRecordList.contains(redEnvelopeID)){
                eventRedEnvelopeRecordList.add(redEnvelopeID)
                listener?.showEnvelopeEvent()
                // This local shadows the field and holds the info at the given position for the
                // event fields.
                val data = data?.getOrNull(position)
                val ext = JSONObject()
                ext.put("hb_type", data?.statisticType)
                ext.put("hongbao_id", data?.redEnvelopeId)
                ext.put("hongbao_value", data?.amount)
                listener?.onStatisticEvent("3748",
                        "display",
                        "hongbao_pop_show",
                        ext,
                        data?.senderInfo?.uk)
            }
        }
    }

    companion object
}
