/*
 * Picks and binds the view holder for a chat message by its message type, with separate paths for
 * sent rows, received rows, graphic rows and notice rows. Each create method asks the chosen
 * holder class to reuse the given convertView's holder or build a new one, then binds the message
 * to it. Unsupported and unknown types are rewritten into a plain TextMsg so the text holder can
 * display them. The send and receive paths also look up the VIP badge view after binding and store
 * it on the holder.
 */
package com.im.impush.im.action.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.InterActiveMsg;
import com.baidu.android.imsdk.chatmessage.messages.MultiGraphicTextMsg;
import com.baidu.android.imsdk.chatmessage.messages.SignleGraphicTextMsg;
import com.baidu.android.imsdk.chatmessage.messages.TempletMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.android.imsdk.chatmessage.messages.UnSupportedMsg;
import com.im.impush.Resources2;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgViewFactory {

    private static volatile MsgViewFactory sInstance;

    /**
     * Lazily creates one shared instance under the class lock, so concurrent first calls build
     * only one.
     */
    public static synchronized MsgViewFactory getInstance(Context context) {

        if (sInstance == null) {
            sInstance = new MsgViewFactory();
        }
        return sInstance;
    }
    
    public BaseSendItem createSendItem(Context mContext,
                                       LayoutInflater mInflater, ChatMsg msg, View convertView) {

        BaseSendItem sendItem = null;
        // Type 0 rows are split by the shareFrom field of the content-extra JSON: "room_share"
        // selects the room-invite holder, while any other value, an empty extra or unparseable
        // JSON (which is only logged) selects the text holder.
        switch (msg.getMsgType()) {
            case 0: {
                String shareFrom = "";
                try {
                    if (!TextUtils.isEmpty(msg.getContentExtra())) {
                        JSONObject jsonObject = new JSONObject(msg.getContentExtra());
                        shareFrom = jsonObject.optString("shareFrom");
                    }
                } catch (JSONException e) {
                    com.baidu.android.imsdk.utils.LogUtils.e("hsl", "msg.getContentExtra()解析错误");
                }

                if (!TextUtils.isEmpty(shareFrom) && "room_share".equals(shareFrom)) {
                    sendItem = SendInviteJoinRoomItem.Companion.obtainHolder(mContext, mInflater, msg, convertView);
                } else {
                    sendItem = SendTextItem.getOrCreate(mContext, mInflater,
                            msg, convertView);
                }

                break;
            }
            case 1:
                sendItem = SendImageItem.getOrCreate(mContext, mInflater,
                        msg, convertView);
                break;
            case 2:
                sendItem = SendAudioItem.obtain(mContext, mInflater,
                        msg, convertView);
                break;
            // Type 10000 is cast to UnSupportedMsg, so any other class carrying this type throws
            // ClassCastException; its text, time, id and status are copied into a new TextMsg.
            case 10000: {
                TextMsg textMsg = new TextMsg();
                UnSupportedMsg unSupportedMsg = (UnSupportedMsg) msg;
                textMsg.setText(unSupportedMsg.getText());
                textMsg.setMsgTime(unSupportedMsg.getMsgTime());
                textMsg.setMsgId(unSupportedMsg.getMsgId());
                textMsg.setStatus(unSupportedMsg.getStatus());
                sendItem = SendTextItem.getOrCreate(mContext, mInflater, textMsg, convertView);
                // Replacing msg makes the bind below pass the TextMsg the text holder was built
                // for, not the original message.
                msg = textMsg;

                break;
            }

            // Any other type shows the localized unknown-message string, keeping the original
            // time, id and status so the send state still renders.
            default: {
                TextMsg textMsg = new TextMsg();
                textMsg.setText(mContext.getString(
                        Resources2.ResString.bd_im_text_unknow));
                textMsg.setMsgTime(msg.getMsgTime());
                textMsg.setMsgId(msg.getMsgId());
                textMsg.setStatus(msg.getStatus());
                sendItem = SendTextItem.getOrCreate(mContext, mInflater, textMsg, convertView);
                msg = textMsg;

                break;
            }
        }

        // Binding runs before the VIP lookup, and the lookup overwrites mVipView on every call, so
        // a reused holder points at the badge view in its own row.
        if (sendItem != null) {
            sendItem.bindData(mContext, msg);
            sendItem.mVipView = (ImageView) sendItem.getConvertView().findViewById(Resources2.ResId.bd_im_headview_vip);
        }
        return sendItem;
    }


    /**
     * Mirrors createSendItem for received rows: types 0 and 18 share the shareFrom check, and
     * types 1, 2 and 8 go to the image, audio and sticker holders.
     */
    public BaseReceiveItem createReceiveItem(Context mContext,
                                             LayoutInflater mInflater, ChatMsg msg, View convertView) {

        BaseReceiveItem receiveItem = null;
        switch (msg.getMsgType()) {
            case 0:
            case 18: {
                String shareFrom = "";
                try {
                    if (!TextUtils.isEmpty(msg.getContentExtra())) {
                        JSONObject jsonObject = new JSONObject(msg.getContentExtra());
                        shareFrom = jsonObject.optString("shareFrom");
                    }
                } catch (JSONException e) {
                    com.baidu.android.imsdk.utils.LogUtils.e("hsl", "msg.getContentExtra()解析错误");
                }

                if (!TextUtils.isEmpty(shareFrom) && "room_share".equals(shareFrom)) {
                    receiveItem=ReceiveInviteJoinRoomItem.Companion.obtainHolder(mContext, mInflater, msg, convertView);
                } else {

                    receiveItem = TextReceiveItem.obtain(mContext, mInflater, msg, convertView);
                }
                break;
            }


            case 1: {

                receiveItem = ReceiveImgItem.obtain(mContext, mInflater,
                        msg, convertView);

                break;
            }


            case 2: {//音频消息

                receiveItem = ReceiveAudioItem.obtain(mContext, mInflater,
                        msg, convertView);
                break;
            }
            case 8:
                receiveItem = ReceiveStickerItem.obtain(mContext, mInflater,
                        msg, convertView);
                break;
            // Unlike the send path, the copied TextMsg here takes text, time and id but not
            // status.
            case 10000: {
                UnSupportedMsg unSupportedMsg = (UnSupportedMsg) msg;
                TextMsg textMsg = new TextMsg();
                textMsg.setText(unSupportedMsg.getText());
                textMsg.setMsgTime(unSupportedMsg.getMsgTime());
                textMsg.setMsgId(unSupportedMsg.getMsgId());
                receiveItem = TextReceiveItem.obtain(mContext, mInflater,
                        textMsg, convertView);
                msg = textMsg;

                break;
            }

            default: {
                TextMsg textMsg = new TextMsg();
                textMsg.setText(mContext.getString(
                        Resources2.ResString.bd_im_text_unknow));
                textMsg.setMsgTime(msg.getMsgTime());
                textMsg.setMsgId(msg.getMsgId());
                textMsg.setStatus(msg.getStatus());
                receiveItem = TextReceiveItem.obtain(mContext, mInflater,
                        textMsg, convertView);
                msg = textMsg;

                break;
            }
        }

        if (receiveItem != null) {
            receiveItem.bindData(mContext, msg);
            receiveItem.mVipView = (ImageView) receiveItem.getConvertView().findViewById(Resources2.ResId.bd_im_headview_vip);
        }

        return receiveItem;
    }
    
	/**
	 * The holder is chosen by message type only; types other than 8, 9, 12 and 24 return null
	 * without binding.
	 */
	public BaseGraphicItem createGraphicItem(Context mContext,
			LayoutInflater mInflater, int cateId, ChatMsg msg, View convertView) {
		
		BaseGraphicItem graphicItem = null;
		switch ( msg.getMsgType())
		{
			case 8:
				// The cast requires a type 8 message to be a SignleGraphicTextMsg, though the
				// holder is given the uncast msg.
				SignleGraphicTextMsg signMsg = (SignleGraphicTextMsg) msg;
				{
					graphicItem = SingleGraphicItem.obtain(mContext,mInflater,msg,convertView);
				}

				break;
			case 9:
				graphicItem = MultiGraphicItem.obtain(mContext,mInflater,(MultiGraphicTextMsg) msg,convertView);
				break;

			case 12: {
				graphicItem = TempletItem.obtain(mContext, mInflater, (TempletMsg) msg, convertView);
			break;
			}
			case 24: {
				InterActiveMsg interActiveMsg = (InterActiveMsg) msg;
				// The template's tens digit picks the interactive holder: for example, template 23
				// gives 23 / 10 = 2 and the InterActiveItem. Templates below 10 or from 50 upward
				// match no branch and leave the item null.
				if (interActiveMsg.getTemplate() / 10 == 1) {
					graphicItem = ReceiveInteractiveItem.getOrCreate(mContext, mInflater,interActiveMsg, convertView);
				} else if (interActiveMsg.getTemplate() / 10 == 2) {
					graphicItem = InterActiveItem.obtain(mContext, mInflater,interActiveMsg, convertView);
				} else if (interActiveMsg.getTemplate() / 10 == 3) {
					graphicItem = InteractiveTypeThreeItem.obtain(mContext, mInflater,interActiveMsg, convertView);
				} else if (interActiveMsg.getTemplate() / 10 == 4) {
					graphicItem = InteractiveMsgViewHolder.create(mContext, mInflater,interActiveMsg, convertView);
				}
				break;
			}
		}

		// Graphic holders are bound with the original msg, and no VIP lookup is done here.
		if (graphicItem != null) {
			graphicItem.bindData(mContext,msg);
		}

		return graphicItem;
	}

	/**
	 * Returns a NoticeTxtItem holder for every type value.
	 */
	public BaseMessageItem createSimpleItem(Context mContext,
			LayoutInflater mInflater, View convertView, int type) {
		return NoticeTxtItem.obtain(mContext, mInflater, convertView);
	}

}
