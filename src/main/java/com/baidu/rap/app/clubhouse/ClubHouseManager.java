/*
 * Exposes the club house entry operations as one process-wide object reached through getInstance.
 * Each call is forwarded unchanged, with the same arguments, to a single SDK instance this object
 * owns, so all callers using getInstance share that SDK's state.
 */
package com.baidu.rap.app.clubhouse;

import android.content.Context;

import com.baidu.live.clubhouse.ClubHouseSdk;
import com.baidu.searchbox.live.interfaces.entry.IClubHouseEntry;

public class ClubHouseManager implements IClubHouseEntry {

    /**
     * Created together with the manager, so every method of this object reaches the same SDK
     * instance.
     */
    private ClubHouseSdk clubSdk = new ClubHouseSdk();

    public static ClubHouseManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void createClubHouse(Context context, String roomId) {
        clubSdk.createClubHouse(context, roomId);
    }

    @Override
    public void enterClubHouse(Context context, String roomId) {
        clubSdk.enterClubHouse(context, roomId);
    }

    @Override
    public void muteWheat(boolean isMute) {
        clubSdk.muteWheat(isMute);
    }

    @Override
    public void handleSpeak(Context context, String cmd, int index, String timestamp) {
        clubSdk.handleSpeak(context, cmd, index, timestamp);
    }

    @Override
    public void closeClubHouse() {
        clubSdk.closeClubHouse();
    }

    @Override
    public void leaveClubHouse() {
        clubSdk.leaveClubHouse();
    }

    @Override
    public void speakExit() {
        clubSdk.speakExit();
    }

    @Override
    public void updateFollowStatus(Context context, boolean followed) {
        clubSdk.updateFollowStatus(context, followed);
    }

    @Override
    public void orderClubHouse(String roomId) {
        clubSdk.orderClubHouse(roomId);
    }

    @Override
    public void createOrderClubHouse(Context context) {
        clubSdk.createOrderClubHouse(context);
    }

    @Override
    public void editOrderClubHouse(Context context, String roomId) {
        clubSdk.editOrderClubHouse(context, roomId);
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the manager, only on the
     * first getInstance call. Class initialization guarantees that construction happens once, even
     * under concurrent calls.
     */
    private static class Holder {
        public static final ClubHouseManager INSTANCE = new ClubHouseManager();
    }
}
