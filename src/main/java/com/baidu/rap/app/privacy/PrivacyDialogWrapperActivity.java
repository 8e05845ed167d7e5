package com.baidu.rap.app.privacy;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts the consent dialog (PrivacyHelper starts it). Agreeing with the phone-state permission
 * already granted moves on from the dialog; otherwise the dialog asks for the permission with
 * request code 0, and the answer moves on here, granted or not.
 */
public class PrivacyDialogWrapperActivity extends AppCompatActivity {

    private PrivacyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new PrivacyDialog(this);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            dialog.nextPage(this);
            finish();
        }
    }
}
