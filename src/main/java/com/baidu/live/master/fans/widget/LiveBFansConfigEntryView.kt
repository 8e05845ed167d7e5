/*
 * Shows a settings row with a fans-group switch, a name label and an icon, and offers chainable
 * setters that return this. Once the switch is checked it is also disabled, so taps land on a
 * cover view laid over it. Click handling is wired only after withFansEditListener. A cover tap
 * opens the name editor while unchecked and shows a toast once checked. A background tap opens the
 * editor from the session's fans group info only when the switch is on and editing is allowed.
 */
package com.baidu.live.master.fans.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.live.resources.master.R
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.events.QueryParams
import com.baidu.live.master.events.StatisticsHelper
import com.baidu.live.master.fans.LiveBFansNameEditActivity
import com.baidu.live.master.utils.LiveSession
import kotlin.jvm.JvmOverloads

class LiveBFansConfigEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val fansSwitch: Switch
    private val coverSwitchView: View
    private val fansNameView: TextView
    private val fansGroupBackground: View
    private val fansIconView: ImageView

    /**
     * Converted from dp once at construction and applied in init after the layout is inflated.
     */
    private val horizontalPadding = BdUtilHelper.dip2px(context, 15f)
    private val topPadding = BdUtilHelper.dip2px(context, 24f)
    private val bottomPadding = BdUtilHelper.dip2px(context, 15f)

    init {
        // Inflating with this as the parent attaches the layout's children directly to this view,
        // so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.live_b_consult_custom_fans_config_view, this)
        fansSwitch = findViewById(R.id.consult_dialog_b_config_switch_fans_group)
        coverSwitchView = findViewById(R.id.consult_dialog_b_config_cover_switch)
        fansNameView = findViewById(R.id.consult_dialog_b_config_tv_fans_name)
        fansGroupBackground = findViewById(R.id.consult_dialog_b_config_bg_fans_group)
        fansIconView = findViewById(R.id.consult_dialog_b_config_iv_fans_icon)
        setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
    }

    fun setFansIconVisible(visible: Boolean): LiveBFansConfigEntryView {
        fansIconView.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setFansName(name: String): LiveBFansConfigEntryView {
        fansNameView.text = name
        return this
    }

    /**
     * A checked switch is disabled so a tap cannot turn it back off; unchecking through this
     * setter enables it again.
     */
    fun setFansChecked(checked: Boolean): LiveBFansConfigEntryView {
        fansSwitch.isChecked = checked
        fansNameView.isSelected = checked
        fansSwitch.isEnabled = !checked
        return this
    }

    fun isFansChecked() = fansSwitch.isChecked

    /**
     * Until this is called, neither the background nor the cover view reacts to clicks.
     */
    fun withFansEditListener(activity: Activity): LiveBFansConfigEntryView {
        setOnFansEditClickListener(activity)
        return this
    }

    private fun setOnFansEditClickListener(activity: Activity) {
        fansGroupBackground.setOnClickListener {
            openFansNameEdit(activity)
        }
        coverSwitchView.setOnClickListener {
            if (!fansSwitch.isChecked) {
                // Passes true, the name now shown, and an empty string as the group id, since no
                // group exists yet.
                LiveBFansNameEditActivity.startForResult(activity, true, fansNameView.text.toString(), "")
            } else {
                BdUtilHelper.showToast(context, R.string.live_b_fans_function_cannot_close_once_opened)
            }
        }
    }

    private fun openFansNameEdit(activity: Activity) {
        // The group info is read from the session on every tap rather than cached in this view.
        LiveSession.getInstance().liveConfig.fansGroupInfo.also { info ->
            if (fansSwitch.isChecked) {
                if (info.isCanEdit) {
                    // The second argument is the negation of the group's isStatusOn.
                    LiveBFansNameEditActivity.startForResult(
                        activity,
                        !info.isStatusOn,
                        info.name,
                        info.groupId
                    )
                    // Recorded only when the editor is actually started.
                    StatisticsHelper.onEventReceive(QueryParams("3765_RESERVE_CLICK_FANS_NAME"))
                } else {
                    BdUtilHelper.showToast(context, R.string.live_b_fans_group_edit_enable_txt)
                }
            } else {
                BdUtilHelper.showToast(context, R.string.live_b_fans_open_func_first)
            }
        }
    }
}
