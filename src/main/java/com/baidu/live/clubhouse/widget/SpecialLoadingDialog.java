/*
 * Loading dialog variant that takes its background, message visibility, window height and gravity
 * from CreateRoomBuilder. The constructor is private, so instances come only from
 * CreateRoomBuilder.create. onCreate first lets the base class inflate the layout and apply the
 * common settings, then applies the room-specific ones on top.
 */
package com.baidu.live.clubhouse.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SpecialLoadingDialog extends LoadingDialog {

    private SpecialLoadingDialog(Context context, Builder builder) {
        super(context, builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run after super.onCreate, because backgroundView and messageView are looked up
        // there.
        applyRoomSettings();
    }

    @SuppressLint("ResourceType")
    private void applyRoomSettings() {
        // For dialogs made by CreateRoomBuilder.create this check always passes, and it guards the
        // cast.
        if (builder instanceof CreateRoomBuilder) {
            CreateRoomBuilder mBuilder = (CreateRoomBuilder) builder;
            // A backgroundRes of 0, the default when unset, clears the view's background.
            backgroundView.setBackgroundResource(mBuilder.backgroundRes);
            messageView.setVisibility(mBuilder.showMessage ? View.VISIBLE : View.GONE);
            Window win = this.getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            // The height is used exactly as given: either a pixel value or a LayoutParams constant
            // such as MATCH_PARENT.
            params.height = mBuilder.height;
            win.setAttributes(params);
            win.setGravity(mBuilder.gravity);
        }
    }

    public static class CreateRoomBuilder extends Builder {

        private int height;
        private int gravity;
        private int backgroundRes;
        private boolean showMessage;

        public CreateRoomBuilder(Context context) {
            super(context);
        }

        public CreateRoomBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public CreateRoomBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public CreateRoomBuilder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public CreateRoomBuilder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        @Override
        public LoadingDialog create() {
            // Overriding create makes this builder produce the subclass, so the instanceof check
            // in applyRoomSettings succeeds.
            SpecialLoadingDialog pd = new SpecialLoadingDialog(context, this);
            return pd;
        }
    }
}
