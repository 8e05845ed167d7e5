package com.im.impush.push.support;

public class Toggles {
    public static boolean isSimulated() {
        return false;
    }

    public static boolean isOffline() {
        return false;
    }
}
