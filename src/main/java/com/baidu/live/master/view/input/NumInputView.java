package com.baidu.live.master.view.input;

/**
 * The number input of the gift panel.
 */
public final class NumInputView {

    private NumInputView() {
    }

    /** The number typed changed. */
    public interface OnNumChangedListener {
        void onNumChanged(String curNum);
    }
}
