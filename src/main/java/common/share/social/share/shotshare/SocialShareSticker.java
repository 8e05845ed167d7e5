/*
 * Renders a sticker made of an image and a caption, where the caption shows either as read-only
 * text or as an editable field, inflated from a layout resource looked up by name through
 * ResourceUtil. Edits are capped at 14 Unicode code points: the text watcher truncates longer
 * input, puts the cursor back and shows a toast, while input within the cap is forwarded to the
 * registered StickerTextListener. The position getters read the view's current layout bounds, so
 * they return 0 until layout has run. setTxtShow chooses which of the two caption views is
 * displayed.
 */
package common.share.social.share.shotshare;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.hao123.framework.widget.ToastUtil2;
import common.share.social.core.resource.ResourceUtil;

public class SocialShareSticker extends LinearLayout {
	private ImageView stickImage;
	private TextView  stickTxtView;
	private EditText  stickEditView;
	private int leftParam;
	private int topParam;
	private int rightParam;
	private int bottomParam;
	/**
	 * Null until setOnStrikerListener is called; it is notified only with text that is within the
	 * length cap.
	 */
	private StickerTextListener listener;
	
	

	public SocialShareSticker(Context context) {
		super(context);
	}
	
	/**
	 * Inflates the sticker layout into this view, binds the image, text and edit children by
	 * resource name, and attaches the length watcher to the edit field.
	 */
	public SocialShareSticker(Context context, AttributeSet attrs){
		super(context,attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(ResourceUtil.getLayoutId(context,"bdsocialshare_share_sticker"), this);

		stickImage = (ImageView)findViewById(ResourceUtil.getId(context, "bdsocialshare_share_sticker_img"));
		stickTxtView = (TextView)findViewById(ResourceUtil.getId(context, "bdsocialshare_share_sticker_txt"));
		stickEditView = (EditText)findViewById(ResourceUtil.getId(context, "bdsocialshare_share_sticker_edit"));
		 
		leftParam   = getLeft();
		topParam    = getTop();
		bottomParam = getBottom();
		rightParam  = getRight();
		stickEditView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Editable editable = stickEditView.getText();
				String text = editable.toString();
				// limit the input to 14 code points
				if (text.toString().codePointCount(0, text.toString().length()) > 14) {
					ToastUtil2.showToastText("超过限定字数");
					// Saves the caret end before the text is replaced, so the caret can be put
					// back near where the user was typing.
					int selEndIndex = Selection.getSelectionEnd(editable);
					text = substringByCodePoints(text.toString(), 0, 14); 
					// setText runs this watcher again with the truncated text, which is within the
					// cap, so that nested call is the one that notifies the listener.
					stickEditView.setText(text);
					editable = stickEditView.getText();
					int len = editable.length();
					// Clamps the saved caret: typing a 15th code point at the end leaves the caret
					// past the new end, so it is moved to the last position.
					if (selEndIndex > len) {
						selEndIndex = editable.length();
					}
					Selection.setSelection(editable, selEndIndex);
				} else {
					if (listener != null) {
						listener.onTextChanged(s.toString());
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
		});
	}

	/**
	 * Converts code-point offsets to char offsets counted from the start of the string and returns
	 * that slice; a range beyond the string's code points, a null string or any other exception
	 * gives an empty string instead of throwing.
	 */
	public static String substringByCodePoints(String s, int beginIndex, int endIndex) {
		String retVal = "";
		try {
			retVal = s.substring(s.offsetByCodePoints(0, beginIndex), 
					s.offsetByCodePoints(0, endIndex));
		} catch (Exception e) {
		}

		return retVal;
	}


	/**
	 * 设置文字变化回调
	 * @param listener
	 */
	public void setOnStrikerListener(StickerTextListener listener) {
		this.listener = listener;
	}
	
	public int getLeftParam() {
		return getLeft();
	}
	
	public int getTopParam() {
		return getTop();
	}
	
	public int getRighttParam() {
		return getRight();
	}
	
	public int getBottomParam() {
		return getBottom();
	}
	
	public void setScale(float scale) {
		float width  = stickImage.getWidth();
		float height = stickImage.getHeight();
	}
	
	/**
	 * Returns {left, top} relative to the parent in a new array on each call.
	 */
	public int[] getStartPoint() {
		int[] point = new int[2];
		point[0] = getLeft();
		point[1] = getTop();
		return point;
	}
	
	/**
	 * Integer division rounds down: left 100 and width 51 give x = 100 + 25 = 125.
	 */
	public int[] getCenterPoint() {
		int[] point = new int[2];
		point[0] = getLeft()+getWidth()/2;
		point[1] = getTop()+getHeight()/2;
		return point;
	}
	
	public void setStickImage(int resID) {
		// Loads the drawable by resource id through the application context's resources and
		// replaces the current image.
		Drawable dw =getContext().getApplicationContext().getResources().getDrawable(resID);
		stickImage.setImageDrawable(dw);
	}
	
	public void setStickTxt(String txt)
	{
		stickTxtView.setText(txt);
		// Null or blank text hides the caption with INVISIBLE, which keeps its layout space,
		// unlike the GONE used in setTxtShow.
		if(txt==null || txt.trim().length()==0)
		{
			stickTxtView.setVisibility(View.INVISIBLE);
		}
		else
		{
			stickTxtView.setVisibility(View.VISIBLE);
		}
		
	}
	
	public void setStickEdit(String txt)
	{
		stickEditView.setText(txt);
	}

	/**
	 * true shows the read-only caption and removes the edit field from layout, and false does the
	 * reverse; because GONE is used, the hidden view takes no space.
	 */
	public void setTxtShow(Boolean flag){
		if (flag) {
			stickTxtView.setVisibility(View.VISIBLE);
			stickEditView.setVisibility(View.GONE);
		}else{
			stickTxtView.setVisibility(View.GONE);
			stickEditView.setVisibility(View.VISIBLE);
		}
	}

	public EditText getEditView(){
		return stickEditView;
	}
}
