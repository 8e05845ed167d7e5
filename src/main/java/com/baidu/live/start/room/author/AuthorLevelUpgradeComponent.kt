/*
 * Turns IM messages of type 601 into a LevelUpgradeEvent and shows an upgrade dialog for each
 * event, built with the assembly's context. At most one dialog stays tracked, because a new event
 * dismisses the current dialog before showing its replacement.
 */
package com.baidu.live.start.room.author

import com.baidu.live.master.level.AuthorLevelUpgradeDialog
import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.common.ContextAssemble
import com.baidu.live.start.common.im.ImMessageTypes
import com.baidu.live.start.room.RoomAssemble

class AuthorLevelUpgradeComponent : AbstractComponent<RoomAssemble>() {

    private var dialog: AuthorLevelUpgradeDialog? = null

    init {
        subscribeTo(ImMessageTypes.ImTypedMessage::class) {
            if (type == 601) {
                post2(
                    AuthorLevelUpgradeMessages.LevelUpgradeEvent(
                        level = getInt("level"),
                        title = getString("title"),
                        subTitle = getString("sub_title"),
                        backUrl = getString("back_url"),
                        hostLevelIcon = getString("host_level_icon")
                    )
                )
            }
        }

        subscribeTo(AuthorLevelUpgradeMessages.LevelUpgradeEvent::class) {
            dialog?.dismiss()
            dialog = null

            val newDialog = AuthorLevelUpgradeDialog(getValue(ContextAssemble.getContextKey()))
            newDialog.setOnDismissListener {
                // Clears the field only if the dismissed dialog is still current, so a replaced
                // dialog's dismiss leaves the newer one tracked.
                if (it == dialog) {
                    dialog = null
                }
            }
            // For title "Star" and level 5 this shows "Star LV.5".
            newDialog.setTitleText("$title LV.$level")
            newDialog.setSubtitleText(subTitle)
            newDialog.setBgImageUrl(backUrl)
            newDialog.show()
            dialog = newDialog
        }
    }
}
