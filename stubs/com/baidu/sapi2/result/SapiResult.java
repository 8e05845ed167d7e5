/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the outcome of one call, a code and a message. */
package com.baidu.sapi2.result;

public class SapiResult {
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_BDUSS_EXPIRED = 400021;
    public static final int ERROR_CODE_NOT_LOGIN = -10001;

    private int resultCode;
    private String resultMsg = "";

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
