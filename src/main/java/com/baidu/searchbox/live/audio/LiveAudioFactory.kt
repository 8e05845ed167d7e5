/*
 * Supplies the audio live room's plugin lists and layout manager to the framework, passing the
 * plugin requests through to LiveAudioComponentFactory.
 */
package com.baidu.searchbox.live.audio

import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.searchbox.live.audio.layoutmanager.AudioLayoutManager

class LiveAudioFactory: IArchDetailFactory {
    override fun getAnnotatedPlugins(): List<IPluginTemplate> {
        return LiveAudioComponentFactory.getPlugins()
    }

    override fun getLazyPlugins(): Map<String, List<IPluginTemplate>> {
        return LiveAudioComponentFactory.getLazyPlugins()
    }

    override fun getLayoutManager(): AudioLayoutManager {
        // A new AudioLayoutManager is built on every call rather than cached.
        return AudioLayoutManager()
    }
}
