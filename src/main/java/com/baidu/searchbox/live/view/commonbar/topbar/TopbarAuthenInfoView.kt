/*
 * Shows the anchor's authentication labels in the top bar and keeps the view hidden until there
 * are labels to show. On a successful resource load, render caches the live bean and calls
 * updateAuthenInfo, which turns the JSON array into strings. Two or more labels run in the
 * vertically scrolling view, exactly one goes in the single-line text, and an empty or missing
 * array hides the whole view. Attach hides everything, detach hides the view and stops scrolling,
 * landscape full screen hides it, and a layout change toggles visibility from whether labels
 * exist. Container taps go to the listener given to setAuthenClickListener, with fast repeats
 * filtered out.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.widget.VerticalSlidTextView
import org.json.JSONArray

open class TopbarAuthenInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    /**
     * Cached from the last ResSuccess and reused by Orientation and LayoutChanged; while it is
     * null, updateAuthenInfo just hides the view.
     */
    private var liveBean: LiveBean? = null

    private var authenInfoView: VerticalSlidTextView? = null
    private var auehtnInfoOneLine: TextView? = null
    private lateinit var containerView: View

    var liveStore: LiveStore? = null

    private var clickListener: OnAuthenClickListener? = null

    init {
        initViews()
        initClickListener()
    }

    private fun initViews() {
        containerView = inflateLayout()
        // Hidden from the start, so nothing shows before the first load supplies labels.
        this.visibility = View.GONE
        authenInfoView = findViewById(R.id.authen_info_view)
        auehtnInfoOneLine = findViewById(R.id.authen_info_view_text)
    }

    private fun initClickListener() {
        this.isClickable = true
        containerView.setOnClickListener {
            // Taps that FastClickHelper reports as too fast are dropped; the listener gets the raw
            // array, which may be null.
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            clickListener?.onCLick(liveBean?.anchorUserInfo?.authenInfo)
        }
    }

    protected open fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_topbar_authen_info, this, true)
    }

    fun updateAuthenInfo() {
        // A missing array hides the view, and the let below then does nothing, so the previous
        // label views keep their state.
        liveBean?.anchorUserInfo?.authenInfo?:setVisibility(View.GONE)
        liveBean?.anchorUserInfo?.authenInfo?.let {
            if (it.length() > 0) {
                val authenInfoList = ArrayList<String>()
                // For example, ["A","B"] yields two strings and takes the scrolling branch, while
                // ["A"] takes the single-line branch.
                for (i in 0 until it.length()) {
                    authenInfoList.add(it.getString(i))
                }
                if (authenInfoList.size > 1) {
                    authenInfoView?.let {
                        // The scroller is cleared and refilled on every update, then restarted
                        // with 12f text size, 5000 still time and 500 animation time.
                        it.removeAllViews()
                        it.setTextList(authenInfoList)
                        it.setText(12f, 0, context.resources.getColor(R.color.liveshow_white))
                        it.setTextStillTime(5000)
                        it.setAnimTime(500)
                        it.startAutoScroll()
                        it.visibility = View.VISIBLE
                    }
                    auehtnInfoOneLine?.visibility = View.GONE
                } else {
                    // Only reached with exactly one label, since the length was checked to be
                    // above zero.
                    auehtnInfoOneLine?.text = authenInfoList[0]
                    authenInfoView?.visibility = View.GONE
                    auehtnInfoOneLine?.visibility = View.VISIBLE
                }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun render(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                this.liveBean = state.liveBean
                updateAuthenInfo()
            }
            is LiveAction.CoreAction.Detach -> {
                visibility = View.GONE
                // Scrolling is stopped only if the scroller reports it is running.
                if (authenInfoView?.isScroll() == true) {
                    authenInfoView?.stopAutoScroll()
                }
            }
            is LiveAction.Orientation -> {
                // Any screen other than HFull rebuilds from the cached bean, which restores the
                // labels after leaving full screen.
                if (state.screen == Screen.HFull) {
                    visibility = View.GONE
                } else {
                    updateAuthenInfo()
                }
            }
            is LiveAction.CoreAction.Attach -> {
                // Both label views and the container are hidden until the next ResSuccess
                // repopulates them.
                auehtnInfoOneLine?.visibility = View.GONE
                authenInfoView?.visibility = View.GONE
                visibility = View.GONE
            }
            is LiveAction.CoreAction.LayoutChanged -> {
                // Applies the same visibility rule as updateAuthenInfo, but only toggles
                // visibility and does not rebuild the labels or restart scrolling.
                liveBean?.anchorUserInfo?.authenInfo?:setVisibility(View.GONE)
                liveBean?.anchorUserInfo?.authenInfo?.let {
                    if (it.length() > 0) {
                        setVisibility(View.VISIBLE)
                    } else {
                        setVisibility(View.GONE)
                    }
                }
            }
            else -> {}
        }
    }

    fun setAuthenClickListener(listener: OnAuthenClickListener) {
        clickListener = listener
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    /**
     * onCLick receives the anchor's authentication array as cached, or null when there is none.
     */
    interface OnAuthenClickListener {
        fun onCLick(value: JSONArray?)
    }
}
