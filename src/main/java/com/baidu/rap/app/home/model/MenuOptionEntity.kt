/*
 * Models a menu option whose value is exposed only as a base plus an offset, with style kinds and
 * section keys.
 */
package com.baidu.rap.app.home.model

class MenuOptionEntity {
    private var baseValue: Int = 0
    private var offsetValue: Int = 0

    /**
     * Both parts start at 0, so this reads 0 until they change.
     */
    val totalValue: Int
        get() = this.baseValue + this.offsetValue

    enum class STYLETYPE private constructor(val value: Int?) {
        UNKNOWN(-1), RIGHT_ARROW(0), RIGHT_STAR(1);

        companion object
    }

    companion object {
        const val MESSAGE = "message"
        const val PROFILE = "mine"
        const val SETTING = "setting"
    }
}
