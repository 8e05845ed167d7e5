/*
 * Shows a flash-sale goods pop card in a live room and keeps it in step with a LiveState store.
 * onCreate subscribes the component, and from then on every state change is first rendered into
 * the pop view and then routed by its action type. Resource success and back-to-live actions
 * request the flash goods. Both the fetch result and IM pushes (type "107" with service type 700)
 * go to dealFlashGoods, which shows, updates or removes the card. mCurrentGoods holds the goods on
 * screen; clear() resets it and tells the store the mark pop is hidden, and isReplaying blocks
 * IM-driven pops during replay.
 */
package com.baidu.searchbox.live.auction

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.auction.data.LiveAuctionParams
import com.baidu.searchbox.live.auction.model.LiveFlashGoodsPopModel
import com.baidu.searchbox.live.auction.view.LiveAuctionPhotoDialog
import com.baidu.searchbox.live.auction.view.LiveFlashGoodsPopView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.service.FloatingPlayService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.CuidUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LiveContainer
import org.json.JSONObject

/**
 * Acts both as the UI component and as the store subscriber; the same instance is subscribed in
 * onCreate and unsubscribed in onDestroy.
 */
class LiveFlashGoodsComponent : UiComponent(), Subscriber<LiveState> {

    private var routerImpl: RouterService? = ServiceManager.getService(RouterService.SERVICE_REFERENCE)

    /**
     * Goods currently on the card; isSameGoods compares against its id, fillCurrentTime stamps it,
     * and clear() sets it to null.
     */
    private var mCurrentGoods: LiveFlashGoodsPopModel? = null
    /**
     * Set true by the replay clicks and false by back-to-live, IM close, attach and detach; while
     * true, IM pushes are ignored.
     */
    var isReplaying = false
    /**
     * Null until onCreate runs, so every store?.dispatch before that does nothing.
     */
    var store: Store<LiveState>? = null
    /**
     * The 250dp default is never pushed to the view here; a ChatViewLayoutType action first resets
     * this to 267dp and then applies it.
     */
    var viewWidth:Int = LiveUIUtils.dp2px(250F);

    companion object {
        const val FLASH_SOURCE = "flash"
        const val IM_FLASH_START = 1
        const val UBC_KEY_FLASH_GOODS_POP = "3619"
    }

    /**
     * Built on the first click with the component context.
     */
    private val mPhotoDialog: LiveAuctionPhotoDialog by lazy {
        LiveAuctionPhotoDialog(context)
    }

    /**
     * The image, title and card callbacks share the same steps: stamp the click time, open the
     * photo dialog on the goods picture and log a click with an area tag. Only onClickAction
     * requests a scheme.
     */
    private val mFlashPopListener = object : LiveFlashGoodsPopView.IFlashGoodsPopListener {
        override fun onImgClick() {
            fillCurrentTime()
            mPhotoDialog?.show()
            mPhotoDialog?.setImageUrl(mCurrentGoods?.picPath)
            store?.dispatch(LiveUbcExtAction.LiveFlashGoodsPopCard(UBC_KEY_FLASH_GOODS_POP, "click", "product_Image", mCurrentGoods?.toString() ?: ""))
        }

        override fun onTitleClick() {
            fillCurrentTime()
            mPhotoDialog?.show()
            mPhotoDialog?.setImageUrl(mCurrentGoods?.picPath)
            store?.dispatch(LiveUbcExtAction.LiveFlashGoodsPopCard(UBC_KEY_FLASH_GOODS_POP, "click", "title", mCurrentGoods?.toString() ?: ""))
        }

        override fun onCardClick() {
            fillCurrentTime()
            mPhotoDialog?.show()
            mPhotoDialog?.setImageUrl(mCurrentGoods?.picPath)
            store?.dispatch(LiveUbcExtAction.LiveFlashGoodsPopCard(UBC_KEY_FLASH_GOODS_POP, "click", "other_areas", mCurrentGoods?.toString() ?: ""))
        }

        override fun onShow() {
        }

        override fun onTimeStart() {
        }

        // Clears the goods and tells the store the pop is hidden; the view itself is not released
        // here.
        override fun onTimeEnd() {
            clear()
        }

        // The request's result comes back to subscribe as LiveFlashSchemeSuccess, where doJump
        // uses the first shopping item.
        override fun onClickAction() {
            fillCurrentTime()
            searchGoodsInfo()
            store?.dispatch(LiveUbcExtAction.LiveFlashGoodsPopCard(UBC_KEY_FLASH_GOODS_POP, "click", "go_buy", mCurrentGoods?.toString() ?: ""))
        }
    }

    /**
     * The listener is attached once, when the view is first built.
     */
    private val view by lazy {
        LiveFlashGoodsPopView(context).apply {
            mFlashPopViewListener = mFlashPopListener
        }
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View = view

    override fun getViewId(): Int = R.id.liveshow_flash_buy_pop

    override fun subscribe(state: LiveState) {
        val action = state.action
        // Render runs for every state, including actions this component does not handle below.
        view.render(state)

        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // Highlight replays and playback never request goods; of the rest, only shopping
                // lives do.
                if(isHLReplay(state))return
                if (state.liveBean?.isPlaybackStatus == true) return
                if (state.liveBean?.isShoppingLive == true) {
                    requestFlashGoods(state)
                }
            }
            is LiveAuctionAction.LiveFlashGoodsResultSuccess -> {
                val flashGoodsModel = action.flashGoodsModel
                dealFlashGoods(state.liveBean, flashGoodsModel)
            }
            is LiveAuctionAction.LiveFlashGoodsResultError -> {
                ToastUtils.show(R.string.liverecord_error_msg)
            }
            is LiveAuctionAction.LiveFlashSchemeSuccess -> {
                val modelLive = action.modelLive
                // Only the first shopping item is used; a null or empty list means no jump.
                if (!modelLive.shoppingItemList.isNullOrEmpty()) {
                    doJump(modelLive.shoppingItemList?.get(0))
                }
            }
            is LiveAuctionAction.LiveFlashSchemeError -> {
            }
            is LiveAction.IMAction.IMPushServer -> {
                // The checks inside the loop return instead of skipping, so a null message or a
                // first-message fetch also drops all the remaining messages in the batch.
                for (liveMessageBean in action.data) {
                    if (state.liveBean?.isPlaybackStatus == true || isReplaying || isHLReplay(state)) return
                    if (liveMessageBean == null || action.actionType is LiveAction.IMAction.FetchFirstMessage) {
                        return;
                    }
                    // True only for type "107" messages whose data has service type 700 and
                    // non-empty service info.
                    if (checkImInvalid(liveMessageBean)) {
                        val info = liveMessageBean.data.serviceInfo
                        // A malformed service info string makes the JSONObject constructor throw,
                        // and nothing here catches it.
                        val serviceInfo = JSONObject(info)
                        val goods_info = serviceInfo.optJSONObject("goods_info")
                        val status = serviceInfo.optInt("status")
                        val flashGoodsPopModel = LiveFlashGoodsPopModel.parseToModel(goods_info)
                        // A started sale is kept in progress (5), anything else counts as finished (4)
                        if (status == IM_FLASH_START) {
                            flashGoodsPopModel.status = 5
                        } else {
                            flashGoodsPopModel.status = 4
                        }

                        dealFlashGoods(state.liveBean, flashGoodsPopModel)
                    }
                }
            }

            is LiveAction.PanelVisibleAction.OnVisible -> {
                // Hiding the panel hides and releases the view and clears the current goods.
                if (action.shown.not()) {
                    view.visibility = View.GONE
                    view.release()
                    clear()
                }
            }

            is LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow -> {
                // Only a shopping-source mark pop releases the flash view; mCurrentGoods is left
                // unchanged.
                if (action.source == "shopping" && action.isShow) {
                    view.release()
                }
            }

            is LiveAction.ChatViewLayoutType -> {
                // Example at density 3 on a 1080px screen in layout 3: 1080 − 90 − 237 = 753px;
                // layout 4 gives 1080 − 90 − 300 = 690px. Other layouts, and the HFull screen,
                // keep 267dp.
                viewWidth = LiveUIUtils.dp2px(267F)
                if ( state.screen != Screen.HFull){
                    when (action.layoutType){
                        3 -> {
                            viewWidth = LiveUIUtils.getScreenWidth()- LiveUIUtils.dp2px(10F)- LiveUIUtils.dp2px(10F)- LiveUIUtils.dp2px(10F)-LiveUIUtils.dp2px(79F)
                        }
                        4 -> {
                            viewWidth = LiveUIUtils.getScreenWidth()- LiveUIUtils.dp2px(10F)- LiveUIUtils.dp2px(10F)- LiveUIUtils.dp2px(10F)-LiveUIUtils.dp2px(100F)
                        }

                    }
                }

                view.setLargeContainerWidth(viewWidth)
            }

            is LiveAction.LiveAskAnswerPageAction.QuestionBackToLiveClick,
            is LiveAction.GoodsCardSection.BackToLive -> {
                // Leaving replay clears the flag and fetches the goods again for shopping lives.
                isReplaying = false
                if (state.liveBean?.isShoppingLive == true){
                    requestFlashGoods(state)
                }
            }
            is LiveAction.LiveAskAnswerPageAction.QuestionReplayClick,
            is LiveAction.GoodsCardSection.ClickReplay -> {
                // If the card is showing, it is released and cleared.
                isReplaying = true
                if (view.isShow) {
                    view.release()
                    clear()
                }
            }
            is LiveAction.IMAction.IMPushLiveClose,
            is LiveAction.CoreAction.Attach,
            is LiveAction.CoreAction.Detach -> {
                // The view is released, but mCurrentGoods is not cleared on these actions.
                isReplaying = false
                view.release()
            }
        }
    }

    /**
     * As a side effect, fills liveItemModel from state.states["LiveItemModel"] when it is missing;
     * a null liveBean gives false.
     */
    private fun isHLReplay(state: LiveState):Boolean{
        if (state.liveBean?.liveItemModel == null){
            state.liveBean?.liveItemModel = state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        if (state.liveBean?.liveItemModel?.isHLReplay == true){
            return true
        }
        return false
    }

    /**
     * Does nothing without a store; missing room or user fields are sent as empty strings.
     */
    private fun requestFlashGoods(state: LiveState) {
        store?.let {
            val params = LiveAuctionParams.FetchFlashGoodsParams(
                FLASH_SOURCE,
                state.liveBean?.roomId ?: "",
                state.liveBean?.loginUserInfo?.nickname ?: "",
                state.liveBean?.loginUserInfo?.portraitInfo?.image33 ?: ""
            )
            it.dispatch(LiveAction.RequestAction(params))
        }
    }

    private fun checkImInvalid(liveMessageBean: LiveMessageBean): Boolean {
        return TextUtils.equals(
            107.toString(),
            liveMessageBean.type
        ) && liveMessageBean.data != null && liveMessageBean.data.serviceType == 700 && !TextUtils.isEmpty(
            liveMessageBean.data.serviceInfo
        )
    }

    /**
     * A null model is ignored, and any status other than 5 counts as finished. Example: id 12 is
     * showing and a push for id 12 arrives, so the card is updated; a push for id 13 goes through
     * showPop instead.
     */
    private fun dealFlashGoods(bean: LiveBean?, flashModel: LiveFlashGoodsPopModel?) {
        if (flashModel != null) {
            if (isFlashFinish(flashModel.status)) {
                if (view.isShow) {
                    view.release()
                    clear()
                }
            } else {
                if (view.isShow && isSameGoods(flashModel)) {
                    view.update(flashModel)
                } else {
                    showPop(flashModel)
                }
                // Set after showPop; the show log in showPop is built from the goods passed to it.
                mCurrentGoods = flashModel
            }
        }
    }

    private fun isSameGoods(goods: LiveFlashGoodsPopModel): Boolean {
        // With no current goods, the left side falls back to -1.
        return (mCurrentGoods?.id ?: -1) == goods.id
    }

    private fun isFlashFinish(status: Int): Boolean {
        return status != 5
    }

    private fun isFlashInProgress(status: Int): Boolean {
        return status == 5
    }

    private fun isTimeInvalid(current: Int): Boolean {
        return current > 0 || current == -1
    }

    /**
     * Does not release the view; the callers that need it release the view themselves.
     */
    private fun clear() {
        mCurrentGoods = null
        store?.dispatch(
            LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow(
                false, false,
                "flash"
            )
        )
    }

    /**
     * Marks the auction pop as visible before showing, then reports the flash mark pop and its
     * status. The show log is built from the model passed in, not from mCurrentGoods.
     */
    private fun showPop(model: LiveFlashGoodsPopModel) {
        store?.dispatch(LiveAuctionAction.LiveAuctionPopView(true))
        view.show(model)
        store?.dispatch(
            LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow(
                true, false,
                "flash"
            )
        )
        store?.dispatch(LiveAuctionAction.LiveAuctionPopStatus(true))
        store?.dispatch(LiveUbcExtAction.LiveFlashGoodsPopCard(UBC_KEY_FLASH_GOODS_POP, "show", model.name ?: "", model.toString()))
    }

    /**
     * Takes the click time from the view's current countdown time; does nothing when no goods are
     * current.
     */
    private fun fillCurrentTime() {
        if (mCurrentGoods != null){
            mCurrentGoods?.clickTime = view.curTime()
        }
    }

    /**
     * Sends an empty id when no goods are current; the last parameter is the intent model's ext,
     * or an empty string.
     */
    private fun searchGoodsInfo() {
        val id = mCurrentGoods?.id ?: ""
        store?.let {
            val params = LiveAuctionParams.AuctionSchemeParams(
                "flash",
                store?.getState()?.liveBean?.roomId ?: "",
                id,
                "flash",
                store?.getState()?.intent?.model?.ext?.toString() ?: ""
            )
            it.dispatch(LiveAction.RequestAction(params))
        }
    }

    /**
     * Proceeds only when the floating service exists and reports that no permission alert is
     * needed. A null service or a true result skips both the jump and the chat message.
     */
    private fun doJump(item: LiveShoppingItemDate?) {
        val floatService = manager.getService(FloatingPlayService::class.java)
        if (floatService?.needAlertFloatingPermission() == false) {
            store?.dispatch(
                GoodsAction.GoodsJumpAction(
                    item?.cmd ?: "", 0
                )
            )
            // Sends chat message type 1002 carrying the shopping ext JSON to the chat cast id, or
            // 0. The room id is used as the sid, and a non-numeric room id becomes 0.
            store?.state?.liveBean?.let { liveBean ->
                val parseShoppingExt = parseShoppingExt(liveBean)
                val mCastIds = liveBean.liveImBean.mCastIds
                val mChatCastId = mCastIds?.chatMCastId ?: 0L
                val sid = liveBean.roomId.toLongOrNull() ?: 0L
                store?.dispatch(
                    LiveAction.IMAction.CommonMessage(
                        sid,
                        mChatCastId,
                        1002,
                        parseShoppingExt
                    )
                )
            }
        }
    }

    /**
     * A non-numeric room id or uid is written as 0. The timestamp is in seconds, so 1234567 ms
     * becomes 1234.
     */
    private fun parseShoppingExt(liveBean: LiveBean): String {
        val json = JSONObject()
        val roomId = liveBean.roomId.toLongOrNull() ?: 0L
        val uid = liveBean.loginUserInfo?.uid?.toLongOrNull() ?: 0L
        json.put("room_id", roomId)
        json.put("uid", uid)
        json.put("name", liveBean.loginUserInfo?.nickname)
        json.put("action_type", 1)
        json.put("device_id", CuidUtils.getCuid())
        json.put("device_type", 1)
        val service = ServiceManager.getService<AppInfoService>(AppInfoService.SERVICE_REFERENCE)
        // With org.json, putting a null value removes the key, so a missing service or nickname
        // leaves that field out of the JSON.
        json.put("app_version", service?.versionCode)
        json.put("ext_param", "")
        json.put("timestamp", System.currentTimeMillis() / 1000)
        return json.toString()
    }

    private fun checkIsSaleInvalid(liveBean: LiveBean?): Boolean {
        if (liveBean == null) return false
        if (liveBean.isPayServiceOpen) {
            if (!liveBean.isLivePaid) {
                return false
            }
        }
        return liveBean.isSaleServiceOpen && liveBean.isInLive
    }

    /**
     * Unsubscribes first so no further state reaches the view after it is released.
     */
    override fun onDestroy() {
        store?.unsubscribe(this)
        view.release()
        super.onDestroy()
    }
}
