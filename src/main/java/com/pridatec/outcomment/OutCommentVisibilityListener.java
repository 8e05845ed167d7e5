/*
 * Callback that receives one boolean for a visibility change its caller reports.
 */
package com.pridatec.outcomment;

public interface OutCommentVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
