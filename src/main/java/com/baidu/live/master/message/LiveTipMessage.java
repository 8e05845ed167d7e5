package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;

/**
 * A tip for the anchor's room (the review notice): its text, how long it stays (0 or less: until
 * taken away) and what a tap on it does. show() hands it to whoever shows room tips, listening on
 * CMD.
 */
public class LiveTipMessage extends CustomResponsedMessage<LiveTipMessage> {

    /** The command the room's tips are dispatched under. */
    public static final int CMD = 2913301;

    private CharSequence content;
    private int duration;
    private Runnable clickAction;

    public LiveTipMessage() {
        super(CMD);
    }

    @Override
    public LiveTipMessage getData() {
        return this;
    }

    public LiveTipMessage setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public CharSequence getContent() {
        return content;
    }

    public LiveTipMessage setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public LiveTipMessage setClickAction(Runnable clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public Runnable getClickAction() {
        return clickAction;
    }

    /** Dispatches the tip to the room. */
    public static void show(LiveTipMessage tip) {
        if (tip != null) {
            MessageManager.getInstance().dispatchResponsedMessage(tip);
        }
    }
}
