package com.baidu.live.master.tbadk.message.http;

import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;

/**
 * The program's HTTP answers; a subclass reads the body in decodeInBackGround.
 */
public abstract class TbHttpResponsedMessage extends HttpResponsedMessage {

    public TbHttpResponsedMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
    }
}
