/*
 * Builds a bottom-anchored dialog with up to three buttons through the nested Builder. Callers set
 * texts and listeners and choose one of two button layouts with setHasPresetState, then call
 * create. create inflates the layout, styles the window and wires each button. A click only
 * forwards to the caller's listener with a DialogInterface button constant, and dismissing the
 * dialog is left to that listener.
 */
package com.baidu.rap.app.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.baidu.rap.Application;
import com.baidu.rap.R;

public class UserInfoDialog extends Dialog {

    private Context context;

    public UserInfoDialog(Context context) {
        super(context);
        this.context = context;
    }

    public UserInfoDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        /**
         * Defaults to true and picks which of the two button containers in the layout becomes
         * visible.
         */
        private boolean hasPresetState;
        /**
         * Starts at 0; in create a value of 1 or 2 gives the first or the second button the brand
         * color.
         */
        private int highlightStyle;
        private Button firstButton;
        private Button secondButton;
        private Button cancelButton;
        private String firstText;
        private String secondText;
        private String cancelText;
        /**
         * A color resource id, applied in create only when hasPresetState is false.
         */
        private int buttonColor = R.color.white;
        private DialogInterface.OnClickListener firstClickListener, secondClickListener, cancelClickListener;

        public Builder(Context context) {
            this.context = context;
            this.hasPresetState = true;
            this.highlightStyle = 0;
        }

        /**
         * Set the Dialog buttons,including the text and onclick listener
         */
        public Builder setPositiveButton(int positiveButtonText, int buttonColor, DialogInterface.OnClickListener listener) {
            // The text resource must resolve to a plain string, because getText returns a
            // CharSequence and this cast requires a String.
            this.firstText = (String) context.getText(positiveButtonText);
            this.firstClickListener = listener;
            this.buttonColor = buttonColor;
            return this;
        }

        public Builder setCancelButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.cancelText = (String) context.getText(negativeButtonText);
            this.cancelClickListener = listener;
            return this;
        }

        public Builder setHasPresetState(boolean hasPresetState) {
            this.hasPresetState = hasPresetState;
            return this;
        }


        public UserInfoDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final UserInfoDialog dialog = new UserInfoDialog(context,
                    R.style.PickerButton);
            // Inflated with no parent, so the window attributes set below decide its height and
            // position.
            View layout = inflater.inflate(R.layout.edit_user_info, null);


            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.3f;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Assigning flags replaces any flags the window already had with FLAG_DIM_BEHIND
            // alone, which lets dimAmount 0.3 darken the screen behind the dialog.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(lp);
            dialog.setContentView(layout);
            // Both containers live in one layout and only the chosen one is made visible;
            // firstButton and secondButton point into it, so the later text and listener wiring
            // reaches the visible buttons.
            if (hasPresetState) {
                layout.findViewById(R.id.container_for_has_presedstate).setVisibility(View.VISIBLE);
                firstButton = (Button) layout.findViewById(R.id.user_first_btn_sex);
                secondButton = (Button) layout.findViewById(R.id.user_second_btn_sex);
            } else {
                layout.findViewById(R.id.container_for_no_presedstate).setVisibility(View.VISIBLE);
                firstButton = (Button) layout.findViewById(R.id.user_first_btn);
                secondButton = (Button) layout.findViewById(R.id.user_second_btn);
                firstButton.setTextColor(Application.getApplicationInstance().getResources().getColor(buttonColor));
            }
            cancelButton = (Button) layout.findViewById(R.id.btn_cancel);

            // A button whose text was never set is hidden rather than shown empty.
            if (firstText != null) {
                firstButton.setText(firstText);
                firstButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (firstClickListener != null) {
                            // The click passes the dialog and BUTTON_POSITIVE, and the dialog
                            // stays open unless the listener dismisses it.
                            firstClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });

                // Applied after the no-preset branch has set buttonColor, so this brand color
                // overrides it.
                if (highlightStyle == 1) {
                    firstButton.setTextColor(Application.getApplicationInstance().getResources().getColor(R.color.brand_color));
                }

            } else {
                firstButton.setVisibility(View.GONE);
            }

            if (secondText != null) {

                secondButton.setText(secondText);
                secondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (secondClickListener != null) {
                            // The second button reports BUTTON_NEUTRAL.
                            secondClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEUTRAL);
                        }
                    }
                });

                if (highlightStyle == 2) {
                    secondButton.setTextColor(Application.getApplicationInstance().getResources().getColor(R.color.brand_color));
                }

            } else {
                secondButton.setVisibility(View.GONE);
            }

            if (cancelText != null) {
                cancelButton.setText(cancelText);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelClickListener != null) {
                            // The cancel button reports BUTTON_NEGATIVE; like the others, it
                            // leaves dismissal to the listener.
                            cancelClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            } else {
                cancelButton.setVisibility(View.GONE);
            }

            // Touching outside cancels the dialog without calling any button listener.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }

}
