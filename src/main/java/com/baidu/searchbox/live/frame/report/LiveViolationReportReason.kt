/*
 * Describes one report reason, which is a custom reason when its type matches the private
 * constant.
 */
package com.baidu.searchbox.live.frame.report

data class LiveViolationReportReason(
    val type: String,
    val text: String,
    val customize: String? = null
) {

    /**
     * Compares only type, so customize may still be null here.
     */
    fun isCustomizeReason() = type == CUSTOMIZE_REASON_TYPE

    private companion object {
        private const val CUSTOMIZE_REASON_TYPE = "7"
    }

}
