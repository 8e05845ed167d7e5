/*
 * Stores a rap as a LitePal table row with a unique mid, and gives some of its column names as
 * constants that match its property names.
 */
package com.baidu.rap.app.repository.source

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

const val COLUMN_MID = "mid"
const val COLUMN_UID = "uid"
const val COLUMN_TYPE = "type"
/**
 * Matches the saveDate property, not a column named date.
 */
const val COLUMN_DATE = "saveDate"

/**
 * Save Rap model
 */
data class RapTable(
    @Column(unique = true) var mid: String? = null,
    var type: Int = 0,
    var rapType: Int = 0,
    var uid: String? = null,
    var beatJson:String? = null,
    var workJson: String? = null,
    var auditJson:String? = null,
    var saveDate:Long = 0

) : LitePalSupport()
