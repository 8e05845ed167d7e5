package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.data.bean.UserInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean

/**
 * Open, so other actions can subclass it directly; the nested sealed groups let a when over
 * FollowAction or TScoreAction be exhaustive without an else branch.
 */
open class LiveAction : Action {
    sealed class FollowAction : LiveAction() {
        data class Result(val action: Follow) : FollowAction()
        data class Error(val action: Follow) : FollowAction()

        data class ShowAuthor(val bean: UserInfoBean) : FollowAction()
        data class ShowGuide(
            val id: String,
            val name: String) : FollowAction()

        object DismissGuide : FollowAction()

        /**
         * The bean may be null, so handlers of these guide actions must cope with no LiveBean.
         */
        data class ShowImGuide(val bean: LiveBean?) : FollowAction()
        data class ShowFollowGuide(val bean: LiveBean?) : FollowAction()
        object WillShowGuide : FollowAction()
        object DidShowGuide : FollowAction()
        data class ShowExitFollowGuide(val bean: LiveBean?) : FollowAction()
        data class ShowGroupChat(val scheme: String?) : FollowAction()
    }

    sealed class TScoreAction : LiveAction() {
        /**
         * Objects carry no value; the data classes compare by tScore alone.
         */
        object TDouInit : TScoreAction()
        object TDouRefresh : TScoreAction()
        data class TDouChange(val tScore: Long) : TScoreAction()
        data class TDouConsume(val tScore: Long) : TScoreAction()
        data class TDouRecover(val tScore: Long) : TScoreAction()
        data class TDouSetValue(val tScore: Long) : TScoreAction()
    }
}
