/*
 * Sends one media chat message after its file has been uploaded to cloud object storage, and this
 * one object is the listener at each step. When the chain starts at onResult, the Base64 result is
 * decoded over the existing file at filePath. An upload URL is then requested with this object as
 * the listener. onBosUrlResult writes the returned download and thumbnail URLs into the image or
 * audio message and starts a BosUploadTask, which reports back through the UploadCallback methods.
 * sendMessage then sends the message to a chat room, through the media-role API or through the
 * regular message manager. Every outcome ends in MessageSender, keyed by localMsgId; the context,
 * message and paths are set only in the constructor.
 */
package com.im.impush.im.net.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatmessage.ChatMsgManager;
import com.baidu.android.imsdk.chatmessage.IGenBosObjectUrlListener;
import com.baidu.android.imsdk.chatmessage.IMediaSendChatMsgListener;
import com.baidu.android.imsdk.chatmessage.ISendMessageListener;
import com.baidu.android.imsdk.chatmessage.messages.AudioMsg;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.utils.LogUtils;
import com.im.impush.im.common.ChatInfo;
import com.im.impush.im.message.MessageSender;
import com.im.impush.im.ui.activity.ActivityChat;
import com.im.impush.im.ui.panel.listener.MessageListenerManager;
import com.im.impush.im.ui.panel.listener.MessageUpdateListener;
import com.im.impush.im.util.Base64Utils;
import com.im.impush.im.util.audio.AudioRecords;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class MessageUploadTask implements IGenBosObjectUrlListener, ISendMessageListener, BIMValueCallBack, UploadCallback {

    private static final String TAG = "for";

    // 音频格式
    public static final int FORMAT_AMR = AudioRecords.FormatFactory.MP3.getFormatCode();
    public static final int FORMAT_AAC = 2;
    // 视频格式
    public static final int FORMAT_MP4 = 0;
    public static final int FORMAT_MP3 = 0;

    /**
     * Keys looked up in the map that comes back with the upload URLs; a missing key gives null,
     * which is then logged and stored on the message as it is.
     */
    public static final String GET_URL = "get_url";
    public static final String PUT_URL = "put_url";
    public static final String THUMB_URL = "thumb_url";
    /**
     * 消息ID
     */
    private String localMsgId = "";

    private ChatMsg chatMsg;

    /**
     * Not set by the constructor; onProgress fills it from MessageListenerManager on each progress
     * event, so it may be null.
     */
    private MessageUpdateListener uiCallback;
    /**
     * May be null; when present it is told once that the upload-URL step has been handled.
     */
    private AsyncUploadManager.UploadListener uploadManagerCallback;

    private Context context;
    /**
     * 文件地址
     */
    private String filePath;

    private String bosPath;

    public MessageUploadTask(Context context,
                             String localMsgId,
                             ChatMsg chatMsg,
                             String filePath,
                             String bosPath,
                             AsyncUploadManager.UploadListener uploadManagerCallback) {
        this.localMsgId = localMsgId;
        this.chatMsg = chatMsg;
        this.context = context;
        this.filePath = filePath;
        this.bosPath = bosPath;
        this.uploadManagerCallback = uploadManagerCallback;
    }

    @Override
    public void onResult(int i, String s, Object o) {
        // The value object is treated as the Base64 file content that onAudioTransResult decodes.
        onAudioTransResult(i, s, (String) o);
    }

    @Override
    public void onGenBosObjectUrlListener(int errNo, String errMsg, String authorication, String xBceData,
                                          Map<String, String> upAndDownUrl) {
        // The error message is dropped; only the code, the credentials and the URL map move on.
        onBosUrlResult(errNo, authorication, xBceData, upAndDownUrl);
    }

    public void onBosUrlResult(int errNo, String authorication, String xBceData, Map<String, String> upAndDownUrl) {
        if (errNo == 0) {
            // GET_URL becomes the message's remote and content URL, PUT_URL is handed to the
            // upload task, and THUMB_URL is used only for image messages.
            String getUrl = upAndDownUrl.get(GET_URL);
            String putUrl = upAndDownUrl.get(PUT_URL);
            String thumbUrl = upAndDownUrl.get(THUMB_URL);

            LogUtils.i(TAG, "get_url:" + getUrl);
            LogUtils.i(TAG, "put_url:" + putUrl);
            LogUtils.i(TAG, "thumb_url:" + thumbUrl);
            // The authorization value is replaced in the log by an empty string or three
            // asterisks.
            LogUtils.i(TAG, "authorication:" + (TextUtils.isEmpty(authorication) ? "" : "***"));
            LogUtils.i(TAG, "xBceData:" + xBceData);

            // 1: 图片消息, 2: 语音消息
            if (chatMsg.getMsgType() == 1) {
                ((ImageMsg) chatMsg).setRemoteUrl(getUrl);
                ((ImageMsg) chatMsg).setThumbUrl(thumbUrl);
                ((ImageMsg) chatMsg).setContent(getUrl);
            } else if (chatMsg.getMsgType() == 2) {

                ((AudioMsg) chatMsg).setContent(getUrl, MessageUploadTask.FORMAT_AMR,
                        ((AudioMsg) chatMsg).getDuration());
                ((AudioMsg) chatMsg).setRemoteUrl(getUrl);
            }

            // Passes this object as the UploadCallback, so failure, progress and the finished file
            // come back to onFailed, onProgress and sendMessage.
            BosUploadTask uploadTask = new BosUploadTask(context, putUrl,
                    filePath, bosPath,
                    authorication, xBceData, this);
            uploadTask.execute();

        } else {
            reportFailure();
        }
        // Runs on both branches once the URL result has been handled; it is not tied to the
        // outcome of the upload started above.
        if (uploadManagerCallback != null) {
            uploadManagerCallback.onUploadFinished();
        }
    }

    @Override
    public void onFailed(int i, String s) {
        // Same handling as reportFailure: the message and localMsgId go to MessageSender's failure
        // handling.
        MessageSender.getInstance(context).handleSendFailure(chatMsg, localMsgId);
    }

    /**
     * Reached through UploadCallback; the message already carries the remote URLs that
     * onBosUrlResult set on it.
     */
    @Override
    public void sendMessage(String fileName) {
        // With a null message nothing is sent, but the file clean-up below still runs.
        if (chatMsg != null) {
            if (ChatInfo.mIsChatRoom) {
                /**
                 * name定为登陆用户的名字，请根据实际登录形式修改
                 * portrait定为登陆用户的头像地址，请根据实际登录方式修改
                 */
                ChatInfo.mChatRoomInfo.userInfo.name = ChatInfo.displayname;
                ChatInfo.mChatRoomInfo.userInfo.portrait = ChatInfo.mMyHead;
                // The name and portrait must be set on the shared room user info first, because
                // that object is sent along with the message.
                BIMManager.sendMsgToChatRoom(context, ChatInfo.mChatRoomInfo.roomId, "", chatMsg, ChatInfo.mChatRoomInfo.userInfo,
                        new ISendMessageListener() {
                            @Override
                            public void onSendMessageResult(int errorCode, ChatMsg chatMsg) {
                                // The parameter chatMsg shadows the field, so the log names the
                                // field explicitly while the result is reported with the message
                                // the SDK passed back.
                                LogUtils.d(TAG, "Mcast SendMessage errorCode :" + errorCode + ", msg :" + MessageUploadTask.this.chatMsg
                                        .toString());
                                MessageSender.getInstance(context).handleSendResult(errorCode, chatMsg, localMsgId);
                            }
                        });
            } else {

                if (ActivityChat.isMediaRole) {
                    BIMManager.mediaSendChatMsg(context, ChatInfo.mUid, chatMsg, new IMediaSendChatMsgListener() {
                        @Override
                        public void onMediaSendChatMsgResult(int code, ChatMsg sendChatMsg) {
                            Log.d(TAG, "BC> code=" + code + ", sendChatMsg=" + sendChatMsg);
                            // 0: 发送成功, 2: 发送失败
                            if (code == 0) {
                                sendChatMsg.setStatus(0);
                            } else {
                                sendChatMsg.setStatus(2);
                            }
                            // The anonymous listener has no method of this name, so this calls the
                            // enclosing task's onSendMessageResult and joins the regular result
                            // path.
                            onSendMessageResult(code, sendChatMsg);
                        }
                    });
                } else {
                    // This task is the ISendMessageListener, so the result arrives at
                    // onSendMessageResult below.
                    ChatMsgManager.sendMessage(context, chatMsg, this);
                }
            }
        }
        // Deletes the local file only for image messages, and only if it is a regular file; audio
        // files stay on disk.
        File sourceFile = new File(fileName);
        if (sourceFile.isFile()) {
            if (this.chatMsg instanceof ImageMsg) {
                sourceFile.delete();
            }
        }
    }

    @Override
    public void onProgress(String msgId, int progress) {
        if (this.chatMsg instanceof ImageMsg) {
            ((ImageMsg) this.chatMsg).setProgress(progress);
            // The listener is fetched on every call rather than kept, so a view registered after
            // the upload began still gets progress; progress for non-image messages is ignored.
            this.uiCallback = MessageListenerManager.getInstance().getListener(this.localMsgId);
            if (this.uiCallback != null) {
                this.uiCallback.onMessageUpdated(this.chatMsg);
            }
        }
    }

    /**
     * Shared by every failure path in the audio and upload-URL steps.
     */
    private void reportFailure() {
        MessageSender.getInstance(context).handleSendFailure(chatMsg, localMsgId);
    }

    /**
     * Precondition: a file must already exist at filePath, and it is overwritten, not created. For
     * example, status 0 with a non-empty string is decoded, written and leads to a URL request.
     * Status 0 with an empty string, or any non-zero status, goes straight to reportFailure.
     */
    public void onAudioTransResult(int status, String description, String base64File) {
        if (status == 0 && !TextUtils.isEmpty(base64File)) {
            LogUtils.d(TAG,
                    "audio trans success, base64File length = " + base64File.length());
            FileOutputStream out = null;
            try {
                byte[] mp3Array = Base64Utils.decode(base64File);
                File mp3File = new File(filePath);
                // A missing file counts as a failure, and the chain stops here without requesting
                // upload URLs.
                if (mp3File.exists()) {
                    // Opening the stream truncates the file, so its old contents are fully
                    // replaced by the decoded bytes.
                    out = new FileOutputStream(mp3File);
                    out.write(mp3Array);
                    out.flush();
                } else {
                    reportFailure();
                    return;
                }
            } catch (Exception e) {
                // A decoding or writing error stops the chain; the finally block still closes the
                // stream.
                reportFailure();
                LogUtils.e(TAG, e.getMessage());
                return;
            } finally {
                if (null != out) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
            }

            // The category is 1 only for the DUZHAN chat category and 0 for every other one.
            int category = ChatInfo.mChatCategory == ChatInfo.ChatCategory.DUZHAN ? 1 : 0;
            // Passes this object as the listener, so the reply reaches onGenBosObjectUrlListener
            // and continues in onBosUrlResult; the format description is always the MP3 one.
            BIMManager.genBosObjectUrl(context,
                    filePath, bosPath, AudioRecords.FormatFactory.MP3.getFormatDesc(),
                    category, 0, 0, this);
        } else {
            reportFailure();
        }
    }

    @Override
    public void onSendMessageResult(int errorCode, ChatMsg chatMsg) {
        // Common end point for results from the regular and media-role send paths; the chat-room
        // path calls MessageSender directly.
        MessageSender.getInstance(context).handleSendResult(errorCode, chatMsg, localMsgId);
    }
}
