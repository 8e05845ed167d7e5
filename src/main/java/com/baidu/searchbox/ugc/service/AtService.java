package com.baidu.searchbox.ugc.service;

import com.baidu.searchbox.ugc.model.AtUserInfoItem;

/**
 * Hands a user picked in the @-mention search to the editor that asked for it.
 */
public interface AtService {
    void postAtSelectEvent(AtUserInfoItem user);
}
