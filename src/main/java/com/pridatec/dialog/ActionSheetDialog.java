/*
 * Builds a bottom sheet of text actions with a cancel row beneath them. build() must come first:
 * it inflates the sheet and creates the Dialog that setCancelable, setCanceledOnTouchOutside and
 * show() all use. Items collected by addSheetItem become views only in show(), which inflates one
 * row per item into contentLayout and then displays the dialog. A click on any row or on cancel
 * dismisses the sheet.
 */
package com.pridatec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pridatec.R;
import com.pridatec.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of actions at the bottom of the screen, with a cancel row under them. Rows are added
 * with addSheetItem, then build() makes the dialog and show() fills and shows it.
 */
public class ActionSheetDialog {

    protected Context context;
    protected Dialog dialog;
    protected TextView cancelView;
    protected LinearLayout contentLayout;
    protected ScrollView scrollView;
    protected Display display;
    private List<SheetItem> sheetItems;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is kept so that build() can set the sheet's minimum width to the screen
        // width.
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        view.setMinimumWidth(display.getWidth());
        scrollView = view.findViewById(R.id.actionsheet_scroll);
        contentLayout = view.findViewById(R.id.actionsheet_content);
        cancelView = view.findViewById(R.id.actionsheet_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned a few lines below, so it already exists by the time the
                // cancel row can be clicked.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom-left gravity with zero offsets and a MATCH_PARENT width makes the sheet sit
            // flush along the whole bottom edge of the screen.
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        // Needs build() to have run, since dialog is null until then.
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, OnItemClickListener2 listener) {
        if (sheetItems == null) {
            sheetItems = new ArrayList<>();
        }
        // Rows added through this method always use the Black colour.
        sheetItems.add(new SheetItem(name, SheetItemColor.Black, listener));
        return this;
    }

    /**
     * One row per item; the listener hears the row's 1-based position, then the sheet closes.
     */
    public void addItemViews() {
        if (sheetItems == null) {
            return;
        }
        // Positions start at 1: with three items the listener hears 1, 2 or 3, and i - 1 picks the
        // item from the list.
        for (int i = 1; i <= sheetItems.size(); i++) {
            final SheetItem item = sheetItems.get(i - 1);
            final int position = i;
            View v = LayoutInflater.from(context).inflate(R2.Layout2.view_actionsheet_item, null);
            TextView text = v.findViewById(R2.Id.itemText);
            text.setText(item.name);
            text.setTextColor(item.color.color);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.itemClickListener != null) {
                        item.itemClickListener.onItemClick(position);
                    }
                    // The sheet closes after the listener returns, and it closes even when the
                    // item has no listener.
                    dialog.dismiss();
                }
            });
            // Rows are appended on every call, so calling show() twice on the same sheet adds each
            // row again.
            contentLayout.addView(v);
        }
    }

    public void show() {
        addItemViews();
        dialog.show();
    }

    public interface OnItemClickListener2 {
        void onItemClick(int which);
    }

    public enum SheetItemColor {
        /**
         * Colours are plain ARGB ints, handed straight to setTextColor rather than resolved from
         * resources.
         */
        Black(0xFF000000), Blue(0xFF037BFF), Red(0xFFFD4A2E);

        final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public static class SheetItem {
        String name;
        OnItemClickListener2 itemClickListener;
        SheetItemColor color;

        public SheetItem(String name, SheetItemColor color, OnItemClickListener2 itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }
}
