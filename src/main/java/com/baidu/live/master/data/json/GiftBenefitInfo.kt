/*
 * Holds who benefits from a gift and gives null-safe display text, including a name shortened to a
 * maximum length.
 */
package com.baidu.live.master.data.json

import android.text.TextUtils

data class GiftBenefitInfo(
    private val benefitUserType: String,
    private val benefitUserName: String,
    private val benefitUserId: String,
) {

    fun getBenefitUserName(): String = if (!TextUtils.isEmpty(benefitUserName)) benefitUserName else ""

    fun getBenefitUserId(): String = if (!TextUtils.isEmpty(benefitUserId)) benefitUserId else ""

    fun abbreviateName(maxLength: Int): String {
        var result = getBenefitUserName()
        if (result.length > maxLength) {
            // For example, maxLength 5 and "abcdefg" keep "abcd" and add "...", which gives
            // "abcd...".
            result = result.substring(0, maxLength - 1) + "..."
        }
        return result
    }
}
