/*
 * Holds two volatile flags, both starting false, and a Callback2 listener that setCallback
 * replaces.
 */
package com.pridatec.actions;

public class CommentController {

    private volatile boolean loaded = false;

    private volatile boolean refreshing = false;

    private Callback2 callback;

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public interface Callback2 {

    }
}
