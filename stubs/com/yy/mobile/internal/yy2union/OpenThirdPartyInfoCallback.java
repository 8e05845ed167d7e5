/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the answer to an access token request. */
package com.yy.mobile.internal.yy2union;


public interface OpenThirdPartyInfoCallback {
    void onResult(String accessToken);

    void onFailed(Exception e);
}
