/*
 * Keeps the treasure chest and bear paw guide state in the SDK preference store through top-level
 * properties that read and write it directly, with nothing cached in memory. Most keys are `%s`
 * templates filled with `treasureChestBindUserId`, so each bound user gets separate values, while
 * the popup flag uses one key shared by every user. The bind id must be set before the per-user
 * properties are read or written. `removeRelevantKey` clears only the countdown and current-chest
 * entries for the current id.
 */
package com.baidu.searchbox.live.treasurechest.utils

import com.baidu.searchbox.live.utils.LiveSdkPreferenceUtils

const val DEFAULT_TREASURE_CHEST_OBTAIN_INTERVAL = 30

const val SP_KEY_TREASURE_CHEST_OBTAIN_COUNTDOWN = "key_treasure_chest_obtain_countdown_%s"
const val SP_KEY_OBTAIN_CURRENT_TREASURE_CHEST = "key_obtain_current_treasure_chest_%s"
const val SP_KEY_TREASURE_CHEST_POPUP_SHOW = "key_treasure_chest_popup_show"
const val SP_KEY_BEAR_PAW_EXCHANGE_GIFT_GUIDE_SHOW = "key_bear_paw_exchange_gift_guide_show_%s"
private const val SP_KEY_LAST_DAY_SHOW_TREASURE_CHEST = "key_last_day_show_treasure_chest_%s"

/**
 * Used in every per-user key; while it is null, `String.format` writes "null" into the key, so
 * every unbound read or write shares that one entry.
 */
var treasureChestBindUserId: String? = null

var treasureChestStorageLimit = 0

var treasureChestObtainInterval = DEFAULT_TREASURE_CHEST_OBTAIN_INTERVAL

/**
 * Backed only by storage; assigning it writes through at once.
 */
var treasureChestObtainCountdown: Int
    set(value) {
        LiveSdkPreferenceUtils.putInt(
            SP_KEY_TREASURE_CHEST_OBTAIN_COUNTDOWN.format(
                treasureChestBindUserId
            ), value
        )
    }
    get() {
        // If nothing is stored yet, the current `treasureChestObtainInterval` is returned, which
        // is 30 unless it was changed, so a fresh countdown starts at the full interval.
        return LiveSdkPreferenceUtils.getInt(SP_KEY_TREASURE_CHEST_OBTAIN_COUNTDOWN.format(
            treasureChestBindUserId
        ), treasureChestObtainInterval)
    }

var obtainCurrentTreasureChest: Int
    set(value) {
        LiveSdkPreferenceUtils.putInt(
            SP_KEY_OBTAIN_CURRENT_TREASURE_CHEST.format(
                treasureChestBindUserId
            ), value
        )
    }
    get() {
        // -1 is returned when nothing is stored for this user.
        return LiveSdkPreferenceUtils.getInt(
            SP_KEY_OBTAIN_CURRENT_TREASURE_CHEST.format(
                treasureChestBindUserId
            ), -1
        )
    }

/**
 * This key has no `%s`, so the flag is stored once on the device and is not split per user.
 */
var treasureChestPopupShow: Boolean
    set(value) {
        LiveSdkPreferenceUtils.putBoolean(SP_KEY_TREASURE_CHEST_POPUP_SHOW, value)
    }
    get() {
        return LiveSdkPreferenceUtils.getBoolean(SP_KEY_TREASURE_CHEST_POPUP_SHOW, false)
    }

var bearPawExchangeGiftGuideShow: Boolean
    set(value) {
        LiveSdkPreferenceUtils.putBoolean(
            SP_KEY_BEAR_PAW_EXCHANGE_GIFT_GUIDE_SHOW.format(
                treasureChestBindUserId
            ), value
        )
    }
    get() {
        return LiveSdkPreferenceUtils.getBoolean(
            SP_KEY_BEAR_PAW_EXCHANGE_GIFT_GUIDE_SHOW.format(
                treasureChestBindUserId
            ), false
        )
    }

var treasureChestLastShowDay: String
    set(value) {
        LiveSdkPreferenceUtils.putString(
            SP_KEY_LAST_DAY_SHOW_TREASURE_CHEST.format(
                treasureChestBindUserId
            ), value
        )
    }
    get() {
        return LiveSdkPreferenceUtils.getString(
            SP_KEY_LAST_DAY_SHOW_TREASURE_CHEST.format(
                treasureChestBindUserId
            ), ""
        )
    }

/**
 * The popup, guide and last-show-day entries are left in place, so clearing a user keeps the flags
 * that limit how often those views appear.
 */
fun removeRelevantKey() {
    LiveSdkPreferenceUtils.removeKey(SP_KEY_TREASURE_CHEST_OBTAIN_COUNTDOWN.format(treasureChestBindUserId))
    LiveSdkPreferenceUtils.removeKey(SP_KEY_OBTAIN_CURRENT_TREASURE_CHEST.format(treasureChestBindUserId))
}
