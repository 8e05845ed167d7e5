/*
 * Holds audit state as three non-null strings: the display text, the status and the failure
 * reason.
 */
package com.baidu.rap.app.repository.model

data class AuditInfoModel(
    val audit_status_text: String,
    val audit_status: String,
    val failed_reason: String
)
