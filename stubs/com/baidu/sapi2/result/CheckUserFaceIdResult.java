/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the result of one account call. */
package com.baidu.sapi2.result;

public class CheckUserFaceIdResult extends SapiResult {
    public int status;
    public String livingUname;
}
