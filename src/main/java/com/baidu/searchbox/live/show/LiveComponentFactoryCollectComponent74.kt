/*
 * Singleton factory: calling invoke() creates and returns a new QaPlayBackEntranceComponent
 * instance every time.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.qacard.QaPlayBackEntranceComponent

internal object LiveComponentFactoryCollectComponent74 : () -> QaPlayBackEntranceComponent {
    override fun invoke(): QaPlayBackEntranceComponent {
        return QaPlayBackEntranceComponent()
    }
}
