package com.baidu.live.master.view.input;

/**
 * The text input panel of the anchor's room.
 */
public final class InputPanel {

    private InputPanel() {
    }

    /** What the panel asks of its page and tells it. */
    public interface InputCallback {
        /** Whether a text may be sent now. */
        boolean canSend();

        /** The user sends the text; the input keeps it when asked. */
        void onSend(String text, boolean keepInput);

        /** The panel came up. */
        void onInputShow();

        /** The panel went down. */
        void onInputHide();

        /** Whether a throne (top seat) barrage may be sent now. */
        boolean canSendThroneBarrage();
    }
}
