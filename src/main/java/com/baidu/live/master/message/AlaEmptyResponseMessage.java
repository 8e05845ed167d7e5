package com.baidu.live.master.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

/**
 * The answer of a command whose caller needs only its error: nothing is read beyond it.
 */
public class AlaEmptyResponseMessage extends JsonHttpResponsedMessage {

    public AlaEmptyResponseMessage(int cmd) {
        super(cmd);
    }
}
