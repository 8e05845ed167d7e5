/*
 * Load-more model whose hasMore starts false, selecting the no-more-data hint.
 */
package com.baidu.minivideo.widget.pager.template

import com.baidu.minivideo.widget.pager.PageModel

class LoadMoreModel(type: Int) : PageModel(type) {
    var hasMore = false
}
