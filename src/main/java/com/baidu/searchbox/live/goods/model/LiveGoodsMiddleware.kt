/*
 * Intercepts store requests for live-room shopping data, starts the matching asynchronous call on
 * a shared repository, and turns each reply into a goods result action dispatched back into the
 * same store. apply is the entry point: it matches a LiveAction.RequestAction carrying a handled
 * GoodsParams subtype to a private fetch method and forwards every other action to the next
 * middleware unchanged. Each fetch method returns IgnoredAction at once, so the request itself
 * stops here and only the later callback reaches the store. Most replies map a Success to a result
 * action and an Error to a failure action.
 */
package com.baidu.searchbox.live.goods.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.goods.data.GoodsListModel
import com.baidu.searchbox.live.goods.data.GoodsParams
import com.baidu.searchbox.live.goods.data.LiveGoodsEnterBean
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.goods.data.LiveUnpaidOrderModel
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.utils.CuidUtils
import org.json.JSONObject

/**
 * Keeps no per-request state besides the lazily built repository, so each request reads everything
 * it needs from its own params and the captured store.
 */
class LiveGoodsMiddleware : Middleware<LiveState> {
    /**
     * Created on the first handled goods request and then shared by all fetch methods; actions
     * that are only forwarded never build it.
     */
    private val goodsApi by lazy {
        LiveGoodsRepository()
    }

    /**
     * Only the nine listed GoodsParams cases are consumed; a RequestAction with any other params,
     * and any action that is not a RequestAction, goes to next.handle so later middleware can
     * still process it.
     */
    override fun apply(
        store: Store<LiveState>,
        action: Action,
        next: Next<LiveState>
    ): Action =
            when (action) {
                is LiveAction.RequestAction -> when(val params = action.params) {
                    is GoodsParams.FetchHistoryPopMsg -> fetchHistoryGoodsMsg(params,store)
                    is GoodsParams.FetchGoodsListInfo -> fetchGoodsListInfo(params,store)
                    is GoodsParams.FetchGoodsAuctionListInfo -> fetchGoodsAuctionListInfo(params,store)
                    is GoodsParams.FetchGoodsIntroduceSectionInfo -> fetchGoodsIntroduceSectionListInfo(params,store)
                    is GoodsParams.FetchGoodsIntroduceSectionInfo2 -> fetchGoodsIntroduceSectionListInfo2(params,store)
                    is GoodsParams.AskExplainGoods -> fetchAskExplainGoods(params,store)
                    is GoodsParams.FetchGoodGoBugScheme -> fetchGoodGoBuyScheme(params,store)
                    is GoodsParams.FetchUnpaidOrder -> fetchUnpaidOrder(params,store)
                    is GoodsParams.FetchGoodEnterInfo -> fetchEnterGoodsRoomInfo(params,store)
                    else -> next.handle(store, action)
                }
                else -> next.handle(store, action)
            }

    /**
     * Dispatches HistoryGoodsMsgResult only on success; an error reply produces no action at all,
     * so listeners get no signal that the history fetch failed.
     */
    private fun fetchHistoryGoodsMsg(msg: GoodsParams.FetchHistoryPopMsg,
                                     store: Store<LiveState>):Action{
        goodsApi.fetchHistoryGoodsMsg(msg.id,msg.ext,object : OnDataLoaded<Result<LiveGoodsPopModel>>{
            override fun onDataLoaded(data: Result<LiveGoodsPopModel>) {
                if (data is Result.Success){
                    store.dispatch(GoodsAction.HistoryGoodsMsgResult(data.data))
                }
            }
        })
        return IgnoredAction
    }

    private fun fetchGoodsListInfo(info: GoodsParams.FetchGoodsListInfo,
                                   store: Store<LiveState>):Action{
        // Sends the fixed "nf" type together with the goods id and nid; info.source is captured
        // from the request and attached to the success action, because only the request holds it.
        goodsApi.fetchGoodsListInfo(info.id,info.ext,"nf",info.goodsId,info.nid,object : OnDataLoaded<Result<GoodsListModel>>{
            override fun onDataLoaded(data: Result<GoodsListModel>) {
                if (data is Result.Success){
                    store.dispatch(GoodsAction.GoodsListResultSuccess(data.data,info.source))
                }else if(data is Result.Error){
                    store.dispatch(GoodsAction.GoodsListResultError)
                }
            }
        })
        return IgnoredAction
    }

    private fun fetchGoodsAuctionListInfo(info: GoodsParams.FetchGoodsAuctionListInfo,
                                   store: Store<LiveState>):Action{
        // Reuses the goods list request with the "auction" type and empty goods id and nid, and
        // reports through the auction-specific success and error actions so the regular list
        // results are untouched.
        goodsApi.fetchGoodsListInfo(info.id,info.ext,"auction","","",object : OnDataLoaded<Result<GoodsListModel>>{
            override fun onDataLoaded(data: Result<GoodsListModel>) {
                if (data is Result.Success){
                    store.dispatch(GoodsAction.GoodsAuctionListResultSuccess(data.data))
                }else if(data is Result.Error){
                    store.dispatch(GoodsAction.GoodsAuctionListResultError)
                }
            }
        })
        return IgnoredAction
    }


    /**
     * Results go out as the first pair of introduce-section actions; the variant below makes the
     * same call with a second pair.
     */
    private fun fetchGoodsIntroduceSectionListInfo(info: GoodsParams.FetchGoodsIntroduceSectionInfo,
                                                   store: Store<LiveState>): Action{
        goodsApi.fetchGoodsIntroduceSectionListInfo(info.id,info.ext,object: OnDataLoaded<Result<GoodsListModel>>{
            override fun onDataLoaded(data: Result<GoodsListModel>) {
                if (data is Result.Success){
                    store.dispatch(GoodsAction.GoodsIntroduceSectionResultSuccess(data.data))
                }else if(data is Result.Error){
                    store.dispatch(GoodsAction.GoodsIntroduceSectionResultError)
                }
            }
        })
        return IgnoredAction
    }


    /**
     * Sends the identical request to the method above but dispatches the success and error actions
     * suffixed 2, so a second consumer receives its own section list without reacting to the first
     * one's results.
     */
    private fun fetchGoodsIntroduceSectionListInfo2(info: GoodsParams.FetchGoodsIntroduceSectionInfo2,
                                                   store: Store<LiveState>): Action{

        goodsApi.fetchGoodsIntroduceSectionListInfo(info.id,info.ext,object: OnDataLoaded<Result<GoodsListModel>>{
            override fun onDataLoaded(data: Result<GoodsListModel>) {
                if (data is Result.Success){
                    store.dispatch(GoodsAction.GoodsIntroduceSectionResultSuccess2(data.data))
                }else if(data is Result.Error){
                    store.dispatch(GoodsAction.GoodsIntroduceSectionResultError2)
                }
            }
        })
        return IgnoredAction
    }
    /**
     * On success the Int in the reply is not used; only the position taken from the request is
     * dispatched, which lets the receiver locate the item the ask was made for.
     */
    private fun fetchAskExplainGoods(goods: GoodsParams.AskExplainGoods, store: Store<LiveState>): Action{

        goodsApi.fetchAskExplainGoods(goods.room_id,goods.gid,object : OnDataLoaded<Result<Int>>{
            override fun onDataLoaded(data: Result<Int>) {
                if (data is Result.Success){
                    store.dispatch(GoodsAction.AskExplainResultSucess(goods.position))
                }else if(data is Result.Error){
                    store.dispatch(GoodsAction.AskExplainResultError)
                }
            }
        })
        return IgnoredAction
    }

    private fun fetchGoodGoBuyScheme(scheme: GoodsParams.FetchGoodGoBugScheme,
                                     store: Store<LiveState>): Action {
        // The success action may carry a null scheme, since the reply type is Result<String?> and
        // the value is passed through without a check.
        goodsApi.fetchGoodGoBuyScheme(scheme.room_id,scheme.gid,scheme.goodId,object : OnDataLoaded<Result<String?>>{
            override fun onDataLoaded(data: Result<String?>) {
                if (data is Result.Success){
                    store.dispatch(GoodsAction.FetchBuySchemeSuccess(data.data))
                }else if(data is Result.Error){
                    store.dispatch(GoodsAction.FetchBuySchemeResultError)
                }
            }
        })
        return IgnoredAction
    }
    /**
     * Success data may be null when no unpaid order model comes back, and it is dispatched as is.
     */
    private fun fetchUnpaidOrder(order: GoodsParams.FetchUnpaidOrder,
                                     store: Store<LiveState>): Action {
        goodsApi.requestUnpaidOrder(order.room_id,object : OnDataLoaded<Result<LiveUnpaidOrderModel?>>{
            override fun onDataLoaded(data: Result<LiveUnpaidOrderModel?>) {
                if (data is Result.Success){
                    store.dispatch(GoodsAction.FetchUnpaidOrderSuccess(data.data))
                }else if(data is Result.Error){
                    // The failure action carries the exception's toString text rather than the
                    // exception object itself.
                    store.dispatch(GoodsAction.FetchUnpaidOrderFailure(data.exception.toString()))
                }
            }
        })
        return IgnoredAction
    }
    private fun fetchEnterGoodsRoomInfo(info: GoodsParams.FetchGoodEnterInfo,
                                          store: Store<LiveState>): Action {
        // The whole params object is handed to the repository, which builds the request from it.
        goodsApi.fetchRoomInfo(info,object : OnDataLoaded<Result<LiveGoodsEnterBean>>{
            override fun onDataLoaded(data: Result<LiveGoodsEnterBean>) {
                if (data is Result.Success){
                    store.dispatch(GoodsAction.FetchGoodsEnterInfo(data.data))
                }else if(data is Result.Error){
                    // errors are ignored here
                }
            }
        })
        return IgnoredAction
    }




    /**
     * Collects room, user, device and app fields into one JSON object and returns its string form;
     * numeric fields are written as numbers, not strings.
     */
    private fun parseShoppingExt(liveBean: LiveBean):String{
        val shoppingExt = JSONObject()
        val roomId = liveBean.roomId
        // Both room_id and uid fall back to 0 when missing or not numeric, e.g. "123" gives 123
        // while "12a" or null gives 0.
        shoppingExt.put("room_id",roomId?.toLongOrNull() ?: 0L)
        shoppingExt.put("uid",liveBean.loginUserInfo?.uid?.toLongOrNull() ?: 0L)
        // The nickname is written as is and may be null when there is no login user info.
        shoppingExt.put("name",liveBean.loginUserInfo?.nickname)
        shoppingExt.put("action_type",1)
        shoppingExt.put("device_id",CuidUtils.getCuid())
        shoppingExt.put("device_type",1)
        // The version code comes from the AppInfoService looked up through ServiceManager on each
        // call.
        shoppingExt.put("app_version",(ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).getVersionCode())
        shoppingExt.put("ext_param","")
        // Integer division turns milliseconds into whole seconds, dropping the remainder, e.g.
        // 5999 ms becomes 5.
        shoppingExt.put("timestamp",System.currentTimeMillis() / 1000)
        return shoppingExt.toString()
    }


}
