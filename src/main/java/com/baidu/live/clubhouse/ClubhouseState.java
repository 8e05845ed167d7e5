package com.baidu.live.clubhouse;

import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.FrameState;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.live.clubhouse.data.bean.ClMessageBean;
import com.baidu.live.clubhouse.data.bean.ClStateBean;
import com.baidu.live.clubhouse.data.bean.ClToastBean;
import com.baidu.live.clubhouse.data.bean.RequestListBean;

/**
 * The state of a club-house screen: the room it shows ({@link #stateBean}, null until the server answers), the
 * dialog, the toast and the speaking applications it shows, and the last action it took. Each action gives a new
 * state ({@link ClubhouseReducer}), so every part hears of every action.
 */
public class ClubhouseState implements FrameState {

    public final String roomId;
    public Action action = IgnoredAction.INSTANCE;
    public ClStateBean stateBean;
    public ClToastBean toastBean;
    public ClMessageBean dialog;
    public RequestListBean requestList = new RequestListBean(false, java.util.Collections.emptyList());
    /** The viewer's uk in the room. */
    public String selfId;
    /** The viewer is out of the room: the screen closes. */
    public boolean reset;

    public ClubhouseState(String roomId) {
        this.roomId = roomId;
    }

    /** A copy that took {@code action}. */
    ClubhouseState next(Action action) {
        ClubhouseState next = new ClubhouseState(roomId);
        next.action = action;
        next.stateBean = stateBean;
        next.toastBean = toastBean;
        next.dialog = dialog;
        next.requestList = requestList;
        next.selfId = selfId;
        next.reset = reset;
        return next;
    }

    public Action action() {
        return action;
    }

    public Action getAction() {
        return action;
    }

    public ClStateBean getStateBean() {
        return stateBean;
    }

    /** The room, under the name the dialogs read it by. */
    public ClStateBean getRoomDetail() {
        return stateBean;
    }

    /** The room's id: the server's once it answered, else the one the screen opened with. */
    public String roomInfo() {
        return stateBean != null && stateBean.getRoomId() != null ? stateBean.getRoomId() : roomId;
    }

    public boolean needsReset() {
        return reset;
    }
}
