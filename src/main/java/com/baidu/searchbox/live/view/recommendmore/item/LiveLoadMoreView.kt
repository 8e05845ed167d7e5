/*
 * A footer item for a recommendation list that either hides itself or shows exactly one of three
 * child views (loading, no more, error), chosen by an integer status code. Both constructors
 * inflate the footer layout into this view and cache the three children. Binding passes through
 * setData(Any?, Int), which converts the value to an Int and forwards it to setData(Int, Int),
 * where the visibilities are switched. The lifecycle overrides only delegate to the base class.
 */
package com.baidu.searchbox.live.view.recommendmore.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.SkinUtils

class LiveLoadMoreView : LiveBaseRadioView {

    /**
     * The three child views are looked up once in initView and are null until then, so setData
     * reaches them only through safe calls.
     */
    var loadingView: View? = null

    var noMoreView: View? = null

    var errorView: TextView? = null

    /**
     * Status codes for setData(Int, Int); any other value leaves both this view and its children
     * unchanged.
     */
    companion object {
        const val STATUS_GONE = 1

        const val STATUS_LOADING = 2

        const val STATUS_NO_MORE = 3

        const val STATUS_ERROR = 4
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    override fun setData(data: Any?, position: Int) {
        // The data must be a non-null Number; a fractional value is truncated, so 3.7 becomes 3
        // and selects STATUS_NO_MORE.
        setData((data as Number).toInt(), position)
    }

    private fun initView() {
        // Passing this as the root attaches the inflated children directly to this view.
        LayoutInflater.from(context)
                .inflate(R.layout.liveshow_recommend_more_footer_item, this)
        loadingView = findViewById(R.id.liveshow_recommend_more_footer_loading)
        noMoreView = findViewById(R.id.liveshow_recommend_more_footer_nomore)
        errorView = findViewById(R.id.liveshow_recommend_more_footer_error)
    }

    fun setData(status: Int, position: Int) {
        when (status) {
            STATUS_GONE -> {
                // Only the footer itself is hidden and the children keep their last state, so each
                // visible status sets all three children explicitly.
                visibility = View.GONE
            }
            STATUS_LOADING -> {
                visibility = View.VISIBLE
                loadingView?.visibility = View.VISIBLE
                noMoreView?.visibility = View.GONE
                errorView?.visibility = View.GONE
            }
            STATUS_NO_MORE -> {
                visibility = View.VISIBLE
                loadingView?.visibility = View.GONE
                noMoreView?.visibility = View.VISIBLE
                errorView?.visibility = View.GONE
            }
            STATUS_ERROR -> {
                visibility = View.VISIBLE
                loadingView?.visibility = View.GONE
                noMoreView?.visibility = View.GONE
                errorView?.visibility = View.VISIBLE
                // The error text colour is applied again every time the error state is shown.
                SkinUtils.setViewTextColor(errorView, R.color.liveshow_alc55)
            }
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()
    }

    override fun onViewDetached() {
        super.onViewDetached()
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
    }

    override fun setCurrentViewing(isCurrentViewing: Boolean) {

    }

    override fun releaseHolder() {
        super.releaseHolder()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

}
