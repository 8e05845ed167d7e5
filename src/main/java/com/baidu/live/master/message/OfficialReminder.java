/*
 * Carries an official reminder with an optional icon resource, text and callback; each setter
 * returns this for chaining, and each getter yields null when its setter was never called.
 */
package com.baidu.live.master.message;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.command.CommandIds;

public class OfficialReminder {

    private Integer iconRes;
    private CharSequence text;
    private Runnable callback;

    public OfficialReminder setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public OfficialReminder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public OfficialReminder setCallback(Runnable callback) {
        this.callback = callback;
        return this;
    }

    @Nullable
    public Runnable getCallback() {
        return callback;
    }

    @Nullable
    public Integer getIconRes() {
        return iconRes;
    }

    @Nullable
    public CharSequence getText() {
        return text;
    }


    /**
     * Wraps the reminder in a CustomResponsedMessage under CMD_OFFICIAL_REMINDER and sends it
     * through the MessageManager singleton as a response message.
     */
    public static void dispatchReminder(OfficialReminder reminder) {
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<OfficialReminder>(CommandIds.CMD_OFFICIAL_REMINDER, reminder));
    }
}
