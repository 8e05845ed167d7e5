/*
 * Bundles four non-null strings for one menu item, compared by value.
 */
package com.baidu.rap.app.clubhouse.model.entity

data class CreateHomeMenuEntity(var menuId: String, var name: String, var coverUrl: String, var action: String)
