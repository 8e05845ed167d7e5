/*
 * Registers the web-bridge routes that pages in the live host can call, each as a callback keyed
 * by a path on the shared scheme action manager. Most routes override action, which receives the
 * request parameters as a string map and replies through the JavaScript callback. The close routes
 * use otherCommonAction to dismiss the hosting dialog. The share and IM settings routes use
 * specialAction to reach the root view and the current web view. The Activity given to
 * registerSchemeActions is captured by the dialog, scheme and clipboard routes; the dialog and
 * clipboard routes return without replying when it is null.
 */
package com.baidu.live.master.scheme.action;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.data.H5PageParams;
import com.baidu.live.master.fanshare.ShareDialogParams;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.data.ShareEntity;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.searchbox.SocialEncodeUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback;
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback;
import com.baidu.searchbox.live.scheme.business.ICommonCallback;
import com.baidu.searchbox.live.scheme.business.SchemeActionMannager;
import com.baidu.searchbox.live.scheme.scheme.SchemeUtils;
import com.baidu.searchbox.live.scheme.scheme.im.SchemeImBean;
import com.baidu.searchbox.live.scheme.scheme.im.SchemeImMannager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemeActionRegistrar {
    /**
     * Registration only stores the callbacks, and nothing runs until a page invokes a path;
     * activity is final so the anonymous callbacks can capture it.
     */
    public static void registerSchemeActions(final Activity activity) {
        // The empty action means this route sends no reply; its whole effect is dismissing the
        // dialog in otherCommonAction.
        SchemeActionMannager.INSTANCE.register("/webview/close", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {
            }

            @Override
            public void otherCommonAction(ICommonCallback commonCallback) {
                super.otherCommonAction(commonCallback);
                commonCallback.dismissDialog();
            }
        });
        // Behaves exactly like /webview/close under a second path, so pages using either path
        // close the container.
        SchemeActionMannager.INSTANCE.register("/common/closeWebview", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {
            }

            @Override
            public void otherCommonAction(ICommonCallback commonCallback) {
                super.otherCommonAction(commonCallback);
                commonCallback.dismissDialog();
            }
        });
        SchemeActionMannager.INSTANCE.register("/common/toast", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {
                JSONObject object = SchemeUtils.parseJsonMap(paramsMap);
                // A missing key gives "", which the emptiness check drops, so no toast is shown;
                // no reply is sent in either case.
                String message = object.optString("message");
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils2.showAppMessage(message);
                }
            }
        });
        SchemeActionMannager.INSTANCE.register("/common/getUserInfo", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {
                JSONObject object = new JSONObject();
                boolean isLogin = TbadkCoreApplication.isLogin();
                try {
                    // Login state is sent as the integer 1 or 0, not as a boolean.
                    object.put("isLogin", isLogin ? 1 : 0);
                    // The numeric session user id is turned into a string and passed with a prefix
                    // to the social encoding helper, and the page receives the helper's result
                    // instead of the raw id.
                    object.put("userId", SocialEncodeUtils.getSocialEncryption(String.valueOf(LiveSession.getInstance().getUserId()), "baiduuid_"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Status 0 is sent even if a put threw, in which case the object may be partial.
                jsCallback.call(0, "", object);
            }
        });

        // get公共参数
        SchemeActionMannager.INSTANCE.register("/common/getCommonParams", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {
                JSONObject object = new JSONObject();
                try {
                    // 赋值
                    object.put("from", "");
                    // clientType is the fixed string "2", while osVersion is the numeric SDK
                    // level, e.g. 29 on an API 29 device.
                    object.put("clientType", "2");
                    object.put("osVersion", Build.VERSION.SDK_INT);
                    object.put("brand", Build.BRAND);
                    object.put("brandType", Build.MODEL);
                    // sdkVersion is a fixed literal and is not read from the build.
                    object.put("sdkVersion", "5.1.5.0");
                    // subappType comes from the object store, while the protocol choice below
                    // reads TbConfig; the two values come from separate sources.
                    object.put("subappType", ObjectStore.getValue(ConfigKeys.SUB_APP_TYPE));
                    // subapp 协议
                    if (TextUtils.equals(TbConfig.getSubappType(), "hankan")) {
                        object.put("protocol", "baiduhaokan://");
                    } else if (TextUtils.equals(TbConfig.getSubappType(), "tieba")) {
                        object.put("protocol", "com.baidu.tieba://");
                    } else if (TextUtils.equals(TbConfig.getSubappType(), "mobilebaidu")) {
                        object.put("protocol", "baiduboxapp://");
                    } else {
                        object.put("protocol",  "");
                    }
                    // 公参
                    object.put("commonParams", "");
                    object.put("cuid", TbadkCoreApplication.getInst().getCuid());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsCallback.call(0, "", object);
            }
        });

        SchemeActionMannager.INSTANCE.register("/common/getRoomInfo", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {
                // 数据传递
                JSONObject object = new JSONObject();
                try {
                    // 赋值
                    object.put("roomId", LiveSession.getInstance().getRoomId());
                    object.put("templateId", LiveSession.getInstance().getLiveType());
                    // nid is filled from the session's title name.
                    object.put("nid", LiveSession.getInstance().getTitleName());
                    // anchorId uses the same encoding as userId in /common/getUserInfo.
                    object.put("anchorId", SocialEncodeUtils.getSocialEncryption(String.valueOf(LiveSession.getInstance().getUserId()), "baiduuid_"));
                    // isHost is the constant 1, and nothing here checks the current user's role.
                    object.put("isHost", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsCallback.call(0, "", object);
            }
        });

        // action is empty; the work happens in specialAction, which also receives the common
        // callback needed for the root view.
        SchemeActionMannager.INSTANCE.register("/common/share", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {

            }

            @Override
            public void specialAction(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback, ICommonCallback commonCallback) {
                super.specialAction(paramsMap, jsCallback, commonCallback);
                JSONObject object = SchemeUtils.parseJsonMap(paramsMap);

                // When the parameters can't be parsed, the page gets a reply with status 0 and
                // code 0, and no share dialog is requested.
                if (object == null) {
                    if (jsCallback != null) {
                        JSONObject errorObj = new JSONObject();
                        try {
                            errorObj.put("status", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsCallback.call(0, "", errorObj);
                    }
                    return;
                }

                ShareEntity shareEntity = new ShareEntity();
                // Missing fields default to empty strings; the image comes from the iconURL key
                // and the link from url.
                shareEntity.title = object.optString("title", "");
                shareEntity.content = object.optString("content", "");
                shareEntity.linkUrl = object.optString("url", "");
                shareEntity.imageUrl = object.optString("iconURL", "");

                ShareDialogParams params = new ShareDialogParams();
                // The dialog is tied to the application's current activity rather than to the
                // activity captured at registration.
                params.activity = TbadkCoreApplication.getInst().getCurrentActivity();
                if (commonCallback != null) {
                    // rootView stays unset when no common callback is supplied.
                    params.rootView = commonCallback.getRootView();
                }
                params.fromType = 2;
                params.shareEntity = shareEntity;
                // The params travel as a custom message with id 2913077; on this path no reply
                // goes back to the page.
                MessageManager.getInstance().sendMessage(new CustomMessage<ShareDialogParams>(2913077, params));
            }
        });

        SchemeActionMannager.INSTANCE.register("/common/imSettings", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {

            }

            @Override
            public void specialAction(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback, ICommonCallback commonCallback) {
                super.specialAction(paramsMap, jsCallback, commonCallback);
                JSONObject object = SchemeUtils.parseJsonMap(paramsMap);
                // enable and msgType become 0 when absent, and serviceType defaults to 0
                // explicitly.
                int enableLocalIM = object.optInt("enable");
                int msgType = object.optInt("msgType");
                int serviceType = object.optInt("serviceType", 0);
                // The bean is registered against the current web view taken from the common
                // callback.
                SchemeImMannager.INSTANCE.register(new SchemeImBean(enableLocalIM, msgType, serviceType), commonCallback.getCurrentWebView());
            }
        });

        // 打开新webview
        SchemeActionMannager.INSTANCE.register("/common/openWebview", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {
                JSONObject object = SchemeUtils.parseJsonMap(paramsMap);
                String url = object.optString("url");
                // Only the text "1" turns on full screen, so "true", "0" or a missing key leave it
                // off; a JSON number 1 also works because optString turns it into "1".
                String fullScreen = object.optString("isFullScreen", "0");
                if (!TextUtils.isEmpty(url)) {
                    H5PageParams params = new H5PageParams();
                    params.fullScreen = TextUtils.equals(fullScreen, "1");
                    params.url = url;
                    // An empty url does nothing; in both cases no reply is sent to the page.
                    MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CommandIds.CMD_LIVE_OPEN_H5_DETAIL, params));
                }
            }
        });

        // 弹框
        SchemeActionMannager.INSTANCE.register("/common/confirm", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, final CallJsFunctionCallback jsCallback) {
                JSONObject object = SchemeUtils.parseJsonMap(paramsMap);
                String title = object.optString("title");
                String message = object.optString("message");
                String cancelText = object.optString("cancelText");
                String sureText = object.optString("sureText");
                // Blank button labels fall back to defaults, while the title and message may stay
                // empty.
                if (TextUtils.isEmpty(cancelText)) {
                    cancelText = "取消";
                }
                if (TextUtils.isEmpty(sureText)) {
                    sureText = "确定";
                }
                // Without an activity the dialog can't be built, so the route ends without calling
                // jsCallback and the page gets no reply.
                if (activity == null) {
                    return;
                }
                final ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setTitle(title);
                dialog.setMessage(message);
                dialog.setPositiveButton(sureText, new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        // Both buttons dismiss the dialog first and then reply with code 0 and
                        // "success"; actionType 1 marks confirm.
                        dialog.dismiss();
                        JSONObject sendMessage = new JSONObject();
                        try {
                            sendMessage.put("actionType", 1);
                            jsCallback.call(0, "success", sendMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                dialog.setNegativeButton(cancelText, new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        JSONObject sendMessage = new JSONObject();
                        try {
                            // actionType 0 marks cancel, sent through the same callback as
                            // confirm.
                            sendMessage.put("actionType", 0);
                            jsCallback.call(0, "success", sendMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // The route returns right after showing the dialog; the reply comes only later,
                // from a button click.
                dialog.create().show();
            }
        });

        // 显示user信息
        SchemeActionMannager.INSTANCE.register("/common/showUserInfo", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {
                JSONObject object = SchemeUtils.parseJsonMap(paramsMap);
                String userId = object.optString("userId");
                if (!TextUtils.isEmpty(userId)) {
                    // The id from the page is used as given, unencoded, to build the user info
                    // data sent as a custom message; no reply is sent.
                    UserInfoData userInfoData = new UserInfoData(TbadkCoreApplication.getInst(), userId);
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001, userInfoData));
                }
            }
        });

        // 通用协议
        SchemeActionMannager.INSTANCE.register("/common/executeScheme", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {
                JSONObject object = SchemeUtils.parseJsonMap(paramsMap);
                String scheme = object.optString("scheme");
                if (!TextUtils.isEmpty(scheme)) {
                    // The scheme is handed to the browser launcher with the captured activity, and
                    // success is reported right after without waiting for any result.
                    BrowserLauncher.openScheme(activity, scheme);
                    jsCallback.call(0, "success", new JSONObject());
                    return;
                }
                // An empty or missing scheme replies with code 1 and "failed", the only non-zero
                // code among these routes.
                jsCallback.call(1, "failed", new JSONObject());
            }
        });

        // 设置剪切板
        SchemeActionMannager.INSTANCE.register("/common/setClipboardData", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {

                // A null activity ends the call with no reply.
                if (activity == null) {
                    return;
                }

                JSONObject object = SchemeUtils.parseJsonMap(paramsMap);
                // A missing content key puts an empty string on the clipboard, replacing whatever
                // was there.
                String content = object.optString("content");
                ClipData clipData = ClipData.newPlainText("Label", content);
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);

                // isClipRight is set to true as soon as setPrimaryClip returns.
                JSONObject clipObj = new JSONObject();
                try {
                    clipObj.put("isClipRight", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsCallback.call(0, "", clipObj);
            }
        });

        // 获取剪切板
        SchemeActionMannager.INSTANCE.register("/common/getClipboardData", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {

                if (activity == null) {
                    return;
                }

                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                JSONObject clipObj = new JSONObject();
                // Each check guards one step of reading the first clip item; if any fails, the
                // reply is an empty object with no content key, e.g. when the first item has no
                // text.
                if (clipboardManager.hasPrimaryClip()) {
                    ClipData clip = clipboardManager.getPrimaryClip();
                    if (clip != null && clip.getItemCount() > 0) {
                        if (clip.getItemAt(0) != null && clip.getItemAt(0).getText() != null) {
                            String content = clip.getItemAt(0).getText().toString();
                            try {
                                clipObj.put("content", content);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Replies with code 0 whether or not any content was found.
                jsCallback.call(0, "", clipObj);
            }
        });

        SchemeActionMannager.INSTANCE.register("/common/showModal", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, final CallJsFunctionCallback jsCallback) {
                if (activity == null) {
                    return;
                }

                JSONObject object = SchemeUtils.parseJsonMap(paramsMap);

                String title = object.optString("title");
                String message = object.optString("content");
                // showCancel defaults to true when the key is absent.
                boolean showCancel = object.optBoolean("showCancel", true);
                String cancelText = object.optString("cancelText");
                String cancelColor = object.optString("cancelColor");
                String sureText = object.optString("confirmText");
                String confirmColor = object.optString("confirmColor");

                if (TextUtils.isEmpty(cancelText)) {
                    cancelText = "取消";
                }
                // This runs after the default label is applied, so showCancel false always leaves
                // an empty cancel label.
                if (!showCancel) {
                    cancelText = "";
                }
                if (TextUtils.isEmpty(sureText)) {
                    sureText = "确定";
                }
                final ConfirmDialog dialog = new ConfirmDialog(activity);
                // Unlike /common/confirm, this dialog is cancelable and centers both title and
                // message.
                dialog.setCancelable(true);
                dialog.setTitleShowCenter(true);
                dialog.setMessageShowCenter(true);
                dialog.setTitle(title);
                dialog.setMessage(message);

                try {
                    // Color.parseColor accepts forms like "#FF0000" but throws for "FF0000"
                    // without the hash; the catch keeps the default color so the dialog still
                    // shows.
                    if (!TextUtils.isEmpty(confirmColor)) {
                        dialog.setPositiveButtonTextColor(Color.parseColor(confirmColor));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Replies carry a type string, "confirm" or "cancel", rather than the numeric
                // actionType used by /common/confirm.
                dialog.setPositiveButton(sureText, new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        JSONObject sendMessage = new JSONObject();
                        try {
                            sendMessage.put("type", "confirm");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsCallback.call(0, "success", sendMessage);
                    }
                });

                try {
                    // Same guarded parse as the confirm color, applied to the cancel button.
                    if (!TextUtils.isEmpty(cancelColor)) {
                        dialog.setNagetiveButtonTextColor(Color.parseColor(cancelColor));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // When showCancel is false, the negative button receives an empty label.
                dialog.setNegativeButton(cancelText, new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        JSONObject sendMessage = new JSONObject();
                        try {
                            sendMessage.put("type", "cancel");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsCallback.call(0, "success", sendMessage);
                    }
                });

                // The route returns after showing the dialog, and each button click sends one
                // reply.
                dialog.create().show();
            }
        });
    }
}
