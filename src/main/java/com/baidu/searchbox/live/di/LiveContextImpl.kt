/*
 * Supplies the live module's context services. The repository, toast, preference and player-info
 * objects are created fresh on each call. The debug and night-mode flags, the Application and IM
 * setup come from services looked up in ServiceManager. When a lookup yields null, the flag
 * getters fall back to false, getApplication returns null, initIM does nothing and getSubAppType
 * returns an empty string.
 */
package com.baidu.searchbox.live.di

import android.app.Application
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.data.LiveApi
import com.baidu.searchbox.live.data.LiveRelationApi
import com.baidu.searchbox.live.data.LiveRelationRepository
import com.baidu.searchbox.live.data.LiveRepository
import com.baidu.searchbox.live.di.manager.ILivePlayerExtInfo
import com.baidu.searchbox.live.di.manager.ILiveSharedPreference
import com.baidu.searchbox.live.di.manager.LivePlayerExtInfoImpl
import com.baidu.searchbox.live.di.manager.LiveSharedPreferenceImpl
import com.baidu.searchbox.live.di.manager.LiveToast
import com.baidu.searchbox.live.di.manager.LiveToastImpl
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.bd.IMChatService
import com.baidu.searchbox.live.utils.buildScheme

@Service
@Singleton
class LiveContextImpl : LiveContext {
    /**
     * A new LiveRepository is built on every call, so two calls give two separate objects.
     */
    override fun getLiveService(): LiveApi {
        return LiveRepository() as LiveApi
    }

    override fun getToastManager(): LiveToast {
        return LiveToastImpl() as LiveToast
    }

    override fun getLiveSharedPreference(): ILiveSharedPreference {
        return LiveSharedPreferenceImpl() as ILiveSharedPreference
    }

    override fun getLivePlayerExtInfo(): ILivePlayerExtInfo {
        return LivePlayerExtInfoImpl() as ILivePlayerExtInfo
    }

    override fun isDebug(): Boolean {
        val appInfoService: AppInfoService? = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE)
        // The elvis return ends the method with false when AppInfoService is not registered.
        return appInfoService?.isDebug() ?: return false
    }

    override fun getApplication(): Application? {
        val appInfoService: AppInfoService? = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE)
        return appInfoService?.getApplication()
    }

    override fun getLiveRelationService(): LiveRelationApi {
        return LiveRelationRepository() as LiveRelationApi
    }

    /**
     * IM starts only when the chat service is registered; otherwise the call is a silent no-op.
     */
    override fun initIM() {
        val imChatService: IMChatService? = ServiceManager.getService(IMChatService.SERVICE_REFERENCE)
        imChatService?.init()
    }

    /**
     * Delegates to the buildScheme utility, passing roomId and source in the same order.
     */
    override fun buildLiveScheme(roomId: String, source: String): String {
        return buildScheme(roomId, source)
    }

    override fun isNightMode(): Boolean {
        val appInfoService: AppInfoService? = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE)
        return appInfoService?.isNightMode() ?: return false
    }

    override fun getSubAppType(): String {
        // Reads the live app id, which LiveSdkRuntime compares against its app name constants.
        return ServiceManager.getService<AppInfoService>(AppInfoService.SERVICE_REFERENCE)?.getLiveAppId() ?: ""
    }

}
