/*
 * Service that exposes read-only queries about the date chat state, applications and dialog
 * visibility.
 */
package com.baidu.searchbox.live.service;

import com.baidu.live.arch.api.IService;

public interface ILiveDateChatStatusService extends IService {
    int getChatStatus();

    boolean isAppliedOrChatting();

    boolean isChooseGenderDialogShowing();

    boolean isDateChatting();

}
