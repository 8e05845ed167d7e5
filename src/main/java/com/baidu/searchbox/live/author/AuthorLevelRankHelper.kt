/*
 * Maps an anchor level to a rank in bands of ten levels, and to that rank's label.
 */
package com.baidu.searchbox.live.author

import kotlin.math.max
import kotlin.math.min

/**
 * 主播等级段位计算
 */
object AuthorLevelRankHelper {

    private const val RANK_GRADIENT = 10

    // rank: 0      1           2           3           4
    private val RANK_TEXT = arrayOf("潜力主播", "优质主播", "实力主播", "资深主播", "王牌主播")

    /**
     * 段位计算
     *
     * @return rank
     */
    fun getRank(level: Int): Int {
        // Level 25 gives 24 / 10 = 2; levels below 1 give 0.
        return max(0, (level - 1) / RANK_GRADIENT)
    }

    /**
     * 段位字符串
     *
     */
    fun getText(level: Int): String {
        // Ranks above 4 reuse the last label, e.g. level 61 gives rank 6.
        return RANK_TEXT[min(RANK_TEXT.size - 1, getRank(level))]
    }

}
