/*
 * One typed, named group whose data list holds the template entries.
 */
package com.baidu.rap.app.editvideo.entity

data class TemplateListEntity(val type: String,
                         val name: String,
                         val data: ArrayList<TemplateInfoEntity>)
