/*
 * Holds an audit status, its display text and failure reason.
 */
package com.baidu.rap.app.repository.source

data class AuditInfoEntity(
    val audit_status: String,
    val audit_status_text: String,
    val failed_reason: String
)
