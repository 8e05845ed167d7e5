package com.baidu.live.master.view.input;

/**
 * The text input view of the anchor's room chat, as the IM module creates it (task 2913003).
 */
public interface InputView {
}
