/*
 * Builds the preview room's component container. Construction first attaches four shared
 * components, then attaches the decoration and notice modules only when their config switches are
 * on. All of the attachments shown here happen in that fixed order during construction.
 */
package com.baidu.live.start.room.preview

import android.content.Context

import com.baidu.live.master.ObjectStore
import com.baidu.live.master.sdk.ConfigKey
import com.baidu.live.master.sdk.LiveConfigKeys
import com.baidu.live.start.arch.Component
import com.baidu.live.start.common.ContextAssemble
import com.baidu.live.start.common.api.ApiComponent
import com.baidu.live.start.common.dialog.DialogManager
import com.baidu.live.start.common.toast.ToastPresenter
import com.baidu.live.start.common.ubc.UbcServiceImpl
import com.baidu.live.start.room.preview.decoration.DecorationAssemble
import com.baidu.live.start.room.preview.notice.NoticePresenter

class PreviewAssemble(context: Context) : ContextAssemble<PreviewAssemble>(context) {

    init {
        initModules()
    }

    fun initModules() {
        registerComponents()
        addDecorationModule()
        addNoticeModule()
    }

    /**
     * The common services are attached before either optional module, so they are already present
     * when those modules attach.
     */
    protected open fun registerComponents() {
        attach(UbcServiceImpl())
        attach(ApiComponent())
        attach(DialogManager())
        attach(ToastPresenter())
    }

    protected fun addDecorationModule() {
        addModuleIfEnabled(DecorationAssemble(), LiveConfigKeys.DECORATION)
    }

    private fun addNoticeModule() {
        addModuleIfEnabled(NoticePresenter(), LiveConfigKeys.NOTICE)
    }

    // Attaches the component only when its function switch is turned on.
    private fun addModuleIfEnabled(component: Component<in PreviewAssemble>, key: ConfigKey<Boolean>) {
        // The caller creates the component object even when the switch is off; it is just never
        // attached.
        if (ObjectStore.getValue(key)) {
            attach(component)
        }
    }

}
