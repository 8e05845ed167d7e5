/* Stand-in for the device-security SDK's trace hook (an outside SDK that no registry serves): marks a step of a
 * long operation; the stand-in only counts the marks. */
package com.baidu.sofire;

public final class Logger {
    private static volatile long marks;

    private Logger() {
    }

    public static void log() {
        marks++;
    }
}
