package common.utils;

/**
 * The log helpers of LogUtils2, under the name some callers use.
 */
public class LogHelper extends LogUtils2 {
}
