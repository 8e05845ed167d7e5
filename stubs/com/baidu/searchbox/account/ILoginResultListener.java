/*
 * Stand-in for the host framework's account SDK listener (an outside SDK that no registry serves):
 * a login attempt's outcome, 0 when the user is logged in.
 */
package com.baidu.searchbox.account;

public interface ILoginResultListener {
    void onResult(int resultCode);
}
