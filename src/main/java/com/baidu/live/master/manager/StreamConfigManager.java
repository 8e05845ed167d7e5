/*
 * Singleton holding the stream encoding configuration and the beauty configuration, plus static
 * flags for push and codec-lock state. requestConfig sends a config request. configListener
 * receives the reply, broadcasts the new configuration as a custom message and, unless
 * StreamMediaConfig2.mIsHandle is set, replaces mConfigData with it. resetConfig recreates either
 * field if it is null and reloads both. The two flags are static, so they are shared across the
 * process rather than tied to the instance.
 */
package com.baidu.live.master.manager;

import android.util.Log;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.beauty.BeautyConfig;
import com.baidu.live.master.data.stream.StreamMediaConfig2;
import com.baidu.live.master.message.AlaStreamMediaConfigRequestMessage;
import com.baidu.live.master.message.AlaStreamMediaConfigResponseMessage;
import com.baidu.live.master.tbadk.TbConfig;

/**
 * 流媒体编码配置与美颜配置管理
 */
public class StreamConfigManager {
    private static volatile StreamConfigManager instance;
    // 是否已经开始推流
    public static boolean hasStartedPush = false;
    // 是否锁定了编码配置
    public static boolean hasLockCodecConfig;
    // 客户端编码码率信息
    public StreamMediaConfig2 mConfigData;
    // 美颜信息
    public BeautyConfig mBeautyConfigData;

    private StreamConfigManager() {
        // Registers the listener and creates default config objects, so both fields are non-null
        // before any response arrives.
        MessageManager.getInstance().registerListener(configListener);
        mConfigData = new StreamMediaConfig2();
        mBeautyConfigData = new BeautyConfig();
    }

    public static StreamConfigManager getInstance() {
        if (instance == null) {
            synchronized (StreamConfigManager.class) {
                if (instance == null) {
                    instance = new StreamConfigManager();
                }
            }
        }
        return instance;
    }

    public void setConfigData(StreamMediaConfig2 configData) {
        // Replaces the config without reloading it; a null passed here is repaired by the next
        // resetConfig.
        mConfigData = configData;
    }

    public void setHasStartedPush(boolean hasStartedPush) {
        if (StreamMediaConfig2.isDebug) {
            Log.d("streamMediaConfig", " has started live " + hasStartedPush);
        }

        StreamConfigManager.hasStartedPush = hasStartedPush;
    }

    public void lockCodecConfig() {
        hasLockCodecConfig = true;
    }

    public void unlockCodecConfig() {
        hasLockCodecConfig = false;
    }

    public void resetConfig() {
        // A null field, for example after setConfigData(null), is recreated before reloading, so
        // reloadConfig never runs on null.
        if (mConfigData == null) {
            mConfigData = new StreamMediaConfig2();
        }

        mConfigData.reloadConfig();

        if (mBeautyConfigData == null) {
            mBeautyConfigData = new BeautyConfig();
        }
        mBeautyConfigData.loadConfig();
    }

    public void resetBeautyConfig() {
        // Does the same as the beauty half of resetConfig and leaves mConfigData as it is.
        if (mBeautyConfigData == null) {
            mBeautyConfigData = new BeautyConfig();
        }
        mBeautyConfigData.loadConfig();
    }

    public void requestConfig() { // 流分辨率码率数据
        if (StreamMediaConfig2.isDebug) {
            Log.d("streamMediaConfig", "sendRequest");
        }
        // The request carries the sub-app type and a fixed client version string.
        AlaStreamMediaConfigRequestMessage configRequestMessage =
                new AlaStreamMediaConfigRequestMessage(TbConfig.getSubappType(), "5.1.5.0");
        MessageManager.getInstance().sendMessage(configRequestMessage);
    }

    private HttpMessageListener configListener = new HttpMessageListener(LiveCommands.STREAM_MEDIA_CONFIG) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleResponse(HttpResponsedMessage message) {
            // Other commands and other message classes are ignored, and error responses change
            // nothing.
            if (message == null || message.getCmd() != LiveCommands.STREAM_MEDIA_CONFIG) {
                return;
            }
            if (!(message instanceof AlaStreamMediaConfigResponseMessage)) {
                return;
            }

            if (message.getError() == 0) {
                AlaStreamMediaConfigResponseMessage httpResponsedMessage = (AlaStreamMediaConfigResponseMessage) message;
                if (httpResponsedMessage.getMediaConfigDataData() != null) {
                    // The update is broadcast before mConfigData is touched, and also when
                    // mIsHandle keeps the local field unchanged.
                    MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>
                            (CommandIds.CMD_LIVE_STREAM_CONFIG_UPDATE, httpResponsedMessage.getMediaConfigDataData()));
                    httpResponsedMessage.getMediaConfigDataData();
                    // When mIsHandle is true, mConfigData keeps its current value and only the
                    // broadcast carries the server config.
                    if (!StreamMediaConfig2.mIsHandle) {
                        //设置流编码码率参数
                        mConfigData = httpResponsedMessage.getMediaConfigDataData();
                    }
                }
            }
        }
    };
}
