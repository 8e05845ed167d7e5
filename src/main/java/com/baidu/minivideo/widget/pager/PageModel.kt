/*
 * Base for page data. The type is fixed at construction, and subclasses add content.
 */
package com.baidu.minivideo.widget.pager

open class PageModel(val type: Int)
