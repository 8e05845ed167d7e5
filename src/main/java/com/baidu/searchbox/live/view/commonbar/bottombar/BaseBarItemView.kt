/*
 * Abstract LinearLayout base for bottom-bar items that render LiveState and can be shown either in
 * the bar or in a "more" area. Construction runs in a fixed order. The subclass layout is inflated
 * into mContainerView while fields are initialized. The init block then wires the container's
 * click handler, appends a fixed-width right divider, and calls initBgView and initViews. Both a
 * direct click on the container and moreItemClick end in getClickEvent.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUIUtils

abstract class BaseBarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState>, IBottomPriorityBar {

    private var showInMore = false

    override fun isShowInMore() = showInMore

    override fun setShowInMore(showInMore: Boolean) {
        this.showInMore = showInMore
    }

    var liveStore: LiveStore? = null

    private var moreBar: View? = null

    override fun getMoreBarView() = moreBar

    override fun setMoreBarView(moreBarView: View?) {
        moreBar = moreBarView
    }

    var isShowing: Boolean = true
    /**
     * Runs inside this base constructor, before the subclass's own field initializers, so
     * inflateLayout overrides must not rely on subclass fields.
     */
    var mContainerView: View = inflateLayout()
    private lateinit var rightDivider: View

    init {
        mContainerView.setOnClickListener(View.OnClickListener {
            // Taps that FastClickHelper reports as too quick are ignored.
            if (FastClickHelper.isFastClick()) {
                return@OnClickListener
            }
            getClickEvent()
        })
        rightDivider = View(context)
        val lp = LayoutParams(LiveUIUtils.getDimens(R.dimen.liveshow_topbar_margin_10dp).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        addView(rightDivider, lp)

        initBgView()
        initViews()
    }

    open fun initBgView(){}

    abstract fun inflateLayout(): View

    abstract fun initViews()

    abstract fun getClickEvent()

    fun showRightDivider() {
        // The divider reappears only while the item is marked as showing. hideRightDivider hides
        // it regardless.
        if (isShowing) {
            rightDivider.visibility = View.VISIBLE
        }
    }

    fun hideRightDivider() {
        rightDivider.visibility = View.GONE
    }

    fun getViewVisibility(): Int {
        return mContainerView.visibility
    }

    override fun getView(): View = this

    override fun moreItemClick() {
        getClickEvent()
    }

    abstract fun isForHFullScreenUse(): Boolean
}
