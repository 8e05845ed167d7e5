package com.baidu.searchbox.live.yy.impl

import com.baidu.live.mix.do_.do_
import com.baidu.live.mix.interfaces.MixLiveInterface
import com.baidu.live.mix.interfaces.MixLiveSingletonManagerInterface
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.yy.mobile.internal.InternalApiBridge
import com.yy.mobile.internal.union2yy.Union2YYMixLiveAction

import kotlin.jvm.functions.Function0

@Service
@Singleton
class MixListYYCreator : do_.do__2 {

    /**
     * Bridge lookup runs each time the returned function is invoked, not here. If no
     * Union2YYMixLiveAction is registered then, casting the null result throws.
     */
    override fun createMixLiveImpl(): Function0<MixLiveInterface> {
        return {
            (InternalApiBridge.getApi(Union2YYMixLiveAction::class.java)
                ?.createMixLiveImpl() as MixLiveInterface)
        }
    }

    /**
     * Same deferred lookup; a missing action makes the cast throw.
     */
    override fun createMixLiveSingletonManagerImpl(): Function0<MixLiveSingletonManagerInterface> {
        return {
            (InternalApiBridge.getApi(Union2YYMixLiveAction::class.java)
                    ?.createMixLiveSingletonManagerImpl() as MixLiveSingletonManagerInterface)
        }
    }
}
