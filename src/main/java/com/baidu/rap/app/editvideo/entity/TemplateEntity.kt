/*
 * Holds a theme sign together with its lists of template groups.
 */
package com.baidu.rap.app.editvideo.entity

data class TemplateEntity(val theme_sign: String, val list: ArrayList<TemplateListEntity>)
