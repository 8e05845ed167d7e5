/*
 * Interceptor that signs outgoing HTTP requests whose task is a ConfigurableHttpTask. handle
 * parses the query of the task URL after CommonUrlParamManager has processed it, and
 * buildCommonParams adds timestamp, version and client fields. computeSign joins the body, common
 * and query pairs sorted by key, appends a salt and encodes the result. Each common entry, sign
 * included, is then written back into the request.
 */
package com.baidu.live.msgext.sign;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.common.param.CommonUrlParamManager;
import com.baidu.live.msgext.request.ConfigurableHttpTask;
import com.baidu.live.msgframework.interceptor.HttpInterceptor;
import com.baidu.live.msgframework.message.HttpMessage;
import com.baidu.live.msgframework.task.HttpMessageTask;
import com.baidu.live.utils.CodecUtils;
import com.baidu.live.utils.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class SignedRequestHandler extends HttpInterceptor {

    public SignedRequestHandler(int cmd) {
        super(cmd);
    }

    @Override
    public HttpMessage handle(HttpMessage request, HttpMessageTask task) {
        // Only ConfigurableHttpTask requests are signed; a null task or any other task type
        // returns the request as it is.
        if (task != null && task instanceof ConfigurableHttpTask) {
            // appendQuery with a null map only applies processUrl, so the signed query pairs come
            // from the processed URL, not the raw one.
            Map<String, String> nameValuePairMap = parseQuery(appendQuery(((ConfigurableHttpTask) task).getUrl(), null));
            Map<String, String> commonMap = buildCommonParams(request.getParams(), nameValuePairMap);
            // computeSign has already run on the body params as they were before these puts, so
            // the new entries do not feed back into the sign.
            for (Map.Entry<String, String> pair : commonMap.entrySet()) {
                request.putString(pair.getKey(), pair.getValue());
            }
        }
        return request;
    }

    /**
     * 创建公共的参数
     */
    private Map<String, String> buildCommonParams(Map<String, String> bodyMap, Map<String, String> queryMap) {
        Map<String, String> map = new HashMap<>();
        // One timestamp is taken here and used both in the signed string and in the request, so
        // the two match.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("sdk_version", "5.1.5");
        map.put("im_sdk_version", BIMManager.getVersion());
        map.put("client_type", "2");
        map.put("sdkbuildpath", "live/release/5.1.5/yinci_12.23.0" + "|" + "2021-09-13 17:25:21" + "|" + "0e9bd31408bacbdba11b507171ac56f6d628d501");
        map.put("nps_version_code", "501500001");
        // The argument is evaluated before the put, so computeSign sees every common field but no
        // sign entry yet; appendPairs would skip one in any case.
        map.put("sign", computeSign(bodyMap, map, queryMap));
        return map;
    }

    /**
     * <pre>
     * 处理ur,追加Query 参数
     * <pre/>
     *
     * @param originUrl 原始url
     * @param queryMap  追加的参数，可为null
     */
    private String appendQuery(String originUrl, Map<String, String> queryMap) {
        String url = CommonUrlParamManager.getInstance().processUrl(originUrl);
        if (queryMap != null) {
            url = UrlUtils.appendParams(url, queryMap);
        }
        return url;
    }

    /**
     * 查询query string 处理成 name value key value 对
     */
    Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, String> pair : UrlUtils.toMap(query).entrySet()) {
            map.put(UrlUtils.decode(pair.getKey()), UrlUtils.decode(pair.getValue()));
        }
        return map;
    }

    /**
     * <pre>
     * 第一步，把bodyDataEntrySet、commonDataEntrySet、urlEntrySet三个集合合并为finalList。
     * 第二步，对finalList里面的每个元素按照name（字符串比较）排序。
     * 第三步，
     * 对finalList里面的每一个元素：
     * 先添加element的key，再添加element的value。
     * 第四步，追加盐值后计算签名。
     * </pre>
     *
     * @param body        请求Body中的参数集合
     * @param commonParam 请求中附带的公共参数
     * @param param       Url中的请求参数
     */
    private String computeSign(Map<String, String> body, Map<String, String> commonParam, Map<String, String> param) {
        // Duplicate keys across the three maps are all kept, with one pair for each source.
        ArrayList<Map.Entry<String, String>> finalList = new ArrayList<Map.Entry<String, String>>();
        if (body != null) {
            finalList.addAll(body.entrySet());
        }
        if (commonParam != null) {
            finalList.addAll(commonParam.entrySet());
        }
        if (param != null) {
            finalList.addAll(param.entrySet());
        }

        // The comparison is case-sensitive String.compareTo, so uppercase keys sort before
        // lowercase ones. Collections.sort is stable, so equal keys keep body, common, query
        // order: ignoring the common keys, body {b=2} and query {a=1, b=3} give a=1b=2b=3.
        Collections.sort(finalList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareEntries((Map.Entry<String, String>) o1, (Map.Entry<String, String>) o2);
            }

            public int compareEntries(Map.Entry<String, String> e1, Map.Entry<String, String> e2) {
                return e1.getKey().compareTo(e2.getKey());
            }
        });

        StringBuffer sb = new StringBuffer(1024);
        appendPairs(sb, finalList);
        // The salt follows the last pair with no separator between them.
        sb.append("YOUR_SIGN_SALT");
        try {
            // Non-ASCII keys and values become UTF-8 bytes before CodecUtils.encode produces the
            // sign string.
            byte[] md5Data = sb.toString().getBytes("UTF-8");
            return CodecUtils.encode(md5Data, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加键值对到StringBuffer里面
     * 添加规则：
     * 跳过sign，先添加key，然后添加"=",再添加value。
     *
     * @param sb     sb
     * @param params 集合
     */
    private StringBuffer appendPairs(StringBuffer sb, ArrayList<Map.Entry<String, String>> params) {
        // Pairs are joined as key=value with no delimiter between pairs, so a=1 followed by b=2
        // becomes a=1b=2; a null value is appended as the text null.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> elem : params) {
                String key = elem.getKey();
                String value = elem.getValue();
                if ("sign".equals(key)) {
                    continue;
                }
                sb.append(key);
                sb.append("=");
                sb.append(value);
            }
        }
        return sb;
    }

}
