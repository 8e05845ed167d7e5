/*
 * Gets temporary upload credentials (ak, sk, token, bucket, host) and per-file object details from
 * a token service. Both public request methods first compute a key for each local file into the
 * shared `uploadToken` map, then call the blocking `TokenHttpClient`. They parse the JSON into
 * that same `uploadToken` and validate it. They return it, or return null after writing the reason
 * into the caller's `UploadResult`. Because one `UploadToken` lives as long as the fetcher, map
 * entries from earlier calls stay in it. Calling `setUploadType` beforehand changes the `type`
 * parameter sent by `requestUploadToken`.
 */
package com.baidu.rap.infrastructure.upload;

import android.text.TextUtils;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.rap.app.record.utils.FileUtils;
import com.baidu.rap.infrastructure.utils.Md5Utils;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.searchbox.SocialEncodeUtils;

import common.network.RequestParams;
import common.utils.EncryptUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenFetcher {
    /**
     * Set by `requestUploadToken` to the same millisecond timestamp that is sent as
     * `clientLogTimeId` and stored in `oSSResult.requestId`.
     */
    String lastRequestId;
    /**
     * The key builders and `parseTokenResponse` all write into this one instance, and it is also
     * the object both request methods return.
     */
    private UploadToken uploadToken = new UploadToken();
    /**
     * When positive, it overrides the 0/1 `type` that `fillParams` derives from `isNeedConvert`.
     */
    private int uploadType;

    public TokenFetcher() {
    }

    /**
     * Builds a name for each file, records a `FileEntry` keyed by file path, and joins the names
     * with commas for `oname_list`. If any file yields no name, it returns before any parameter is
     * put, so the request goes out with no parameters.
     */
    private void fillParams(UploadResult oSSResult, HashMap<String, String> params,
                            List<String> uploadFiles, boolean isNeedConvert, String uniqueKey) {
        int uploadType = isNeedConvert ? 1 : 0;
        StringBuilder keyBuilder = new StringBuilder();
        for (int i = 0; i < uploadFiles.size(); i++) {
            String key = buildObjectName(oSSResult, uploadFiles.get(i), uploadType != 0);
            if (TextUtils.isEmpty(key)) {
                return;
            }
            UploadToken.FileEntry entry = uploadToken.new FileEntry();
            entry.key = key;
            uploadToken.map.put(uploadFiles.get(i), entry);
            keyBuilder.append(key);
            // The comma is added only between names, so two names give "n1,n2" with no trailing
            // comma.
            if (i < uploadFiles.size() - 1) {
                keyBuilder.append(",");
            }
        }

        // Example: `isNeedConvert` false gives type 0, but after `setUploadType(3)` the parameter
        // sent is "3".
        if (this.uploadType > 0) {
            uploadType = this.uploadType;
        }
        params.put("source", "hiphop");
        params.put("type", String.valueOf(uploadType));
        params.put("oname_list", keyBuilder.toString());
        params.put("clientLogTimeId", uniqueKey);
    }

    /**
     * Returns null when the path is empty, the file is missing, or no hash can be computed.
     * Otherwise it returns an MD5 of the file-hash string plus "." plus the file suffix. With
     * conversion the suffix stays empty, so the name ends in a bare ".".
     */
    private String buildObjectName(UploadResult oSSResult, String filePath, boolean isNeedConvert) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        if (!TextUtils.isEmpty(filePath) && !new File(filePath).exists()) {
            return null;
        }
        String md5DataValue = Md5Utils.getFileHash(filePath);
        if (TextUtils.isEmpty(md5DataValue)) {
            // Falls back to the second hashing helper when the first returns nothing.
            md5DataValue = com.baidu.hao123.framework.handler.Md5Utils.fileMd5(filePath);
        }
        if (TextUtils.isEmpty(md5DataValue)) {
            return null;
        }
        String suffix = "";
        if (!isNeedConvert) {
            suffix = FileUtils.getSuffix(filePath);
        }
        try {
            String key = EncryptUtils.encrypt("MD5", md5DataValue.getBytes(), false) + "." + suffix;
            return key;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike `requestUploadToken`, this method sends `reqParams` exactly as the caller built them
     * and only uses `buildObjectKeys` to fill the map. It passes `urlkey` on to the parser.
     */
    public UploadToken requestToken(UploadResult oSSResult, final List<String> uploadFiles,
                                    boolean isNeedConvert, String urlkey, HashMap<String, String> reqParams) {

        final HashMap<String, String> params = reqParams;
        String uniqueKey = String.valueOf(System.currentTimeMillis());
        buildObjectKeys(uploadFiles);
        try {
            // 请求sts服务，获取ak,sk,token
            final String url = BosUploadManager.getInstance().getTokenUrl();
            final TokenHttpClient tokenHttpClient = new TokenHttpClient();
            JSONObject jsonObject = tokenHttpClient.requestToken(UploadConfig.RETRY_CONNECT_MAX_TIMES_PUBLISH,
                    url, toNameValuePairs(params));
            // `servLogin` defaults to true when it is absent, so only an explicit false is treated
            // as an expired login.
            if (jsonObject != null && jsonObject.optBoolean("servLogin",true)==false) {
                if(oSSResult == null){
                    oSSResult = new UploadResult();
                }
                oSSResult.msg = uniqueKey + "登录失效";
                return null;
            }
            // A null response becomes a null string, which is logged as length 0 and returns null
            // below.
            String result = jsonObject != null ? jsonObject.toString() : null;
            Logger2.log("request STS response length: " + (result == null ? 0 : result.length()));
            if (TextUtils.isEmpty(result)) {
                if (oSSResult != null) {
                    Logger2.log("clientLogTimeId : " + uniqueKey + "token返回json:" + jsonObject + ", jsonStr:" + result + ", log:" + tokenHttpClient.getLog());
                }
                return null;
            }
            UploadToken onlineUploadToken = parseTokenResponse(oSSResult, result, isNeedConvert, reqParams, urlkey);
            // The checks depend on `isNeedConvert`, see `isTokenValid`.
            if (isTokenValid(onlineUploadToken, isNeedConvert)) {
                // 继续上传逻辑
                return onlineUploadToken;
            } else {
                if (oSSResult != null) {
                    oSSResult.msg = "clientLogTimeId = " + uniqueKey + "request STS response: " + result;
                    oSSResult.data = reqParams.toString();
                }

            }
        } catch (Exception e) {

            if (oSSResult != null) {
                oSSResult.msg = "clientLogTimeId = " + uniqueKey + e.getMessage();
                oSSResult.data = reqParams.toString();
            }
        }
        return null;
    }

    /**
     * Requires a non-null `oSSResult`, which is written before the try block. It builds its own
     * parameters through `fillParams` and always posts to the manager's token URL.
     */
    public UploadToken requestUploadToken(UploadResult oSSResult, final List<String> uploadFiles, boolean isNeedConvert) {
        final HashMap<String, String> params = new HashMap<>();
        String uniqueKey = String.valueOf(System.currentTimeMillis());
        String vodToken = "";
        // The same timestamp tags `requestId`, `lastRequestId` and every failure message from this
        // call.
        oSSResult.requestId = uniqueKey;
        lastRequestId = uniqueKey;
        fillParams(oSSResult, params, uploadFiles, isNeedConvert, uniqueKey);

        try {
            String url = "";
            if (TextUtils.isEmpty(url)) {
                // 获取默认的token地址
                url = BosUploadManager.getInstance().getTokenUrl();
            }
            final TokenHttpClient tokenHttpClient = new TokenHttpClient();
            JSONObject jsonObject = tokenHttpClient.requestToken(UploadConfig.RETRY_CONNECT_MAX_TIMES_PUBLISH, url, toNameValuePairs(params));
            if (jsonObject != null && jsonObject.optBoolean("servLogin",true)==false) {
                if(oSSResult == null){
                    oSSResult = new UploadResult();
                }
                oSSResult.msg = uniqueKey + "登录失效";
                return null;
            }
            String result = jsonObject != null ? jsonObject.toString() : null;

            Logger2.log("request STS response length: " + (result == null ? 0 : result.length()));
            if (TextUtils.isEmpty(result)) {
                if (oSSResult != null) {
                    Logger2.log("clientLogTimeId : " + uniqueKey + "token返回json:" + jsonObject + ", jsonStr:" + result + ", param:" + vodToken + ", log:" + tokenHttpClient.getLog());
                }
                return null;
            }
            UploadToken onlineUploadToken = parseTokenResponse(oSSResult, result, isNeedConvert, params, "");
            if (isTokenValid(onlineUploadToken, isNeedConvert)) {
                // 继续上传逻辑
                return onlineUploadToken;
            } else {
                if (oSSResult != null) {
                    oSSResult.msg = "clientLogTimeId = " + uniqueKey + "校验STSINfo失败:info 为null" + "vodtoken:" + vodToken + "request STS response: " + result;
                    oSSResult.data = params.toString();
                }
            }
        } catch (Exception e) {
            if (oSSResult != null) {
                oSSResult.msg = "clientLogTimeId = " + uniqueKey + "未知异常发生=" + "vodtoken:" + vodToken + e.getMessage();
                oSSResult.data = params.toString();
            }
        }
        return null;
    }

    public void setUploadType(int type) {
        uploadType = type;
    }

    // 解析网络请求结果，得到上传token数据
    private UploadToken parseTokenResponse(UploadResult oSSResult, String response, boolean isNeedConvert, HashMap<String, String> params, String urlkey) {
        Logger2.log("result length:" + (response == null ? 0 : response.length()));
        if (oSSResult != null) {
            oSSResult.msg = "解析鉴权接口返回的数据：" + "空内容";
            oSSResult.data = params.toString();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (TextUtils.isEmpty(urlkey)) {
                jsonObject.optJSONObject("vodtoken");
            } else {
                jsonObject.optJSONObject(urlkey);
            }
            // A missing `errno` reads as -1, so a response without it is treated as an error.
            int errno = jsonObject.optInt("errno", -1);
            if (errno != 0) {
                String errmsg = jsonObject.optString("errmsg", "服务端返回状态码不为0");
                if (oSSResult != null) {
                    oSSResult.msg = errno + errmsg + "result:" + response;
                    oSSResult.data = params.toString();
                }
                return null;
            }
            JSONObject dataJson = jsonObject.optJSONObject("data");
            if (dataJson == null) {
                if (oSSResult != null) {
                    oSSResult.msg = errno + "服务端返回的data结构为null" + "result:" + response;
                    oSSResult.data = params.toString();
                }
                return null;
            }
            // `optString` yields an empty string for absent fields. `isTokenValid` rejects empty
            // required fields later.
            uploadToken.ak = dataJson.optString("ak");
            uploadToken.sk = dataJson.optString("sk");
            uploadToken.token = dataJson.optString("token");
            uploadToken.bucket = dataJson.optString("bucket");
            uploadToken.host = dataJson.optString("host");
            // `oname_list` maps each entry key to an object with `bosurl`, `bosobject` and
            // `media_id`. Entries whose key is missing from it keep null fields, for example when
            // `{"k1":{...}}` is matched only against entry `k1`.
            JSONObject osylist = dataJson.optJSONObject("oname_list");
            if (osylist != null && uploadToken.map != null) {
                for (UploadToken.FileEntry entry : uploadToken.map.values()) {
                    JSONObject json = osylist.optJSONObject(entry.key);
                    if (json != null) {
                        entry.url = json.optString("bosurl");
                        entry.bosobject = json.optString("bosobject");
                        entry.mediaId = json.optString("media_id");
                    }
                }
            }
            return uploadToken;
        } catch (JSONException e) {
            if (oSSResult != null) {
                oSSResult.msg = "解析服务端返回数据时出现异常" + "result:" + response;
                oSSResult.data = params.toString();
            }
        }
        return null;
    }

    /**
     * With conversion, only ak, sk and token must be non-empty. Without it, bucket, host and a
     * non-empty map are also required, and entries left by earlier calls on the same fetcher count
     * toward that.
     */
    private boolean isTokenValid(UploadToken onlineUploadToken, boolean isNeedConvert) {
        if (onlineUploadToken == null) {
            return false;
        }
        if (onlineUploadToken != null) {
            if (isNeedConvert) {
                if (TextUtils.isEmpty(onlineUploadToken.ak) ||
                        TextUtils.isEmpty(onlineUploadToken.sk) ||
                        TextUtils.isEmpty(onlineUploadToken.token)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                if (TextUtils.isEmpty(onlineUploadToken.ak) ||
                        TextUtils.isEmpty(onlineUploadToken.sk) ||
                        TextUtils.isEmpty(onlineUploadToken.token) ||
                        TextUtils.isEmpty(onlineUploadToken.bucket) ||
                        TextUtils.isEmpty(onlineUploadToken.host) ||
                        onlineUploadToken.map == null ||
                        onlineUploadToken.map.size() <= 0) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 生成每个资源对应的唯一key：加密后的uid前缀 + md5(hv_suid + 文件hash)
     */
    private void buildObjectKeys(List<String> uploadFiles) {
        String uid = SapiAccountManager.getInstance().getSession("uid");
        String hv_suid = RequestParams.getCuid();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(hv_suid)) {
            return;
        }
        String prefix = uid;
        prefix = SocialEncodeUtils.getSocialEncryption(prefix, "baiduuid_");
        if (TextUtils.isEmpty(prefix)) {
            return;
        }
        for (int i = 0; i < uploadFiles.size(); i++) {
            // 计算文件的hash值
            String md5DataValue = Md5Utils.getFileHash(uploadFiles.get(i));
            if (TextUtils.isEmpty(md5DataValue)) {
                return;
            }
            String key = prefix + Md5Utils.md5(hv_suid + md5DataValue);
            UploadToken.FileEntry entry = uploadToken.new FileEntry();
            entry.key = key;
            uploadToken.map.put(uploadFiles.get(i), entry);
        }
    }

    /**
     * Holds the credentials together with a map from local file path to that file's object
     * details.
     */
    public static class UploadToken {
        public String endpoint;
        public Map<String, FileEntry> map = new HashMap<>();
        public String bucket;
        public String host;
        public String ak;
        public String sk;
        public String token;

        /**
         * `FileEntry` is an inner, non-static class, so instances are created through an existing
         * token with `uploadToken.new FileEntry()`.
         */
        public class FileEntry {
            public String key;
            public String url;
            public String bosobject;
            public String mediaId;
        }
    }

    /**
     * Skips pairs with an empty key and sends null or empty values as "". The order follows
     * `HashMap` iteration. Example: {"type":"1","k":null} gives type=1 and k="".
     */
    public static ArrayList<NameValuePair> toNameValuePairs(HashMap<String, String> params) {
        ArrayList<NameValuePair> ps = new ArrayList<NameValuePair>();

        for (Map.Entry<String, String> e : params.entrySet()) {
            String key = e.getKey();
            String value = e.getValue();

            if (TextUtils.isEmpty(key)) {
                continue;
            }

            if (TextUtils.isEmpty(value)) {
                value = "";
            }

            NameValuePair np = new BasicNameValuePair(key, value);
            ps.add(np);
        }
        return ps;
    }
}
