/*
 * Holds one evaluation entry: its time, score, description, reviewer name, avatar and tags.
 */
package com.baidu.searchbox.live.consult.paylink.data

import java.util.ArrayList

/**
 * Every field has a default, so an absent score reads as 0.0.
 */
data class ExclusiveConsultEvaluateContentInfo(
        var time : String? = null,
        var score : Double = 0.0,
        var desc : String? = null,
        var userName : String? = null,
        var avatar : String? = null,
        var tags :  ArrayList<String>? = null
)
