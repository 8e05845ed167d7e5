package com.baidu.live.master.data;

/**
 * The prepare page's live to create: title, covers, label, orientation, audio or video, the
 * booked room, votes, goods and the other parameters of the create request.
 */
public class RoomParams extends StartLiveParams {
    public String title;
    public boolean isLocAuth;
    public boolean isLandscapeMode;
    public boolean isPersonalTest;
    public String photoPath;
    public String verticalPhotoPath;
    public String label;
    public boolean isAgreeLicence;
    public String roomId;
    public boolean isReservation;
    public String voteList;
    public String matchPerson;
    public int resolution;
    public boolean isAudio;
    public int codecId;
    public String goodsList;
}
