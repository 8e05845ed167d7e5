/*
 * Holds one aggregated question parsed from JSON and, on request, loads the users who asked it.
 * parseJson fills the fields from a server object. loadUserInfo drops any earlier loader, tells
 * the listener that loading has started, and asks a QuestionInfoModel for the users of aggrId.
 * When the answer arrives, the user list is replaced and the listener hears either onEmpty, or
 * onUserListShown followed by onUserListReady. setQuestionCallback should be called before
 * loadUserInfo, or the listener misses the start events.
 */
package com.baidu.live.master.liveanswer.data;

import android.text.TextUtils;

import com.baidu.live.master.liveanswer.message.LiveEcQuestionUserResponseMessage;
import com.baidu.live.master.liveanswer.question.QuestionInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 问答数据
 */

public class Question {

    /**
     * 问答状态
     */
    public static final int STATUS_WAITING_ANSWER = 0;
    public static final int STATUS_ANSWERING = 1;
    public static final int STATUS_ANSWERED = 2;


    public String content;
    public String aggrId;
    public String firstAskId;
    /**
     * Read straight from the "status" key; the STATUS_ constants above name the values 0, 1 and 2.
     */
    public int status;
    public int countdownTime;//倒计时时间
    public int questionerCount;
    public int giftCount;

    public int roomId;
    public int roomUid;
    /**
     * Never null: setUserInfoList and loadUserInfo clear and refill this list rather than
     * replacing it.
     */
    public List<UserInfo2> userInfoList = new ArrayList<>();
    public boolean isLoading = false;
    public boolean isUserListExpansion = false;

    public void parseJson(JSONObject object){
        if(null == object){
            return;
        }

        content = object.optString("content");
        aggrId = object.optString("id");
        status = object.optInt("status");
        questionerCount = object.optInt("questioner_count");
        giftCount = object.optInt("gift_count");
        roomId = object.optInt("room_id");
        roomUid = object.optInt("anchor_uk");
        firstAskId =  object.optString("first_ask_id");
        // countdownTime is not part of the JSON, so every parse resets it to 0.
        countdownTime = 0;
    }

    public static final class UserInfo2 {

        public String avatar;
        public String nickname;
        public boolean isNewUser;
        public String fromType;


        public void parseJson(JSONObject object){
            if(null == object){
                return;
            }
            avatar = object.optString("avatar");
            nickname = object.optString("nickname");

            // isNewUser is true only when is_new_user is exactly 1; a missing key reads as 0 and
            // so gives false.
            isNewUser = 1 == object.optInt("is_new_user");
            fromType = object.optString("from_type");
        }
    }

    public void setUserInfoList(List<UserInfo2> infoList){
        // Clears first, so a null or empty argument leaves the list empty; the elements are copied
        // into this list, so later adds or removes on infoList do not show here.
        userInfoList.clear();
        if(null != infoList && infoList.size() > 0){

            userInfoList.addAll(infoList);
        }

    }

    private QuestionCallback listener;
    private QuestionInfoModel questionLoader;

    /** Who hears of the loading of the question's users (the list the question shows in). */
    public void setQuestionCallback(QuestionCallback listener) {
        this.listener = listener;
    }



    public void loadUserInfo(){

        // Without an aggrId no request is made and the listener hears nothing.
        if(TextUtils.isEmpty(aggrId)){
            return;
        }
        // Releases any earlier loader so that only the newest request is held.
        cancelLoad();
        if(null != listener){

            listener.onLoadStart();
            listener.onBind(this);
        }

        questionLoader = new QuestionInfoModel(new QuestionInfoModel.InfoCallback() {
            @Override
            public void onQuestionInfo(LiveEcQuestionUserResponseMessage msg) {

                // Cleared on every answer, so a failed load also leaves the list empty.
                userInfoList.clear();

                if(null == msg){
                    //加载userList失败
                    if(null != listener){

                        listener.onEmpty(Question.this);
                    }
                }else{
                    //加载userList成功
                    userInfoList.addAll(msg.getDataList());

                   if(null != listener) {

                       if (userInfoList.size() > 0) {

                           // Shown is signalled before ready, and only for a non-empty list; the
                           // list is filled even when no listener is set.
                           listener.onUserListShown();
                           listener.onUserListReady(Question.this);
                       }else{

                           listener.onEmpty(Question.this);
                       }
                   }
                }
            }
        });

        questionLoader.requestQuestionInfo(aggrId);
    }

    public void cancelLoad(){

        if(null != questionLoader){
            questionLoader.release();
            questionLoader = null;
        }
    }

    public interface QuestionCallback {

        void onLoadStart();
        void onBind(Question q);//在数据加载开始之前调用
        void onEmpty(Question q);//加载失败或加载结束后数据为空时调用
        void onUserListShown();
        void onUserListReady(Question q);//数据就绪后调用
    }
}
