/*
 * Callback contract: onSuccess receives JSON data, and onFail reports failure without details.
 */
package com.baidu.rap.app.record;

import org.json.JSONObject;

public interface IDataListener {
    void onSuccess(JSONObject data);

    void onFail();
}
