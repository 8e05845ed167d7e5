/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the sign-in screen, a name field and a sign-in button; back cancels. */
package com.baidu.sapi2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.sapi2.PassportSDK;

public class LoginActivity extends Activity {
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(this);
        name.setHint("user name");
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            done = true;
            PassportSDK.getInstance().finishLogin(name.getText().toString());
            finish();
        });
        root.addView(name);
        root.addView(signIn);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!done) {
            PassportSDK.getInstance().finishLogin(null);
        }
    }
}
