package com.baidu.live.master.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

/**
 * The answer of an unsilencing.
 */
public class AlaUnBanUserResponseMessage extends JsonHttpResponsedMessage {

    public AlaUnBanUserResponseMessage() {
        super(1021202);
    }
}
