package com.baidu.live.master.ala.person;

import com.baidu.live.master.command.LiveApiPaths;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.message.AlaBanUserResponseMessage;
import com.baidu.live.master.message.AlaUnBanUserResponseMessage;
import com.baidu.live.master.message.LiveDelRoomManagerResponseMessage;
import com.baidu.live.master.message.LiveSetRoomManagerResponseMessage;
import com.baidu.live.master.tieba.net.task.TaskRegisterHelper;

/**
 * The room-management requests a user card or the manager list sends without a helper of its
 * own: silencing and unsilencing a user, making and removing a room manager.
 */
public final class RoomManageTasks {

    private RoomManageTasks() {
    }

    public static void register() {
        TaskRegisterHelper.registerTask(1021201, LiveApiPaths.BJH_BAN_USER, AlaBanUserResponseMessage.class,
                true, true, true, true);
        TaskRegisterHelper.registerTask(1021202, LiveApiPaths.BJH_UN_BAN_USER, AlaUnBanUserResponseMessage.class,
                true, true, true, true);
        TaskRegisterHelper.registerTask(LiveCommands.CMD_LIVE_SET_ROOM_MANAGER, LiveApiPaths.LIVE_SET_ROOM_MANAGER,
                LiveSetRoomManagerResponseMessage.class, true, true, true, true);
        TaskRegisterHelper.registerTask(LiveCommands.CMD_LIVE_DEL_ROOM_MANAGER, LiveApiPaths.LIVE_DEL_ROOM_MANAGER,
                LiveDelRoomManagerResponseMessage.class, true, true, true, true);
    }
}
