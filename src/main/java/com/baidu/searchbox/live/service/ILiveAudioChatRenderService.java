package com.baidu.searchbox.live.service;

import android.view.View;

import com.baidu.live.arch.api.IService;

/**
 * Hands the audio chat's remote video view (the RTC render view) to the component that shows it.
 */
public interface ILiveAudioChatRenderService extends IService {
    View getRenderView();
}
