/*
 * Declares an empty class with no members or state.
 */
package com.baidu.rap.app.clubhouse.model.entity

class ClubHouseEntity
