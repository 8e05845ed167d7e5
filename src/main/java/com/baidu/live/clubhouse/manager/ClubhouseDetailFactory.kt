package com.baidu.live.clubhouse.manager

import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.live.clubhouse.R
import com.baidu.live.clubhouse.components.ClBottomComponent
import com.baidu.live.clubhouse.components.ClContentComponent
import com.baidu.live.clubhouse.components.ClDialogComponent
import com.baidu.live.clubhouse.components.ClToastComponent
import com.baidu.live.clubhouse.components.ClTopComponent
import com.baidu.live.clubhouse.plugin.LoadingPlugin
import com.baidu.live.clubhouse.plugin.RequestRecordAudioPermissionPlugin
import com.baidu.live.clubhouse.plugin.RoomPlugin
import com.baidu.live.clubhouse.manager.ClubhouseLayoutManager.Part

/**
 * The room screen: the top bar, the speakers and audience, the bottom bar, with dialogs and toasts over them; the
 * room's plugin (its info and server events), the loading dialog and the microphone permission.
 */
class ClubhouseDetailFactory : IArchDetailFactory {

    override fun getLayoutManager(): AbsLayoutManager<*> = ClubhouseLayoutManager(
        listOf(Part("cl_top", R.id.cl_component_top) { ClTopComponent() },
            Part("cl_content", R.id.cl_component_content) { ClContentComponent() },
            Part("cl_bottom", R.id.cl_component_bottom) { ClBottomComponent() }),
        listOf(Part("cl_dialog", R.id.cl_component_dialog) { ClDialogComponent() },
            Part("cl_toast", R.id.cl_component_toast) { ClToastComponent() }),
        R.id.cl_component_content)

    override fun getAnnotatedPlugins(): List<IPluginTemplate> = listOf(
        IPluginTemplate { RoomPlugin() },
        IPluginTemplate { LoadingPlugin() },
        IPluginTemplate { RequestRecordAudioPermissionPlugin() })

    override fun getLazyPlugins(): Map<String, List<IPluginTemplate>> = emptyMap()
}
