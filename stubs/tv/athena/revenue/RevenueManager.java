/* Stand-in for the YY revenue (pay) SDK, an outside billing SDK that no registry serves: called members only; it answers unpaid (no purchase is ever made). */
package tv.athena.revenue;

import com.yy.mobile.framework.revenuesdk.baseapi.log.IRLogDelegate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RevenueManager {
    private static final RevenueManager INSTANCE = new RevenueManager();
    private final List<IRLogDelegate> logDelegates = new CopyOnWriteArrayList<>();

    public static RevenueManager instance() {
        return INSTANCE;
    }

    public void addLogDelegate(IRLogDelegate delegate) {
        logDelegates.add(delegate);
    }
}
