/*
 * Immutable wrapper holding a single string field, show_report.
 */
package com.baidu.rap.data.repository

data class ReportInfoModel(
    val show_report: String
)
