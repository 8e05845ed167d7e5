/*
 * Singleton factory: every invoke() call creates a fresh LiveNoticeComponent from its no-argument
 * constructor.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.notice.LiveNoticeComponent

internal object LiveComponentFactoryCollectComponent80 : () -> LiveNoticeComponent {
    override fun invoke(): LiveNoticeComponent {
        return LiveNoticeComponent()
    }
}
