/*
 * Shows a dialog without a title bar that has a title and one ensure button, whose label comes
 * from the message argument. Tapping the button plays a fade-out on the content view, and the
 * dialog is cancelled when the animation ends. The constructor loads the animation, and onCreate
 * must have run before dismissWithAnimation because the animation targets contentView.
 */
package com.pridatec.imagechooser;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.pridatec.R2;
import com.pridatec.util.AnimUtils;

public class MessageDialog extends Dialog implements DialogInterface {

	private TextView titleView;
	private TextView ensureButton;

	private View contentView;
	private AnimationSet fadeOutAnimation;

	private String title;
	private String message;

	protected MessageDialog(Context context) {
		super(context, R2.Style.NoTitleDialog);
		initAnimation();
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * The text argument is not stored, and msg becomes the button label rather than body text.
	 */
	public MessageDialog(Context context, String title, String msg, String text) {
		this(context);
		this.title = title;
		this.message = msg;

	}

	private void initAnimation() {
		Animation.AnimationListener animListener = new Animation.AnimationListener() {

			public void onAnimationEnd(Animation a) {
				contentView.setVisibility(View.GONE);
				// Posting delays cancel until the current animation callback has returned.
				contentView.post(new Runnable() {
					public void run() {
						cancel();
					}
				});
			}

			public void onAnimationRepeat(Animation a) {
			}

			public void onAnimationStart(Animation a) {
			}
		};

		fadeOutAnimation = (AnimationSet) AnimUtils.loadAnimation(getContext(), R2.Anim.fade_out);
		fadeOutAnimation.setAnimationListener(animListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R2.Layout2.image_select_dialog);

		// The content view is widened to the width of the visible display frame, so the dialog
		// spans the screen horizontally.
		contentView = getWindow().getDecorView().findViewById(android.R.id.content);
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		int width = r.width();
		ViewGroup.LayoutParams lParams = contentView.getLayoutParams();
		lParams.width = width;
		contentView.setLayoutParams(lParams);

		ensureButton = (TextView) findViewById(R2.Id.bd_im_dialog_ensure);
		ensureButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dismissWithAnimation();
			}
		});
		titleView = (TextView)findViewById(R2.Id.bd_im_dialog_title);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		if(!TextUtils.isEmpty(message)) {
			ensureButton.setText(message);
		}

	}

	public void dismissWithAnimation() {
		startFadeOut(true);
	}

	/**
	 * The movePosition flag is ignored; every call plays the same fade-out.
	 */
	private void startFadeOut(boolean movePosition) {
		contentView.startAnimation(fadeOutAnimation);
	}
}
