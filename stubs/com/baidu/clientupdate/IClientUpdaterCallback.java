/* Stand-in for the client-update SDK (an outside SDK that no registry serves): hears the result of an update check. */
package com.baidu.clientupdate;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;

import org.json.JSONObject;

public interface IClientUpdaterCallback {
    void onCompleted(ClientUpdateInfo clientUpdateInfo, RuleInfo ruleInfo);

    void onError(JSONObject json);

    void onException(JSONObject json);

    void onFetched(JSONObject json);
}
