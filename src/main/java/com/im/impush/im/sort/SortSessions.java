/*
 * Turns the IM SDK's chat session list into the rows of a session list screen and publishes them
 * through LiveData. generateSessionList is the entry point. For login type 1 with no followed
 * users yet, it first asks SubscribeHelper for the followed users of all contacters, and the list
 * is built only from that callback; otherwise it builds at once. buildSessionList keeps chat types
 * 19, 23, 7, 0 and 3. It folds sessions of types 19, 23 and 7 whose service class is switched on
 * into one aggregate row per class, sorts groups and rows in the same pinned-first, newest-first
 * order, and posts the result to sessionsLiveData.
 */
package com.im.impush.im.sort;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.android.imsdk.chatmessage.SessionClass;
import com.im.impush.im.request.SubscribeHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话标签函数组件
 * 1，包装会话信息列表数量
 * 2，包装会话标签列表信息
 *
 */
public class SortSessions {

    /**
     * The two isShow() values of a SessionClass that needsAggregation treats as switched on; any
     * other value leaves that class's sessions as separate rows.
     */
    public  static final int SWITCH_OPEN = 1; // 聚合显示开关值
    public static final int SWITCH_OPEN_MINI = 2; // 聚合显示开关值

    /**
     * Target of each buildSessionList result. It is replaced by setSessionsLiveData, so a caller
     * must set its own instance before building to observe the rows.
     */
    private MutableLiveData<List<FirstShowSession>> sessionsLiveData = new MutableLiveData<>();  //当前包装后的
    private Context context;

    /**
     * The context is kept for the login type lookup, the subscribe request and the service class
     * query, all made later during generateSessionList.
     */
    public SortSessions(Context context) {
        this.context = context;
    }

    /**
     * Only later posts go to the new instance; values already posted to the old one stay there.
     */
    public void setSessionsLiveData(MutableLiveData<List<FirstShowSession>> liveData) {
        sessionsLiveData = liveData;
    }


    //IM关注某些用户
    public HashSet<Long> concernedUsers = new HashSet<>();
    public boolean receivedUnConcerned = true;

    /**
     * 获取IM用户关注信息
     */
    private void fetchConcernedUsers( List<ChatSession> listSeesions){
        // The request carries every contacter id from the list, encoded and comma-joined; the same
        // list is handed to the callback so it can be built once the followed users are known.
        final SortSessions sortSession = this;
        SubscribeHelper.getInstance(context).getSubscribeUsers(joinContacterIds(listSeesions),
                (resultCode, resultContent, reqId) ->
                        sortSession.onSubscribeUsersResult(listSeesions, resultCode, resultContent, reqId));

    }

    /**
     * 解析关注用户请求结果，成功后重新搭建session信息
     */
    private void onSubscribeUsersResult(List listSeesions,int resultCode, String resultContent, long reqId) {

        try {

            // Only errno 0 leads to a rebuild, and a missing errno counts as -1. Malformed JSON or
            // a missing data or items field ends in the JSONException catch before the set is
            // cleared, so in those cases nothing is posted for this list and concernedUsers stays
            // as it was.
            String LOG_TAG ="SortSessions";
            Log.d(LOG_TAG,"getSubscribeUsers " + resultContent );
            JSONObject resultObj = new JSONObject(resultContent);
            int errno = resultObj.optInt("errno", -1);
            if (errno == 0) {
                JSONObject dataObj = resultObj.getJSONObject("data");
                JSONArray items = dataObj.getJSONArray("items");

                // The set is replaced, not merged. If it ends empty, the next generateSessionList
                // call under login type 1 fetches again instead of building directly.
                concernedUsers.clear();
                if (items!=null && items.length()>0){
                    JSONObject item;
                    for (int i=0; i < items.length();i++){
                        try {

                            item = items.getJSONObject(i);
                            if (item != null){
                                // A uid held as a Long or Integer is widened to long; any other
                                // form, a missing uid included, leaves itemUid at 0 and 0 is
                                // added.
                                long itemUid = 0;
                                if (item.opt("uid") instanceof Long){
                                    itemUid = (long) item.get("uid");
                                }else if (item.opt("uid") instanceof Integer){
                                    itemUid =  Long.valueOf((int) item.get("uid"));
                                }
                                concernedUsers.add(itemUid);
                            }

                        } catch (Exception e){
                            //单个Item 解析异常时记录日志并继续
                            Log.e(LOG_TAG,"getUserSubscribe e ",e);
                        }
                    }
                }


                Log.e(LOG_TAG,"concerned users ："+ concernedUsers.size());
                // Builds from the list captured when the request was made.
                buildSessionList(listSeesions);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 串联Id ，获取请求信息
     */
    private static String joinContacterIds(List<ChatSession> chatSessionList) {
        // Example: contacter ids 11, 22 and 33 give encodeUid("11") + "," + encodeUid("22") + ","
        // + encodeUid("33"); a null or empty list gives an empty string.
        StringBuilder contacterIds = new StringBuilder();
        if (chatSessionList == null) {
            return "";
        }
        if (chatSessionList.size() > 0) {
            contacterIds.append(com.im.impush.im.util.AppUtil.encodeUid(String.valueOf(chatSessionList.get(0).getContacterId())));
        }

        if (chatSessionList.size() > 1) {
            int size = chatSessionList.size();
            for(int i = 1; i < size; i++) {
                contacterIds.append(",");
                contacterIds.append(com.im.impush.im.util.AppUtil.encodeUid(String.valueOf(chatSessionList.get(i).getContacterId())));
            }
        }

        return contacterIds.toString();
    }

    /**
     * 公共模块，重新刷新数据
     *
     * @param baseChatSessionList 需要重新刷新的
     */
    public  void generateSessionList(List<ChatSession> baseChatSessionList) {

        final String LOG_TAG = "SortSessions";
        Log.d(LOG_TAG,"generateChatSessionList :" + baseChatSessionList.size());

        // The fetch branch returns without building. For login type 1, the first result therefore
        // reaches sessionsLiveData only through onSubscribeUsersResult, and not at all if that
        // request does not end with errno 0.
        int loginType = BIMManager.getLoginType(context);
        //1. 登录类型为1且尚无关注用户时，首先获取关注用户，再重新搭建session信息
        if (loginType == 1 && concernedUsers.size() <=0){
            fetchConcernedUsers(baseChatSessionList);
            return;
        }
        buildSessionList(baseChatSessionList);
    }

    /**
     * Order of work: collect plain rows and per-class groups in one pass, turn each group into an
     * aggregate row, sort everything, then post. Sessions whose chat type is not 19, 23, 7, 0 or 3
     * get no row.
     */
    public void buildSessionList(List<ChatSession> baseChatSessionList){

        final String LOG_TAG = "SortSessions";
        List<FirstShowSession> firstShowSessionList = new ArrayList<>();

        // An empty list here, from a null or failed lookup, makes needsAggregation false for every
        // session, so no groups form.
        List<SessionClass> serviceClassTypes = getServiceClassTypes(context);   // 2. 获取包含的服务标签
        Map<Integer, List<SecondShowSession>> integerArrayListMap = new HashMap<>(); //记录需要聚合的服务类型
        List<SecondShowSession> secondShowSessions = new ArrayList<>();



        Log.e(LOG_TAG,"beigin session :"+ baseChatSessionList.size());

        for (ChatSession Session : baseChatSessionList) {
            Log.d(LOG_TAG,"session :" + Session.toString());

            if (Session.getChatType() == 19
                    || Session.getChatType() == 23
                    || Session.getChatType() == 7) {

                boolean isNeedAggregation;

                isNeedAggregation = needsAggregation(serviceClassTypes, Session);
                if (isNeedAggregation) {

                    // A fresh list is made for a new class and the existing one is reused
                    // otherwise. Putting it back under the same key stores it when new and is
                    // harmless when reused. Each list therefore holds at least one entry, which
                    // the get(0) calls below rely on.
                    secondShowSessions = new ArrayList<>();
                    if (integerArrayListMap.size() > 0 && integerArrayListMap.containsKey(Session.getClassType())) {
                        secondShowSessions = integerArrayListMap.get(Session.getClassType());
                    }

                    //这里把ChatSession转为SecondShowSession主要用于比较排序
                    SecondShowSession secondShowSession = new SecondShowSession();
                    secondShowSession.chatSession = Session;
                    secondShowSession.isMarkTop = Session.getMarkTop() == 1 ? true : false;
                    secondShowSession.markTopTime = Session.getMarkTopTime();
                    secondShowSession.newMsgTime = Session.getLastMsgTime();
                    secondShowSession.newMsgTxt = Session.getLastMsg();
                    secondShowSession.unreadCount = Session.getNewMsgSum();


                    secondShowSessions.add(secondShowSession);
                    integerArrayListMap.put(Session.getClassType(), secondShowSessions);


                } else {

                    //这里把ChatSession转为FirstShowSession主要用于比较排序
                    FirstShowSession firstShowSession = new FirstShowSession();
                    firstShowSession.isAggregate = false;
                    firstShowSession.firstChatSession = Session;
                    firstShowSession.isMarkTop = Session.getMarkTop() == 1 ? true : false;
                    firstShowSession.markTopTime = Session.getMarkTopTime();
                    firstShowSession.newMsgTime = Session.getLastMsgTime();
                    firstShowSession.newMsgTxt = Session.getLastMsg();
                    firstShowSession.unreadCount = Session.getNewMsgSum();
                    firstShowSession.iconUrl = Session.getIconUrl();
                    firstShowSessionList.add(firstShowSession);
                }
            } else if (Session.getChatType() == 0) {

                // Chat types 0 and 3 are never pinned here, so they sort only by last message time
                // among the unpinned rows.
                FirstShowSession firstShowSession = new FirstShowSession();
                firstShowSession.isAggregate = false;
                firstShowSession.isMarkTop = false;
                firstShowSession.firstChatSession = Session;
                firstShowSession.newMsgTime = Session.getLastMsgTime();
                firstShowSession.newMsgTxt = Session.getLastMsg();
                firstShowSession.unreadCount = Session.getNewMsgSum();
                firstShowSession.iconUrl = Session.getIconUrl();

                firstShowSessionList.add(firstShowSession);
            } else if (Session.getChatType() == 3) {

                //这里把ChatSession转为FirstShowSession主要用于比较排序
                FirstShowSession firstShowSession = new FirstShowSession();
                firstShowSession.isAggregate = false;
                firstShowSession.firstChatSession = Session;
                firstShowSession.isMarkTop = false;
                firstShowSession.newMsgTime = Session.getLastMsgTime();
                firstShowSession.newMsgTxt = Session.getLastMsg();
                firstShowSession.unreadCount = Session.getNewMsgSum();
                firstShowSession.iconUrl = Session.getIconUrl();
                firstShowSessionList.add(firstShowSession);

            }
        }

        // 4. 处理需要聚合显示的服务类型
        if(!integerArrayListMap.isEmpty()) {
            Collection<List<SecondShowSession>> lists = integerArrayListMap.values();

            for (List<SecondShowSession> secondShowSessions1 : lists) {
                Log.v(LOG_TAG,"PA second :"+ secondShowSessions1.size());
                // Sorting first makes get(0) the pinned entry with the latest pin time if any is
                // pinned, otherwise the newest message, so the aggregate row shows that session's
                // class, time and text.
                sortSecondShowSessions(secondShowSessions1);
                FirstShowSession PListSession = new FirstShowSession();
                // Aggregate rows are never pinned, so they sort among unpinned rows by the time of
                // their head session.
                PListSession.isAggregate = true;
                PListSession.isMarkTop = false;

                PListSession.secondShowSessions = secondShowSessions1;

                PListSession.classType = secondShowSessions1.get(0).chatSession.getClassType();
                PListSession.newMsgTime = secondShowSessions1.get(0).chatSession.getLastMsgTime();
                PListSession.newMsgTxt = secondShowSessions1.get(0).chatSession.getLastMsg();

                // Unread count, title and icon come from the class record, not from summing the
                // grouped sessions. If several records share the type the last one wins, and with
                // none these fields are not assigned.
                for (SessionClass pAType : serviceClassTypes) {
                    if (pAType.getType() == PListSession.classType) {
                        PListSession.unreadCount = pAType.getUnread();
                        PListSession.aggregateTitle = pAType.getTitle();
                        PListSession.iconUrl = pAType.getAvatarurl();
                    }
                }

                firstShowSessionList.add(PListSession);
            }
        }
        sortFirstShowSessions(firstShowSessionList);
        Log.e(LOG_TAG,"First size :"+firstShowSessionList.size());

        // postValue hands the list to the main thread; if several builds post before it runs,
        // observers see only the last.
        sessionsLiveData.postValue(firstShowSessionList);


    }

    private void sortFirstShowSessions(List<FirstShowSession> firstShowSessionList) {
        if (firstShowSessionList == null) {
            return;
        }
        // Collections.sort is stable, so rows the comparator ties keep their order from the
        // building loop.
        Collections.sort(firstShowSessionList, (lhs, rhs) -> compareFirstShowSessions(lhs, rhs));
    }

    /**
     * Example: pinned rows with pin times 5 and 9 order as 9, 5 and both go before any unpinned
     * row; unpinned rows with message times 100 and 200 order as 200, 100. Two pinned rows with
     * equal pin time tie without looking at message time.
     */
    private static int compareFirstShowSessions(FirstShowSession lhs, FirstShowSession rhs) {
        if (lhs.isMarkTop && !rhs.isMarkTop) {
            //置顶的排在未置顶前
            return -1;
        }
        if (lhs.isMarkTop && rhs.isMarkTop) {
            //两置顶，根据置顶时间排序
            if (lhs.markTopTime > rhs.markTopTime) {
                return -1;
            } else if (lhs.markTopTime < rhs.markTopTime) {
                return 1;
            }
            return 0;
        }
        if (!lhs.isMarkTop && rhs.isMarkTop) {
            //未置顶的排在置顶后
            return 1;
        }

        //两未置顶根据消息时间排序
        if (lhs.newMsgTime > rhs.newMsgTime) {
            return -1;
        } else if (lhs.newMsgTime < rhs.newMsgTime) {
            return 1;
        }
        return 0;
    }

    private void sortSecondShowSessions(List<SecondShowSession> secondShowSessions) {
        if (secondShowSessions == null) {
            return;
        }
        Collections.sort(secondShowSessions, (lhs, rhs) -> compareSecondShowSessions(lhs, rhs));
    }

    /**
     * Same order as compareFirstShowSessions, applied inside one aggregate group.
     */
    private static int compareSecondShowSessions(SecondShowSession lhs, SecondShowSession rhs) {
        if (lhs.isMarkTop && !rhs.isMarkTop) {
            //置顶的排在未置顶前
            return -1;
        }
        if (lhs.isMarkTop && rhs.isMarkTop) {
            //两置顶，根据置顶时间排序
            if (lhs.markTopTime > rhs.markTopTime) {
                return -1;
            } else if (lhs.markTopTime < rhs.markTopTime) {
                return 1;
            }
            return 0;
        }
        if (!lhs.isMarkTop && rhs.isMarkTop) {
            //未置顶的排在置顶后
            return 1;
        }
        //两未置顶根据消息时间排序
        if (lhs.newMsgTime > rhs.newMsgTime) {
            return -1;
        } else if (lhs.newMsgTime < rhs.newMsgTime) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取服务类型标签列表，失败时返回空列表
     */
    public List<SessionClass> getServiceClassTypes(Context context) {
        final String LOG_TAG = "SortSessions";
        try {
            List<SessionClass> allClassType = IMBoxManager.getAllClassType(context);

            // A null result and any exception both give a fresh empty list, so callers never
            // receive null.
            if (allClassType == null) {
                return new ArrayList<>();
            }
            for (SessionClass info : allClassType) {

                Log.w(LOG_TAG,"getServiceClassType :" + info.getType() );
            }
            return allClassType;

        } catch (Exception e) {
            Log.e(LOG_TAG,"getServiceClassType e",e);
            return new ArrayList<>();
        }
    }

    /**
     * 判断会话是否需要聚合显示
     *
     * @return 是否需要聚合
     */
    private boolean needsAggregation(List<SessionClass> serviceClassTypes, ChatSession chatSession) {
        // A null list and null entries are skipped. A class with the session's type but another
        // isShow value does not stop the search, so a later entry of the same type can still
        // switch grouping on.
        if (serviceClassTypes != null) {
            for (SessionClass serviceClass : serviceClassTypes) {
                if (serviceClass != null) {
                    if (serviceClass.getType() == chatSession.getClassType()) {
                        if (serviceClass.isShow() == SortSessions.SWITCH_OPEN
                                || serviceClass.isShow() == SortSessions.SWITCH_OPEN_MINI){
                            Log.i("SortSessions","need agg :" + chatSession.getClassType());
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

}
