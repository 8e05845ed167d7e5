/*
 * Holds the chosen gift tier and the current nid, turns a vote request into a VoteApi submission,
 * and keeps the shared count in MyMagnetManager current. loadGift should run before submitVotes,
 * because submission does nothing while gift is null. After a successful submission the user's
 * magnet total is fetched again and written through updateVoteCount, which notifies listeners only
 * when the value changes.
 */
package com.baidu.rap.app.vote.manager

import android.text.TextUtils
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.repository.model.VoteInfoModel
import com.baidu.rap.app.vote.bean.VoteGiftBean
import com.baidu.rap.app.vote.listener.VoteResultListener
import com.baidu.rap.app.vote.listener.VoteStatusCallback
import com.baidu.rap.app.vote.request.VoteApi
import com.google.gson.Gson

/**
 * 数据和业务逻辑层
 */
class VoteGiftManager {
    var voteInfo: VoteInfoModel? = null
    var gift: VoteGiftBean? = null
        private set
    var currentNid: String? = null
    var callback: VoteStatusCallback? = null

    fun refreshListeners() {
        MyMagnetManager.instance.notifyListeners()
    }

    fun getVoteCount(): Int {
        return MyMagnetManager.instance.voteCount
    }

    /** 是否加载到了有效的送礼物品 */
    fun hasValidGift(): Boolean {
        // True only when a gift exists and its title is non-empty; the default gift always
        // qualifies.
        return gift?.title?.isNotEmpty() == true
    }

    /**
     * register vote num changed listener
     */
    fun addListener(listener: MyMagnetManager.MagnetNumListener) {
        MyMagnetManager.instance.listeners.add(listener)
    }

    /**
     * remove listener
     */
    fun removeListener(listener: MyMagnetManager.MagnetNumListener) {
        MyMagnetManager.instance.removeListener(listener)
    }

    /**
     * 从磁盘恢复配置的礼物档位
     */
    fun loadGift() {
        val localVoteGift = PreferenceUtils.getString3(VoteGiftBean.VOTE_GIFT)
        try {
            // An empty stored string and a JSON parse error both fall back to the default gift.
            if (TextUtils.isEmpty(localVoteGift)) {
                userDefaultGift()
            } else {
                gift = Gson().fromJson(localVoteGift, VoteGiftBean::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            userDefaultGift()
        }
    }

    fun userDefaultGift() {
        gift = VoteGiftBean(999, "助力票", 2, "https://static.example/qm/202106/pic_XfOVoq_1623383220.png")
    }

    /**
     * 提交投票
     */
    fun submitVotes(num: Int) {
        val curGift = gift
        // Nothing is sent and no callback fires unless num is positive, a gift is loaded and
        // currentNid is set; the magnet amount passed on is megnet_num times num, e.g. 2 × 5 = 10
        // for five default gifts.
        if (num > 0 && curGift != null) {
            currentNid?.let { nid ->
                VoteApi.submitVote(nid,
                    curGift.megnet_num * num,
                    num,
                    object : VoteStatusCallback {
                        override fun onSuccess(magnetNum: Int) {
                            callback?.onSuccess(magnetNum)
                            // Refetches the user's magnet total for this nid from the server,
                            // which then updates the shared count.
                            vote(nid)
                        }

                        override fun onFailure(msg: String, magnetNum: Int, voteNum: Int) {
                            callback?.onFailure(msg, magnetNum, voteNum)
                        }
                    })
            }
        }
    }

    fun updateVoteCount(num: Int) {
        if (SapiLoginHelper.isLoggedIn()) {
            // An unchanged value returns without notifying listeners; when no user is logged in,
            // the count is never updated.
            if (MyMagnetManager.instance.voteCount == num) {
                return
            }
            // Zero and negative server values are stored as 0, e.g. -3 becomes 0.
            if (num <= 0) {
                MyMagnetManager.instance.voteCount = 0
            } else {
                MyMagnetManager.instance.voteCount = num
            }
            refreshListeners()
        }
    }

    fun vote(nid: String) {
        VoteApi.getUserMagnet(nid, object : VoteResultListener {
            override fun onVoteSuccess(voteRemaining: Int, magnetNum: Int) {
                // Remaining votes are kept only if voteInfo was already set; a failed query is
                // ignored and leaves the count as it is.
                voteInfo?.vote_remaining_num = voteRemaining
                updateVoteCount(magnetNum)
            }

            override fun onVoteFailure(msg: String) {}
        })
    }
}
