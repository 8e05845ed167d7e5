/*
 * Sends the profile fields given as name/value pairs to the "user/editprofile" endpoint through
 * MVideoClient and reports the outcome to an EditProfileCallback. The response is wrapped in a
 * ReLoginCallback. When the re-login that it drives succeeds, the same request is sent again with
 * the same arguments. When the re-login is cancelled, the caller gets the re-login hint as a
 * failure.
 */
package com.baidu.rap.app.mine.userinfoedit;

import android.content.Context;
import android.util.Pair;

import com.baidu.rap.R;
import com.baidu.rap.app.login.LoginCallback2;
import com.baidu.rap.app.api.ReLoginCallback;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import java.util.List;

import org.json.JSONObject;

public class EditProfileApi {
    private static String apiPath = "user/editprofile";

    public interface EditProfileCallback {
        void onSuccess3(String message);

        void onFailure3(String message);
    }

    /**
     * The anonymous MVideoRequest only supplies the API name and the caller's parameter list,
     * which is passed through as is.
     */
    public static void editProfile(final Context context,
            final List<Pair<String, String>> parameters, final EditProfileCallback callback) {
        MVideoRequest request = new MVideoRequest() {
            @Override
            public String getApiName() {
                return apiPath;
            }

            @Override
            public List<Pair<String, String>> getParameters() {
                return parameters;
            }

        };

        MVideoClient.getInstance().call(request, new ReLoginCallback(new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {

                // optInt gives 0 when "errno" is absent, so a response without that field is
                // reported as success. The server's errmsg is passed on in both the success and
                // the failure case.
                int errno = response.optInt("errno");
                String errmsg = response.optString("errmsg");

                if (errno == 0) {
                    callback.onSuccess3(errmsg);
                    return;
                }

                callback.onFailure3(errmsg);
            }

            @Override
            public void onFailure(Exception exception) {
                // On a transport failure the server message is unavailable, so a localized generic
                // error string is reported instead.
                if (callback != null) {
                    callback.onFailure3(context.getString(R.string.http_error_3));
                }
            }
        }, new LoginCallback2() {
            @Override
            public void onSuccess() {
                // Re-issues the whole request after login, so the request runs once more for each
                // successful re-login.
                editProfile(context, parameters, callback);
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFailure3(ReLoginCallback.Companion.getReLoginHint());
                }
            }
        }
        ));

    }
}
