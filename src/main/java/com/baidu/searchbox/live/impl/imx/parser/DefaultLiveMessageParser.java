package com.baidu.searchbox.live.impl.imx.parser;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean;
import com.baidu.searchbox.live.api.imx.parser.ILiveMessageFilter;
import com.baidu.searchbox.live.api.imx.parser.ILiveMessageParser;

import org.json.JSONObject;

/**
 * Reads the cast's JSON messages into LiveMessageBean and keeps those the filter lets through (all of
 * them without a filter).
 */
public class DefaultLiveMessageParser implements ILiveMessageParser<LiveMessageBean> {

    private final ILiveMessageFilter filter;

    public DefaultLiveMessageParser(ILiveMessageFilter filter) {
        this.filter = filter;
    }

    @Override
    public LiveMessageBean parse(ChatMsg message) {
        try {
            return parse(new JSONObject(message.getMsgContent()));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public LiveMessageBean parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveMessageBean bean = new LiveMessageBean();
        bean.loadFromJSON(json);
        if (filter != null && !filter.checkValid(bean)) {
            return null;
        }
        return bean;
    }

    /**
     * A message the room sends, as the cast's JSON text.
     */
    @Override
    public ChatMsg transformSendMessage(LiveMessageBean content) {
        return LiveMessageUtil.trans2ChatMsg(content, null, null);
    }
}
