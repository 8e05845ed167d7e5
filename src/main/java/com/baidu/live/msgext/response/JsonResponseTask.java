/*
 * Turns an HTTP response body into a JSONObject, records status, error message and logid on this
 * response, then hands the parsed object to onResult. Because onResponse is final, the order is
 * fixed: parse, record logid, then call back. Subclasses customise behaviour through onResult and
 * may replace the validation in parseResponse.
 */
package com.baidu.live.msgext.response;

import android.text.TextUtils;

import com.baidu.live.component.resource.ResourceIds;
import com.baidu.live.data.ErrorData;
import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.live.utils.AppLog2;

import org.json.JSONObject;

public class JsonResponseTask extends BaseResponseTask {

    /**
     * Set from the body's logid field on each successful parse; it keeps its previous value, 0 at
     * first, when the body is empty or cannot be parsed.
     */
    private long logId;

    public JsonResponseTask(int cmd) {
        super(cmd);
    }

    @Override
    public final void onResponse(int statusCode, String content) throws Exception {
        JSONObject jsonObject = null;
        // Empty or null content skips parsing entirely, so status and error message are left
        // untouched and onResult receives null.
        if(!TextUtils.isEmpty(content)) {
            jsonObject = parseResponse(content);
        }
        if(jsonObject != null){
            // optLong yields 0 when logid is missing or is not a number.
            logId = jsonObject.optLong("logid");
        }
        onResult(statusCode, jsonObject);
    }

    /**
     * 解析后的json结果回调，由子类处理
     * @param statusCode 状态码
     * @param object 解析后的json，解析失败时为null
     * @throws Exception
     */
    public void onResult(int statusCode, JSONObject object) throws Exception{

    }

    /**
     * 解析验证返回结果，如果抛出异常，会将status赋值为-1并设置errorMsg
     *
     * @param content 返回结果
     * @return 解析后的结果
     */
    protected JSONObject parseResponse(String content) {
        JSONObject jsonObject = null;
        if (content != null) {
            try {
                ErrorData errorData = new ErrorData();
                // The JSONObject is built first, so malformed text jumps to the catch before
                // ErrorData sets any status.
                jsonObject = new JSONObject(content);
                errorData.parserJson(content);
                setStatus(errorData.getErrorCode());
                // An error code of -1 gets the localized generic retry message instead of the
                // server's own text.
                if(getStatus() == -1){
                    setErrorMsg(TbadkCoreApplication.getInstance().getString(ResourceIds.StringIds.sdk_error_unkown_try_again));
                }else {
                    setErrorMsg(errorData.getErrorMsg());
                }
            }catch (Exception e){
                AppLog2.error(e.getMessage());
                setStatus(-1);
                setErrorMsg(TbadkCoreApplication.getInstance().getString(ResourceIds.StringIds.sdk_error_unkown_try_again));
            }
        }
        return jsonObject;
    }

    /**
     * 返回logId
     */
    public long getLogId(){
        return logId;
    }
}
