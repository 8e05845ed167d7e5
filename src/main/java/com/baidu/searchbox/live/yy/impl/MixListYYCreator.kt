/*
 * Hands the host deferred factories for mix-live objects: each returned lambda, when invoked,
 * fetches Union2YYMixLiveAction from InternalApiBridge and casts its product to the host
 * interface.
 */
package com.baidu.searchbox.live.yy.impl

import com.baidu.live.mix.interfaces.MixLiveCreator
import com.baidu.live.mix.interfaces.MixLiveInterface
import com.baidu.live.mix.interfaces.MixLiveSingletonManagerInterface
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.yy.mobile.internal.InternalApiBridge
import com.yy.mobile.internal.union2yy.Union2YYMixLiveAction


@Service
@Singleton
class MixListYYCreator : MixLiveCreator {

    override fun createMixLiveImpl(): Function0<MixLiveInterface> {
        // The bridge lookup runs on each call of the lambda, not here, so a registration made
        // later is still seen.
        return {
            (InternalApiBridge.getApi(Union2YYMixLiveAction::class.java)
                ?.createMixLiveImpl() as MixLiveInterface)
        }
    }

    override fun createMixLiveSingletonManagerImpl(): Function0<MixLiveSingletonManagerInterface> {
        return {
            (InternalApiBridge.getApi(Union2YYMixLiveAction::class.java)
                    ?.createMixLiveSingletonManagerImpl() as MixLiveSingletonManagerInterface)
        }
    }
}
