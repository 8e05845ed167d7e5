/*
 * A no-argument function that asks the PrePlayerComponent to check live status for the held bean,
 * reading and casting the Ref's element only when invoked.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.widget.LiveContainer
import kotlin.jvm.internal.Ref

class CheckLiveStatusAction(private val liveBean: LiveBean, private val component: PrePlayerComponent, private val playSource: Ref.ObjectRef<*>) : () -> Unit {
    override fun invoke() {
        component.checkLiveStatus(liveBean, playSource.element as LiveContainer.PlaySourceInfo?)
    }
}
