package common.utils;

/**
 * The preference helpers of PrefsUtils, under the name some callers use.
 */
public class PrefUtil extends PrefsUtils {

    public static long getLong(String name, String key) {
        return getLong3(name, key);
    }
}
