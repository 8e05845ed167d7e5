package com.baidu.rap.app.main.model

/**
 * One mark of a battle's strip row: its group colour, and whether it shows that colour (the other
 * marks take the strip's default colour).
 */
class StripModel(var color: Int, var isShow: Boolean?)
