package com.baidu.searchbox.live.list.component.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.UiComponent;
import com.baidu.live.mix.MixLiveItemModel;
import com.baidu.live.mix.interfaces.InvokeAbility;
import com.baidu.live.mix.interfaces.MixLiveInterface;
import com.baidu.live.mix.interfaces.service.LeftSlidOutService;
import com.baidu.live.mix.interfaces.service.LiveBridgeService;
import com.baidu.live.mix.interfaces.service.LiveRoomMotionService;
import com.baidu.searchbox.live.frame.list.LiveListState;
import com.baidu.searchbox.live.list.ListComponentFactory;
import com.baidu.searchbox.live.list.LiveListsAction;
import com.yy.mobile.internal.InternalApiBridge;
import com.yy.mobile.internal.union2yy.Union2YYMixLiveAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The list's YY rooms: the list registers its mix-live shell (the runtime hands on the plug-in's YY
 * creator), the shell gets the room from the YY side once its plug-in has loaded, and it answers the
 * list's LiveBridgeService from that room (room id, recommend panel and its chosen tab), asking the
 * room each time, with its own defaults while no room is there.
 */
@RunWith(RobolectricTestRunner.class)
public class MixLiveShellBridgeTest {

    /** The YY side's room: it answers the bridge for room 9001. */
    static class Room implements MixLiveInterface {
        InvokeAbility ability;
        String roomId = "9001";

        @Override public void setInvokeListener(InvokeAbility invokeAbility) { ability = invokeAbility; }
        @Override public void attachActivity(Activity activity) { }
        @Override public void onCreate() { }
        @Override public void onStart() { }
        @Override public void onResume() { }
        @Override public void onPause() { }
        @Override public void onStop() { }
        @Override public void onDestroy() { }
        @Override public void onNewIntent(Intent intent) { }
        @Override public void onConfigurationChanged(Configuration newConfig) { }
        @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return false; }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { }
        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }
        @Override public View createLiveView(Context context) { return null; }
        @Override public void onLiveAttach(ViewGroup container, MixLiveItemModel model) { }
        @Override public void onLiveBindData(MixLiveItemModel model) { }
        @Override public void onLiveSelected(ViewGroup container, MixLiveItemModel model) { }
        @Override public void onLiveDeselected(ViewGroup container) { }
        @Override public void onLiveDetach() { }
        @Override public LeftSlidOutService getLeftSlideOutService() { return null; }
        @Override public LiveRoomMotionService getLiveRoomMotionService() { return null; }

        @Override
        public LiveBridgeService getLiveBridgeService() {
            return new LiveBridgeService() {
                @Override public boolean needShowRecommend() { return true; }
                @Override public String getRecommendMoreChosenTabType() { return "game"; }
                @Override public String getRecommendMoreChosenTabChannelId() { return "c7"; }
                @Override public String getRoomId() { return roomId; }
            };
        }
    }

    @Test
    public void theListAsksTheYYRoomThroughTheShell() {
        Room room = new Room();
        InternalApiBridge.register(Union2YYMixLiveAction.class, () -> new Union2YYMixLiveAction() {
            @Override public Object createMixLiveImpl() { return room; }
            @Override public Object createMixLiveSingletonManagerImpl() { return null; }
        });

        UiComponent made = ListComponentFactory.Companion.create(ListComponentFactory.LIVE_YY_COMPONENT);
        assertTrue("the list registers the mix-live shell", made instanceof MixLiveShell);
        MixLiveShell shell = (MixLiveShell) made;
        com.baidu.searchbox.live.service.LiveBridgeService bridge = shell.getLiveBridgeService();
        // No room yet: the shell's own answers.
        assertEquals("", bridge.getRoomId());
        assertFalse(bridge.needShowRecommend());
        assertNull(bridge.getRecommendMoreChosenTabType());

        // The YY plug-in has loaded: the shell asks the YY side for its room.
        shell.injectManager(new ComponentArchManager());
        shell.subscribe(new LiveListState(Collections.emptyMap(), LiveListsAction.LoadYYPluginSuc.INSTANCE));
        assertSame(room, shell.getMixLiveImpl());
        assertTrue("the room is given the list's abilities", room.ability != null);
        assertEquals("9001", bridge.getRoomId());
        assertTrue(bridge.needShowRecommend());
        assertEquals("game", bridge.getRecommendMoreChosenTabType());
        assertEquals("c7", bridge.getRecommendMoreChosenTabChannelId());
        assertEquals("", bridge.getNegativeOneScreenUrl());

        // Asked each time, so the list follows the room as it changes.
        room.roomId = "9002";
        assertEquals("9002", bridge.getRoomId());
    }
}
