/*
 * Single-method callback for anything that can be asked to refresh itself.
 */
package com.baidu.rap.app.songedit.callback;

public interface Refreshable {
    void refresh();
}
