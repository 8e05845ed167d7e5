/*
 * Gson-mapped invite configuration, serializable so it can be passed between components.
 */
package com.baidu.rap.app.invite.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InviteConfigEntity(
        @SerializedName("control_invitation_page")
        var switch: Int = 1,
        @SerializedName("description_number")
        var groupDes: String?,//粉乐社群id相关描述
        @SerializedName("group_number")
        var groupNumber: String?,//粉乐社群id
        @SerializedName("description_content")
        var accessDes: String?,
        @SerializedName("invite_success")
        var inviteSuccess: Int = 0) : Serializable {

    /**
     * Any nonzero switch, including the constructor default of 1, enables the page. Only 0
     * disables it.
     */
    fun showInviteVerifyPage(): Boolean {
        return switch != 0
    }
}
