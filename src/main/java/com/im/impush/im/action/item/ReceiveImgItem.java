/*
 * Holder for a received image row with a loading placeholder, a cover overlay and a progress bar.
 * obtain reuses the holder tagged on the convertView or inflates a new one. bindData resets the
 * row for the next image: it shows progress only mid-transfer, hides the cover and sets the
 * placeholder.
 */
package com.im.impush.im.action.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.utils.LogUtils;
import com.im.impush.Resources2;

public class ReceiveImgItem extends BaseReceiveItem {
	
	public ImageView mContentImg;
	public ImageView mContentCover;
	public View mContentView;
	public View mConvertView;
	public ProgressBar mProgressBar;
	private Context mContext;
	
	/**
	 * Only the row view is tagged, which lets obtain find this holder on a recycled row; the
	 * context kept here is the one later used for the time color.
	 */
	public ReceiveImgItem(Context context, LayoutInflater inflater) {
		mContext = context;
		mConvertView = inflater.inflate(Resources2.ResLayout.bd_im_chating_receive_img_item,null);
		mProgressBar = (ProgressBar) mConvertView.findViewById(Resources2.ResId.bd_im_chating_progress);
		mContentImg = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_img);
		mContentCover = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_cover);
		mContentView = mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_layout);
		mTimeTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_time_txt);
		mHeadView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_headview);

		mNameView = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_user_name);

		mAgeView = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_user_agetime);

		mConsView = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_user_constellation);

		mConvertView.setTag(this);
	}

	@Override
	public View getConvertView() {
		
		return mConvertView;
	}
	@Override
	public View getContentView() {
		return mContentView;
	}

	public void showProgress () {
		mProgressBar.setVisibility(View.VISIBLE);
	}

	public void hideProgress () {
		mProgressBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * hideCover and hideContentCover do the same thing.
	 */
	public void hideCover() {
		mContentCover.setVisibility(View.GONE);
	}

	public void hideContentCover() {
		mContentCover.setVisibility(View.GONE);
	}

	/**
	 * A tag of any other type, or no view at all, leads to a new holder.
	 */
	public static ReceiveImgItem obtain(Context context, LayoutInflater inflater,
			ChatMsg msg, View view) {
		
		if(view != null) {

			Object tag = view.getTag();
			if (tag instanceof ReceiveImgItem) {
				return (ReceiveImgItem) tag;
			}

		}
		
		return new ReceiveImgItem(context, inflater);
		
	}
	
	@Override
	public void bindData(Context context, ChatMsg localmsg) {
		
		ImageMsg msg = (ImageMsg) localmsg;
		// Progress shows only strictly between 0 and 100; values of 0 and 100 both hide the bar
		// with GONE.
		if (msg.getProgress() > 0 && msg.getProgress() < 100) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
		else {
				mProgressBar.setVisibility(View.GONE);
		}
		
		
		mContentCover.setVisibility(View.GONE);
		// Setting the placeholder on every bind clears the image a recycled row last showed.
		mContentImg.setImageResource(Resources2.ResDrawable.bd_im_loading_default);

		try {

			// Uses the context stored at construction, not the context argument; any exception
			// here is logged and ignored.
			if(mTimeTxt != null) {
				mTimeTxt.setTextColor(ContextCompat.getColor(mContext, Resources2.ResColor.color_999999));
			}
		}catch (Exception e) {
			LogUtils.e("ReceiveImgItem","init exception",e);

		}
	}
}
