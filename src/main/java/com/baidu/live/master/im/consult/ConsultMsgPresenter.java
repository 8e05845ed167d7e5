/*
 * Shows live-room chat for the consult tab through a LiveBConsultImMsgView that the presenter
 * builds and owns. After bindUserInfo registers two listeners on the MessageManager bus, batches
 * of ImRoomData arriving as event 2913038 are pruned by filterMessages and appended to the view.
 * Single messages arriving as event 2913037 are routed by priority into a pinned-message update or
 * short pop notices. refreshData unregisters both listeners and resets the view, so messages stop
 * until bindUserInfo runs again. The roomId, anchorId, isSelf and userId fields saved by
 * bindUserInfo are passed to the gift formatter.
 */
package com.baidu.live.master.im.consult;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.ImChatView;
import com.baidu.live.master.im.MessageView;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.im.view.ImMessageFormatter;
import com.baidu.live.master.im.view.SpanTextBuilder;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultMsgPresenter implements ImChatView {

   /**
    * Created once in the constructor and never replaced, so the null checks further down never see
    * null after construction.
    */
   private final LiveBConsultImMsgView msgView;
   private TbPageContext pageContext;

   public ConsultMsgPresenter(TbPageContext pageContext) {
      this.pageContext = pageContext;
      msgView = newContentView(pageContext);
   }

   protected String roomId;
   protected String anchorId;
   protected boolean isSelf;
   protected String userId;

   /**
    * Configures the view with this presenter's page context; the four setters run before the view
    * is handed out through getTabView.
    */
   private LiveBConsultImMsgView newContentView(TbPageContext pageContext) {
      LiveBConsultImMsgView view = new LiveBConsultImMsgView(pageContext.getPageActivity());
      view.setPageContext(this.pageContext);
      view.setNeedTopAlphaShade(true);
      view.setMode(false);
      view.setFromMaster(true);
      return view;
   }

   /**
    * Extra UI work runs only when the view reports that the append succeeded; only a full batch
    * (isAll true) also scrolls to the newest entry.
    */
   private void appendMessages(@NonNull List<ImRoomData> item, boolean isAll) {
      if (msgView == null) {
         return;
      }
      boolean success = msgView.appendMessages(item);
      if (success) {
         msgView.showMoreChatIfNeeded();
         if (isAll) {
            msgView.scrollToLatest();
         }
      }
   }

   /**
    * Receives whole message lists; any payload that is not a List is ignored.
    */
   private final CustomMessageListener listMessageListener = new CustomMessageListener(2913038) {
      @Override
      public void onMessage(ResponsedMessage message) {
         onListMessage((CustomResponsedMessage<?>) message);
      }

      public void onListMessage(CustomResponsedMessage<?> message) {
         if (message == null || !(message.getData() instanceof List)) {
            return;
         }
         // filterMessages removes entries from this same list in place, so the appended list is
         // the pruned one.
         List content = (List) message.getData();
         filterMessages(content);
         appendMessages(content, true);
      }
   };

   /**
    * Receives one message at a time; only ImRoomData payloads are handled, anything else returns
    * early.
    */
   private final CustomMessageListener singleMessageListener = new CustomMessageListener(2913037) {
      @Override
      public void onMessage(ResponsedMessage message) {
         onSingleMessage((CustomResponsedMessage<?>) message);
      }

      public void onSingleMessage(CustomResponsedMessage<?> message) {
         if (message == null || !(message.getData() instanceof ImRoomData)) {
            return;
         }
         ImRoomData content = (ImRoomData) message.getData();
         dispatchMessage(content);
      }
   };

   /**
    * Priority 107 matches both switches, so a 107 message first updates the pinned message and is
    * then also handled as a service message; 101 only produces an enter-room notice.
    */
   private void dispatchMessage(ImRoomData resultData) {
      switch (resultData.getPriority()) {
         case 107:
            //置顶消息
            msgView.updateTopMessage(resultData);
            break;
      }

      switch (resultData.getPriority()) {
         case 107:
            //IM功能消息
            handleServiceMsg(resultData);
            break;
         case 101:
            //其他用户信息
            handleEnterRoomMsg(resultData);
            break;
      }
   }

   private void handleEnterRoomMsg(ImRoomData resultData) {
      ImRoomData.LiveRoomStats userMsg = resultData.getRoomStats();
      if (userMsg == null || userMsg.lastestuser == null) {
         return;
      }
      List<String> lastestUsers = userMsg.lastestuser;
      showEnterRoomNotice(resultData, lastestUsers);
   }

   /**
    * With users A, B, C the notice reads "A等3人 进入了直播间"; with one user only the name is used; an
    * empty list shows nothing.
    */
   private void showEnterRoomNotice(ImRoomData data, List<String> lastestUsers) {
      if (lastestUsers.size() == 1) {
         showNotice(lastestUsers.get(0), "进入了直播间", data);
      } else if (lastestUsers.size() > 1) {
         showNotice(lastestUsers.get(0) + "等" + lastestUsers.size() + "人", "进入了直播间", data);
      }
   }

   private void handleServiceMsg(ImRoomData resultData) {
      ImRoomData.ServiceEntry serviceData = resultData.getServiceData();
      if (serviceData == null || serviceData.serviceType == null || serviceData.serviceInfo == null) {
         return;
      }
      // Only service types 10013 and 10024 produce output here; other types are ignored.
      switch (serviceData.serviceType) {
         case "10013":
            ImRoomData.LiveActivityInfo data = serviceData.serviceInfo;
            handleMixContent(resultData, data);
            break;
         case "10024":
            //礼物
            ChatMessage2.GiftItem giftItem = resultData instanceof ChatMessage2 ? ((ChatMessage2) resultData).getCurrentGift() : null;
            // A gift tip is shown only when the message is a ChatMessage2 whose current gift is
            // marked free.
            if (giftItem != null && giftItem.isFree) {
               showFreeGiftTip(resultData, serviceData.serviceInfo);
            }
            break;
      }
   }

   /**
    * The text comes from ImMessageFormatter using the source info stored by bindUserInfo, so
    * calling this before bindUserInfo passes null ids and a false isSelf.
    */
   private void showFreeGiftTip(ImRoomData resultData, @NonNull ImRoomData.LiveActivityInfo jsonObject) {
      ImMessageFormatter formatter = new ImMessageFormatter();
      formatter.setSourceInfo(roomId, anchorId, isSelf, userId);
      SpannableStringBuilder msg = formatter.buildGiftMessage(resultData, pageContext, msgView.getPopWheelText());
      msgView.addPopMessage(msg, resultData);
   }

   /**
    * A null content or content that does not parse as JSON shows nothing; unknown content_type
    * values are also dropped.
    */
   private void handleMixContent(ImRoomData resultData, @NonNull ImRoomData.LiveActivityInfo jsonObject) {
      String content = jsonObject.content;
      if (content == null) {
         return;
      }
      JSONObject jsonObject2 = null;
      try {
         jsonObject2 = new JSONObject(content);
      } catch (JSONException e) {
         e.printStackTrace();
         return;
      }
      switch (jsonObject2.optString("content_type", "")) {
         case "mix_share":
            //分享 x 人分享直播
            handleMixShare(resultData, jsonObject, jsonObject2);
            break;
         case "mix_favore":
            //收藏
            handleMixFavorite(resultData, jsonObject, jsonObject2);
            break;
         case "mix_follow_anchor":
            handleMixFollowAnchor(resultData, jsonObject, jsonObject2);
            break;
      }
   }

   /**
    * optInt yields 0 when "num" is absent, so 0 and 1 both show the single name; num 4 with user
    * "A" gives "A等4人 关注了你".
    */
   private void handleMixFollowAnchor(ImRoomData resultData, ImRoomData.LiveActivityInfo jsonObject, JSONObject jsonObject2) {
      int num = jsonObject2.optInt("num");
      if (num > 1) {
         showNotice(jsonObject.getString("user_name") + "等" + num + "人", "关注了你", resultData);
      } else {
         showNotice(jsonObject.getString("user_name"), "关注了你", resultData);
      }
   }

   /**
    * Same count rule as the follow notice: for example, num 2 gives "name等2人 收藏了直播".
    */
   private void handleMixFavorite(ImRoomData resultData, ImRoomData.LiveActivityInfo jsonObject, JSONObject jsonObject2) {
      int num = jsonObject2.optInt("num");
      if (num > 1) {
         showNotice(jsonObject.getString("user_name") + "等" + num + "人", "收藏了直播", resultData);
      } else {
         showNotice(jsonObject.getString("user_name"), "收藏了直播", resultData);
      }
   }

   /**
    * Same count rule again: for example, num 3 gives "name等3人 分享了直播".
    */
   private void handleMixShare(ImRoomData resultData, ImRoomData.LiveActivityInfo jsonObject, JSONObject jsonObject2) {
      int num = jsonObject2.optInt("num");
      if (num > 1) {
         showNotice(jsonObject.getString("user_name") + "等" + num + "人", "分享了直播", resultData);
      } else {
         showNotice(jsonObject.getString("user_name"), "分享了直播", resultData);
      }
   }

   /**
    * Builds a two-part span, the name and the action text in separate colors joined by a space,
    * and adds it to the view as a pop message tied to the source data.
    */
   private void showNotice(String nickName, String message, ImRoomData resultData) {
      SpannableStringBuilder pop = new SpanTextBuilder()
            .appendColored(nickName, 0xffffeaaa)
            .append(" ")
            .appendColored(message, 0x99ffffff)
            .build();
      msgView.addPopMessage(pop, resultData);
   }

   @Override
   public MessageView getTabView() {
      return msgView;
   }

   @Override
   public void bindUserInfo(String roomId, String userName, String userId, String anchorId, String channelId) {
      MessageManager.getInstance().registerListener(listMessageListener);
      MessageManager.getInstance().registerListener(singleMessageListener);
      msgView.refreshMsgList();
      msgView.sendConsultMsg(roomId, anchorId, !StringUtils.isNull(TbadkCoreApplication.getCurrentAccount()) && TbadkCoreApplication.getCurrentAccount().equals(userId), userId);
      this.roomId = roomId;
      this.anchorId = anchorId;
      this.isSelf = !StringUtils.isNull(TbadkCoreApplication.getCurrentAccount()) && TbadkCoreApplication.getCurrentAccount().equals(userId);
      this.userId = userId;
      // Posts event 2913191 with no data once binding is done.
      MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2913191));
   }

   @Override
   public void setListener(ImChatView.ImChatListener listener) {

   }

   @Override
   public void setEnabledState(boolean enabledState) {

   }

   @Override
   public void refreshData() {
      MessageManager.getInstance().unRegisterListener(listMessageListener);
      MessageManager.getInstance().unRegisterListener(singleMessageListener);
      if (msgView != null) {
         msgView.resetView();
      }
   }

   /**
    * Collects the entries to drop in temp and removes them all at the end; entries whose priority
    * matches no rule stay in the list. idSet lives only for this call, so red-envelope duplicates
    * are detected within one batch only.
    */
   private void filterMessages(List<ImRoomData> content) {
      if (ListUtils.isEmpty(content)) {
         return;
      }
      List<ImRoomData> temp = new ArrayList<>();
      Set<String> idSet = new HashSet<>();
      for (ImRoomData data : content) {
         if (data == null) {
            continue;
         }
         if (data.getPriority() == 13
                 || data.getPriority() == 24
                 || data.getPriority() == 28
                 || data.getPriority() == 125
                 || data.getPriority() == 126
                 || data.getPriority() == 26
                 || data.getPriority() == 27
                 || data.getPriority() == 12) {
            temp.add(data);
         }
         if (data.getPriority() == 102
                 || data.getPriority() == 103
                 || data.getPriority() == 104
                 || data.getPriority() == 105
                 || data.getPriority() == 106
                 || data.getPriority() == 109) {
            temp.add(data);
         }
         // For priority 107, a missing service entry or type means removal. Types 205, 422 and 710
         // are kept. Unlisted types are removed. Later cases fall through into each other, so each
         // branch ends in the red-envelope check unless a break keeps the message first.
         if (data.getPriority() == 107) {
            ImRoomData.ServiceEntry serviceEntry = data.getServiceData();
            if (serviceEntry == null || serviceEntry.serviceType == null) {
               temp.add(data);
               continue;
            }
            switch (serviceEntry.serviceType) {
               case "205":
               case "422":
               case "710":
                  break;
               case "10024":
                  if (data instanceof ChatMessage2) {
                     ChatMessage2 chatMessage = (ChatMessage2) data;
                     if (chatMessage.getCurrentGift() != null && chatMessage.getCurrentGift().isFree) {
                        temp.add(data);
                     }
                  }
                  // Only gift 11424 carried by a ChatMessage2 continues into the checks below.
                  // Every other 10024 message stops here, removed only if its gift was free.
                  if (!(data instanceof ChatMessage2) || ((ChatMessage2) data).getCurrentGift() == null || !TextUtils.equals(((ChatMessage2) data).getCurrentGift().giftId, "11424")) {
                     break;
                  }
                  //礼物11424继续执行下面的检查
               case "10013":
                  if (serviceEntry.serviceInfo != null) {
                     JSONObject content1 = serviceEntry.serviceInfo.getJsonObject("content");
                     if (content1 != null) {
                        String content_type = content1.optString("content_type");
                        if ("fans_group_join".equals(content_type) ||
                                "fans_group_task".equals(content_type) ||
                                "dating_apply".equals(content_type) ||
                                "dating_connect".equals(content_type) ||
                                "honoured_guest_punishment".equals(content_type)) {
                           break;
                        }
                     }
                  }
               case "471":
                  // A status of "1" keeps the message; a missing status defaults to "0" and falls
                  // through to the red-envelope check.
                  if (serviceEntry.serviceInfo != null && TextUtils.equals(serviceEntry.serviceInfo.getStringOrDefault("status", "0"), "1")) {
                     break;
                  }
               case "1021":
                  // Kept only when it counts as a new red envelope; repeats and incomplete
                  // envelopes are removed.
                  if (!isNewRedEnvelope(idSet, serviceEntry)) {
                     temp.add(data);
                  }
                  break;
               default:
                  temp.add(data);
            }
         }
         if (data.getPriority() == 101) {
            // Enter-room statistics with no latest users would show nothing, so they are removed.
            if (data.getRoomStats() == null || data.getRoomStats().lastestuser == null || data.getRoomStats().lastestuser.size() <= 0) {
               temp.add(data);
            }
         }
      }
      idSet.clear();
      // removeAll drops every element equal to one collected in temp, mutating the caller's list.
      content.removeAll(temp);
   }

   /**
    * Returns true only for the first complete red envelope per id and status in a batch, and only
    * on subapp types bd, mobilebaidu, bjh or baijiahao; any other subapp type always yields false.
    */
   private boolean isNewRedEnvelope(Set<String> idSet, ImRoomData.ServiceEntry serviceEntry) {
      if (!"bd".equals(TbConfig.getSubappType())
              && !"mobilebaidu".equals(TbConfig.getSubappType())
              && !"bjh".equals(TbConfig.getSubappType())
              && !"baijiahao".equals(TbConfig.getSubappType())
      ) {
         return false;
      }
      if (serviceEntry == null || serviceEntry.serviceInfo == null) {
         return false;
      }
      ImRoomData.LiveActivityInfo serviceInfo = serviceEntry.serviceInfo;
      StringBuilder sb = new StringBuilder();
      sb.append(serviceInfo.getString("red_envelope_id"));
      sb.append("_");
      sb.append(serviceInfo.getString("status"));
      // Id "7" with status "2" gives key "7_2", so the same envelope with a different status
      // counts as new.
      String key = sb.toString();
      //前端去重
      if (idSet != null && idSet.contains(key)) {
         return false;
      }
      // An envelope missing nickname, prefix or content is treated as not new and is not recorded,
      // so a later complete copy can still pass.
      if (TextUtils.isEmpty(serviceInfo.getString("nickname")) ||
              TextUtils.isEmpty(serviceInfo.getString("prefix")) ||
              TextUtils.isEmpty(serviceInfo.getString("content"))) {
         return false;
      }
      if (idSet != null) {
         idSet.add(key);
      }
      return true;
   }
}
