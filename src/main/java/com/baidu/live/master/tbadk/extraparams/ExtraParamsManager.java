package com.baidu.live.master.tbadk.extraparams;

import com.baidu.live.master.tbadk.extraparams.interfaces.IExtraParams;
import com.baidu.live.master.tbadk.extraparams.interfaces.IExtraParamsBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters the host adds to the live master's reports and requests, from the extra
 * parameters the host gave the SDK (LiveSdk.setExtraParamsBuilder).
 */
public final class ExtraParamsManager {

    private static volatile IExtraParams extraParams;

    private ExtraParamsManager() {
    }

    /** The host's builder of extra parameters (the SDK hands it on). */
    public static void setBuilder(IExtraParamsBuilder builder) {
        extraParams = builder == null ? null : builder.build();
    }

    public static IExtraParams getExtraParams() {
        return extraParams;
    }

    /**
     * The host's experiment id; this host runs no experiments, so there is none (null).
     */
    public static String getBaiduSid() {
        return null;
    }

    /** The user id as the host encrypts it ("" when the host gives none). */
    public static String getEncryptionUserId(String userId) {
        return ask("get_encryption_userid", userId);
    }

    /** The user id the host decrypts from the one given ("" when the host gives none). */
    public static String getDecryptUserId(String userId) {
        return ask("get_decrypt_userid", userId);
    }

    /** Whether the host's data saver is on (pictures are then not loaded on mobile networks). */
    public static boolean getSaveFlowStatus() {
        return false;
    }

    private static String ask(String key, String value) {
        IExtraParams params = extraParams;
        if (params == null) {
            return "";
        }
        Map<String, Object> request = new HashMap<>();
        request.put(key, value);
        Map<String, Object> result = params.process(request);
        Object answer = result == null ? null : result.get(key);
        return answer == null ? "" : answer.toString();
    }
}
