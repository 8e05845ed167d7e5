/*
 * Immutable holder for a single show_report string, with data class value equality.
 */
package com.baidu.rap.app.repository.model

data class ReportInfoModel(
        val show_report: String
)
