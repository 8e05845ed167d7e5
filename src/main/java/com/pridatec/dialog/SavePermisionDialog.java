/*
 * Shows an alert-style dialog built from a fixed layout, with a title, an optional message and up
 * to two buttons. build() must run first, because it inflates the view and creates the Dialog that
 * every setter and show() dereference. Each setter fills in text and records a flag. show() calls
 * updateButtons to turn those flags into visibility and background choices just before the dialog
 * appears.
 */
package com.pridatec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.R2;

public class SavePermisionDialog {

	 private Context context;
	 private Dialog dialog;
	 private Display display;
	 
	 private Button positiveButton, negativeButton;
	 private TextView titleText, messageText;
	 private LinearLayout layoutBg;
	 
	 /**
	  * These flags are set only by the matching setters and read only in updateButtons, so a
	  * setter called after show() changes text but not which parts are visible.
	  */
	 private boolean messageSet = false;
	 private boolean positiveSet = false;
	 private boolean negativeSet = false;
	 
	 public SavePermisionDialog(Context context){
		 this.context = context;
		 WindowManager windowManager = (WindowManager) context
		  .getSystemService(Context.WINDOW_SERVICE);
		 display = windowManager.getDefaultDisplay();
	 }
	 
	 public SavePermisionDialog build(){
		 View view = LayoutInflater.from(context).inflate(R2.Layout2.dialog_save_video_permission, null);
		 
		 layoutBg = (LinearLayout) view.findViewById(R2.Id.lLayout_bg);
		 titleText = (TextView) view.findViewById(R2.Id.txt_title);
		 messageText = (TextView) view.findViewById(R2.Id.txt_msg);
		 // The message and both buttons start hidden; updateButtons reveals only the parts whose
		 // setter was called.
		 messageText.setVisibility(View.GONE);
		 negativeButton = (Button) view.findViewById(R2.Id.btn_neg);
		 negativeButton.setVisibility(View.GONE);
		 positiveButton = (Button) view.findViewById(R2.Id.btn_pos);
		 positiveButton.setVisibility(View.GONE);
		 
		 dialog = new Dialog(context, R2.Style.AlertDialogStyle);
		 dialog.setContentView(view);      
		 
		 return this;
	 }
	 

	 public SavePermisionDialog setTitle(String title) {   
	  // An empty title is replaced by a fixed default text; null is not equal to the empty string
	  // and goes straight to setText.
	  if ("".equals(title)) {
	   titleText.setText("标题"); 
	  } else {
	   titleText.setText(title);   
	  }
	  
	  return this; 
	 }
	 public SavePermisionDialog setMessage(String msg) {
	  messageSet = true;
	  
	  if ("".equals(msg)) {    
	   messageText.setText("内容"); 
	  } else {  
	   messageText.setText(msg);
	  }
	  
	  return this; 
	 }
	 
	 public SavePermisionDialog setPositiveButton(String text,
	   final View.OnClickListener listener) {
	  positiveSet = true;
	  
	  if ("".equals(text)) {
	   positiveButton.setText("确定");
	  } else {
	   positiveButton.setText(text);  
	  }  
	  positiveButton.setOnClickListener(new View.OnClickListener() {    
	   @Override
	   public void onClick(View v) {  
	    // The caller's listener runs before the dialog is dismissed.
	    listener.onClick(v);  
	    dialog.dismiss();
	   } 
	  });     
	  
	  return this; 
	 } 
	   
	 public SavePermisionDialog setNegativeButton(String text) {
	  negativeSet = true;
	  
	  if ("".equals(text)) {
	   negativeButton.setText("取消");
	  } else {  
	   negativeButton.setText(text);
	  }
	  
	  // The negative button takes no listener and only dismisses the dialog.
	  negativeButton.setOnClickListener(new View.OnClickListener() {
	   @Override
	   public void onClick(View v) {
	    dialog.dismiss();
	   } 
	  });
	  
	  return this;
	 } 
	 
	 private void updateButtons() {
		  
		  if (messageSet) {
		   messageText.setVisibility(View.VISIBLE);
		  }
		  
		  // If no button was configured, the positive button is shown with a default label and a
		  // handler that only dismisses, so the dialog can still be closed.
		  if(!positiveSet && !negativeSet){
			  positiveButton.setText("确定");
			  positiveButton.setVisibility(View.VISIBLE);
			  positiveButton.setBackgroundResource(R2.Drawable2.alertdialog_single_selector);
			  positiveButton.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View v) {
			    dialog.dismiss();
			   }
			  });
		  }
		  
		  // When both buttons are set, the negative button takes the left selector and the
		  // positive button the right one.
		  if (positiveSet && negativeSet) {
		   positiveButton.setVisibility(View.VISIBLE);
		   positiveButton.setBackgroundResource(R2.Drawable2.alertdialog_right_selector);
		   negativeButton.setVisibility(View.VISIBLE);
		   negativeButton
		     .setBackgroundResource(R2.Drawable2.alertdialog_left_selector);
		  }
		  
		  // When exactly one button is set, only that button becomes visible and it takes the
		  // single selector. For example, calling only setNegativeButton leaves the positive
		  // button hidden.
		  if (positiveSet && !negativeSet) {
		   positiveButton.setVisibility(View.VISIBLE);    
		   positiveButton.setBackgroundResource(R2.Drawable2.alertdialog_single_selector);
		  }
		  if(!positiveSet && negativeSet) {
			  negativeButton.setVisibility(View.VISIBLE);
			  negativeButton.setBackgroundResource(R2.Drawable2.alertdialog_single_selector);
		  }
		     
		 }  
	    
	 public void show() {
	  updateButtons();  
	  dialog.show(); 
	 }
}
