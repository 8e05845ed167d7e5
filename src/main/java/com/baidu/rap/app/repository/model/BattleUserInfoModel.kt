/*
 * User details for a battle; only identity_label is optional, defaulting to null.
 */
package com.baidu.rap.app.repository.model

data class BattleUserInfoModel(val uk: String, val avatar: String, val nick_name: String, val identity_label: String? = null)
