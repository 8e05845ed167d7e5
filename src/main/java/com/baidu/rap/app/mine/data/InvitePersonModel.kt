/*
 * Describes one invited person: profile text, invite and other counts, QR code, scheme, identity
 * label, and nested follow and share data; only avatar can be reassigned.
 */
package com.baidu.rap.app.mine.data

data class InvitePersonModel(
    var avatar: String,
    val nickname: String,
    val name: String,
    val text: String,
    val megnet_num: Int,
    val invite_num: Int,
    val QRcode_url: String,
    val scheme: String,
    val identity_type: Int,
    val identity_label: String,
    val follow_info: FollowInfoModel,
    val share_info: ShareInfoModel,
    val password: String,
    val is_show: Int,
    val toast: String
)
