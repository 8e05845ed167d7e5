/* Stand-in for the IM SDK (an outside SDK that no registry serves): hears one page of notification messages fetched
 * from the IM box (IMBoxManager.getPaMsgByChatTypeAndPaidList). */
package com.baidu.android.imsdk.notification;

import java.util.List;

public interface IFetchNotificationDataListener {
    void onFetchNotificationResult(List<NotificationMsgData> data, boolean hasMore);
}
