/*
 * Turns goods jump actions from the live room's store into either a routed scheme or an H5 web
 * page. Before each jump it rewrites the URL's _cecom_ext query parameter: the JSON is parsed,
 * fields are added under "ext", and the encoded original text in the URL is swapped for the
 * re-encoded result. Fans-group task data comes in earlier through a TaskSuccessAction and is
 * cached here, so a jump carries fans_group details only if that action arrived first. onCreate
 * registers with the store and onDestroy unregisters.
 */
package com.baidu.searchbox.live.goods

import android.net.Uri
import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.utils.MainHandler
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskBean
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskTypeId
import com.baidu.searchbox.live.frame.IntentData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.log
import org.json.JSONObject

class LiveGoodsJumpPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Looked up once, when the plugin is built; if the lookup gives null, command jumps do nothing
     * because invoke is called through a safe call.
     */
    private var routerImpl: RouterService? = ServiceManager.getService(RouterService.SERVICE_REFERENCE)
    private var store: Store<LiveState>? = null

    private var fansGroupBean: LiveFansGroupTaskBean? = null //粉丝团成长任务列表
    private var item : LiveShoppingItemDate? = null //购买的商品

    companion object {
        /**
         * Compared against action.jumpTpye; any other value is ignored by the else branch.
         */
        const val JUMPTYPE_GOODS_CMD = 0 //命令类型的跳转
        const val JUMPTYPE_GOODS_WEB = 1 //webUrl类型的跳转

    }

    override fun onCreate() {
        store = getManager().getStore()
        store?.subscribe(this)

    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is FansGroupAction.TaskSuccessAction -> {
                // Each success action replaces the cached task list. isFansGroup and both insert
                // methods read this cache later.
                fansGroupBean = action.data
            }
            is GoodsAction.GoodsJumpAction -> {
                when(action.jumpTpye) {
                    JUMPTYPE_GOODS_CMD-> {
                        val schemeUrl = action.url

                        if (!TextUtils.isEmpty(schemeUrl)) {
                            // The intent or its model may be null. In that case source, shareUid
                            // and shareTag are null, and putOpt leaves them out.
                            val intent = store?.state?.intent
                            val model = intent?.model
                            //在scheme的_cecom_ext字段中加入参数
                            val schemeWithSource = insertParamsToScheme(schemeUrl!!, model)
                            // The rewritten scheme is handed to the router together with the
                            // plugin's context.
                            routerImpl?.invoke(context, schemeWithSource)
                        }
                    }
                    JUMPTYPE_GOODS_WEB -> {
                        var webUrl = action.url
                        if (!TextUtils.isEmpty(webUrl)) {
                            webUrl = insertParamsToWeburl(webUrl!!)
                            showH5(webUrl)
                        }
                    }
                    else -> {}
                }
            }

        }
    }

    private fun showH5(url: String) {
        // Only URLs that contain the literal text "channelValue=1" take the GoodsAction path,
        // which allows back handling. All other URLs go out as LiveAction.CommonWebAction.
        if (url.contains("channelValue=1")) {
            // 横屏强转竖屏，打开h5页面
            val screen : Screen? = store?.state?.screen
            // In horizontal full screen, the layout is forced to portrait first. The web action is
            // then posted 200 ms later on the main handler instead of being sent right away.
            if (screen is Screen.HFull) {
                store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                MainHandler.getHandler().postDelayed({
                    store?.dispatch(GoodsAction.CommonWebAction("", 1, url, enableUpRound = true, canHandleBack = true))
                }, 200)
            } else {
                store?.dispatch(GoodsAction.CommonWebAction("", 1, url, enableUpRound = true, canHandleBack = true))
            }
        } else {
            store?.dispatch(LiveAction.CommonWebAction("", 1, url, enableUpRound = true))
        }
    }

    /**
     * scheme:1.cmd标识执行的任务。2.params参数中包含_cecom_ext字段，我们把字段中的source内容改变为liveState中的source，从而
     *        达到source传递的目的。
     */
    fun insertParamsToScheme(scheme: String, model: IntentData.SchemeModel?): String {
        var extension : String? = null
        var extJsonEncode : String? = null

        // If parsing throws, the catch returns the current value, null. The null value then makes
        // the method return the scheme unchanged.
        extension = try {
            Uri.parse(scheme).getQueryParameter("_cecom_ext")
        } catch (e : Exception) {
            extension
        }

        if (extension.isNullOrEmpty()) {
            return scheme
        }

        // 通过model获取参数
        val source = model?.source //来源
        val shareUid = model?.shareUid //分享者uid
        val shareTag = model?.shareTag //流量标记

        try {
            // getJSONObject throws when "ext" is missing or is not an object. The empty catch
            // leaves extJsonEncode null, so the original scheme is returned.
            val jsonExtRoot = JSONObject(extension)
            val jsonExt = jsonExtRoot.getJSONObject("ext")
            // putOpt skips null values, so a missing model field leaves any existing entry in ext
            // as it was.
            jsonExt.putOpt("source", source)
            jsonExt.putOpt("share_uid", shareUid)
            jsonExt.putOpt("zb_tag", shareTag)

            //判断用户，与直播间的关系(是否为粉丝)
            if (isFansGroup()) {
                //ext - fans_group - {}
                val fansGroup = JSONObject()
                //ext.fans_group.fans_group_id
                fansGroup.putOpt("fans_group_id", store?.state?.liveBean?.liveFansGroup?.fansGroupId ?: "")
                //ext.fans_group.task_id
                val taskId = fansGroupBean?.getTaskId(LiveFansGroupTaskTypeId.TASK_TYPE_PAY.id) ?: ""
                fansGroup.putOpt("task_id", taskId)
                //ext.fans_group.value
                fansGroup.putOpt("value", item?.price )
                //ext.fans_group.anchor_uid
                fansGroup.putOpt("anchor_uid",store?.state?.liveBean?.anchorUserInfo?.uk ?: "")
                //ext.fans_group.user_id
                fansGroup.putOpt("user_id", store?.state?.liveBean?.loginUserInfo?.uk ?: "")
                fansGroup.putOpt("room_id", store?.state?.liveBean?.roomId ?: "")
                val taskSource = fansGroupBean?.getTaskSource(LiveFansGroupTaskTypeId.TASK_TYPE_PAY.id) ?: ""
                fansGroup.putOpt("task_source", taskSource)
                jsonExt.putOpt("fans_group", fansGroup)
            }
            // The whole root object is written out again, not only "ext", so sibling keys in
            // _cecom_ext are kept.
            val extJson = jsonExtRoot.toString()
            extJsonEncode = Uri.encode(extJson)

            log(">>>>>>", "extJson:$extJson")
        } catch (e: Exception) {
        }

        log(">>>>>>", "schemeWithSource:$scheme")

        // getQueryParameter gives the decoded value, so it is encoded again and searched for as
        // plain text in the scheme. For example, if the query holds %7B%22ext%22%3A%7B%7D%7D,
        // extension is {"ext":{}}. Encoding it gives the same text back, it is found, and every
        // occurrence is replaced with the new encoded JSON. If the scheme escaped the value some
        // other way, contains fails and the scheme comes back untouched.
        val sourceEncode = Uri.encode(extension)
        if (!scheme.contains(sourceEncode) || extJsonEncode.isNullOrEmpty()) {
            return scheme
        }

        extJsonEncode?.let {
            return scheme.replace(sourceEncode, it)
        }
        return scheme
    }

    fun insertParamsToWeburl(scheme: String): String {
        // Unlike the scheme path, web URLs are rewritten only for a qualifying fan. Only
        // fans_group is added, with no source or share fields.
        if (!isFansGroup()) return scheme

        var extension: String? = null
        var extJsonEncode: String? = null
        extension = try {
            Uri.parse(scheme).getQueryParameter("_cecom_ext")
        } catch (e: Exception) {
            extension
        }

        if (extension.isNullOrEmpty()) {
            return scheme
        }
        try {
            val jsonExtRoot = JSONObject(extension)
            val jsonExt = jsonExtRoot.getJSONObject("ext")

            // This block builds the same fans_group object as insertParamsToScheme, so changes to
            // one should be mirrored in the other. Null lookups fall back to empty strings, except
            // value, which is left out when the price is null.
            val fansGroup = JSONObject()
            fansGroup.putOpt("fans_group_id", store?.state?.liveBean?.liveFansGroup?.fansGroupId ?: "")
            val taskId = fansGroupBean?.getTaskId(LiveFansGroupTaskTypeId.TASK_TYPE_PAY.id) ?: ""
            fansGroup.putOpt("task_id", taskId)
            fansGroup.putOpt("value", item?.price )
            fansGroup.putOpt("anchor_uid",store?.state?.liveBean?.anchorUserInfo?.uk ?: "")
            fansGroup.putOpt("user_id", store?.state?.liveBean?.loginUserInfo?.uk ?: "")
            fansGroup.putOpt("room_id", store?.state?.liveBean?.roomId ?: "")
            val taskSource = fansGroupBean?.getTaskSource(LiveFansGroupTaskTypeId.TASK_TYPE_PAY.id) ?: ""
            fansGroup.putOpt("task_source", taskSource)
            jsonExt.putOpt("fans_group", fansGroup)
            val extJson = jsonExtRoot.toString()
            extJsonEncode = Uri.encode(extJson)

            log(">>>>>>", "extJson:$extJson")

        } catch (e: Exception) { }
        log(">>>>>>", "schemeWithSource:$scheme")

        val sourceEncode = Uri.encode(extension)
        if (!scheme.contains(sourceEncode) || extJsonEncode.isNullOrEmpty()) {
            return scheme
        }

        extJsonEncode?.let {
            return scheme.replace(sourceEncode, it)
        }
        return scheme
    }

    /**
     * Returns true only if all of these hold: the user is logged in, liveBean reports an opened
     * fans group, a task list is cached, it has a pay task id, and that task is not finished. For
     * example, a logged-in fan whose pay task is already finished gets false, and their URLs stay
     * as they were.
     */
    private fun isFansGroup() : Boolean{
        //判断是否在直播间有粉丝团，是否为粉丝
        if (!AccountManager.isLogin()) {
            return false
        }
        val liveFansGroup = store?.state?.liveBean?.takeIf { it.hasOpenFansGroup() }

        if (liveFansGroup == null) {
            return false
        } else {
            if (fansGroupBean == null) {
                return false
            } else {
                //判断是否有 "直播间消费" 任务
                if (fansGroupBean?.getTaskId(LiveFansGroupTaskTypeId.TASK_TYPE_PAY.id).isNullOrEmpty()) {
                    return false
                } else {
                    //判断"直播间消费"是否完成
                    if (fansGroupBean?.isTaskFinished(LiveFansGroupTaskTypeId.TASK_TYPE_PAY.id) == true) {
                        return false
                    } else {
                        return true
                    }
                }
            }
        }
    }

    /**
     * Unsubscribing stops later state changes from reaching this plugin once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

}
