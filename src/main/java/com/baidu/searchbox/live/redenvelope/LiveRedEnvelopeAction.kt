/*
 * Defines the result actions for red-envelope requests: a success and an error variant each for
 * the pendant, the envelope list, grabbing an envelope and the user list. Success variants carry
 * the parsed model and error variants a nullable reason. Each variant extends LiveAction directly
 * and also implements State.
 */
package com.baidu.searchbox.live.redenvelope

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.redenvelope.data.LiveGrabRedEnvelopeModel
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeInfo
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeListModel
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeUserListModel

sealed class LiveRedEnvelopeAction : LiveAction() {
    data class RedEnvelopePendantResultSuccess(val data: LiveRedEnvelopeInfo): LiveAction(), State

    data class RedEnvelopePendantResultError(val reason: String?): LiveAction(), State

    data class RedEnvelopeListResultSuccess(val data: LiveRedEnvelopeListModel): LiveAction(), State

    data class RedEnvelopeListResultError(val reason: String?): LiveAction(), State

    /**
     * Both grab results keep redEnvelopeId, which ties each outcome to the envelope the grab was
     * for.
     */
    data class GrabRedEnvelopeResultSuccess(val redEnvelopeId: String, val data: LiveGrabRedEnvelopeModel): LiveAction(), State

    data class GrabRedEnvelopeResultError(val redEnvelopeId: String, val reason: String?): LiveAction(), State

    data class RedEnvelopeUserListResultSuccess(val data: LiveRedEnvelopeUserListModel): LiveAction(), State

    data class RedEnvelopeUserListResultError(val reason: String?): LiveAction(), State
}
