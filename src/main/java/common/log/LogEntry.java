/*
 * A JSONObject that is itself the log payload: each setter stores a value in a field and writes
 * the same value under a fixed JSON key, so the object can be handed straight to the logging
 * helpers. Both constructors preset "from" and "source" to "yinci", and any JSONException from put
 * is ignored.
 */
package common.log;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEntry extends JSONObject {
    /******************************************************************************
     * 一级字段业务数据
     ******************************************************************************/
    private String fromName = "yinci";
    //页面
    private String page;
    private String source;
    //动作类型
    private String type;

    //值 , String
    private String value;

    //扩展 , String/JSONObject
    private JSONObject ext;

    //播放视频的起始时间
    private String playStartTime;

    //网络类型编码
    private int networkCode;

    /**
     * As with every setter here, a null argument removes the key, because org.json's put with a
     * null value drops the mapping.
     */
    public void setPage(String page) {
        this.page = page;
        try {
            put("page", this.page);
        } catch (JSONException e) {

        }
    }

    //设置视频播放起始时间
    public void setPlayStartTime(String playStartTime) {
        this.playStartTime = playStartTime;
        try {
            put("playstart_time", this.playStartTime);
        } catch (JSONException e) {

        }

    }

    public void setType(String type) {
        this.type = type;
        try {
            put("type", this.type);
        } catch (JSONException e) {

        }
    }

    /********************************** value参数类型标准 ****************************************/
    public void setValue(String value) {
        this.value = value;
        try {
            put("value", this.value);
        } catch (JSONException e) {

        }
    }

    /**
     * Stores the numeric code, not the string, under "network".
     */
    public void setNetwork(String network) {
        this.networkCode = toNetworkCode(network);
        try {
            put("network", this.networkCode);
        } catch (JSONException e) {

        }
    }

    public void setExt(JSONObject ext) {
        this.ext = ext;
        try {
            put("ext", this.ext);
        } catch (JSONException e) {

        }
    }

    public LogEntry() {
        source = "yinci";
        try {
            put("from", fromName);
            put("source", source);
        } catch (JSONException e) {

        }
    }

    /**
     * The "from" key is written from the field, which holds "yinci", not from the fromName
     * argument; null arguments leave their keys out.
     */
    public LogEntry(String type, String page, String fromName, String value, JSONObject ext) {
        this.type = type;
        this.page = page;
        this.source = "yinci";
        this.value = value;
        this.ext = ext;
        try {
            put("from", this.fromName);
            put("page", this.page);
            put("type", this.type);
            put("source", this.source);
            put("value", this.value);
            put("ext", this.ext);
        } catch (JSONException e) {

        }
    }

    public void setSource(String source) {
        this.source = source;
        try {
            put("source", this.source);
        } catch (JSONException e) {

        }
    }

    public JSONObject getExt() {
        return this.ext;
    }

    //将网络状态字符串转为数字
    public int toNetworkCode(String network) {
        switch (network) {
            case "wifi":
                return 1;
            case "2g":
                return 2;
            case "3g":
                return 3;
            case "4g":
                return 4;
            case "5g":
                return 5;
        }
        return 0;
    }
}
