package com.im.impush.im;

import android.content.Context;

import androidx.lifecycle.ViewModel;

/**
 * Signs the signed-in user into the chat (IM) for a screen, through {@link ShareViewModel}, and
 * tells the listener set before {@link #login} the outcome.
 */
public class ImPushViewModel extends ViewModel {

    private ImPushLoginListener loginListener;

    public void setLoginListener(ImPushLoginListener listener) {
        loginListener = listener;
    }

    public void login(Context context) {
        ShareViewModel shareViewModel = new ShareViewModel();
        shareViewModel.init(context);
        shareViewModel.setLoginListener(new LoginStateListener() {
            @Override
            public void loginSuccess() {
                if (loginListener != null) {
                    loginListener.loginSuccess();
                }
            }

            @Override
            public void loginFail(int errorCode) {
                if (loginListener != null) {
                    loginListener.loginFial();
                }
            }
        });
    }
}
