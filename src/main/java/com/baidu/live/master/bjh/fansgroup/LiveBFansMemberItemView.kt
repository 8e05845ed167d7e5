/*
 * A ranking row for one fans-group member, built from its own inflated layout. It shows the place,
 * a round avatar, the nickname, the medal and the close value. The child views are looked up once
 * at construction, so each later setData call only assigns text and starts the avatar load.
 */
package com.baidu.live.master.bjh.fansgroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.live.resources.library.LiveResourceIds
import com.baidu.live.master.tbadk.widget.TbImageView
import com.baidu.live.master.view.LiveBFansMedalView

/**
 * The three constructors generated by JvmOverloads let the row be inflated from XML or created in
 * code.
 */
class LiveBFansMemberItemView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val indexText: TextView
    private val avatarImage: TbImageView
    private val nameText: TextView
    private val medalView: LiveBFansMedalView
    private val closeValueText: TextView

    /**
     * Inflating with this view as the root attaches the layout's children to it. The findViewById
     * lookups below depend on that, so they must come after the inflate call.
     */
    init {
        LayoutInflater.from(context).inflate(LiveResourceIds.LayoutRes2.live_b_consult_custom_fans_member, this)
        indexText = findViewById(LiveResourceIds.id.consult_custom_fans_member_tv_index)
        avatarImage = findViewById(LiveResourceIds.id.consult_custom_fans_member_iv_avatar)
        // The round shape is set once here, so each avatar loaded later in setData is drawn round.
        avatarImage.setIsRound(true)
        nameText = findViewById(LiveResourceIds.id.consult_custom_fans_member_tv_name)
        medalView = findViewById(LiveResourceIds.id.consult_custom_fans_member_medal_view)
        closeValueText = findViewById(LiveResourceIds.id.consult_custom_fans_member_tv_close_value)
    }

    /** Shows the member at this place of the rank (1 for the first). */
    fun setData(place: Int, member: FansMemberBean) {
        indexText.text = place.toString()
        avatarImage.startLoad(member.userImg, 12, false)
        nameText.text = member.nickName
        medalView.setMedal(member.fansBgColor, member.fansGroupName, member.fansLevelImg)
        // The close value is shown as its plain number, without grouping or units.
        closeValueText.text = member.closeValue.toString()
    }
}
