/*
 * A row for one of the top fans in the ranking. It shows a medal for ranks 1 to 3, a circular
 * avatar, the nickname, the formatted intimacy and a fans-group badge. setData fills all of these
 * from one ladder entry and reapplies the skin text colours on every call. A null entry clears the
 * intimacy text and hides the badge.
 */
package com.baidu.searchbox.live.fansgroup.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.model.LiveFansGroupLadderData
import com.baidu.searchbox.live.fansgroup.util.configAsAvatar
import com.baidu.searchbox.live.fansgroup.util.formatAsFansGroupIntimacy
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

class LiveFansGroupTopperView(context: Context, attrs: AttributeSet? = null): ConstraintLayout(context, attrs) {
    private val iv_index: ImageView
    private val iv_avatar: SimpleDraweeView
    private val tv_name: TextView
    private val tv_intimacy: TextView
    private val v_badge: LiveFansGroupBadgeView

    init{
        LayoutInflater.from(context).inflate(R.layout.liveshow_fans_group_topper_view, this)
        iv_index = findViewById(R.id.iv_index)
        iv_avatar = findViewById<SimpleDraweeView>(R.id.iv_avatar).configAsAvatar()
        tv_name = findViewById(R.id.tv_name)
        tv_intimacy = findViewById(R.id.tv_intimacy)
        v_badge = findViewById(R.id.v_badge)
    }

    fun setData(index: Int, fansGroupName: String?, data: LiveFansGroupLadderData.Info?){
        iv_index.setImageResource(when(index){
            1 -> {R.drawable.liveshow_top_1_icon}
            2 -> {R.drawable.liveshow_top_2_icon}
            3 -> {R.drawable.liveshow_top_3_icon}
            else -> {0}
        })
        iv_avatar.setImageURI(data?.user_img)
        tv_name.text = data?.nickname
        if (data == null){
            tv_intimacy.text = ""
            v_badge.visibility = View.GONE
        }else{
            tv_intimacy.text = data.close_value.formatAsFansGroupIntimacy(context)
            // fans_color is parsed as a colour string. A value that cannot be parsed keeps the
            // badge's current lit colour.
            v_badge.setBackgroundColor(data.fans_color)
            // The badge is lit only when rights_status is 1. Any other value shows it greyed.
            v_badge.setLight(data.rights_status == 1)
            v_badge.setIcon(data.fans_level_img)
            v_badge.setText(fansGroupName)
            v_badge.visibility = View.VISIBLE
        }
        SkinUtils.setViewTextColor(tv_name, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(tv_intimacy, R.color.liveshow_alc54)
    }

    private fun getDp(dp: Int): Int{
        return (resources.displayMetrics.density * dp + 0.5f).toInt()
    }

    /**
     * The listener is attached to the avatar only, so taps elsewhere on the row do not reach it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        iv_avatar.setOnClickListener(l)
    }
}
