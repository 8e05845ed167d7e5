/*
 * Receives named events with a map of loosely typed values and turns each one into an app action.
 * These actions include top alert dialogs, exit choice dialogs, floating-window data, room status
 * callbacks, follow events on EventBus, relaunching the main screen and forwarding RTC log lines
 * to YaLog. onEvent matches the event name with TextUtils.equals and reads only the keys that its
 * branch needs; names that match no branch do nothing. The three top-alert helpers show a dialog
 * only when ClubHouseMainActivity is the top activity, so alerts raised anywhere else are dropped
 * without notice.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.hao123.framework.manager.ActivityStack;
import com.baidu.hao123.framework.manager.ThemeablePage;
import common.utils.LogUtils2;
import com.baidu.rap.Application;
import com.baidu.rap.app.AppMonitor;
import com.baidu.rap.app.clubhouse.ClubHouseCallBackManager;
import com.baidu.rap.app.clubhouse.ClubHouseMainActivity;
import com.baidu.rap.app.clubhouse.YaLog;
import com.baidu.rap.app.clubhouse.view.ClubHouseTopAlertDialog;
import com.baidu.rap.app.clubhouse.view.floatview.PlayerFloatManager;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.infrastructure.swipeback.callback.ActivityStackManager;
import com.baidu.searchbox.live.interfaces.service.EventDispatcherService;

import common.utils.DebugLog;
import common.widget.follow.FollowEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDispatcherServiceImpl implements EventDispatcherService {
    /**
     * Event name for dialog requests; the TOAST_TYPE value in the map chooses among five layouts.
     */
    private static final String TOAST = "clubhouseToast";
    private static final String TOAST_TYPE = "toastType";
    /**
     * Tag under which forwarded RTC log messages are written to YaLog.
     */
    private static final String CLUB_HOUSE_LOG_TAG = "clubhouseLogger";
    private static final String TAG = "EventDispatcherServiceImpl";


    @Override
    public void onEvent(String s, Map<String, ?> map) {
        DebugLog.log(TAG, "s:" + s);
        if (TextUtils.equals(s, TOAST)) {
            // The toast type is compared as a string, so the map value must be a CharSequence or
            // null. A null value or an unmatched type shows nothing, and "1" means a plain tip
            // alert.
            if (TextUtils.equals((CharSequence) map.get(TOAST_TYPE), "1")) {
                // tips toast
                dialogNormal((String) map.get("title"), 0);
            } else if (TextUtils.equals((CharSequence) map.get(TOAST_TYPE), "2")) {
                // 唤起弹层
                String title = ((String) map.get("title"));
                String avatar = ((String) map.get("avatar"));
                // Type 2 uses the ACTION layout with an avatar: title fills the user-name slot and
                // subTile the invitation text. The key is spelled subTile in the map.
                dialogAction(0,
                        (String) map.get("title"),
                        (String) map.get("subTile"),
                        (String) map.get("avatar"),
                        (String) map.get("sureBtnName"),
                        (String) map.get("cancelBtnName"),
                        (String) map.get("data")
                );
            } else if (TextUtils.equals((CharSequence) map.get(TOAST_TYPE), "3")) {
                String title = ((String) map.get("title"));
                // Type 3 works like type 2 but has no title or avatar and uses the
                // ACTION_NO_AVATAR layout.
                dialogActionNoAvatar(0,
                        (String) map.get("subTile"),
                        (String) map.get("sureBtnName"),
                        (String) map.get("cancelBtnName"),
                        (String) map.get("data")
                );
            } else if (TextUtils.equals((CharSequence) map.get(TOAST_TYPE), "4")) {
                String descText = ((String) map.get("subTile"));
                String firstBtnText = ((String) map.get("sureBtnName"));
                String secondBtnText = ((String) map.get("otherBtnName"));
                String thirdBtnText = ((String) map.get("cancelBtnName"));
                // Types 4 and 5 skip getShowActivity. They take the current activity from
                // AppMonitor, so these dialogs are not limited to ClubHouseMainActivity.
                Activity context = AppMonitor.getInstance().getCurrentActivity();
                // Type 4 has three buttons, labelled from sureBtnName, otherBtnName and
                // cancelBtnName in that order.
                PlayerFloatManager.getInstance().showExitThreeChoiceDialog(context, descText,
                        firstBtnText, secondBtnText, thirdBtnText);
            } else if (TextUtils.equals((CharSequence) map.get(TOAST_TYPE), "5")) {
                String descText = ((String) map.get("subTile"));
                String firstBtnText = ((String) map.get("sureBtnName"));
                String secondBtnText = ((String) map.get("cancelBtnName"));
                Activity context = AppMonitor.getInstance().getCurrentActivity();
                // Type 5 has two buttons, labelled from sureBtnName and then cancelBtnName.
                PlayerFloatManager.getInstance().showExitTwoChoiceDialog(context, descText,
                        firstBtnText, secondBtnText);
            }
        } else if (TextUtils.equals("clubhouseFloatWindow", s)) {
            // Copies the floating-window fields into a JSONObject for PlayerFloatManager.
            // JSONObject.put with a null value removes the key, so fields missing from the map are
            // also missing from the JSON.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("identity", map.get("identity"));
                jsonObject.put("talkingState", map.get("talkingState"));
                jsonObject.put("isWindowShow", map.get("isWindowShow"));
                jsonObject.put("isInRoomView", map.get("isInRoomView"));
                // userArr must be a String array or absent. It becomes a JSONArray only when
                // present; otherwise the JSON has no userArr key.
                String[] strings = (String[]) map.get("userArr");
                if (strings != null) {
                    JSONArray jsonArray = new JSONArray(strings);
                    jsonObject.put("userArr", jsonArray);
                }
                jsonObject.put("allUserCount", map.get("allUserCount"));
                jsonObject.put("roomName", map.get("roomName"));
                jsonObject.put("roomId", map.get("roomId"));
                // Reached only if every put succeeded; a JSONException skips this hand-off and
                // only prints the stack trace.
                PlayerFloatManager.getInstance().setClubHouseData(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("clubhouseRoomStatus", s)) {
            // Each field is copied only when the map value has the expected type. Missing or
            // mistyped keys leave the entity's defaults in place rather than throwing.
            RoomCallBackEntity entity = new RoomCallBackEntity();
            Object callBackTypeObject = map.get("callBackType");
            // callBackType and errorCode must be boxed Integers; for example, a Long holding 3
            // fails the instanceof check and is skipped.
            if (callBackTypeObject instanceof Integer) {
                int callBackType = (Integer) callBackTypeObject;
                entity.setCallBackType(callBackType);
            }
            Object roomIdObject = map.get("roomId");
            if (roomIdObject instanceof String) {
                String roomId = (String) roomIdObject;
                entity.setRoomId(roomId);
            }
            Object errorCodeObject = map.get("errorCode");
            if (errorCodeObject instanceof Integer) {
                int errorCode = (int) errorCodeObject;
                entity.setErrorCode(errorCode);
            }
            Object errorMsgObject = map.get("errorMsg");
            if (errorMsgObject instanceof String) {
                String errorMsg = (String) errorMsgObject;
                entity.setErrorMsg(errorMsg);
            }
            // Dispatched even when no field was set, so an empty map still sends an entity with
            // default values.
            ClubHouseCallBackManager.Companion.getInstance().dispatchCallBack(entity);

        } else if (TextUtils.equals("clubhouseSubscribeStatus", s)) {
            Object pidObject = map.get("pid");
            // A missing or non-String pid becomes "", and an empty pid ends handling here.
            String pid = pidObject instanceof String ? (String) pidObject : "";
            if (TextUtils.isEmpty(pid)) {
                return;
            }
            Object isSubscriptionObject = map.get("isSubscription");
            if (isSubscriptionObject instanceof Boolean) {
                boolean isSubscription = (boolean) isSubscriptionObject;
            }
        } else if (TextUtils.equals("clubhouseFollowStatus", s)) {
            Object followStatusObj = map.get("isFollow");
            Object ukObj = map.get("uk");
            // A FollowEvent carries only the flag. It is posted to the default EventBus only when
            // isFollow is a Boolean.
            if (followStatusObj instanceof Boolean) {
                boolean isFollow = (boolean) followStatusObj;
                EventBus.getDefault().post(new FollowEvent(isFollow));
            }
        } else if (TextUtils.equals("onActivityClose", s)) {
            ThemeablePage bottomActivity = ActivityStack.getInstance().peekBottom();
            // When ActivityStack reports no bottom page, MainActivity is started from the
            // application context.
            if (bottomActivity == null) {
                Intent intent = new Intent(Application.getApplicationInstance(), MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the Application
                // context rather than an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Application.getApplicationInstance().startActivity(intent);
            }
        } else if (TextUtils.equals("clubhouseOnRtcLogReport", s)) {
            map.get("level");
            Object msgObj = map.get("msg");
            String msg = (String) msgObj;
            String msgTest = "有消息到达了 " + msg;
            LogUtils2.d(TAG, msgTest);
            // Only String messages reach YaLog, at info level on channel "4245" under
            // CLUB_HOUSE_LOG_TAG.
            if (msgObj instanceof String) {
                YaLog.i("4245", CLUB_HOUSE_LOG_TAG, msg);
            }
        }
    }

    /**
     * Shows the title as the content of a NORMAL top alert, with showTime 8000 compared with 30000
     * for the two action dialogs. The alert is cancelable, also by touching outside, and appears
     * only when getShowActivity returns an activity.
     */
    private void dialogNormal(String title, int action) {
        Activity context = getShowActivity();
        if (context != null) {
            ClubHouseTopAlertDialog alertDialog = new ClubHouseTopAlertDialog.Builder(context,
                    ClubHouseTopAlertDialog.Type.NORMAL, false)
                    .cancelable(true)
                    .outSideCancelable(true)
                    .content(title)
                    .showTime(8000)
                    .build();
            alertDialog.show();
        }
    }

    /**
     * Builds the ACTION layout: title goes to the user-name text, subTitle to the invitation text
     * and avatar to the cover image URL, with positive and negative button labels.
     */
    private void dialogAction(int action, String title, String subTitle, String avatar,
                              String positiveText, String negativeText, String data) {
        Activity context = getShowActivity();
        if (context != null) {
            ClubHouseTopAlertDialog alertDialog = new ClubHouseTopAlertDialog.Builder(context,
                    ClubHouseTopAlertDialog.Type.ACTION, false)
                    .cancelable(true)
                    .outSideCancelable(true)
                    .showTime(30000)
                    .positiveText(positiveText)
                    .negativeText(negativeText)
                    .invitationText(subTitle)
                    .userNameText(title)
                    .onPositive((dialogFragment, which) -> {

                    })
                    .onNegative((dialogFragment, which) -> {

                    })
                    .imageCoverURL(avatar)
                    .build();
            alertDialog.show();
        }
    }

    /**
     * Like dialogAction but with no avatar or user name; subTitle becomes the whole message of the
     * ACTION_NO_AVATAR layout.
     */
    private void dialogActionNoAvatar(int action, String subTitle,
                                      String positiveText, String negativeText, String data) {
        Activity context = getShowActivity();
        if (context != null) {
            ClubHouseTopAlertDialog alertDialog = new ClubHouseTopAlertDialog.Builder(context,
                    ClubHouseTopAlertDialog.Type.ACTION_NO_AVATAR, false)
                    .cancelable(true)
                    .outSideCancelable(true)
                    .showTime(30000)
                    .positiveText(positiveText)
                    .negativeText(negativeText)
                    .toastNoAvatarMessage(subTitle)
                    .onPositive((dialogFragment, which) -> {
                    })
                    .onNegative((dialogFragment, which) -> {
                    })
                    .build();
            alertDialog.show();
        }
    }

    /**
     * Gates all three top-alert helpers. It returns the top activity from ActivityStackManager
     * only when that activity is a ClubHouseMainActivity, and otherwise returns null so the caller
     * shows nothing.
     */
    private Activity getShowActivity() {
        Activity currentActivity = ActivityStackManager.Companion.getInstance().getTopActivity();
        if (currentActivity instanceof ClubHouseMainActivity) {
            return currentActivity;
        } else {
            return null;
        }
    }
}
