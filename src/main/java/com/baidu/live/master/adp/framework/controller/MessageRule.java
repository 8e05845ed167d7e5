package com.baidu.live.master.adp.framework.controller;

/**
 * A rule the MessageManager applies to the messages (or answers) of its command (0: of every command of its kind)
 * before they go on; a rule that returns null drops the message.
 */
public abstract class MessageRule {

    private final int cmd;

    public MessageRule(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * True when the rule is for this command.
     */
    public boolean matches(int cmd) {
        return this.cmd == 0 || this.cmd == cmd;
    }
}
