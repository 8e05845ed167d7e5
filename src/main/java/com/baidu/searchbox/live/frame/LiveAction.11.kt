package com.baidu.searchbox.live.frame

import android.view.View
import com.baidu.live.arch.frame.Action

/**
 * Open rather than sealed, so a when over LiveAction is never exhaustive; only the nested sealed
 * groups give exhaustive matching.
 */
open class LiveAction() : Action {


    /**
     * 切换屏幕方向
     */
    data class Orientation(val ori: Int) : LiveAction()

    sealed class SpeedAction : LiveAction() {
        //点击的动作
        object Clicked : SpeedAction()

        /**
         * needShow defaults to true, so callers that omit it get the shown variant.
         */
        data class OnPlaySpeedChange(val speed: Float, val needShow: Boolean = true) : SpeedAction()
        data class SetPlaySpeed(val speed: Float) : SpeedAction()
    }

    sealed class StickerAction : LiveAction() {

        data class ChangeStickerAction(val show: Boolean) : StickerAction()
    }

    sealed class DanMu : LiveAction() {
        //点击的动作
        object Clicked : DanMu()

        data class Enable(val enable: Boolean) : DanMu()

        //修改开关状态
        data class Switcher(val enable: Boolean) : DanMu()
    }

    sealed class IM : LiveAction() {
        //点击的动作
        data class Clicked(val isShowingAfterClicked:Boolean) : IM()

        data class Enable(val enable: Boolean) : IM()

        //修改开关状态
        data class Switcher(val enable: Boolean) : IM()
    }

    /**
     * Every back action is a singleton object with no data, so handlers match it by identity.
     */
    sealed class BackAction : LiveAction() {
        //desc:点返回按钮的动作
        object CloseBtnClicked : BackAction()
        //desc:关闭音频直播间
        object CloseAudioRoom : BackAction()
        //desc:点关闭按钮的动作
        object Close : BackAction()
        //desc:正常返回动作
        object NormalBack : BackAction()
        //desc:强制返回
        object ForceBack : BackAction()

    }

    sealed class LikeAction : LiveAction() {
        //点击点赞按钮的动作
        data class Clicked(val count: Int,val orientation: Int, val isFirst :Boolean) : LikeAction()
        //返回的点赞计数数据
        object LikeSync: LikeAction()
        //显示小红心的飞动效果
        object ShowHeartFlyView:LikeAction()

        data class AddHeartFly(val count: Int):LikeAction()
        //飘心个数
        object PraiseCount: LikeAction()
    }

    sealed class ShareAction : LiveAction() {
        //分享的动作
        object Share : ShareAction()
        //分享成功后刷新聊天列表
        data class ShareSucceedRefreshChat(var isRefreshChat: Boolean) : ShareAction()

    }

    sealed class FavoriteAction : LiveAction() {
        //收藏的动作
        object Favorite : FavoriteAction()

    }

    sealed class InputAction : LiveAction() {
        companion object{
            //输入框高度
            const val EDIT_BOX_HEIGHT = 67f
            //快捷回复高度
            const val QUICK_SEND_HEIGHT = 38f
        }

        /**
         * The view is nullable, so handlers must cope with a missing shortcut button.
         */
        data class ShowShortcutBubble(val btnShowShortcut:View?) : InputAction()

    }


}
