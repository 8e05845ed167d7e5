/*
 * Exposes a static init method whose body is empty, so calling it does nothing.
 */
package com.baidu.live.master.scheme.action;

public class SchemeActionInitializer {
    public static void init() {
    }
}
