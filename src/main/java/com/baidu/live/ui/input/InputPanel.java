package com.baidu.live.ui.input;

/**
 * The number input panel of the live room (the gift count keyboard).
 */
public final class InputPanel {

    private InputPanel() {
    }

    /** The user confirmed what was typed. */
    public interface InputCallback {
        void onSendConfirm(String text);
    }
}
