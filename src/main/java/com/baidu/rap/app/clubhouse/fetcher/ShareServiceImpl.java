/*
 * Shows the app's share dialog for live-room content and reports its outcome to the caller's
 * IOnSocialListener. Each startShare call builds a fresh CommonShareManager and fills it with the
 * title, summary, link and image. It maps the dialog's success, cancel, error and item-click
 * callbacks to that listener with fixed messages. The overload that also takes a room id adds an
 * in-app chat target: picking a contact looks up the contact's IM profile, then sends a text
 * message whose JSON carries a room deep link. The dialog's feedback action opens a feedback web
 * page built by feedback from app, device and user values.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.account.AccountManager;
import com.baidu.android.imsdk.chatmessage.ChatMsgManagerImpl;
import com.baidu.android.imsdk.chatmessage.ISendMessageListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.android.imsdk.chatuser.IGetUsersProfileBatchListener;
import com.baidu.android.imsdk.utils.Utility;
import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.R;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.share.ChatShareHelper;
import com.baidu.rap.app.share.CommonShareManager;
import com.baidu.rap.app.share.ShareItem;
import com.baidu.rap.app.webview.WebViewActivity;
import com.baidu.searchbox.live.interfaces.service.ShareService;
import com.im.impush.im.util.AppUtil;
import common.network.RequestParams;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareServiceImpl implements ShareService {

    @Override
    public void clean() {

    }


    @Override
    public void startShare(final Context context, View view, final String title, final String summary,
                           final String linkUrl, final String imgUrl, final String feedbackId, final IOnSocialListener iOnSocialListener) {
        // Each call builds its own manager, so settings and listeners from an earlier share never
        // carry over.
        final CommonShareManager commonShareManager = new CommonShareManager(context, new ShareItem() {
            @Override
            public int show() {
                return 14304;
            }
        });


        commonShareManager.setTitle(title).setSummary(summary).
                setLinkUrl(linkUrl).setImgDownUrl(imgUrl).setType("5");

        // iOnSocialListener is called directly, so it must be non-null. The Chinese texts mean
        // shared, share cancelled and share failed.
        commonShareManager.setShareSuccessListener(
                new CommonShareManager.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        iOnSocialListener.onComplete("分享成功");

                    }
                }
        ).setShareCancelListener(new CommonShareManager.ShareCancelListener() {
            @Override
            public void onShareCancel() {
                iOnSocialListener.onCancel("取消分享");

            }
        }).setShareErrorListener(new CommonShareManager.ShareErrorListener() {
            @Override
            public void onShareError() {
                iOnSocialListener.onError("分享失败");

            }
        }).setShareLinkUrl(linkUrl);

        // Any share target click is reported with an empty string, and the type and s values are
        // dropped.
        commonShareManager.setClickListener(new CommonShareManager.ShareClickListener() {
            @Override
            public void onClick(int type, String s) {
                iOnSocialListener.onItemClicked("");
            }
        });

        // Among these action callbacks only onFeedBack does any work.
        commonShareManager.setActionListener(new CommonShareManager.ShareActionListener() {
            @Override
            public void onClickRecreate() {
            }

            @Override
            public void onClickDelete() {
            }

            @Override
            public void onClickDownload() {
            }

            @Override
            public void onSetPrivate() {

            }

            @Override
            public void onSetPublic() {

            }

            @Override
            public void onSetTopClick() {

            }

            @Override
            public void onCancelTopClick() {

            }

            @Override
            public void onFeedBack() {
                try {
                    // feedbackId becomes the id in the feedback extras JSON. If building that JSON
                    // throws, the trace is printed and no page opens.
                    feedback(context, feedbackId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Shown only after every setter and listener above is attached.
        commonShareManager.showDialog(context);
    }


    /**
     * Sets up the dialog the same way as the other overload, then adds a chat target for sending
     * the share to an in-app user. The room id in the chat message is read from linkUrl's room_id
     * query parameter, not from mRoomId.
     */
    @Override
    public void startShare(final Context context, View view, final String title, final String summary,
                           final String linkUrl, final String imgUrl, final String feedbackId, final String mRoomId, final IOnSocialListener iOnSocialListener) {
        final CommonShareManager commonShareManager = new CommonShareManager(context, new ShareItem() {
            @Override
            public int show() {
                return 14304;
            }
        });


        commonShareManager.setTitle(title).setSummary(summary).
                setLinkUrl(linkUrl).setImgDownUrl(imgUrl).setType("5");

        commonShareManager.setShareSuccessListener(
                new CommonShareManager.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        iOnSocialListener.onComplete("分享成功");

                    }
                }
        ).setShareCancelListener(new CommonShareManager.ShareCancelListener() {
            @Override
            public void onShareCancel() {
                iOnSocialListener.onCancel("取消分享");

            }
        }).setShareErrorListener(new CommonShareManager.ShareErrorListener() {
            @Override
            public void onShareError() {
                iOnSocialListener.onError("分享失败");

            }
        }).setShareLinkUrl(linkUrl);

        commonShareManager.setClickListener(new CommonShareManager.ShareClickListener() {
            @Override
            public void onClick(int type, String s) {
                iOnSocialListener.onItemClicked("");
            }
        });

        commonShareManager.setActionListener(new CommonShareManager.ShareActionListener() {
            @Override
            public void onClickRecreate() {
            }

            @Override
            public void onClickDelete() {
            }

            @Override
            public void onClickDownload() {
            }

            @Override
            public void onSetPrivate() {

            }

            @Override
            public void onSetPublic() {

            }

            @Override
            public void onSetTopClick() {

            }

            @Override
            public void onCancelTopClick() {

            }

            @Override
            public void onFeedBack() {
                try {
                    feedback(context, feedbackId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The chat helper carries the same title, summary, link and image as the dialog and is
        // added as an extra action item.
        final ChatShareHelper chatShareHelper = new ChatShareHelper();
        chatShareHelper.setTitle(title);
        chatShareHelper.setText(summary);
        chatShareHelper.setUrl(linkUrl);
        chatShareHelper.setImageUrl(imgUrl);
        commonShareManager.addActionItem(chatShareHelper);

        // Runs when the user picks a chat contact from the dialog.
        commonShareManager.setChatClickListener(new ChatShareHelper.OnChatClickListener() {
            @Override
            public void onChatClick(final ChatShareHelper.ShareUserInfo userInfo) {
                // Converts the contact's uk into the numeric id used for the profile lookup; the
                // parseLong call below needs it to be a decimal long.
                String baiduId = Utility.transBDUK(userInfo.getUk());


                // Compares the raw uk with the signed-in user's uk. Sharing to yourself shows a
                // toast and returns before any lookup or send.
                if (userInfo.getUk() != null && userInfo.getUk().equals(UserEntity.get().uk)) {
                    Logger2.debug("share", "不能分享给自己");
                    ToastUtil2.showLongToast(R.string.text_cant_share_to_self);
                    return;
                }

                ArrayList<Long> uids = new ArrayList<Long>();
                uids.add(Long.parseLong(baiduId));
                // The lookup is asynchronous. The message is built and sent only when it returns
                // errorCode 0; any other code does nothing further.
                BIMManager.getUsersProfiles(context, uids, false, new IGetUsersProfileBatchListener() {
                    @Override
                    public void onGetUsersProfileBatchResult(int errorCode, String errorMsg,
                                                             ArrayList<Long> uids, final ArrayList<ChatUser> infos) {
                        if (errorCode == 0) {
                            // Takes the first returned profile, which belongs to the single uid
                            // requested.
                            ChatUser chatUser = infos.get(0);
                            TextMsg textMsg = new TextMsg();
                            // The sender is this device's IM account and the receiver is the
                            // looked-up contact's uk.
                            textMsg.setFromUser(AccountManager.getUK(context));
                            textMsg.setContacter(chatUser.getUk());

                            // 构造消息json
                            JSONObject jsonObjectTextMsg = new JSONObject();
                            try {
                                // The text field is the plain preview; for a title of "Night
                                // Cypher" it becomes "[链接]Night Cypher".
                                jsonObjectTextMsg.put("text", "[链接]" + title);

                                JSONObject jsonObjectExtra = new JSONObject();

                                // For a linkUrl ending in ?room_id=42, this gives the URI-encoded
                                // form of {"roomId":"42"}, which the next line appends as the
                                // params value of the deep link.
                                String roomSchemeString = Uri.encode("{\"roomId\":\"" + Uri.parse(linkUrl).getQueryParameter("room_id") + "\"}");
                                String roomScheme = "bdhiphop://live/enterStreamRoom?params=" + roomSchemeString;
                                // extra holds the card fields: room title, owner image, deep link
                                // and a fixed room_share source.
                                jsonObjectExtra.put("roomTitle", title);
                                jsonObjectExtra.put("roomOwnerIcon", imgUrl);
                                jsonObjectExtra.put("roomScheme", roomScheme);
                                jsonObjectExtra.put("shareFrom", "room_share");


                                jsonObjectTextMsg.put("extra", jsonObjectExtra);

                            } catch (JSONException e) {
                                // A failed put is only printed, and the message is still sent with
                                // whatever fields were put before it.
                                e.printStackTrace();
                            }

                            textMsg.setMsgContent(jsonObjectTextMsg.toString());
                            textMsg.setStatus(1);
                            // The sender uid comes from the app login entity, separate from the IM
                            // uk set as the from-user.
                            textMsg.setSenderUid(UserEntity.get().uid);

                            textMsg.setCategory(0);
                            textMsg.setChatType(0);
                            textMsg.setMsgType(0);
                            // 消息时间以秒为单位
                            textMsg.setMsgTime(System.currentTimeMillis() / 1000);

                            // Only errorCode 0 leads to the success toast; other results are not
                            // reported.
                            ChatMsgManagerImpl.getInstance(context).sendMessage(textMsg, new ISendMessageListener() {
                                @Override
                                public void onSendMessageResult(int errorCode, final ChatMsg newMessage) {
                                    if (errorCode == 0) {
                                        // View.post runs the toast and the flag update on the UI
                                        // thread, so this path needs a non-null view argument.
                                        view.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil2.showLongToast(R.string.share_success);
                                                // Marks this contact in the helper's user info as
                                                // already sent to.
                                                userInfo.setSend(true);
                                            }
                                        });
                                    }
                                }
                            });
                        }

                    }
                });


            }
        });

        // Shown only after the chat item and its click listener are in place.
        commonShareManager.showDialog(context);
    }

    /**
     * Opens the feedback web page with app, device and user values as query parameters and {"id":
     * mRoomId} as extras; for "r1" the extras JSON is {"id":"r1"}. The uid, user and extras values
     * are URL-encoded; the others are joined as they are.
     */
    private void feedback(Context context, String mRoomId) throws JSONException {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("id", mRoomId);
        String webUrl = "http://feedback.example/ufosdk/report/FEEDBACK_PRODUCT_KEY/FEEDBACK_APP_ID";

        webUrl += "?appid=FEEDBACK_APP_ID";
        webUrl += "&appvn=" + AppUtil.getAppVersionCode(context);
        webUrl += "&os=android";
        webUrl += "&baiducuid=" + RequestParams.getCuid();
        webUrl += "&pkgname=com.baidu.rap";
        webUrl += "&uid=" + Uri.encode(String.valueOf(UserEntity.get().uid));
        webUrl += "&user=" + Uri.encode(String.valueOf(UserEntity.get().nick));
        webUrl += "&extras=" + Uri.encode(jsonObject.toString());

        String titleStr = context.getResources().getString(R.string.feedback_title);

        // The page title comes from the feedback_title string resource.
        WebViewActivity.openWebView(context, webUrl, titleStr);
    }

    @Override
    public boolean canShareInLandScreen() {
        return false;
    }

    @Override
    public boolean isShowing() {
        // Returns false; the class keeps no reference to the dialogs it opens that could be
        // checked.
        return false;
    }
}
