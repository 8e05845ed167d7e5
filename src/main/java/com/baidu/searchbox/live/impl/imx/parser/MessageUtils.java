package com.baidu.searchbox.live.impl.imx.parser;

import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean;

import java.util.List;

/**
 * Finding a message in a list the chat keeps sorted by message id.
 */
public final class MessageUtils {

    private MessageUtils() {
    }

    /**
     * The index of the message msgId in list (sorted by id, ascending or not), or -1 when it isn't
     * there.
     */
    public static int halfSearch(List<LiveMessageBean> list, boolean ascending, long msgId) {
        if (list == null) {
            return -1;
        }
        int low = 0;
        int high = list.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long id = list.get(mid).msgId;
            if (id == msgId) {
                return mid;
            }
            if ((id < msgId) == ascending) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return -1;
    }
}
