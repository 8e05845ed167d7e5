/*
 * Holds three audit strings; equality compares all of them by value.
 */
package com.baidu.rap.data.repository

data class AuditInfoModel(
    val audit_status_text: String,
    val audit_status: String,
    val failed_reason: String)
