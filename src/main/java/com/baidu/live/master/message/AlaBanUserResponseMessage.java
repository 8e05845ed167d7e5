package com.baidu.live.master.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

/**
 * The answer of a silencing.
 */
public class AlaBanUserResponseMessage extends JsonHttpResponsedMessage {

    public AlaBanUserResponseMessage() {
        super(1021201);
    }
}
