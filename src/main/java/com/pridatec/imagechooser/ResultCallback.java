/*
 * Receives a task's success flag, its key and its attached data.
 */
package com.pridatec.imagechooser;

public interface ResultCallback {

    void onResult(boolean success, String event, Object data);
}
