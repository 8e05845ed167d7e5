/*
 * Collects a guardian's name, identity-card number and relationship type, and submits them once
 * all three pass checkContent. Focus and text listeners on the two inputs switch each trailing
 * icon between a delete and a success image, recolour the text, and re-run checkContent to refresh
 * the done button's selected state. addGuardian RSA-encrypts the name and card with the embedded
 * public key, Base64-encodes both, and sends them with realType. A successful request or a failed
 * call opens the result page under request code 12031. A request answered without success only
 * shows a toast. onActivityResult then finishes this form and forwards NEED_CLOSE to its own
 * caller only when the result page asks for it.
 */
package com.baidu.live.master.core.prepare;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.lib.util.Base64;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.adp.lib.util.SecureHelper;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.util.NetworkUtils;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.model.SuccessResponse;
import com.baidu.live.master.prepare.http.ApiLiveAddGuardianInfo;
import com.baidu.live.master.prepare.picker.OptionPicker;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.views.wheelview.widget.WheelPopupWindow;
import com.baidu.live.master.widget.LiveLoadingDialog;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.List;

/**
 * Hosts the Add Guardian form.
 */
public class LiveBPrepareAddGuardianActivity extends BaseActivity<LiveBPrepareAddGuardianActivity> {

    /**
     * Trailing icon of the name input: a delete image while the input is focused, a success image
     * otherwise. Clicking it clears the name.
     */
    private ImageView mIvNameDelete;
    private EditText mEtNameInput;
    /**
     * Trailing icon of the card input. It is hidden in initView and shown only while the card has
     * non-blank text.
     */
    private ImageView mIvCardDelete;
    private EditText mEtCardInput;
    /**
     * Its text is what checkContent tests as the chosen relationship type.
     */
    private TextView mTypeText;
    /**
     * The done button is kept selected while the form is incomplete: every refresh sets it to
     * !checkContent().
     */
    private TextView mAddDone;

    /**
     * Stays -1 until a picker choice is confirmed, then takes one of the values 1 to 4 from the
     * picker's data source. It is sent unchanged.
     */
    private int realType = -1;
    /**
     * Extra key put with true in results this form returns. onActivityResult writes the same key
     * as a literal.
     */
    public static final String NEED_CLOSE = "needClose";

    /**
     * Created on the first showBaseLoading and reused for every later submission.
     */
    private LiveLoadingDialog loadingDialog;

    /**
     * Built on the first click of the type text and reused on later clicks.
     */
    private OptionPicker mTimerPicker;
    /**
     * Base64 text of the RSA public key that addGuardian loads through
     * SecureHelper.loadRSAPublicKey.
     */
    private static final String PUBLIC_KEY_BASE64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCg7TJUyv79x8bVgGKpQYIMLBuG\n"
            + "atI4B4c9rqi+eACAXdwo7hCoMyCvVQjALHnAFqeqrJplmKIsiOWqO7BqdBgiXbz0\n"
            + "5BKvCmBJUYcJ4HHt5bKzcBF6x0bMaHivr11lFK0Rv4/Qfw2QKweBZ7Wh/X7z5Xc1\n"
            + "qE0F+rwUZUzYGQT58QIDAQAB";

    /**
     * Decodes the key text to raw bytes on each call. An IOException from the decoder is caught by
     * the Throwable handler in addGuardian.
     */
    private static byte[] getRSAPublicKey() throws IOException {
        return Base64.decode(PUBLIC_KEY_BASE64);
    }

    /**
     * Opens the form for a result, and a null activity is ignored. The caller receives RESULT_OK with
     * NEED_CLOSE true on back, or when the result page asks the form to close.
     */
    public static void startNewActivity(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, LiveBPrepareAddGuardianActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        setIsAddSwipeBackLayout(false);
        super.onCreate(savedInstanceState);
        setContentView(com.baidu.live.res.StringResources.ResourceIds.LayoutIds.live_master_activity_add_guardian_page);
        // Runs after setContentView, because initView looks its views up by id in that layout.
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mEtNameInput = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_b_grardian_name_edit_et_input);
        mIvNameDelete = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_b_grardian_name_edit_iv_delete);
        mEtCardInput = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_b_grardian_card_edit_et_input);
        mIvCardDelete = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_b_grardian_card_edit_iv_delete);
        mIvCardDelete.setVisibility(View.GONE);
        mTypeText = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_guardian_type_show_text);
        mAddDone = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.btn_add_guardian_done);
        // Sets the initial state, so an empty form opens with the button selected, meaning not
        // ready.
        mAddDone.setSelected(!checkContent());

        mEtNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String name = mEtNameInput.getText().toString().trim();
                // With an empty name a focus change does nothing, and the icon and the button keep
                // their current state.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                if (hasFocus) {
                    mIvNameDelete.setImageDrawable(getPageContext().getResources().getDrawable(com.baidu.live.res.StringResources.ResourceIds.DrawableIds.img_delete_circle_for_add_guardian));
                } else {
                    // Leaving a non-empty name restores the normal colour, shows the success image
                    // and rechecks the form.
                    mEtNameInput.setTextColor(getPageContext().getResources().getColor(com.baidu.live.res.StringResources.ResourceIds.ColorRes2.ala_alc_51));
                    mIvNameDelete.setImageDrawable(getPageContext().getResources().getDrawable(com.baidu.live.res.StringResources.ResourceIds.DrawableIds.img_success_circle_for_add_guardian));
                    mAddDone.setSelected(!checkContent());
                }
            }
        });
        mEtNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The icon shows only for non-blank text. Focus picks the image, so text set while
                // the input is unfocused gets the success image at once.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    mIvNameDelete.setVisibility(View.VISIBLE);
                    if (mEtNameInput.isFocused()) {
                        mIvNameDelete.setImageDrawable(getPageContext().getResources().getDrawable(com.baidu.live.res.StringResources.ResourceIds.DrawableIds.img_delete_circle_for_add_guardian));
                    } else {
                        mIvNameDelete.setImageDrawable(getPageContext().getResources().getDrawable(com.baidu.live.res.StringResources.ResourceIds.DrawableIds.img_success_circle_for_add_guardian));
                    }
                } else {
                    mIvNameDelete.setVisibility(View.GONE);
                }
                // Every edit resets the name colour. checkContent recolours only the card, so this
                // colour stays.
                mEtNameInput.setTextColor(getPageContext().getResources().getColor(com.baidu.live.res.StringResources.ResourceIds.ColorRes2.ala_alc_51));
                mAddDone.setSelected(!checkContent());
            }
        });
        mEtCardInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String card = mEtCardInput.getText().toString().trim();
                // An empty card on a focus change only refreshes the button and leaves the icon
                // hidden by the text watcher.
                if (TextUtils.isEmpty(card)) {
                    mAddDone.setSelected(!checkContent());
                    return;
                }
                if (hasFocus) {
                    mIvCardDelete.setImageDrawable(getPageContext().getResources().getDrawable(com.baidu.live.res.StringResources.ResourceIds.DrawableIds.img_delete_circle_for_add_guardian));
                } else {
                    // Uses the trimmed length: 17 characters on blur gets the short-card colour
                    // and keeps the delete image, while 18 or more restores the normal colour and
                    // shows the success image.
                    if (card.length() < 18) {
                        mEtCardInput.setTextColor(getPageContext().getResources().getColor(com.baidu.live.res.StringResources.ResourceIds.ColorRes2.live_add_guardian_card_lengthless_color));
                    } else {
                        mEtCardInput.setTextColor(getPageContext().getResources().getColor(com.baidu.live.res.StringResources.ResourceIds.ColorRes2.ala_alc_51));
                        mIvCardDelete.setImageDrawable(getPageContext().getResources().getDrawable(com.baidu.live.res.StringResources.ResourceIds.DrawableIds.img_success_circle_for_add_guardian));
                    }
                }
                mAddDone.setSelected(!checkContent());
            }
        });
        mEtCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    mIvCardDelete.setVisibility(View.VISIBLE);
                    // Unlike the name icon, the card icon always shows the delete image while text
                    // changes; only a blur switches it to success.
                    mIvCardDelete.setImageDrawable(getPageContext().getResources().getDrawable(com.baidu.live.res.StringResources.ResourceIds.DrawableIds.img_delete_circle_for_add_guardian));
                } else {
                    mIvCardDelete.setVisibility(View.GONE);
                }
                // The colour is reset first, and checkContent may then recolour it straight away.
                // For example, with a name filled and a 5-character card, each keystroke ends in
                // the short-card colour. With an empty name, checkContent returns before
                // recolouring and the normal colour stays.
                mEtCardInput.setTextColor(getPageContext().getResources().getColor(com.baidu.live.res.StringResources.ResourceIds.ColorRes2.ala_alc_51));
                mAddDone.setSelected(!checkContent());
            }
        });
        mIvNameDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing goes through the text watcher, which hides the icon and refreshes the
                // button.
                mEtNameInput.setText("");
            }
        });
        mIvCardDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtCardInput.setText("");
            }
        });
        mTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The labels and values are paired by index, giving four choices with values 1
                    // to 4.
                    if (mTimerPicker == null) {
                        mTimerPicker = new OptionPicker(getPageContext().getPageActivity(), new OptionPicker.DataSource2() {

                            @Override
                            public List<String> getLabels() {
                                return Arrays.asList("父子/父女", "母子/母女", "其他亲属关系", "其他非亲属关系");
                            }

                            @Override
                            public List<Integer> getValues() {
                                return Arrays.asList(1, 2, 3, 4);
                            }
                        });
                    }
                    // Shows the picker over the window's decor view. A fresh confirm listener is
                    // registered on every click.
                    mTimerPicker.onViewClick(getWindow().getDecorView());
                    mTimerPicker.setOnSelectListener(new WheelPopupWindow.TwoLevelConfirmListener() {
                        @Override
                        public void onConfirm(int position) {
                            // The confirmed position picks both the shown label and realType. With
                            // the lists above, position 2 gives the third label and value 3.
                            mTypeText.setText(mTimerPicker.getLabel(position));
                            realType = mTimerPicker.getValue(position);
                            mAddDone.setSelected(!checkContent());
                        }

                        @Override
                        public void onConfirm(int position, int subPosition) {

                        }
                    });
                } catch (Exception e) {
                    // If building or showing the picker throws, the trace is printed and both the
                    // type text and realType stay as they were.
                    e.printStackTrace();
                }
            }
        });
        mAddDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that UtilHelper reports as a fast double click are ignored.
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                // The request is gated here again, because the button's selected state is only
                // visual and does not block clicks.
                if (checkContent()) {
                    addGuardian();
                }
            }
        });
    }

    /**
     * Returns true when the name is non-empty, the trimmed card is at least 18 characters and the
     * type text is non-empty. It also has a side effect: when the name is filled but a non-empty
     * card trims to fewer than 18 characters, the card turns the short-card colour. For example,
     * name "A" with card "12345" gives false and recolours the card. An 18-character card with
     * empty type text gives false without recolouring.
     */
    private boolean checkContent() {
        String name = mEtNameInput.getText().toString();
        String card = mEtCardInput.getText().toString();
        // Only the card is measured after trimming. The name and type are tested on their raw
        // text.
        int length = mEtCardInput.getText().toString().trim().length();
        String type = mTypeText.getText().toString();
        boolean isBlank;
        if (TextUtils.isEmpty(name)) {
            isBlank = true;
        } else if (!TextUtils.isEmpty(card) && length >= 18) {
            isBlank = TextUtils.isEmpty(type);
        } else {
            isBlank = true;
            if (!TextUtils.isEmpty(card)) {
                mEtCardInput.setTextColor(getPageContext().getResources().getColor(com.baidu.live.res.StringResources.ResourceIds.ColorRes2.live_add_guardian_card_lengthless_color));
            }
        }
        return !isBlank;
    }

    /**
     * With no network a toast is shown and nothing else happens. A null helper returns silently.
     * Both checks come before showBaseLoading, so neither leaves a dialog open.
     */
    private void addGuardian() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showNetworkErrorToast(this);
            return;
        }
        if (ServiceRegistry.getInstance().getHelper() == null) {
            return;
        }
        // The dialog covers both the encryption and the request, and each callback dismisses it.
        showBaseLoading();
        String encryptedName = "";
        String encryptedIdCard = "";
        try {
            // One key serves both fields. The untrimmed input text is encrypted, and each result
            // is Base64-encoded on its own.
            PublicKey publicKey = SecureHelper.loadRSAPublicKey(getRSAPublicKey());
            encryptedName = Base64.encodeBytes(SecureHelper.encryptWithRSA(publicKey, mEtNameInput.getText().toString().getBytes()));
            encryptedIdCard = Base64.encodeBytes(SecureHelper.encryptWithRSA(publicKey, mEtCardInput.getText().toString().getBytes()));
        } catch (Throwable e) {
            BdLog.e(e.getMessage());
        }
        ApiLiveAddGuardianInfo.addGuardianInfo(this.realType, encryptedName, encryptedIdCard, new ResultCallback<SuccessResponse>() {
            @Override
            public void onSuccess(SuccessResponse response) {
                dismissLoading();
                // Success needs all four checks to pass. Otherwise a generic failure toast is
                // shown and no result page opens, so the user stays on the filled form.
                if (response == null || !response.isSuccess() || response.data == null || !response.data.isSuccess) {
                    ToastUtils2.showToastWithFallback(LiveBPrepareAddGuardianActivity.this, getString(com.baidu.live.res.StringResources.ResourceIds.StringRes2.live_good_opera_failed));
                    return;
                }
                // 12031 is the request code that onActivityResult matches.
                LiveBPrepareAddGuardianResultActivity.startNewActivity(LiveBPrepareAddGuardianActivity.this, 12031, true);
            }

            @Override
            public void onFailure(@Nullable SuccessResponse response, String error) {
                dismissLoading();
                // A failed call shows its error text and opens the result page in its failure
                // state.
                ToastUtils2.showToastWithFallback(LiveBPrepareAddGuardianActivity.this, error);
                LiveBPrepareAddGuardianResultActivity.startNewActivity(LiveBPrepareAddGuardianActivity.this, 12031, false);
            }
        });
    }

    /**
     * Creates the dialog the first time and reuses it on later calls.
     */
    public void showBaseLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LiveLoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // A callback can arrive after this activity is finishing or destroyed, and in that case
        // the dialog is left alone rather than dismissed.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always reports RESULT_OK with NEED_CLOSE true and finishes, then still passes the key
        // event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra(NEED_CLOSE, true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results close the form. Every RESULT_OK from the result page carries an Intent, so data
        // is non-null. A result page that finishes without setting a result yields 0, and the form
        // stays open for re-entry.
        if (resultCode == Activity.RESULT_OK && requestCode == 12031) {
            // The value is true when the failure page's back button was used, and false from Done
            // or back on the success page. Either way this form finishes, but its own caller gets
            // NEED_CLOSE only for true.
            boolean needCloseActivity = data.getBooleanExtra(LiveBPrepareAddGuardianResultActivity.NEED_CLOSE_ACTIVITY, false);
            if (needCloseActivity) {
                Intent intent = new Intent();
                intent.putExtra("needClose", true);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }
}
