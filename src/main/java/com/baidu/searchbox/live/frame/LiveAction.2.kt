package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveTypeData

// Groups the live action types into the core, live type and live book families.
open class LiveAction : Action{
      /**
       * Marker for actions that need a logged-in user; in this file only BookReq implements it, so
       * an is-Login check picks it out.
       */
      interface Login : Action
    
    /**
     * Sealed, so a when over CoreAction is exhaustive without else. ResFail.errorno defaults to -1
     * but may also be null.
     */
    sealed class CoreAction: LiveAction() {
        //绑定
        object Attach: CoreAction()
        //layout初始化完毕
        object LayoutReady: CoreAction()
        //请求信息
        object ReqBegin: CoreAction()
        //LiveMedia已经被选择
        object OnLiveMediaSelected: CoreAction()
        //LiveMedia不支持混合
        object OnLiveMediaNotMix: CoreAction()
        //加载中
        object Loading: CoreAction()
        //请求信息成功
        data class ResSuccess(val data: LiveBean) :
                CoreAction()
        //数据展示后
        data class ResSuccessShow(val data: LiveBean) :
                CoreAction()
        //房间信息请求成功
        data class RoomInfoResSuccess(val data: LiveBean) : CoreAction()
        //请求信息失败
        data class ResFail(val exception: Exception, val errorno : Int? = -1) :
                CoreAction()
        //布局变化
        data class LayoutChanged(val type: Int = 0) : CoreAction()
        //解绑
        object Detach: CoreAction()
    }

    sealed class LiveTypeAction : LiveAction() {
        //请求直播类型
        object ReqLiveType: LiveTypeAction()
        //请求成功
        data class ReqLiveTypeSuccess(val liveType: LiveTypeData) : LiveTypeAction()
        //请求失败
        object ReqLiveTypeFail : LiveTypeAction()
    }

    /**
     * BookResult and BookError keep the BookReq that caused them, so roomId and hasBook stay
     * paired with the outcome. The UBC actions only collect data.
     */
    sealed class LiveBookAction : LiveAction() {
        //重新加载
        object ReLoad : LiveBookAction()
        //加载成功
        object LoadSuccess : LiveBookAction()
        //预约请求
        data class BookReq(val roomId: String, val hasBook: Boolean) : LiveBookAction(), Login
        //预约结果
        data class BookResult(val bookReq: BookReq, val count: Int) : LiveBookAction()
        //预约失败
        data class BookError(val bookReq: BookReq) : LiveBookAction()

        //------------------ 数据收集 ------------------------//

        //预约按钮展示
        data class UBCBookBtnShow(val hasBooked: Boolean): LiveBookAction()
        //预约按钮点击
        data class UBCBookBtnClick(val hasBooked: Boolean): LiveBookAction()

        //分享按钮展示
        object UBCBookShareBtnShow: LiveBookAction()
        //分享按钮点击
        object UBCBookShareBtnClick: LiveBookAction()

        //-------------------------------------------------//
    }


}
