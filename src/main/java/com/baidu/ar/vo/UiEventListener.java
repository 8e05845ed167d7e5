/*
 * Registers for Lua event ids 401, 4100 and 1901 and re-posts each event to the UI thread, where
 * the owning VOAR's dispatchEvent handles it.
 */
package com.baidu.ar.vo;

import com.baidu.ar.lua.LuaEventListener;
import com.baidu.ar.util.UiThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class UiEventListener implements LuaEventListener {
    final VOAR owner;

    UiEventListener(VOAR voar) {
        owner = voar;
    }

    @Override
    public void onLuaEvent(int twType, int eventCode, HashMap<String, Object> params) {
        // Each event gets its own task holding the same params map reference.
        UiThreadUtils.runOnUiThread(new UiEventTask(this, twType, eventCode, params));
    }

    @Override
    public List<Integer> getEventIds() {
        // lua事件注册
        List<Integer> eventIds = new ArrayList<Integer>();
        eventIds.add(401);
        eventIds.add(4100);
        eventIds.add(1901);
        return eventIds;
    }

}
