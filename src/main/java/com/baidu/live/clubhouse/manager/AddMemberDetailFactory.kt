/*
 * Builds the member picker screen from one column component and no overlays, plugins or lazy
 * plugins.
 */
package com.baidu.live.clubhouse.manager

import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.live.clubhouse.R
import com.baidu.live.clubhouse.components.AddMemberComponent
import com.baidu.live.clubhouse.manager.ClubhouseLayoutManager.Part

/** The member picker: the people the viewer follows, to choose an order's members from. */
class AddMemberDetailFactory : IArchDetailFactory {

    /**
     * The one part is also the fill part, so addView gives its view height 0 with weight 1 and it
     * takes the whole column.
     */
    override fun getLayoutManager(): AbsLayoutManager<*> = ClubhouseLayoutManager(
        listOf(Part("cl_add_member", R.id.cl_component_add_member) { AddMemberComponent() }), emptyList(),
        R.id.cl_component_add_member)

    override fun getAnnotatedPlugins(): List<IPluginTemplate> = emptyList()

    override fun getLazyPlugins(): Map<String, List<IPluginTemplate>> = emptyMap()
}
