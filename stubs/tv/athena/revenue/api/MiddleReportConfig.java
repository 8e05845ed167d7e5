/* Stand-in for the YY revenue (pay) SDK, an outside billing SDK that no registry serves: called members only; it answers unpaid (no purchase is ever made). */
package tv.athena.revenue.api;

import com.yy.mobile.framework.revenuesdk.baseapi.reporter.IReporter;

public class MiddleReportConfig {
    public final String appName;
    public final String deviceId;
    public final float reportRatio;
    public final IReporter reporter;

    public MiddleReportConfig(MiddleReportConfigBuilder builder) {
        appName = builder.appName;
        deviceId = builder.deviceId;
        reportRatio = builder.reportRatio;
        reporter = builder.reporter;
    }

    public static class MiddleReportConfigBuilder {
        String appName;
        String deviceId;
        float reportRatio;
        IReporter reporter;

        public MiddleReportConfigBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public MiddleReportConfigBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public MiddleReportConfigBuilder setReportRatio(float reportRatio) {
            this.reportRatio = reportRatio;
            return this;
        }

        public MiddleReportConfigBuilder setReporter(IReporter reporter) {
            this.reporter = reporter;
            return this;
        }
    }
}
