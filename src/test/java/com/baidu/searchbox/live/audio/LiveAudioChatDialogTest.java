package com.baidu.searchbox.live.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.api.AbsLayoutManager;
import com.baidu.live.arch.api.IArchDetailFactory;
import com.baidu.live.arch.api.IPlugin;
import com.baidu.live.arch.api.IPluginTemplate;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.live.chat.LiveAudioChatDialogPlugin;
import com.baidu.live.exclusion.PopupExclusionManagerMap;
import com.baidu.live.sdk.res.R;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.show.LiveMediaComponentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The audio chat's dialogs: the room's plugin list brings the dialog plugin; the viewer's hang-up
 * tap shows the stop-chat alert, and its confirm button tells the room to end the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAudioChatDialogTest {

    /** A room with no views of its own: the plugin under test is the only part. */
    static class EmptyLayout extends AbsLayoutManager<FrameLayout> {
        @Override
        public void initManager(ComponentArchManager manager, Context context) {
            super.initManager(manager, context);
            container = new FrameLayout(context);
        }

        @Override
        public void addView(View view, int type) {
        }

        @Override
        public void inflate() {
        }

        @Override
        public void layout() {
        }
    }

    @Test
    public void hangingUpAsksFirstAndTheConfirmEndsTheChat() {
        PopupExclusionManagerMap.getInstance().clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LifecycleOwner host = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        LifecycleRegistry lifecycle = (LifecycleRegistry) host.getLifecycle();
        LiveStore store = new LiveStore(new LiveState("", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        ComponentArchManager manager = new ComponentArchManager();
        manager.attachStore(store);
        manager.setup(activity, lifecycle, new IArchDetailFactory() {
            @Override
            public AbsLayoutManager<?> getLayoutManager() {
                return new EmptyLayout();
            }

            @Override
            public List<IPluginTemplate> getAnnotatedPlugins() {
                return Collections.emptyList();
            }

            @Override
            public Map<String, List<IPluginTemplate>> getLazyPlugins() {
                return Collections.emptyMap();
            }
        });
        IPlugin dialogs = null;
        for (IPluginTemplate template : LiveMediaComponentFactory.Companion.getPlugins()) {
            IPlugin plugin = template.create();
            if (plugin instanceof LiveAudioChatDialogPlugin) {
                dialogs = plugin;
            }
        }
        assertNotNull("the room lists the audio chat dialog plugin", dialogs);
        manager.addPlugin(dialogs);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        List<Action> actions = new ArrayList<>();
        store.subscribe(state -> actions.add(state.getAction()));

        store.dispatch(new LiveAction.VoiceAction.LiveAudioChatClickStopChat(true, false));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
        View root = alert.getWindow().getDecorView();
        assertEquals("Hang up the audio chat?",
                ((TextView) root.findViewById(R.id.liveshow_dialog_content_message)).getText().toString());

        root.findViewById(R.id.liveshow_dialog_opt_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertTrue(actions.contains(LiveAction.VoiceAction.LiveAudioChatClickStopChatConfirm.INSTANCE));
    }
}
