package com.baidu.live.clubhouse.manager

import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.live.clubhouse.R
import com.baidu.live.clubhouse.components.ClToastComponent
import com.baidu.live.clubhouse.manager.ClubhouseLayoutManager.Part
import com.baidu.live.clubhouse.plugin.CreateIntentPlugin
import com.baidu.live.clubhouse.plugin.CreateRoomPlugin
import com.baidu.live.clubhouse.plugin.LoadingPlugin
import com.baidu.live.clubhouse.plugin.OrderRoomPlugin

/**
 * The create screen: a room's title popup (a room created now) or the order popup (a booked room), with toasts and
 * the loading dialog; what it opens with comes from its intent.
 */
class CreateClubhouseDetailFactory : IArchDetailFactory {

    override fun getLayoutManager(): AbsLayoutManager<*> = ClubhouseLayoutManager(emptyList(),
        listOf(Part("cl_create_toast", R.id.cl_component_toast) { ClToastComponent() }), 0)

    override fun getAnnotatedPlugins(): List<IPluginTemplate> = listOf(
        IPluginTemplate { CreateRoomPlugin() },
        IPluginTemplate { OrderRoomPlugin() },
        IPluginTemplate { LoadingPlugin() },
        IPluginTemplate { CreateIntentPlugin() })

    override fun getLazyPlugins(): Map<String, List<IPluginTemplate>> = emptyMap()
}
