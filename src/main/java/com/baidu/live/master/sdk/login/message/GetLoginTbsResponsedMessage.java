/*
 * Handles a login tbs HTTP response. Only on HTTP 200 with error 0 does it rebuild the current
 * account: it copies fields from the stored user account, adds login type 1 and the tbs token
 * found under the response's anti object, installs the result as the application's current account
 * and saves the tbs in settings. Any other status or error leaves all state unchanged.
 */
package com.baidu.live.master.sdk.login.message;

import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.sdk.login.LoginManager2;
import com.baidu.live.master.sdk.user.UserAccount2;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.data.AccountData;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class GetLoginTbsResponsedMessage extends JsonHttpResponsedMessage {
    public GetLoginTbsResponsedMessage() {
        super(1003402);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject jsonResult) throws Exception {
        int statusCode = getStatusCode();
        int errorCode = getError();
        if (statusCode == 200 && errorCode == 0) {
            LoginManager2 loginManager = LoginManager2.getInstance();
            UserAccount2 userAccount = loginManager.getUserAccount();
            LoginManager2.LoginInfoBuilder builder = new LoginManager2.LoginInfoBuilder();
            // Without a stored user account, none of the user fields are set; only the login type
            // and tbs go into the builder.
            if (userAccount != null) {
                builder.setBduss(userAccount.bduss);
                builder.setUserName(userAccount.userName);
                builder.setNickName(userAccount.nickName);
                builder.setUserId(userAccount.userId);
                builder.setPortrait(userAccount.portrait);
                builder.setSex(userAccount.sex);
            }
            builder.setLoginType(1);
            if (jsonResult != null) {
                JSONObject obj = jsonResult.optJSONObject("anti");
                if (obj != null) {
                    // optString gives an empty string when tbs is absent, while a missing anti
                    // object leaves tbs unset.
                    builder.setTbs(obj.optString("tbs"));
                }
            }

            AccountData accountData = builder.build();
            TbadkCoreApplication.setCurrentAccount(accountData, TbadkCoreApplication.getInst().getApp().getApplicationContext());
            // The tbs is read back from the built account, not from the JSON, before being saved
            // under this settings key.
            AlaSettings.getInstance().putString("ala_account_user_tbs", accountData.getTbs());
        }
    }
}
