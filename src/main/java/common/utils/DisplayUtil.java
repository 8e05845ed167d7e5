package common.utils;

/**
 * The screen helpers of DisplayUtils, under the name some callers use.
 */
public class DisplayUtil extends DisplayUtils {
}
