/*
 * Describes a render surface for live streaming. It takes a page context and an AlaLiveRecorder,
 * hosts child views added and removed through it, switches clear mode and supplies a
 * DateLiveOperate action.
 */
package com.baidu.live.master.core.render

import android.content.Context
import android.view.View

import com.baidu.ala.recorder.AlaLiveRecorder
import com.baidu.live.master.tbadk.TbPageContext

interface LiveRenderView {

    /**
     * 获取上下文
     */
    fun getContext(): Context

    fun setPageContext(context: TbPageContext<out Any>)

    fun getDateLiveOperate(): DateLiveOperate

    fun setLiveRecorderView(recorder: AlaLiveRecorder)

    fun addView2(view: View)

    fun removeView2(view: View)

    fun setClearMode(isClean: Boolean)

    fun setOnTouchListener(listener: View.OnTouchListener)
}
