/*
 * Converts an eight-digit RRGGBBAA hex string to an ARGB int and returns 0 for null, wrong-length
 * or unparsable input, so "FF000080" gives 0x80FF0000.
 */
package com.baidu.searchbox.live.scheme.utils

import android.graphics.Color
import android.text.TextUtils

object SchemeColorUtils {

    fun parseColor(colorStr: String?): Int {
        if (TextUtils.isEmpty(colorStr) || colorStr == null || colorStr.length != 8) {
            return 0
        }


        try {
            var alphaValue = Integer.valueOf(colorStr.substring(6, 8), 16)
            if (alphaValue in 0..255) {
                return Color.parseColor("#" + colorStr?.substring(0, 6))  and 0xFFFFFF  or (alphaValue shl 24)
            } else {
               return 0
            }
        }catch (e : Exception){

            return 0
        }
    }
}
