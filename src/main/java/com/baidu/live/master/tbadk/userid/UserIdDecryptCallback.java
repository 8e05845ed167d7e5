/*
 * Hook that maps a user ID string to its decrypted form.
 */
package com.baidu.live.master.tbadk.userid;

public interface UserIdDecryptCallback {
    String decrypt(String userId);
}
