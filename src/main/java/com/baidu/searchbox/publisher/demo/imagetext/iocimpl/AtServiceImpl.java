package com.baidu.searchbox.publisher.demo.imagetext.iocimpl;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.ugc.model.AtUserInfoItem;
import com.baidu.searchbox.ugc.service.AtService;

/**
 * Posts the picked user on the event bus, where the publisher's editor takes it.
 */
public class AtServiceImpl implements AtService {
    @Override
    public void postAtSelectEvent(AtUserInfoItem user) {
        EventBusWrapper.post(user);
    }
}
