package com.baidu.searchbox.live.audio

import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.searchbox.live.audio.layoutmanager.AudioLayoutManager

class LiveAudioFactory: IArchDetailFactory {
    override fun getAnnotatedPlugins(): MutableList<IPluginTemplate> {
        return LiveAudioComponentFactory.plugins
    }

    override fun getLazyPlugins(): MutableMap<String, MutableList<IPluginTemplate>> {
        return LiveAudioComponentFactory.lazyPlugins
    }

    /**
     * Each call builds a new AudioLayoutManager rather than reusing one; plugin lists come from
     * LiveAudioComponentFactory.
     */
    override fun getLayoutManager(): AudioLayoutManager {
        return AudioLayoutManager()
    }
}
