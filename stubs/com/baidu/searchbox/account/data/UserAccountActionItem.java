/*
 * Stand-in for the host framework's account SDK (an outside SDK that no registry serves): what a
 * login request asks for and through which kind of page.
 */
package com.baidu.searchbox.account.data;

public class UserAccountActionItem {

    public enum UserAccountAction {
        LOGIN
    }

    public enum UserAccountType {
        NATIVE
    }
}
