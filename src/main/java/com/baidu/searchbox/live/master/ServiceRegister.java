/*
 * Declares a static service-registration entry point whose body is empty.
 */
package com.baidu.searchbox.live.master;

public class ServiceRegister {
    public static void registerService() {
    }
}
