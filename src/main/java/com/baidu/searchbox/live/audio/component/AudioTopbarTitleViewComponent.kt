/*
 * Shows the audio room title in the top bar and keeps it in step with the shared LiveStore.
 * onCreate looks up the store, subscribes to it and installs a tap handler on the title view. A
 * tap records a click stat, then dispatches a login request, an edit-title action (host) or a
 * show-title action (everyone else). Each state change may update the title and hot list from a
 * resource result, an attach or an approved title edit, and then the whole state is always
 * rendered. onDestroy unsubscribes; if no store was found, every dispatch is skipped.
 */
package com.baidu.searchbox.live.audio.component

import android.view.View
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.service.IAudioBeanService
import com.baidu.searchbox.live.audio.view.AudioTitleView
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.action.AudioRoomAction
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * 标题组件
 */
class AudioTopbarTitleViewComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Set in onCreate and null before that or when the manager has no LiveStore; every use goes
     * through ?. so a missing store silently drops actions.
     */
    private var store: LiveStore? = null

    /**
     * Built on first access, from the tap-handler setup in onCreate or from createView, so both
     * share one instance.
     */
    private val view: AudioTitleView by lazy {
        AudioTitleView(context)
    }

    override fun onCreate() {
        super.onCreate()
        store = getManager().getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
        view.setOnTitleClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without audio extra info in the store state, the tap does nothing at all, not
                // even the click stat; the value itself is only used as this gate.
                val audioExtraBean = store?.state?.liveBean?.audioExtraBean ?: return
                store?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("title_clk"))
                if (AccountManager.isLogin()) {
                    val service = ServiceManager2.getService(IAudioBeanService::class.java)
                    // Reads the bean from IAudioBeanService rather than from the store's liveBean;
                    // if the service or its bean is missing, a logged-in tap ends after the stat.
                    service?.audioBean?.let { audioBean ->
                        if (audioBean.isHost()) {
                            // Hosts get the editable form, prefilled with the current title and
                            // description.
                            store?.let {
                                it.dispatch(
                                    AudioAction.ShowEditTitleAction(
                                        audioBean.liveBean?.liveRoomDetailInfo?.title,
                                        audioBean.liveBean?.liveRoomDetailInfo?.description
                                    )
                                )
                            }
                        } else {
                            // Non-hosts get the read-only title panel, which also carries the hot
                            // list.
                            store?.let {
                                it.dispatch(
                                    AudioAction.ShowTitleAction(
                                        audioBean.liveBean?.liveRoomDetailInfo?.title,
                                        audioBean.liveBean?.liveRoomDetailInfo?.description,
                                        audioBean.liveBean?.liveRoomDetailInfo?.titleHotList
                                    )
                                )
                            }

                        }
                    }
                } else {
                    store?.dispatch(object : LiveAction.Login {})
                }
            }
        })
    }

    override fun createView(): View {
        return view
    }
    override fun getViewId(): Int {
        return R.id.liveshow_audio_top_bar_titleview
    }

    override fun subscribe(state: LiveState) {
        // Only the action carried by this state decides which fields change; render below runs
        // regardless.
        var action = state.action
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                var data = action.data
                // The hot list is replaced only when present, but the title is set even when it is
                // null.
                data?.liveRoomDetailInfo?.titleHotList?.let {
                    view.setHotList(it)
                }
                view.setTitle(data?.liveRoomDetailInfo?.title)
            }

            is LiveAction.CoreAction.Attach -> {
                // Assumes the state map holds a LiveItemModel under this key at attach time;
                // otherwise the cast throws.
                val model = state.states["LiveItemModel"] as LiveContainer.LiveItemModel
                view.setTitle(model.title)
            }

            is AudioRoomAction.AudioEditTitleAction ->{
                var json = action.json
                // Only audit_status 2 applies the edit; a null payload or any other status leaves
                // the title as it was.
                if (json != null && json.optInt("audit_status") == 2) {
                    // optString yields empty strings for missing keys, so these values are never
                    // null.
                    val title = json.optString("title")
                    val desc = json.optString("desc")
                    val descriptionUrl = json.optString("description_url")
                    val service = ServiceManager2.getService(IAudioBeanService::class.java)
                    val audioBean = service?.audioBean
                    // Writes the edited values back into the service's room detail, so a later tap
                    // on the title shows the new text.
                    audioBean?.let {
                        audioBean.liveBean?.let {
                            it.liveRoomDetailInfo?.let {
                                view.setHotList(it.titleHotList)
                                it.title = title
                                it.description = desc
                                it.descriptionUrl = descriptionUrl
                            }
                        }
                    }
                    // The view title changes even when the service bean is missing and nothing was
                    // written back.
                    view.setTitle(title)
                }
            }
            is AudioAction.TitleDetailStatusAction -> {
                view.setIsShowTitleDetail(action.isVisable)
            }
        }
        // Runs for every state, after the field updates above, so render sees the new title.
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops state updates reaching this component and its view after destroy.
        store?.unsubscribe(this)
    }

}
