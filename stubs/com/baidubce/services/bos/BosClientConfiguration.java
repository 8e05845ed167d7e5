/* Stand-in for the BOS object storage SDK (com.baidubce, an outside service's SDK): a client's endpoint and credentials. */
package com.baidubce.services.bos;

import com.baidubce.auth.DefaultBceSessionCredentials;

public class BosClientConfiguration {
    private String endpoint;
    private DefaultBceSessionCredentials credentials;

    public BosClientConfiguration setEndpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public BosClientConfiguration setCredentials(DefaultBceSessionCredentials credentials) {
        this.credentials = credentials;
        return this;
    }

    public DefaultBceSessionCredentials getCredentials() {
        return credentials;
    }
}
