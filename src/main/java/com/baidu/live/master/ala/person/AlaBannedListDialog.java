/*
 * Shows a slide-up dialog that lists the users banned from chat in the current live session, pages
 * through them from the server, and lets the viewer lift or reapply a ban per row. onStart
 * registers three HTTP helpers and requests the first page. The list helper fills a shared
 * HolderAdapter with rows, plus a loading, empty or load-more placeholder row. The ban and unban
 * helpers flip the isBanned flag on entries in bannedUserList and update the running total shown
 * in the header. onStop unregisters the helpers and broadcasts a data-update message so other
 * listeners can refresh.
 */
package com.baidu.live.master.ala.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.data.BannedUserInfo;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.message.AlaBanUserRequestMessage;
import com.baidu.live.master.message.AlaBanUserResponseMessage;
import com.baidu.live.master.message.AlaBannedListRequestMessage;
import com.baidu.live.master.message.AlaBannedListResponseMessage;
import com.baidu.live.master.message.AlaUnBanUserRequestMessage;
import com.baidu.live.master.message.AlaUnBanUserResponseMessage;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.master.tbadk.util.TextLengthUtils;
import com.baidu.live.master.utils.HolderAdapter;
import com.baidu.live.master.utils.HttpApiHelper;
import com.baidu.live.master.utils.ImageLoadUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.resources.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public class AlaBannedListDialog extends SlideDialog implements View.OnClickListener {
	private static final String TAG = "AlaBannedListDialog";
	/**
	 * Formats ban times in the device's default locale and time zone, for example "2024-01-05
	 * 18:30".
	 */
	private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private View layout_body;
	private View layoutHead;
	private TextView layout_head_info;
	private View backImageView;
	private RecyclerView recycler;

	private final HolderAdapter adapter = new HolderAdapter(this);
	/**
	 * Holds every entry loaded so far across pages, so the ban and unban callbacks can find a user
	 * by uid and change the same object the adapter row displays.
	 */
	private List<BannedUserInfo> bannedUserList = new ArrayList<>();
	/**
	 * Set when the adapter holds only a loading or empty placeholder row, so the next callback
	 * that checks it clears that row before real rows are added.
	 */
	private boolean needClearAdapter = false;
	/**
	 * The id from the last non-final page response, sent back with the next page request together
	 * with pageIndex.
	 */
	private int lastPageId = 0;
	/**
	 * Count shown in the header: set from the server on each page and then adjusted by one on each
	 * ban or unban.
	 */
	private int total;

	// 获取禁言列表
	private HttpApiHelper<AlaBannedListRequestMessage, AlaBannedListResponseMessage> apiBannedList = new HttpApiHelper<AlaBannedListRequestMessage, AlaBannedListResponseMessage>(1021200, "live/ban_list", AlaBannedListRequestMessage.class, AlaBannedListResponseMessage.class) {
		// A loading row is added only when the adapter is empty, so paging past the first page
		// does not show it.
		public void onStart(AlaBannedListRequestMessage out) {
			if (needClearAdapter) {
				needClearAdapter = false;
				adapter.clear();
			}

			if (adapter.getItemCount() == 0) {
				adapter.addItem(LoadingHolder.class, null);
				needClearAdapter = true;
			}
		}

		// Drops the loading row as soon as a reply is handled, whether it succeeded or not.
		public void onResponse(AlaBannedListRequestMessage out) {
			if (needClearAdapter) {
				needClearAdapter = false;
				adapter.clear();
			}
		}

		// Rows are appended, never replaced. For a page that is not the last, pageIndex goes up (1
		// becomes 2 after the first page), the response id is kept, and a load-more row is added
		// after the new rows to trigger the next request.
		public void onSuccess(AlaBannedListRequestMessage out, AlaBannedListResponseMessage in) {
			for (BannedUserInfo info : in.list) {
				adapter.addItem(BannedUserHolder.class, info);
			}
			if (!in.isLastPageData()) {
				pageIndex++;
				lastPageId = in.getId();
				adapter.addItem(LoadMoreHolder.class, null);
			}
			bannedUserList.addAll(in.list);
			total = in.getTotal();
			layout_head_info.setText(getContext().getString(ResourceIds.StringIds.ala_silent_info, in.getTotal()));
		}

		// If no row was added, an empty-state row is shown and flagged for clearing; otherwise the
		// header with the count is made visible.
		public void onFinish(AlaBannedListRequestMessage out) {
			if (adapter.getItemCount() == 0) {
				adapter.addItem(EmptyHolder.class, null);
				needClearAdapter = true;
			} else {
				layoutHead.setVisibility(View.VISIBLE);
			}
		}

		protected void onFailure(AlaBannedListRequestMessage request, int errCode, String message) {
		}
	};
	// 解禁请求
	private HttpApiHelper<AlaUnBanUserRequestMessage, AlaUnBanUserResponseMessage> apiUnBanUser = new HttpApiHelper<AlaUnBanUserRequestMessage, AlaUnBanUserResponseMessage>(1021202, "live/unban_user", AlaUnBanUserRequestMessage.class, AlaUnBanUserResponseMessage.class) {
		@Override
		public void onSuccess(AlaUnBanUserRequestMessage out, AlaUnBanUserResponseMessage in) {
			// The request carries the whole BannedUserInfo, so the success handler gets back the
			// entry it needs to update.
			removeBanUser(out.data);
		}

		@Override
		public void onFailure(AlaUnBanUserRequestMessage out, int errCode, String errMessage) {
			// Failure code 8002 gets a confirm dialog with its own explanation; any other failure
			// only shows a short toast.
			if (errCode == 8002) {
				ConfirmDialog confirmDialog = new ConfirmDialog(context.getPageActivity());
				confirmDialog.setMessageId(ResourceIds.StringIds.ala_banned_by_admin_remind_unsupported_un_ban);
				confirmDialog.setPositiveButton(ResourceIds.StringIds.sdk_live_iknow, new ConfirmDialog.DialogButtonListener() {
					@Override
					public void onClick(ConfirmDialog dialog) {
						dialog.dismiss();
					}
				});
				confirmDialog.create(context);
				confirmDialog.show();
			} else {
				Toast.makeText(getContext(), "撤销失败,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
	};
	// 禁言请求Request
	private final HttpApiHelper<AlaBanUserRequestMessage, AlaBanUserResponseMessage> apiBanUser = new HttpApiHelper<AlaBanUserRequestMessage, AlaBanUserResponseMessage>(1021201, "live/ban_user", AlaBanUserRequestMessage.class, AlaBanUserResponseMessage.class) {
		@Override
		public void onSuccess(AlaBanUserRequestMessage out, AlaBanUserResponseMessage in) {
			// Only the uid travels with the ban request, so banUser looks the entry up again in
			// bannedUserList.
			banUser(out.uid);
		}

		@Override
		public void onFailure(AlaBanUserRequestMessage out, int errCode, String errMessage) {   // 错误码4：提示直播间管理员不能被禁言
			if (errCode == 4) {
				ConfirmDialog confirmDialog = new ConfirmDialog(getOwnerActivity());
				confirmDialog.setMessageId(ResourceIds.StringIds.ala_banned_by_admin_remind);
				confirmDialog.setPositiveButton(ResourceIds.StringIds.sdk_live_iknow, new ConfirmDialog.DialogButtonListener() {
					@Override
					public void onClick(ConfirmDialog dialog) {
						dialog.dismiss();
					}
				});
				confirmDialog.create(context);
				confirmDialog.show();
			}
		}
	};

	/**
	 * Page numbers start at 1, and each request asks for pageSize entries.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;

	private final BdPageContext<?> context;

	/**
	 * The page context is kept to reach its activity for dialogs, toasts and the user card.
	 */
	public AlaBannedListDialog(@NonNull BdPageContext<?> context) {
		super(context.getPageActivity());
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The views below must exist in this layout; backImageView is the only one checked for
		// null.
		setContentView(ResourceIds.Layout2.live_master_ala_silent_manager_dialog);
		layout_body = findViewById(ResourceIds.Id.layout_body);
		layoutHead = findViewById(ResourceIds.Id.layout_head);
		backImageView = findViewById(ResourceIds.Id.back_imageView);
		layout_head_info = ((TextView) findViewById(ResourceIds.Id.layout_head_info));
		recycler = (RecyclerView) findViewById(ResourceIds.Id.view_recycler);
		if (backImageView != null) {
			backImageView.setOnClickListener(this);
		}
		layoutHead.setOnClickListener(this);
		initLayoutBody();
		initRecycler();
	}

	private void initRecycler() {
		recycler.setLayoutManager(new LinearLayoutManager(getContext()));
		recycler.setAdapter(adapter);
	}

	/**
	 * In portrait the body takes 70% of the screen size from ScreenUtils2 at full width, so a size
	 * of 1920 gives 1344 pixels of height. In landscape it takes that size as width at full
	 * height.
	 */
	private void initLayoutBody() {
		ViewGroup.LayoutParams layoutParams = layout_body.getLayoutParams();
		if (isWindowPortrait()) {
			layoutParams.height = (int) (ScreenUtils2.getScreenSize() * 0.7);
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		} else {
			layoutParams.width = ScreenUtils2.getScreenSize();
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		layout_body.setLayoutParams(layoutParams);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d(TAG, "onStart: ");
		// Helpers are registered before the first request so the list reply is not missed. They
		// are unregistered again in onStop.
		apiUnBanUser.register();
		apiBanUser.register();
		apiBannedList.register();

		requestNextPageData();
	}

	private void requestNextPageData() {
		apiBannedList.request(new AlaBannedListRequestMessage(LiveSession.getInstance().getUserId(),
				pageIndex, pageSize, lastPageId));
	}

	@Override
	protected void onStop() {
		super.onStop();
		apiUnBanUser.unregister();
		apiBanUser.unregister();
		apiBannedList.unregister();
		/** 通知更新数据 */
		MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CommandIds.CMD_LIVE_ROOM_MANAGER_DATA_UPDATE));
	}


	/**
	 * Clicks the helper reports as too quick a repeat are ignored. A click on layoutHead is
	 * consumed and does nothing, and only the back view dismisses the dialog.
	 */
	@Override
	public void onClick(View view) {
		if (UtilHelper.isFastDoubleClick500()) {
			return;
		}
		if (view != layoutHead && view == backImageView) {
			dismiss();
		}
	}

	/**
	 * The unbanned user keeps their row; only the flag changes, so the row's button turns back
	 * into a ban action. The whole adapter is refreshed because the row's position is not known
	 * here. total is lowered and the toast is shown even if the uid is not found in the list.
	 */
	private void removeBanUser(BannedUserInfo banedUserInfo) {

		BannedUserInfo userInfo;
		for (int i = 0; i < bannedUserList.size(); i++) {
			userInfo = bannedUserList.get(i);
			if (TextUtils.equals(userInfo.uid, banedUserInfo.uid)) {
				userInfo.isBanned = false;
				adapter.notifyDataSetChanged();
				break;
			}
		}
		total--;
		layout_head_info.setText(getContext().getString(ResourceIds.StringIds.ala_silent_info, total));

		String banUserName = banedUserInfo.nickname;
		if (banUserName != null) {
			// Names longer than 10 units, as counted by TextLengthUtils, are cut to 10 and get
			// "..." appended.
			if (TextLengthUtils.getLength(banUserName) > 10) {
				banUserName = TextLengthUtils.substring(banUserName, 10) + "...";
			}
		} else {
			banUserName = "";
		}
		String userLabel = "用户" + banUserName;

		String message = userLabel + "已被解除";

		// Types 1 to 3 choose a ban-duration string from resources; any other type falls back to
		// the plain word for a chat ban.
		switch (banedUserInfo.type) {
			case 1:
				message += getContext().getString(ResourceIds.StringIds.ala_ban_session);
				break;
			case 2:
				message += getContext().getString(ResourceIds.StringIds.ala_ban_one_week);
				break;
			case 3:
				message += getContext().getString(ResourceIds.StringIds.ala_ban_forever);
				break;
			default:
				message += "禁言";
				break;
		}
		BdUtilHelper.showToast(context.getPageActivity(), message);
	}

	/**
	 * Mirrors removeBanUser but sets the flag and raises total. The toast appears only when the
	 * uid matches a loaded entry, because the name and type come from that entry.
	 */
	private void banUser(String uid) {

		BannedUserInfo userInfo = null;
		for (int i = 0; i < bannedUserList.size(); i++) {
			BannedUserInfo item = bannedUserList.get(i);
			if (TextUtils.equals(item.uid, uid)) {
				item.isBanned = true;
				adapter.notifyDataSetChanged();
				userInfo = item;
				break;
			}
		}
		total++;
		layout_head_info.setText(getContext().getString(ResourceIds.StringIds.ala_silent_info, total));

		if (userInfo != null) {
			String banUserName = userInfo.nickname;
			if (banUserName != null) {
				if (TextLengthUtils.getLength(banUserName) > 10) {
					banUserName = TextLengthUtils.substring(banUserName, 10) + "...";
				}
			} else {
				banUserName = "";
			}
			String userLabel = "用户" + banUserName;

			String message = userLabel + "已被";
			switch (userInfo.type) {
				case 1:
					message += getContext().getString(ResourceIds.StringIds.ala_ban_session);
					break;
				case 2:
					message += getContext().getString(ResourceIds.StringIds.ala_ban_one_week);
					break;
				case 3:
					message += getContext().getString(ResourceIds.StringIds.ala_ban_forever);
					break;
				default:
					message += "禁言";
					break;
			}
			BdUtilHelper.showToast(context.getPageActivity(), message);
		}
	}

	private class EmptyHolder extends HolderAdapter.ItemHolder<Object> {

		public EmptyHolder(ViewGroup parent) {
			super(parent, ResourceIds.Layout2.live_master_ala_silent_manager_dialog_empty_holder);
		}
	}

	private static class LoadingHolder extends HolderAdapter.ItemHolder<Object> {

		public LoadingHolder(ViewGroup parent) {
			super(parent, ResourceIds.Layout2.live_master_ala_silent_manager_dialog_loading_holder);
		}
	}

	/**
	 * An invisible row 1 pixel high placed after the last loaded page; when it scrolls into view,
	 * it loads the next page.
	 */
	private class LoadMoreHolder extends HolderAdapter.ItemHolder<Object> {

		public LoadMoreHolder(ViewGroup parent) {
			super(new View(parent.getContext()));
			itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}

		@Override
		protected void onWindowAttached() {
			Log.d(TAG, "load more>>>>>>>>>>>>>>");
			// Posting moves the row removal and request out of the attach callback. RecyclerView
			// runs that callback during layout, when changing the adapter is not allowed. The row
			// removes itself so that only one request is made per page.
			itemView.post(new Runnable() {
				@Override
				public void run() {
					adapter.removeItem(getAdapterPosition());
					requestNextPageData();
				}
			});
		}
	}

	private class BannedUserHolder extends HolderAdapter.ItemHolder<BannedUserInfo> implements View.OnClickListener {
		/**
		 * These field initializers run after the super constructor has inflated the row layout, so
		 * the views can be found here.
		 */
		private final HeadImageView iv_avatar = (HeadImageView) findViewById(ResourceIds.Id.iv_avatar);
		private final TextView tv_user_name = (TextView) findViewById(ResourceIds.Id.tv_user_name);
		private final TextView tv_silent_time = (TextView) findViewById(ResourceIds.Id.tv_silent_time);
		private TextView btnTextView = (TextView) findViewById(ResourceIds.Id.tv_revoke);

		public BannedUserHolder(ViewGroup parent) {
			super(parent, ResourceIds.Layout2.live_master_ala_silent_manager_dialog_silent_user_holder);
			iv_avatar.setDefaultResource(ResourceIds.Drawable2.sdk_pic_mycenter_avatar_def);
			iv_avatar.setDefaultErrorResource(ResourceIds.Drawable2.sdk_pic_mycenter_avatar_def);
			iv_avatar.setIsRound(true);
			iv_avatar.setDrawBorder(true);
			iv_avatar.setAutoChangeStyle(false);
			iv_avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv_avatar.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP);
			iv_avatar.setBorderColor(0);
			iv_avatar.setBorderWidth(0);

			btnTextView.setOnClickListener(this);
			iv_avatar.setOnClickListener(this);
		}

		@Override
		protected void onDataAttached(int position, @NonNull BannedUserInfo data) {
			// The previous image is released before loading, because holders are reused for other
			// users as the list scrolls.
			iv_avatar.recycle();
			ImageLoadUtils.loadImage(iv_avatar, data.avatar, true, !StringUtils.isNull(data.avatar));
			tv_user_name.setText(data.nickname);

			if (data.isBanned) {
				btnTextView.setText(ResourceIds.StringIds.ala_silent_revoke);
				btnTextView.setTextColor(getContext().getResources().getColor(ResourceIds.Color2.ala_alc_53));
				btnTextView.setBackgroundResource(ResourceIds.Drawable2.ala_room_manager_remove_btn_bg);
			} else {
				btnTextView.setText(ResourceIds.StringIds.ala_silent_ban);
				btnTextView.setTextColor(getContext().getResources().getColor(ResourceIds.Color2.white));
				btnTextView.setBackgroundResource(ResourceIds.Drawable2.ala_room_manager_add_btn_bg);
			}


			// The label starts with the ban-duration string for types 1 to 3 and stays empty for
			// other types.
			String reason = "";
			switch (data.type) {
				case 1:
					reason = getContext().getString(ResourceIds.StringIds.ala_ban_session);
					break;
				case 2:
					reason = getContext().getString(ResourceIds.StringIds.ala_ban_one_week);
					break;
				case 3:
					reason = getContext().getString(ResourceIds.StringIds.ala_ban_forever);
					break;
			}

			// banTime is read as seconds and turned into milliseconds for Date, so 60 becomes
			// 60000. A zero or negative value leaves the time off the label.
			if (data.banTime > 0) {
				long microTime = data.banTime * 1000;
				Date date = new Date(microTime);
				reason += ("    " + sdf.format(date));
			}

			tv_silent_time.setText(reason);
		}

		@Override
		protected void onDataDetached() {
			iv_avatar.recycle();
		}

		@Override
		public void onClick(View v) {
			BannedUserInfo userInfo = getData();
			if (userInfo == null) {
				return;
			}
			// The same button toggles the ban: a banned user needs confirmation before the unban
			// request, while a user who is not banned is banned again right away with their
			// earlier ban type.
			if (v.getId() == ResourceIds.Id.tv_revoke) {
				if (userInfo.isBanned) {
					revokeUserSilentConfirm(new Runnable() {
						@Override
						public void run() {
							revokeUserSilent();
						}
					});
				} else {
					apiBanUser.request(new AlaBanUserRequestMessage(LiveSession.getInstance().getUserId(), userInfo.uid, userInfo.type, LiveSession.getInstance().getRoomId()));
				}
			} else {
				//点击用户头像显示用户小卡片
				showUserDetails(userInfo);
			}
		}

		/**
		 * Opens the user card by sending a custom message with this user's uid; whatever handles
		 * that message shows it.
		 */
		private void showUserDetails(BannedUserInfo bannedUserInfo) {
			UserInfoData userInfoData = new UserInfoData(context.getPageActivity(), bannedUserInfo.uid);
			MessageManager.getInstance().sendMessage(new CustomMessage(2002001, userInfoData));
		}

		/**
		 * The data is read again when the confirm button is pressed, so the request uses whatever
		 * entry the holder shows at that moment and is skipped if there is none.
		 */
		private void revokeUserSilent() {
			BannedUserInfo data = getData();
			if (data == null) {
				return;
			}
			apiUnBanUser.request(new AlaUnBanUserRequestMessage(LiveSession.getInstance().getUserId(), data.uid, data));
		}

		private void revokeUserSilentConfirm(final Runnable confirmed) {
			final ConfirmDialog confirmDialog = new ConfirmDialog(context.getPageActivity());
			confirmDialog.setTitle(ResourceIds.StringIds.ala_ban_revoke_user_confirm_title);
			confirmDialog.setMessageId(ResourceIds.StringIds.ala_ban_revoke_user_confirm_message);
			confirmDialog.setPositiveButton(ResourceIds.StringIds.sdk_confirm, new ConfirmDialog.DialogButtonListener() {
				@Override
				public void onClick(ConfirmDialog dialog) {
					dialog.dismiss();
					confirmed.run();
				}
			});
			// The dialog cannot be cancelled with back or an outside tap, so it closes only
			// through one of its two buttons, and only the positive one runs the action.
			confirmDialog.setCancelable(false);
			confirmDialog.setNegativeButton(ResourceIds.StringIds.sdk_cancel, new ConfirmDialog.DialogButtonListener() {
				@Override
				public void onClick(ConfirmDialog dialog) {
					dialog.dismiss();
				}
			});
			confirmDialog.create(context);
			confirmDialog.show();
		}
	}
}
