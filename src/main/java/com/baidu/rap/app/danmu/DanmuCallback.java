/*
 * Receives the outcome of sending a comment: the parsed comment or an error message.
 */
package com.baidu.rap.app.danmu;

import com.baidu.rap.app.danmu.model.DanmuComment;

public interface DanmuCallback {
    void onSuccess(DanmuComment comment);

    void onFailure(String error);
}
