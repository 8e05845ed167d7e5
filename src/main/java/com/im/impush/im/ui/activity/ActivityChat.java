/*
 * Runs a one-to-one chat screen. onCreate parses the invoker JSON into the static ChatInfo fields,
 * builds the list and the input fragment, and registers this activity under one generated key with
 * three listener managers; onDestroy removes those registrations again. The messages list is the
 * adapter's only data: onRefresh reloads it from ChatMsgManager, onMessageAdded appends messages
 * not yet shown, and send results and updates replace a row matched by identity or store row id.
 * ChatAdapter picks a send or receive row by comparing the sender with the signed-in uid, and
 * wires image rows to the preview screen.
 */
package com.im.impush.im.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatmessage.ChatMsgManager;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.utils.LogUtils;
import com.im.impush.Resources2;
import com.im.impush.im.ImageLoaderManager2;
import com.im.impush.im.action.item.BaseReceiveItem;
import com.im.impush.im.action.item.BaseSendItem;
import com.im.impush.im.action.item.MsgViewFactory;
import com.im.impush.im.action.item.ReceiveImgItem;
import com.im.impush.im.action.item.SendImageItem;
import com.im.impush.im.common.ChatInfo;
import com.im.impush.im.message.MessageSender;
import com.im.impush.im.ui.input.InputFragment;
import com.im.impush.im.ui.input.listener.ChatSendListener;
import com.im.impush.im.ui.input.listener.MessageListener;
import com.im.impush.im.ui.input.listener.PanelListener;
import com.im.impush.im.ui.input.listener.PanelListenerManager;
import com.im.impush.im.ui.input.listener.PanelManager;
import com.im.impush.im.ui.panel.listener.MessageListenerManager;
import com.im.impush.im.ui.panel.listener.MessageUpdateListener;
import com.im.impush.im.util.AppUtil;
import com.im.impush.im.util.ImConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with one user. Started with the invoker JSON (ImConstants.INVOKER_JSON: msgtype 0, the peer's uid
 * and nickname, see ImConstants.buildInvokerJson). Shows the conversation the IM keeps, newest last; the input
 * bar (InputFragment) hands each message to send here, it is shown at once and sent through MessageSender, and
 * the IM's answer (sent or failed) updates its row. A tap on an image opens the image preview.
 */
public class ActivityChat extends BaseActivity implements ChatSendListener, MessageListener, MessageUpdateListener,
        InputFragment.InputBackListener {

    private static final String TAG = "ActivityChat";

    /** True while the chat speaks for a media account: uploads are then sent in the media's name. */
    public static boolean isMediaRole = false;

    /**
     * Rows of the list in display order; every change to it is followed by notifyDataSetChanged.
     */
    private final List<ChatMsg> messages = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private InputFragment inputFragment;
    /** The key this screen's listeners are registered under (see PanelListenerManager.generateKey). */
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or invalid invoker closes the screen before any view or listener is set up,
        // which leaves key null for onDestroy.
        if (!readInvoker(getIntent())) {
            LogUtils.e(TAG, "no chat to open: " + getIntent().getStringExtra(ImConstants.INVOKER_JSON));
            finish();
            return;
        }
        setContentView(Resources2.ResLayout.bd_im_chat_activity);

        ((TextView) findViewById(Resources2.ResId.bd_im_chat_title)).setText(ChatInfo.mContacterName);
        findViewById(Resources2.ResId.bd_im_chat_backLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        findViewById(Resources2.ResId.bd_im_chat_user_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityChat.this, ActivityUserSetting.class)
                        .putExtra(ImConstants.KEY_GROUP_CONTACTID, ChatInfo.mContacter));
            }
        });

        // One key ties the three registrations together; onDestroy removes all three with it, and
        // the input fragment is created with the same key.
        key = PanelListenerManager.getInstance().generateKey();
        PanelListenerManager.getInstance().registerSendListener(key, this);
        PanelManager.getInstance().registerMessageListener(key, this);
        MessageListenerManager.getInstance().registerListener(key, this);

        listView = (ListView) findViewById(Resources2.ResId.bd_im_chat_list);
        adapter = new ChatAdapter();
        listView.setAdapter(adapter);
        // Any touch-down on the list asks the current panel, if there is one, to reset its mode;
        // returning false leaves scrolling and clicks to the list.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PanelListener panel = PanelManager.getInstance().getPanelListener();
                if (event.getAction() == MotionEvent.ACTION_DOWN && panel != null) {
                    panel.resetMode();
                }
                return false;
            }
        });

        // The fragment's listener is this activity, which receives onBack and the messages to
        // send.
        inputFragment = InputFragment.newInstance(key);
        inputFragment.setListener(this);
        getSupportFragmentManager().beginTransaction()
                .add(Resources2.ResId.bd_im_chat_input_container, inputFragment).commit();

        // Fills the list from the store now that the adapter exists.
        onRefresh();
    }

    /** Reads the chat to open: a user's chat (msgtype 0) with the uid and nickname. */
    private boolean readInvoker(Intent intent) {
        String json = intent.getStringExtra(ImConstants.INVOKER_JSON);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject invoker = new JSONObject(json);
            // The uid arrives as a string: a missing value parses as 0 and is rejected below,
            // while a non-numeric one throws and is caught.
            long uid = Long.parseLong(invoker.optString(ImConstants.INVOKER_UID, "0"));
            // Only msgtype 0 with a positive uid opens a chat; anything else returns false before
            // ChatInfo is touched.
            if (invoker.optInt(ImConstants.INVOKER_TYPE, -1) != 0 || uid <= 0) {
                return false;
            }
            // All chat state is static: it describes the single open chat and is overwritten by
            // the next one opened.
            ChatInfo.mChatCategory = ChatInfo.ChatCategory.C2C;
            ChatInfo.mIsChatRoom = false;
            ChatInfo.mUid = uid;
            ChatInfo.mContacter = uid;
            ChatInfo.mContacterName = invoker.optString(ImConstants.INVOKER_NAME);
            // Both head images are read from the IM's user profiles once, when the chat opens.
            ChatInfo.mOtherHead = BIMManager.getUserProfile(uid).getIconUrl();
            ChatInfo.mMyUK = BIMManager.currentUid();
            ChatInfo.mMyHead = BIMManager.getUserProfile(ChatInfo.mMyUK).getIconUrl();
            ChatInfo.mStatus = ChatInfo.STATUS_ONLINE;
            ChatInfo.mInvokeSource = intent.getIntExtra(ImConstants.INVOKE_SOURCE, 0);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "invoker", e);
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early, in which case nothing was registered.
        if (key != null) {
            PanelListenerManager.getInstance().removeSendListener(key);
            PanelManager.getInstance().removeMessageListener(key);
            MessageListenerManager.getInstance().removeListener(key);
        }
        super.onDestroy();
    }

    /** The camera and album answer this screen (see MoreFragment); the input bar sends what they gave. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (inputFragment != null) {
            // Every result is passed on, whatever its codes; the fragment decides which ones it
            // handles.
            inputFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBack() {
        // Simply closes the screen; the listeners are removed in onDestroy.
        finish();
    }

    // ---- MessageListener: the input bar ----

    /** May be called off the main thread (images are sent after their thumbnail is made). */
    @Override
    public void sendMessage(final ChatMsg msg) {
        // Moved to the UI thread because the list and adapter must only change there. The row is
        // added before the send so that its later update finds it through indexOf.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onMessageAdded(msg);
                MessageSender.getInstance(ActivityChat.this).send(msg, key);
            }
        });
    }

    @Override
    public void onInputModeChanged() {
        scrollToLast();
    }

    @Override
    public void onAudioPressed() {
    }

    // ---- ChatSendListener: MessageSender's answers ----

    @Override
    public void onSendMessageResult(int errorCode, ChatMsg msg) {
        LogUtils.d(TAG, "send result " + errorCode);
        if (errorCode != 0) {
            // Any non-zero code sets status 2 on the message before its row is redrawn.
            msg.setStatus(2);
        }
        onMessageUpdated(msg);
    }

    @Override
    public void onRefresh() {
        // The list is rebuilt from the store rather than merged, so rows not yet in the store are
        // dropped.
        messages.clear();
        // Loads up to ImConstants.MSG_FETCH_MAX messages with the contact through a synchronous
        // fetch, which blocks the calling thread.
        messages.addAll(ChatMsgManager.fetchMessageSync(this, 0, ChatInfo.mContacter, ImConstants.MSG_FETCH_MAX, null));
        adapter.notifyDataSetChanged();
        scrollToLast();
    }

    @Override
    public void onSendStart() {
    }

    @Override
    public void onResendStart() {
    }

    @Override
    public void onSendFailed(ChatMsg msg) {
        onMessageUpdated(msg);
    }

    @Override
    public void onMessagesUpdated(List<ChatMsg> msgs) {
        // Replaces the whole list with the given messages, unlike onMessageAdded, and does not
        // scroll.
        messages.clear();
        messages.addAll(msgs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageUpdated(final ChatMsg msg) {
        // Posted to the UI thread because send answers may arrive on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int index = indexOf(msg);
                // An unknown message is not added; only the list is redrawn.
                if (index >= 0) {
                    messages.set(index, msg);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onMessagesDeleted(List<Long> msgsIds) {
        // Walks backwards so that removing an element does not shift the ones still to be checked.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (msgsIds.contains(messages.get(i).getMsgId())) {
                messages.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageAdded(ChatMsg msg) {
        // A message that is already shown, by identity or by row id, is not added twice.
        if (indexOf(msg) < 0) {
            messages.add(msg);
        }
        adapter.notifyDataSetChanged();
        // Every addition scrolls to the bottom, including one that was already shown.
        scrollToLast();
    }

    /** The row of the message: the same object, or the same row of the IM's store. */
    private int indexOf(ChatMsg msg) {
        for (int i = 0; i < messages.size(); i++) {
            ChatMsg shown = messages.get(i);
            // A zero row id matches by identity only, so messages that all have row id 0 do not
            // match each other.
            if (shown == msg || (msg.getRowId() != 0 && shown.getRowId() == msg.getRowId())) {
                return i;
            }
        }
        return -1;
    }

    private void scrollToLast() {
        if (listView != null && !messages.isEmpty()) {
            // Selects the last index so the newest message is in view.
            listView.setSelection(messages.size() - 1);
        }
    }

    /** A tap on an image row opens it in the image preview (the stored picture, or the local one until sent). */
    private void previewOnClick(View view, final ImageMsg image) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remote url takes precedence whenever it is non-empty.
                String path = TextUtils.isEmpty(image.getRemoteUrl()) ? image.getLocalUrl() : image.getRemoteUrl();
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                // A one-element list with index 0 opens the preview on just this image.
                startActivity(new Intent(ActivityChat.this, ActivityImage.class)
                        .putStringArrayListExtra(ActivityImage.IMG_FILE_PATH, paths)
                        .putExtra(ActivityImage.IMG_FILE_INDEX, 0));
            }
        });
    }

    /** The conversation's rows: the signed-in user's own messages on the send side, the peer's on the other. */
    private class ChatAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatMsg msg = messages.get(position);
            LayoutInflater inflater = LayoutInflater.from(ActivityChat.this);
            MsgViewFactory factory = MsgViewFactory.getInstance(ActivityChat.this);
            ImageLoaderManager2 images = ImageLoaderManager2.getInstance(getApplicationContext());
            // Messages from the signed-in uid take the send layout and all others the receive
            // layout; the time and head image are set here for both.
            if (msg.getFromUser() == ChatInfo.mMyUK) {
                BaseSendItem item = factory.createSendItem(ActivityChat.this, inflater, msg, convertView);
                item.mTimeTxt.setText(AppUtil.formatTime(ActivityChat.this, msg.getMsgTime()));
                // The user's own head image comes from ChatInfo and loads with the shared loading
                // options.
                ImageLoader.getInstance().displayImage(ChatInfo.mMyHead, item.mHeadView, images.getLoadingOptions());
                if (item instanceof SendImageItem && msg instanceof ImageMsg) {
                    // The click listener is set again on every bind, so a recycled row opens its
                    // current image.
                    previewOnClick(((SendImageItem) item).mContentImg, (ImageMsg) msg);
                }
                return item.getConvertView();
            }
            BaseReceiveItem item = factory.createReceiveItem(ActivityChat.this, inflater, msg, convertView);
            item.mTimeTxt.setText(AppUtil.formatTime(ActivityChat.this, msg.getMsgTime()));
            // Only a receive item that has a name view gets the peer's name.
            if (item.mNameView != null) {
                item.mNameView.setText(ChatInfo.mContacterName);
            }
            ImageLoader.getInstance().displayImage(ChatInfo.mOtherHead, item.mHeadView, images.getLoadingOptions());
            if (item instanceof ReceiveImgItem && msg instanceof ImageMsg) {
                ImageMsg image = (ImageMsg) msg;
                // The thumbnail url is preferred, and the full remote url is used when it is
                // empty.
                String url = TextUtils.isEmpty(image.getThumbUrl()) ? image.getRemoteUrl() : image.getThumbUrl();
                ImageLoader.getInstance().displayImage(url, ((ReceiveImgItem) item).mContentImg,
                        images.getLoadingOptions());
                // Taps open the full image, not the thumbnail, through previewOnClick.
                previewOnClick(((ReceiveImgItem) item).mContentImg, image);
            }
            return item.getConvertView();
        }
    }
}
