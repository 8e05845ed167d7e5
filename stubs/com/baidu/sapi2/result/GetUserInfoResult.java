/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the result of one account call. */
package com.baidu.sapi2.result;

public class GetUserInfoResult extends SapiResult {
    public String portrait;
    public String secureMobile;
    public String secureEmail;
    public String username;
    public String displayname;
    public String uid;
}
