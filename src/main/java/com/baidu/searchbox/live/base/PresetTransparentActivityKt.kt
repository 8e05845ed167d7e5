/*
 * Intent extra keys and the single action value shared by PresetTransparentActivity's launcher and
 * dispatcher.
 */
@file:JvmName("PresetTransparentActivityKt")

package com.baidu.searchbox.live.base

val KEY_DAILOG_DISPATCHER = "dailog_dispatcher_key"

val KEY_DAILOG_JSONPARAMS = "key_dailog_jsonparams"

val ACTION_OPEN_LIVE_CASHIER = "open_live_cashier"
