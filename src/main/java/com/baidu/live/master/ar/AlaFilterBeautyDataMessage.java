package com.baidu.live.master.ar;

import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;

/**
 * The AR beauty settings sent to the room.
 */
public class AlaFilterBeautyDataMessage extends CustomResponsedMessage<AlaFilterAndBeautyData> {

    public AlaFilterBeautyDataMessage(int cmd, AlaFilterAndBeautyData data) {
        super(cmd, data);
    }
}
