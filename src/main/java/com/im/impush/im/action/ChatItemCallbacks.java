package com.im.impush.im.action;

/**
 * Callbacks a chat message row hands to the screen that shows it.
 */
public interface ChatItemCallbacks {

    /**
     * A long press on a view inside a row's content, passed on to the content layout's owner.
     */
    interface SubViewLongClickListener {
        void onLongClick();
    }
}
