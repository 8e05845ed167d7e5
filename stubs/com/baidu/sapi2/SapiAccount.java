/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): one signed-in account. */
package com.baidu.sapi2;

public class SapiAccount {
    public String uid;
    public String bduss;
    public String displayname;
    public String username;
    public String portrait;
    public String phone;
    public String email;
}
