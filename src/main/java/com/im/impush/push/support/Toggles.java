package com.im.impush.push.support;

public class Toggles {
    public static boolean isSimulated() {
        return false;
    }

    public static boolean isOffline() {
        return false;
    }

    /**
     * Push notifications ring and vibrate unless the app turns them off.
     */
    public static boolean isSoundEnabled() {
        return true;
    }

    public static boolean isVibrateEnabled() {
        return true;
    }
}
