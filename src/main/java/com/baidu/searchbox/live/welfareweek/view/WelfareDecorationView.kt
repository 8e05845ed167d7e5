/*
 * Shows a welfare pendant in a live room by inflating one layout and binding a WelfareWidgetBean
 * into a cover image or a data panel with up to three title/value rows. Clicks and first
 * appearance are passed to an external listener. showWidgetView is the entry point: it stores the
 * bean, reveals the root layout, reports onShow, then refreshes both variants and sets
 * clickability from the bean. As an IPriorityPendant it reports a fixed slot and priority and
 * never carousels, and its needShow depends on the last stored bean, which release clears.
 */
package com.baidu.searchbox.live.welfareweek.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.welfareweek.model.WelfareWidgetBean
import com.facebook.drawee.view.SimpleDraweeView

class WelfareDecorationView(context: Context) : ConstraintLayout(context), IPriorityPendant {

    /**
     * Set by showWidgetView and read by the click listener and needShow; after release it is null,
     * so needShow returns false.
     */
    private var welfareBean: WelfareWidgetBean? = null

    /**
     * While null, click and show events are dropped.
     */
    var mWidgetProxyListener: IWidgetProxyListener? = null

    /**
     * Taps that FastClickHelper flags as too quick are ignored; otherwise the current bean,
     * possibly null, is passed on.
     */
    private val mWelfareClickListener = OnClickListener {
        if (FastClickHelper.isFastClick()) {
            return@OnClickListener
        }
        mWidgetProxyListener?.onWidgetClick(welfareBean)
    }

    private var mRootView: View? = null

    private var mCoverWidget: SimpleDraweeView? = null

    private var mDataWidgetBg: SimpleDraweeView? = null

    private var mTaskKeyTv1: TextView? = null

    private var mTaskValueTv1: TextView? = null

    private var mTaskKeyTv2: TextView? = null

    private var mTaskValueTv2: TextView? = null

    private var mTaskKeyTv3: TextView? = null

    private var mTaskValueTv3: TextView? = null

    init {
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the id is set on this view and mRootView is this view.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_welfare_widget_view, this).apply {
            id = R.id.liveshow_welfare_task
        }
        // Looked up once; a missing id leaves a field null, and every later use is null-safe.
        mCoverWidget = findViewById(R.id.liveshow_cover_widget)
        mDataWidgetBg = findViewById(R.id.liveshow_data_widget)
        mTaskKeyTv1 = findViewById(R.id.liveshow_welfare_title1)
        mTaskValueTv1 = findViewById(R.id.liveshow_welfare_subtitle1)
        mTaskKeyTv2 = findViewById(R.id.liveshow_welfare_title2)
        mTaskValueTv2 = findViewById(R.id.liveshow_welfare_subtitle2)
        mTaskKeyTv3 = findViewById(R.id.liveshow_welfare_title3)
        mTaskValueTv3 = findViewById(R.id.liveshow_welfare_subtitle3)
    }

    fun showWidgetView(bean: WelfareWidgetBean?) {
        welfareBean = bean
        // With a null bean nothing is redrawn and earlier content stays; only the click listener
        // is cleared below.
        welfareBean?.let {
            val rootLayout = findViewById<ConstraintLayout>(R.id.liveshow_welfare_root_view)
            // onShow fires only when the root goes from hidden to visible, or when it cannot be
            // found, so repeated updates while shown report once.
            if (rootLayout == null || rootLayout.visibility != View.VISIBLE) {
                // 上屏监听
                mWidgetProxyListener?.onShow(bean)
            }
            rootLayout?.visibility = View.VISIBLE
            updateCoverWidget(it.isCoverPendant(), it.mImageUrl)
            // Both variants are refreshed on each call, so a bean of the other type hides the
            // previous one.
            updateDataWidget(it.isDataPendant(), it.mDataWidget, it.mImageUrl)
        }
        if (welfareBean?.needShow() == true) {
            mRootView?.setOnClickListener(mWelfareClickListener)
        } else {
            mRootView?.setOnClickListener(null)
        }
    }

    private fun updateDataWidget(
        needShow: Boolean,
        dataWidget: WelfareWidgetBean.DataWidget?,
        imageUrl: String?
    ) {
        if (needShow) {
            // An empty URL leaves the background's earlier visibility and image as they were.
            if (!TextUtils.isEmpty(imageUrl)) {
                mDataWidgetBg?.visibility = View.VISIBLE
                mDataWidgetBg?.setImageURI(imageUrl)
            }
            // Only rows present in the list are touched; a two-item list updates rows one and two
            // and leaves row three from the last call, and items past index 2 are skipped.
            dataWidget?.mContentList?.forEachIndexed { index, item ->
                updatePosition(index, item)
            }
        } else {
            mDataWidgetBg?.visibility = View.GONE
            updateDataWidget1(null)
            updateDataWidget2(null)
            updateDataWidget3(null)
        }
    }

    private fun updateCoverWidget(needShow: Boolean, coverUrl: String?) {
        if (needShow && !TextUtils.isEmpty(coverUrl)) {
            mCoverWidget?.visibility = View.VISIBLE
            mCoverWidget?.setImageURI(coverUrl)
        } else {
            mCoverWidget?.visibility = View.GONE
        }
    }

    private fun updatePosition(index: Int, item: WelfareWidgetBean.WidgetItem) {
        when (index) {
            0 -> updateDataWidget1(item)
            1 -> updateDataWidget2(item)
            2 -> updateDataWidget3(item)
        }
    }

    private fun updateDataWidget1(item: WelfareWidgetBean.WidgetItem?) {
        // Title and value are shown or hidden together.
        if (item != null && item.canShow()) {
            mTaskKeyTv1?.visibility = View.VISIBLE
            mTaskValueTv1?.visibility = View.VISIBLE
            mTaskKeyTv1?.text = item.title
            mTaskValueTv1?.text = item.value
        } else {
            mTaskKeyTv1?.visibility = View.GONE
            mTaskValueTv1?.visibility = View.GONE
        }
    }

    private fun updateDataWidget2(item: WelfareWidgetBean.WidgetItem?) {
        if (item != null && item.canShow()) {
            mTaskKeyTv2?.visibility = View.VISIBLE
            mTaskValueTv2?.visibility = View.VISIBLE
            mTaskKeyTv2?.text = item.title
            mTaskValueTv2?.text = item.value
        } else {
            mTaskKeyTv2?.visibility = View.GONE
            mTaskValueTv2?.visibility = View.GONE
        }
    }

    private fun updateDataWidget3(item: WelfareWidgetBean.WidgetItem?) {
        if (item != null && item.canShow()) {
            mTaskKeyTv3?.visibility = View.VISIBLE
            mTaskValueTv3?.visibility = View.VISIBLE
            mTaskKeyTv3?.text = item.title
            mTaskValueTv3?.text = item.value
        } else {
            mTaskKeyTv3?.visibility = View.GONE
            mTaskValueTv3?.visibility = View.GONE
        }
    }

    fun hideView() {
        // Hides only the inner root, so this view and its click listener remain, and the next
        // showWidgetView fires onShow again.
        findViewById<ConstraintLayout>(R.id.liveshow_welfare_root_view)?.visibility = View.GONE
    }

    interface IWidgetProxyListener {
        fun onWidgetClick(bean: WelfareWidgetBean?)
        fun onShow(bean: WelfareWidgetBean?)
    }

    override fun getView(): List<View> {
        return listOf(this)
    }

    override fun needCarousel(state: LiveState): Boolean {
        return false
    }

    /**
     * The live state is ignored.
     */
    override fun needShow(state: LiveState): Boolean {
        return welfareBean?.needShow() ?: false
    }

    override fun getPosition(): IPriorityPendant.PendantPosition.THREE {
        return IPriorityPendant.PendantPosition.THREE
    }

    /**
     * Clears only the bean; the listener and shown content stay, and later clicks pass null.
     */
    fun release() {
        welfareBean = null
    }

    override fun getPriority(): Int {
        return 110
    }
}
