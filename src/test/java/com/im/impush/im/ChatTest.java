package com.im.impush.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatmessage.ChatMsgManager;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.android.imsdk.chatmessage.messages.UnSupportedMsg;
import com.baidu.hao123.framework.BaseApplication;
import com.baidu.rap.UserTaps;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handlers.ChatScheme;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.im.impush.R;
import com.im.impush.im.imagechooser.ImageChooseActivity;
import com.im.impush.im.imagechooser.SelectionManager;
import com.im.impush.im.ui.activity.ActivityChat;
import com.im.impush.im.ui.activity.ActivityImage;
import com.im.impush.im.util.ImConstants;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat screen, opened by the chat route (ChatScheme) or as the app opens it (the invoker JSON of a user's chat): it shows the
 * conversation the IM keeps; text typed and sent, an emoji from the emoji panel and an image from the chooser
 * are shown and sent through the IM, whose answer marks the row sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChatTest {

    private static final long ME = 77L;
    /** Each test talks to its own peer, since the IM's store lives as long as the process. */
    private static long nextPeer = 4242L;
    private final long ALICE = nextPeer++;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void signIn() {
        BIMManager.putUserProfile(ALICE, "Alice", "");
        BIMManager.login(RuntimeEnvironment.getApplication(), String.valueOf(ME), "", 1, null);
    }

    @After
    public void signOut() {
        BIMManager.logout(null);
        BIMManager.setBosEndpoint(null);
    }

    private ActivityChat open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityChat.class)
                .putExtra(ImConstants.INVOKER_JSON, ImConstants.buildInvokerJson(0, "Alice", String.valueOf(ALICE)).toString());
        ActivityChat chat = Robolectric.buildActivity(ActivityChat.class, intent).setup().get();
        idle();
        return chat;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ActivityChat chat, int position) {
        ListView list = chat.findViewById(R.id.bd_im_chat_list);
        return list.getAdapter().getView(position, null, list);
    }

    /** The row as the list shows it on the screen. */
    private static View shownRow(ActivityChat chat, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = chat.findViewById(R.id.bd_im_chat_list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static int rows(ActivityChat chat) {
        return ((ListView) chat.findViewById(R.id.bd_im_chat_list)).getAdapter().getCount();
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.bd_im_chating_msg_content_txt)).getText().toString();
    }

    private List<ChatMsg> stored() {
        return ChatMsgManager.fetchMessageSync(RuntimeEnvironment.getApplication(), 0, ALICE, 20, null);
    }

    private void send(ActivityChat chat, String text) {
        EditText input = chat.findViewById(R.id.bd_im_chat_input_txt);
        input.append(text);
        chat.findViewById(R.id.bd_im_chat_input_right_btn).performClick();
        idle();
    }

    @Test
    public void theChatRouteOpensTheChatWithThePeer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            SapiAccountManager.getInstance().getSapiConfiguration();
        } catch (IllegalStateException e) {
            SapiAccountManager.getInstance().init(new SapiConfiguration.Builder(host).build());
        }
        // the sign-in SDK keeps its session through the context it was set up with (it outlives a test)
        SharedPreferences session = SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE);
        session.edit().putString("bduss", "b-77").putString("uid", String.valueOf(ME)).commit();
        try {
            String uk = Long.toString(ALICE, 36);
            Uri route = Uri.parse("bdhiphop://detail/chat").buildUpon().appendQueryParameter("params",
                    "{\"uk\":\"" + uk + "\",\"nick\":\"Alice\"}").build();
            assertTrue(new ChatScheme().handle(host, new SchemeBuilder(route)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            Intent started = shadowOf(host).getNextStartedActivity();
            while (started != null && !ActivityChat.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(host).getNextStartedActivity();
            }
            ActivityChat chat = Robolectric.buildActivity(ActivityChat.class, started).setup().get();
            idle();
            assertEquals("Alice", ((TextView) chat.findViewById(R.id.bd_im_chat_title)).getText().toString());
            send(chat, "found you");
            assertEquals("found you", ((TextMsg) stored().get(0)).getText());
        } finally {
            session.edit().clear().commit();
        }
    }

    @Test
    public void showsTheConversationAndSendsText() {
        BIMManager.login(RuntimeEnvironment.getApplication(), String.valueOf(ALICE), "", 1, null);
        TextMsg fromAlice = new TextMsg("hi, it's Alice");
        fromAlice.setContacter(ME);
        fromAlice.setFromUser(ALICE);
        ChatMsgManager.sendMessage(RuntimeEnvironment.getApplication(), fromAlice, null);
        BIMManager.login(RuntimeEnvironment.getApplication(), String.valueOf(ME), "", 1, null);

        ActivityChat chat = open();
        assertEquals("Alice", ((TextView) chat.findViewById(R.id.bd_im_chat_title)).getText().toString());
        assertEquals(1, rows(chat));
        View first = row(chat, 0);
        assertEquals("hi, it's Alice", text(first));
        assertEquals("Alice", ((TextView) first.findViewById(R.id.bd_im_user_name)).getText().toString());

        send(chat, "hello Alice");
        assertEquals("", ((EditText) chat.findViewById(R.id.bd_im_chat_input_txt)).getText().toString());
        assertEquals(2, rows(chat));
        View mine = row(chat, 1);
        assertEquals("hello Alice", text(mine));
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.bd_im_chating_msg_send_status_layout).getVisibility());
        ChatMsg sent = stored().get(1);
        assertEquals(ME, sent.getFromUser());
        assertNotEquals(0, sent.getMsgId());
    }

    @Test
    public void messagesOfOtherKindsShowAsText() throws Exception {
        BIMManager.login(RuntimeEnvironment.getApplication(), String.valueOf(ALICE), "", 1, null);
        UnSupportedMsg unsupported = new UnSupportedMsg();
        unsupported.setMsgContent(new JSONObject().put("text", "update to see this").toString());
        TextMsg unknown = new TextMsg("never shown");
        unknown.setMsgType(77);
        for (ChatMsg msg : new ChatMsg[]{unsupported, unknown}) {
            msg.setContacter(ME);
            msg.setFromUser(ALICE);
            ChatMsgManager.sendMessage(RuntimeEnvironment.getApplication(), msg, null);
        }
        BIMManager.login(RuntimeEnvironment.getApplication(), String.valueOf(ME), "", 1, null);

        ActivityChat chat = open();
        assertEquals("update to see this", text(row(chat, 0)));
        assertEquals(chat.getString(R.string.bd_im_text_unknow), text(row(chat, 1)));
    }

    @Test
    public void aRoomInviteFromThePeerJoinsTheRoomInThisApp() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(),
                    ImagePipelineConfig.newBuilder(RuntimeEnvironment.getApplication()).build());
        }
        String room = "bdhiphop://live/enterStreamRoom?params=" + Uri.encode("{\"roomId\":\"42\"}");
        BIMManager.login(RuntimeEnvironment.getApplication(), String.valueOf(ALICE), "", 1, null);
        TextMsg invite = new TextMsg("[链接]Late cypher");
        invite.setContentExtra(new JSONObject().put("roomTitle", "Late cypher").put("roomOwnerIcon", "")
                .put("roomScheme", room).put("shareFrom", "room_share").toString());
        invite.setContacter(ME);
        invite.setFromUser(ALICE);
        ChatMsgManager.sendMessage(RuntimeEnvironment.getApplication(), invite, null);
        BIMManager.login(RuntimeEnvironment.getApplication(), String.valueOf(ME), "", 1, null);

        ActivityChat chat = open();
        View first = shownRow(chat, 0);
        assertEquals("Late cypher", text(first));
        UserTaps.tap(first.findViewById(R.id.recieve_invite_join_immediately));
        Intent join = shadowOf(chat).getNextStartedActivity();
        assertEquals(room, join.getDataString());
        assertEquals(chat.getPackageName(), join.getPackage());
    }

    @Test
    public void aRefusedSendShowsTheFailure() {
        ActivityChat chat = open();
        BIMManager.logout(null);
        send(chat, "lost");
        View mine = row(chat, 0);
        assertEquals("lost", text(mine));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.bd_im_chating_msg_send_status).getVisibility());
    }

    @Test
    public void sendsAnEmojiFromTheEmojiPanel() {
        ActivityChat chat = open();
        chat.findViewById(R.id.bd_im_chat_emoji_layout).performClick();
        idle();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.bd_im_chat_showemoji_layout).getVisibility());
        GridView page = firstGrid(chat.findViewById(R.id.emojis_pager));
        page.performItemClick(page.getAdapter().getView(0, null, page), 0, 0);
        EditText input = chat.findViewById(R.id.bd_im_chat_input_txt);
        assertEquals("\uD83D\uDE00", input.getText().toString());
        int last = page.getAdapter().getCount() - 1;
        page.performItemClick(page.getAdapter().getView(last, null, page), last, last);
        assertEquals("", input.getText().toString());
        page.performItemClick(page.getAdapter().getView(0, null, page), 0, 0);

        chat.findViewById(R.id.bd_im_chat_input_right_btn).performClick();
        idle();
        assertEquals("\uD83D\uDE00", text(row(chat, 0)));
        assertEquals("\uD83D\uDE00", ((TextMsg) stored().get(0)).getText());
    }

    private static GridView firstGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView grid = firstGrid(group.getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    @Test
    public void sendsAnImageFromTheChooserThroughTheFileStore() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Map<String, byte[]> store = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/bos", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                if ("PUT".equals(exchange.getRequestMethod())
                        && exchange.getRequestHeaders().getFirst("Authorization") != null) {
                    store.put(exchange.getRequestURI().getPath(), body.toByteArray());
                    exchange.sendResponseHeaders(200, -1);
                } else {
                    exchange.sendResponseHeaders(403, -1);
                }
            }
            exchange.close();
        });
        server.start();
        try {
            BIMManager.setBosEndpoint("http://127.0.0.1:" + server.getAddress().getPort() + "/bos");
            File photo = folder.newFile("photo.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            ActivityChat chat = open();
            chat.findViewById(R.id.bd_im_chat_input_right_btn).performClick();
            idle();
            GridView actions = chat.findViewById(R.id.bd_im_chat_gridview);
            View album = actions.getAdapter().getView(1, null, actions);
            assertEquals(chat.getString(R.string.bd_im_photo_album),
                    ((TextView) album.findViewById(R.id.bd_im_chat_item_title)).getText().toString());
            album.findViewById(R.id.bd_im_chat_item_img).performClick();
            Intent chooser = shadowOf(chat).getNextStartedActivityForResult().intent;
            assertEquals(ImageChooseActivity.class.getName(), chooser.getComponent().getClassName());

            SelectionManager.clearSelection();
            SelectionManager.addSelected(photo.getAbsolutePath(), photo.getAbsolutePath());
            shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK, new Intent());

            ImageMsg sent = null;
            for (int i = 0; i < 250 && sent == null; i++) {
                Thread.sleep(20);
                idle();
                List<ChatMsg> kept = stored();
                if (!kept.isEmpty() && kept.get(0).isMsgSendSuccess() && kept.get(0).getMsgId() != 0) {
                    sent = (ImageMsg) kept.get(0);
                }
            }
            assertTrue("the image was not sent", sent != null);
            assertEquals(1, rows(chat));
            String path = sent.getRemoteUrl().substring(sent.getRemoteUrl().indexOf("/bos/"));
            assertTrue(store.containsKey(path));
            assertTrue(store.get(path).length > 0);
            assertEquals(sent.getRemoteUrl(), new JSONObject(sent.getMsgContent()).getString("url"));

            UserTaps.tap(shownRow(chat, 0).findViewById(R.id.bd_im_chating_msg_content_img));
            Intent preview = shadowOf(chat).getNextStartedActivity();
            assertEquals(ActivityImage.class.getName(), preview.getComponent().getClassName());
            assertEquals(sent.getRemoteUrl(), preview.getStringArrayListExtra(ActivityImage.IMG_FILE_PATH).get(0));
        } finally {
            server.stop(0);
        }
    }
}
