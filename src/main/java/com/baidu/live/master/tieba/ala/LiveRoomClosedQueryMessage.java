/*
 * Custom message under command 2921025 that carries a list of long ids together with arbitrary
 * origin objects; both inputs are copied into internal lists, and the getters return those lists
 * directly.
 */
package com.baidu.live.master.tieba.ala;

import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.tbadk.core.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomClosedQueryMessage extends CustomMessage<List<Object>> {

    private List<Object> mOriginData = new ArrayList<>();
    private List<Long> mIds = new ArrayList<>();

    public LiveRoomClosedQueryMessage(List<Long> ids, List<Object> originData) {
        super(2921025);
        // If ListUtils reports either input empty, neither is copied, so the message never holds
        // ids without origin data or the reverse.
        if (ListUtils.isEmpty(originData) || ListUtils.isEmpty(ids)) {
            return;
        }
        mOriginData.addAll(originData);
        mIds.addAll(ids);
    }

    public List<Long> getIds() {
        return mIds;
    }

    public List<Object> getOriginData() {
        return mOriginData;
    }
}
