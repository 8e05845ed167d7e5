/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the product line's settings, given once at init. */
package com.baidu.sapi2;

import android.content.Context;

import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.Switch;

public class SapiConfiguration {
    public final Context context;
    public String tpl;
    public String appId;
    public String appSignKey;
    public String wxAppID;
    public String qqAppID;
    public String sinaAppID;
    public Domain environment = Domain.DOMAIN_ONLINE;
    public boolean isDarkMode;
    public boolean isNightMode;
    public boolean debug;
    private boolean agreeDangerousProtocol;

    private SapiConfiguration(Builder builder) {
        context = builder.context;
        tpl = builder.tpl;
        appId = builder.appId;
        appSignKey = builder.appSignKey;
        wxAppID = builder.wxAppID;
        qqAppID = builder.qqAppID;
        sinaAppID = builder.sinaAppID;
        environment = builder.environment;
        debug = builder.debug;
        agreeDangerousProtocol = builder.agreeDangerousProtocol;
    }

    public void setAgreeDangerousProtocol(boolean agree) {
        agreeDangerousProtocol = agree;
    }

    public boolean isAgreeDangerousProtocol() {
        return agreeDangerousProtocol;
    }

    public static class SmsLoginConfig {
        public final Switch[] switches;

        public SmsLoginConfig(Switch a, Switch b, Switch c, Switch d, Switch e) {
            switches = new Switch[] {a, b, c, d, e};
        }
    }

    public static class Builder {
        private final Context context;
        private String tpl;
        private String appId;
        private String appSignKey;
        private String wxAppID;
        private String qqAppID;
        private String sinaAppID;
        private Domain environment = Domain.DOMAIN_ONLINE;
        private boolean debug;
        private boolean agreeDangerousProtocol;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setProductLineInfo(String tpl, String appId, String appSignKey) {
            this.tpl = tpl;
            this.appId = appId;
            this.appSignKey = appSignKey;
            return this;
        }

        public Builder setAgreeDangerousProtocol(boolean agree) {
            agreeDangerousProtocol = agree;
            return this;
        }

        public Builder wxAppID(String id) {
            wxAppID = id;
            return this;
        }

        public Builder qqAppID(String id) {
            qqAppID = id;
            return this;
        }

        public Builder sinaAppID(String id) {
            sinaAppID = id;
            return this;
        }

        /**
         * In this stub the argument is dropped and no field keeps it, as also in showRegLink,
         * customActionBar, smsLoginConfig and skin below, whereas the SDK's builder stores these
         * options on the configuration for its sign-in pages.
         */
        public Builder enableShare(boolean enable) {
            return this;
        }

        public Builder setRuntimeEnvironment(Domain domain) {
            environment = domain;
            return this;
        }

        public Builder showRegLink(boolean show) {
            return this;
        }

        public Builder customActionBar(boolean custom) {
            return this;
        }

        public Builder smsLoginConfig(SmsLoginConfig config) {
            return this;
        }

        public Builder skin(String url) {
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SapiConfiguration build() {
            return new SapiConfiguration(this);
        }
    }
}
