/*
 * HTTP rule that signs outgoing messages. process hands each message to signMessage, which, for
 * commands in a fixed range, hashes the message's string parameters with MD5 and adds the digest
 * as the sign parameter.
 */
package com.baidu.live.master.rule;

import com.baidu.live.master.adp.framework.controller.HttpRule;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.task.HttpMessageTask;
import com.baidu.live.master.adp.framework.task.MessageTask;
import com.baidu.live.master.adp.lib.util.Md5;

import java.util.List;
import java.util.Map;

public class SignHttpRule extends HttpRule {
    public SignHttpRule(int cmd) {
        super(cmd);
    }

    @Override
    public Message<?> process(Message<?> orginalMessage, MessageTask messageTask) {
        // Casts without checks, so the rule expects an HttpMessage and an HttpMessageTask for its
        // command.
        return signMessage((HttpMessage)orginalMessage, (HttpMessageTask)messageTask);
    }

    private void addSignParam(HttpMessage message) {
        StringBuffer paramBuffer = new StringBuffer(1024);
        List<Map.Entry<String, Object>> params = message.encodeInBackGround();
        for (int i = 0; params != null && i < params.size(); i++) {
            Map.Entry<String, Object> pair = params.get(i);

            if (pair != null) {
                String key = pair.getKey();
                Object value = pair.getValue();
                // Only String values go into the digest, and any existing sign entry is skipped,
                // so signing again does not hash the old signature. Pairs are joined in list order
                // with no separator: a=1 and b=2 give a=1b=2.
                if (value instanceof String && !"sign".equals(key)) {
                    paramBuffer.append(key + "=");
                    paramBuffer.append(value);
                }
            }
        }

        // A fixed suffix is appended before hashing, so the digest depends on both the parameters
        // and this suffix.
        paramBuffer.append("tiebaclient!!!");
        String md5 = Md5.toMd5(paramBuffer.toString());
        message.addParam("sign", md5);
    }

    public HttpMessage signMessage(HttpMessage message, HttpMessageTask task) {
        if (message != null) {
            int cmd = message.getCmd();
            // The range runs from 1021000 inclusive to 1030999 exclusive. Other commands pass
            // through unsigned, and a null message is returned as null.
            if (cmd >= 1021000 && cmd < 1030999) {
                addSignParam(message);
            }
            return message;
        }
        return message;
    }
}
