/*
 * Holds two contact strings, with equality and copy support from the data class.
 */
package com.baidu.rap.app.clubhouse.model.entity

data class ClaimDetailEntity(var contactUs: String, var contactUser: String) {

}
