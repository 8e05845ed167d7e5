/*
 * Builds an HTTP message for command 1021031 that carries a block type, sent as the block_type
 * request parameter; the FORBIDDEN_TYPE constants give the values callers can pass in.
 */
package com.baidu.live.master.personmanager;

import com.baidu.live.master.adp.framework.message.HttpMessage;

public class PersonForbiddenMessage extends HttpMessage {
    public static final int FORBIDDEN_TYPE_FOREVER = 2;
    public static final int FORBIDDEN_TYPE_REL_FOREVER = 9;
    public static final int FORBIDDEN_TYPE_REL_THIS_LIVE = 8;
    public static final int FORBIDDEN_TYPE_THIS_LIVE = 1;
    private int mType = 1;

    public PersonForbiddenMessage(int type) {
        super(1021031);
        this.mType = type;
        addParam("block_type", this.mType);
    }

    public int getType() {
        return this.mType;
    }
}
