/*
 * Custom message under command 2921026 that carries long ids copied at construction, plus origin
 * objects set afterwards; the getters hand out the internal lists themselves, so a caller that
 * changes them changes the message.
 */
package com.baidu.live.master.tieba.ala;

import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.tbadk.core.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomClosedResponsedMessage extends CustomMessage<List<Long>> {

    private List<Long> mIds = new ArrayList<>();
    private List<Object> mOriginData = new ArrayList<>();

    public LiveRoomClosedResponsedMessage(List<Long> ids) {
        super(2921026);
        // Empty input leaves mIds as an empty list, never null.
        if (ListUtils.isEmpty(ids)) {
            return;
        }
        mIds.addAll(ids);
    }

    public List<Long> getIds() {
        return mIds;
    }

    public List<Object> getOriginData() {
        return mOriginData;
    }

    public void setOriginData(List<Object> originData) {
        // A null argument keeps the previous contents; otherwise the list is replaced, not
        // appended to.
        if (originData != null) {
            mOriginData.clear();
            mOriginData.addAll(originData);
        }
    }
}
