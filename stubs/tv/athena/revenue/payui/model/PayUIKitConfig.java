/* Stand-in for the YY revenue (pay) SDK, an outside billing SDK that no registry serves: called members only; it answers unpaid (no purchase is ever made). */
package tv.athena.revenue.payui.model;

import tv.athena.revenue.api.MiddleRevenueConfig;

public class PayUIKitConfig {
    public MiddleRevenueConfig revenueConfig;

    public static class PayUIKitConfigBuilder {
        private MiddleRevenueConfig revenueConfig;

        public PayUIKitConfigBuilder setRevenueConfig(MiddleRevenueConfig revenueConfig) {
            this.revenueConfig = revenueConfig;
            return this;
        }

        public PayUIKitConfig builder() {
            PayUIKitConfig config = new PayUIKitConfig();
            config.revenueConfig = revenueConfig;
            return config;
        }
    }
}
