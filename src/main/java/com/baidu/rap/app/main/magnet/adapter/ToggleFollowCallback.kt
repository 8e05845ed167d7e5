/*
 * Applies a follow toggle once the follow request succeeds. It reads the wanted state from an
 * IntRef shared with the caller, writes it into the item model's follow info, and redraws the
 * follow view from that info. It then posts the change on the default EventBus, with the user's
 * uk, or "" when absent.
 */
package com.baidu.rap.app.main.magnet.adapter

import com.baidu.rap.app.follow.FollowManager
import com.baidu.rap.data.main.DynamicItemModel
import com.pridatec.view.DynamicFollowView

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus

import common.message.EventData

class ToggleFollowCallback : FollowManager.FollowCallback {
    private var ref: Ref.IntRef? = null
    private var model: DynamicItemModel? = null
    private var view: DynamicFollowView? = null

    constructor(ref: Ref.IntRef?, model: DynamicItemModel?, view: DynamicFollowView) {
        this.ref = ref
        this.model = model
        this.view = view
    }

    override fun onSuccess() {
        var isFollowed = false
        // Only an element of exactly 1 counts as followed; any other value, such as 0 or 2, sets
        // is_follow to 0.
        if (ref!!.element == 1) {
            isFollowed = true
            model?.user_info?.follow_info?.is_follow = 1
        } else {
            model?.user_info?.follow_info?.is_follow = 0
        }
        view!!.setFollowInfo(model?.user_info?.follow_info)
        // Broadcast the new follow state for this user
        EventBus.getDefault().post(
            EventData()
                .setType(100018)
                .setObject(isFollowed)
                .setFirstObject(model?.user_info?.uk ?: "")
                .setSecondObject(true)
        )
    }

    override fun onFailure(code: Int, message: String) {

    }
}
