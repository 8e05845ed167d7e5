/* Stand-in for the YY revenue (pay) SDK, an outside billing SDK that no registry serves: called members only; it answers unpaid (no purchase is ever made). */
package com.yy.mobile.framework.revenuesdk.baseapi.log;

public interface IRLogDelegate {
    void verbose(Object obj, String format, Object... params);

    void verbose(Object obj, String msg);

    void debug(Object obj, String format, Object... params);

    void debug(Object obj, String msg);

    void debug(Object obj, String msg, Throwable t);

    void info(Object obj, String format, Object... params);

    void info(Object obj, String msg);

    void warn(Object obj, String format, Object... params);

    void warn(Object obj, String msg);

    void error(Object obj, String format, Object... params);

    void error(Object obj, String msg, Throwable t);
}
