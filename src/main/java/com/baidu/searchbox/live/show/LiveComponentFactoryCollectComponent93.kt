/*
 * Stateless singleton factory whose invoke() returns a newly built RedEnvelopePendantAnimComponent
 * on each call, never reusing one.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.redenvelope.RedEnvelopePendantAnimComponent

internal object LiveComponentFactoryCollectComponent93 : () -> RedEnvelopePendantAnimComponent {
    override fun invoke(): RedEnvelopePendantAnimComponent {
        return RedEnvelopePendantAnimComponent()
    }
}
