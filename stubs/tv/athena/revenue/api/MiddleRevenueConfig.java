/* Stand-in for the YY revenue (pay) SDK, an outside billing SDK that no registry serves: called members only; it answers unpaid (no purchase is ever made). */
package tv.athena.revenue.api;

import android.content.Context;

import com.yy.mobile.framework.revenuesdk.baseapi.IToken;
import com.yy.mobile.framework.revenuesdk.baseapi.ProtocolType;

/**
 * Holds the pay settings as public fields that the nested builder fills in; build() returns the
 * builder's single instance, so repeated build calls return the same object and setters called
 * afterwards still change it.
 */
public class MiddleRevenueConfig {
    public Context appContext;
    public int appId;
    public int useChannel;
    public int currencyType;
    public String packageName;
    public String version;
    public boolean testEnv;
    public int authType;
    public ProtocolType protoType;
    public MiddleReportConfig reportConfig;
    public long uid;
    public String token;
    public IToken tokenCallback;
    public String hostId;
    public String gslbAppId;

    public static class MiddleRevenueConfigBuilder {
        private final MiddleRevenueConfig config = new MiddleRevenueConfig();

        public MiddleRevenueConfigBuilder setAppContext(Context v) { config.appContext = v; return this; }

        public MiddleRevenueConfigBuilder setAppId(int v) { config.appId = v; return this; }

        public MiddleRevenueConfigBuilder setUseChannel(int v) { config.useChannel = v; return this; }

        public MiddleRevenueConfigBuilder setCurrencyType(int v) { config.currencyType = v; return this; }

        public MiddleRevenueConfigBuilder setPackageName(String v) { config.packageName = v; return this; }

        public MiddleRevenueConfigBuilder setVersion(String v) { config.version = v; return this; }

        public MiddleRevenueConfigBuilder setTestEnv(boolean v) { config.testEnv = v; return this; }

        public MiddleRevenueConfigBuilder setAuthType(int v) { config.authType = v; return this; }

        public MiddleRevenueConfigBuilder setProtoType(ProtocolType v) { config.protoType = v; return this; }

        public MiddleRevenueConfigBuilder setReportConfig(MiddleReportConfig v) { config.reportConfig = v; return this; }

        public MiddleRevenueConfigBuilder setUid(long v) { config.uid = v; return this; }

        public MiddleRevenueConfigBuilder setToken(String v) { config.token = v; return this; }

        public MiddleRevenueConfigBuilder setTokenCallback(IToken v) { config.tokenCallback = v; return this; }

        public MiddleRevenueConfigBuilder setHostId(String v) { config.hostId = v; return this; }

        public MiddleRevenueConfigBuilder setGslbAppId(String v) { config.gslbAppId = v; return this; }

        public MiddleRevenueConfig build() { return config; }
    }
}
