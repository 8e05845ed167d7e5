/*
 * Folds each action into a new state for the room screen. ResetState replaces the whole state;
 * every other action starts from state.next and changes only the fields tied to it. Dialog changes
 * can compound: a button's own action first clears the open dialog, and the action's case may then
 * set another one.
 */
package com.baidu.live.clubhouse

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Reducer
import com.baidu.live.clubhouse.data.bean.AudienceInfo
import com.baidu.live.clubhouse.data.bean.AudienceManagerDialogBean
import com.baidu.live.clubhouse.data.bean.MemberMenuParams
import com.baidu.live.clubhouse.data.bean.PersonCardDialogBean
import com.baidu.live.clubhouse.data.bean.RequestListBean

/**
 * Each action makes a new state that names it as its last action; the room, the dialog, the toast and the speaking
 * applications change with the actions about them. A tap on a dialog's button, or an action of a member's panel,
 * closes the dialog.
 */
class ClubhouseReducer : Reducer<ClubhouseState> {

    override fun reduce(state: ClubhouseState, action: Action): ClubhouseState {
        // ResetState keeps nothing but the room id, which falls back to the old one when the
        // action gives none.
        if (action is ClubhouseActions.ResetState) {
            return ClubhouseState(action.roomId ?: state.roomId).also { it.action = action }
        }
        // The cases below write only to next and leave state untouched; ShowPanel and
        // RemoveRequestAction read the old values from state.
        val next = state.next(action)
        // The check compares by identity, so only the very action object held by a button of the
        // open dialog closes it; an equal new object does not. With no dialog the test yields null
        // rather than true, so nothing changes.
        if (state.dialog?.items?.any { it.button?.action === action } == true) {
            next.dialog = null
        }
        when (action) {
            is ClubhouseActions.UpdateInfo -> {
                next.stateBean = action.info
                // selfId comes from the logged-in user of the new info and is null when the info
                // has none.
                next.selfId = action.info.loginUserInfo?.uk
            }
            is ClubhouseActions.ShowToast -> next.toastBean = action.toast
            is ClubhouseActions.DismissToast -> next.toastBean = null
            is ClubhouseActions.ShowMessage -> next.dialog = action.message
            is ClubhouseActions.ShowDialog -> next.dialog = action.dialog
            is ClubhouseActions.OpenMenu -> next.dialog = action.menu
            is ClubhouseActions.ShowPanel -> next.dialog = when (val params = action.params) {
                is MemberMenuParams -> PersonCardDialogBean(params.stateBean, params.userInfo)
                is AudienceManagerDialogBean -> params
                is AudienceInfo -> {
                    val user = params.userInfo
                    val room = params.stateBean
                    // Without both the user and the room, the dialog already open stays.
                    if (user != null && room != null) AudienceManagerDialogBean(user, room) else state.dialog
                }
                else -> state.dialog
            }
            is ClubhouseActions.CancelItem, is ClubhouseActions.DialogDismissed,
            is ClubhouseActions.InviteSpeak, is ClubhouseActions.SetHost, is ClubhouseActions.MoveToAudience,
            is ClubhouseActions.RemoveFromRoom -> next.dialog = null
            is ClubhouseActions.SendRequest -> next.requestList = RequestListBean(true)
            is ClubhouseActions.RequestListResult -> next.requestList = RequestListBean(false, action.requests)
            is ClubhouseActions.RemoveRequestAction ->
                next.requestList = RequestListBean(false, state.requestList.requests.filter { it !== action.request })
            is ClubhouseActions.Finish -> next.reset = true
        }
        return next
    }
}
