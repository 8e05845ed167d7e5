/*
 * Manages a pop-up window for the room that has an introduction tab and a collection tab, driven
 * by actions from the live store. When room data loads, the plugin clears any cached collection
 * and, if the room has a collection open, dispatches a request for it. The success and error
 * actions from that request fill the window or switch it to an error state. The window is built on
 * the first top-bar click and reused after that. `collectionModel` caches the last valid list, and
 * `subscribe`, `createPop` and `onPagerSelected` all check it so the list is requested only when
 * nothing is cached.
 */
package com.baidu.searchbox.live.component

import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.data.CollectionMixParams
import com.baidu.searchbox.live.data.bean.CollectionMixModel
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.view.BrifCollectionPopWindow
import com.baidu.searchbox.live.view.CollectionMixView

class BrifCollectionPopPlugin : AbsPlugin(), Subscriber<LiveState>, CollectionMixView.OnCollectionListener{

    /**
     * Set in onCreate. Every use goes through `?.`, so nothing is dispatched or reported before
     * onCreate has run.
     */
    private var store: Store<LiveState>? = null
    /**
     * Built only by createPop. Set back to null on destroy and on Detach, so the next click builds
     * a new window.
     */
    private var popWindow: BrifCollectionPopWindow? = null

    /**
     * Holds only a model that passed checkValidate. Null means "not loaded", which makes a
     * collections click or a swipe to the collection page request the list again.
     */
    private var collectionModel : CollectionMixModel? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onNewIntent(intent: Intent) {
        // Only dismisses the window. The instance and the cached model are kept for the next
        // click.
        popWindow?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        popWindow?.dismiss()
        popWindow = null
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // A new room's data arrived. The old list is dropped and the window is reset with
                // the model built from null, so the previous room's items are not shown.
                collectionModel = null
                popWindow?.setCollectionData(CollectionMixModel.toModel(null))
                // When the room has no collection open, nothing is requested here. A later
                // collections click still requests it, because collectionModel stays null.
                if((state.action as LiveAction.CoreAction.ResSuccess).data.isCompilationOpen) {
                    val roomId = (state.action as LiveAction.CoreAction.ResSuccess).data.roomId
                    val compilationId = (state.action as LiveAction.CoreAction.ResSuccess).data.compilationNid
                    store?.dispatch(LiveAction.RequestAction(CollectionMixParams(roomId, compilationId)))
                }
            }
            is LiveAction.CollectionMixAction.CollectionMixSuccess -> {
                // An invalid model is not cached, so collectionModel stays null and the next click
                // or page swipe requests the list again.
                if(CollectionMixModel.checkValidate((state.action as LiveAction.CollectionMixAction.CollectionMixSuccess).model)){
                    collectionModel = (state.action as LiveAction.CollectionMixAction.CollectionMixSuccess).model
                    popWindow?.setCollectionData((state.action as LiveAction.CollectionMixAction.CollectionMixSuccess).model)
                }else{
                    popWindow?.showCollectionError()

                }
            }
            is LiveAction.CollectionMixAction.CollectionMixError -> {
                popWindow?.showCollectionError()
            }
            is LiveAction.BackAction.NormalBack -> {
                popWindow?.dismiss()
            }
            is LiveAction.TopbarLiveInfoAction.CollectionsClicked -> {
                // createPop must run first, because showPop does nothing while popWindow is null.
                createPop()
                showPop(state, true)
                // Requests the list only when nothing is cached. The ids come from the state's
                // liveBean, not from ResSuccess data.
                if(collectionModel == null){
                    state.liveBean?.let {
                        val roomId =  it.roomId
                        val compilationId = it.compilationNid
                        store?.dispatch(LiveAction.RequestAction(CollectionMixParams(roomId, compilationId)))
                    }
                }
            }
            is LiveAction.TopbarLiveInfoAction.TitleClicked -> {
                createPop()
                showPop(state, false)
            }
            is LiveAction.NightModeChangeAction -> {
                popWindow?.updateUI()
            }
            is LiveAction.CoreAction.Detach -> {
                // The window is dismissed and its reference dropped; the next click builds a
                // fresh window.
                popWindow?.dismiss()
                popWindow = null
                // The cache is cleared along with the window, so the next room always starts
                // without a list.
                collectionModel = null
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                popWindow?.dismiss()
            }
        }
    }

    /**
     * Builds the window only once. If data arrived before the first click, the cached model is
     * pushed in here so the collection tab is filled right away.
     */
    private fun createPop() {
        if (popWindow == null) {
            popWindow = BrifCollectionPopWindow(
                    context, this@BrifCollectionPopPlugin
            )
            // Runs on every dismissal, whatever triggered it (back, detach, item click, config
            // change). So each close is reported and is followed by a
            // PanelVisibleAction.Show(true) dispatch.
            popWindow?.setOnDismissListener {
                //上报
                reportPopEvent("click", "close")
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
            }
            collectionModel?.let {
                popWindow?.setCollectionData(it)
            }
        }
    }
    
    /**
     * The flag picks the starting tab and the reported value. For example, showPop(state, true)
     * opens the collection tab and reports "show" with "series".
     */
    private fun showPop(state: LiveState?, locateToCollectionTab: Boolean) {
        popWindow?.showPop(state, locateToCollectionTab)
        reportPopEvent("show",
                if (locateToCollectionTab) "series" else "Introduction")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only a window that is showing is dismissed. The instance is kept.
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
        }
    }

    /**
     * Reports the click and closes the window first. It then stops if the item is the current
     * room; TextUtils.equals also treats two null ids as equal. For example, current room "123"
     * with item room "123" does nothing more.
     */
    override fun onClickItem(model: CollectionMixModel.ItemMix, position: Int) {
        LiveUbc.getInstance().reportCollectionEvent("click",store?.state?.liveBean,model)
        popWindow?.dismiss()
        val currentRoomId = store?.state?.liveBean?.roomId
        if(TextUtils.equals(currentRoomId,model.roomId)){
            return
        }
        // The status is held as a String, so it is compared with "4" rather than with the number
        // 4.
        if (model.status == 4.toString()) {
            //状态为4的条目通过cmd跳转
            store?.dispatch(LiveAction.RouterAction(model.cmd))
        } else {
            //其他状态切换到对应直播间
            MediaLivePluginLogger.getInstance().createLaunchInfo(model.roomId)
            MediaLivePluginLogger.getInstance().startLaunchInfoSigleLine(model.roomId,"brif")
            // Passes the click time and the "brif" source, the same tag that starts the launch log
            // in the line above.
            store?.dispatch(LiveAction.CollectionMixAction.CollectionMixItemClick(model.roomId,System.currentTimeMillis(),"brif"))
        }
    }

    override fun onItemInflate(model: CollectionMixModel.ItemMix, position: Int) {
        // Reported once for each item the view inflates, with the current room's bean, which may
        // be null.
        LiveUbc.getInstance().reportCollectionEvent("show",store?.state?.liveBean,model)
    }

    override fun onTabClickListener(isBrif:Boolean) {
        // The mapping is the reverse of showPop's flag: true here means the introduction tab, so
        // "Introduction" is reported.
        reportPopEvent("click",
                if (isBrif) "Introduction" else "series")
    }

    override fun onPagerSelected(isBrif: Boolean) {
        // Loads the list lazily when the user swipes to the collection page with nothing cached
        // and room data present.
        if (!isBrif && collectionModel == null && store?.state?.liveBean != null) {
            store?.state?.liveBean?.let {
                val roomId =  it.roomId
                val compilationId = it.compilationNid
                store?.dispatch(LiveAction.RequestAction(CollectionMixParams(roomId, compilationId)))
            }

        }
    }

    private fun reportPopEvent(type: String, value: String) {
        // Every pop event carries the current room bean, read when the event fires. It may be null
        // before room data arrives.
        LiveUbc.getInstance().reportBrifCollectionPopEvent(type, value,store?.state?.liveBean)
    }
}
