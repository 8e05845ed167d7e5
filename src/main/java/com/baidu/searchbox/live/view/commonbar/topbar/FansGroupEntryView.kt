/*
 * Shows a fans-group entry that is either a join image (viewer not in the group) or a level badge
 * (viewer joined). showFansGroup stores the bean and decides which of the two child views is
 * visible and how the badge is colored. Clicks on either child are passed to callBack together
 * with the stored liveBean. The layout is inflated in init before the lazy view lookups first run,
 * because they search the inflated children.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.sdk.R

class FansGroupEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by showFansGroup and handed to callBack on every click; it may be null.
     */
    var liveBean: LiveBean? = null
    var callBack: Callback? = null

    /**
     * Each lazy lookup resolves on first use, which happens in init right after inflation.
     */
    private val joinFansGroupImg: ImageView by lazy {
        findViewById<ImageView>(R.id.liveshow_consult_host_join_fansgroup_img)
    }

    private val joinFansGroupLevelLayout: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.liveshow_consult_host_join_level_rl)
    }

    private val joinFansGroupLevel: TextView by lazy {
        findViewById<TextView>(R.id.liveshow_consult_host_join_level)
    }

    private val joinFansGroupLevelBg: ImageView by lazy {
        findViewById<ImageView>(R.id.liveshow_consult_host_join_img)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.liveshow_fans_group_entry, this, true).run {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        // The listeners read liveBean and callBack when the click happens, so values assigned
        // after construction are the ones used.
        joinFansGroupImg?.setOnClickListener {
            callBack?.onGroupImgClick(liveBean)
        }
        joinFansGroupLevelLayout?.setOnClickListener {
            callBack?.onGroupLevelClick(liveBean)
        }
    }

    interface Callback {
        fun onGroupImgClick(liveBean: LiveBean?)
        fun onGroupLevelClick(liveBean: LiveBean?)
    }

    fun isShowing(): Boolean {
        return visibility == VISIBLE && (joinFansGroupImg.visibility == VISIBLE || joinFansGroupLevelLayout.visibility == visibility)
    }

    fun showFansGroup(liveBean: LiveBean?) {
        this.liveBean = liveBean
        visibility = VISIBLE
        // A null bean or one that has not joined falls through to the branch that shows the join
        // image.
        if (liveBean != null && liveBean.hasJoinedFansGroup()) {
            joinFansGroupLevelLayout?.visibility = View.VISIBLE
            joinFansGroupLevel?.text = liveBean.liveFansGroup?.level
            joinFansGroupImg?.visibility = View.GONE
            // A rightStatus of "1" gives red text and colored backgrounds; any other value,
            // including null, gives gray.
            if (liveBean.liveFansGroup?.rightStatus == "1") {
                joinFansGroupLevel?.setTextColor(Color.parseColor("#FFFF593B"))
                joinFansGroupLevelBg?.setImageDrawable(context.resources?.getDrawable(R.drawable.liveshow_fans_group_join_level_bg))
                joinFansGroupLevelLayout?.setBackgroundResource(R.drawable.liveshow_fans_group_join_bg)
            } else {
                joinFansGroupLevel?.setTextColor(Color.parseColor("#FF888888"))
                joinFansGroupLevelBg?.setImageDrawable(context.resources?.getDrawable(R.drawable.liveshow_fans_group_join_level_gray_bg))
                joinFansGroupLevelLayout?.setBackgroundResource(R.drawable.liveshow_fans_group_join_gray_bg)
            }
        } else {
            joinFansGroupImg?.visibility = View.VISIBLE
            joinFansGroupLevelLayout?.visibility = View.GONE
        }
    }
}
