/*
 * Shows a floating menu of icon-and-title items in its own window, placed next to an anchor view.
 * show() stores the items and inflates a fresh horizontal or vertical layout with one view per
 * item. It then computes an on-screen position from the anchor and the measured menu size, adds
 * the menu to the WindowManager, plays an enter animation and registers itself with
 * PopupListeners. Item clicks go to OnItemClickListener2 and close the menu unless the item is
 * marked to stay open. dismiss() plays an exit animation and removes the window 100 ms later; the
 * showing and dismissing flags keep repeated calls and a re-show during that delay from clashing.
 */
package com.im.impush.im.ui.material.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.im.impush.Resources2;
import com.im.impush.im.ui.material.widget.menu.MenuItem;
import com.im.impush.im.ui.panel.listener.Dismissable;
import com.im.impush.im.ui.panel.listener.PopupListeners;
import com.im.impush.im.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出菜单
 */
public class PopupMenu implements View.OnTouchListener, Dismissable {

    /**
     * Values for the style argument of show(); each one selects the matching menu and item
     * layouts.
     */
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 0;
    /**
     * True from a successful show() until removeFromWindow runs, which is up to 100 ms after
     * dismiss() starts.
     */
    private boolean showing;// 是否正在显示
    /**
     * Set while an exit animation is pending, so a second dismiss() neither starts another
     * animation nor queues another removal.
     */
    private boolean dismissing;// 是否正在关闭
    private Context context;
    private LayoutInflater inflater;
    private WindowManager windowManager;
    // 弹出框主布局视图
    private View menuView;
    // 弹出框的 root 视图
    private ViewGroup rootLayout;
    private ViewGroup itemsContainer;
    private ImageView arrowUp;
    private ImageView arrowDown;
    /**
     * Number of item views added in the current population; it is both the insert index and the
     * position reported to the listener.
     */
    private int itemCount = 0;
    // 窗口的布局管理对象
    private WindowManager.LayoutParams layoutParams;
    // 选项点击监听
    private OnItemClickListener2 listener;
    // 弹出框所有选项列表
    private List<MenuItem> items = new ArrayList<MenuItem>();
    // 点击的视图
    private View anchorView;

    @Override
    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 布局初始化
     */
    @SuppressLint("RtlHardcoded")
    private void inflateMenuLayout(int res) {
        // 获取生成弹出框主布局的对象实例
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call creates a new menuView and rootLayout, so each show() works on fresh views
        // and never reuses the last window's.
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // 引入弹窗(popup_horizontal/popup_vertical)布局
        menuView = (ViewGroup)inflater.inflate(res, (ViewGroup)null);
        rootLayout = new FrameLayout(context);
        itemsContainer = (ViewGroup)menuView.findViewById(Resources2.ResId.tracks);
        arrowDown = (ImageView)menuView.findViewById(Resources2.ResId.arrow_down);
        arrowUp = (ImageView)menuView.findViewById(Resources2.ResId.arrow_up);

        // 设置弹窗的窗口的布局参数
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;// 宽度自适应
        layoutParams.format = PixelFormat.TRANSLUCENT;// 透明
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable, so the activity keeps input focus. Not touch-modal, so touches outside
        // the menu still reach the activity. Watch-outside, so those touches also arrive in
        // onTouch as ACTION_OUTSIDE.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;// 底下Activity可响应点击事件
        // With LEFT|TOP gravity, the x and y set in show() are pixel offsets from the top-left
        // corner of the screen.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        menuView.setLayoutParams(layoutParams);
    }

    /**
     * 初始化弹出框所有选项
     */
    @SuppressLint("InflateParams")
    private void populateItems(List<MenuItem> menuItems, int menuType) {

        if (context == null) {
            Log.i("MenuDialog", "context is null");
            return;
        }

        // The new list is kept by reference; the previous one (the caller's own object) is left
        // as it was, so a menu can be shown again with the same items.
        itemCount = 0;
        this.items = menuItems;

        // 如果数据为空
        if (items == null || items.isEmpty()) {
            return;
        }

        // 判断弹窗布局展示类型,又对应的加载不同的自定义布局
        if (menuType == HORIZONTAL) {
            // 生成水平菜单栏
            inflateMenuLayout(Resources2.ResLayout.popup_horizontal);
        } else if (menuType == VERTICAL) {
            // 生成垂直菜单栏
            inflateMenuLayout(Resources2.ResLayout.popup_vertical);
        }

        // 填充弹窗界面的内容
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            final String itemTitle = item.getTitle();
            final Drawable itemIcon = item.getIcon();
            View actionBtn = null;
            if (menuType == HORIZONTAL) {
                actionBtn = inflater.inflate(Resources2.ResLayout.popup_item_horizontal, null);
            }
            if (menuType == VERTICAL) {
                actionBtn = inflater.inflate(Resources2.ResLayout.popup_item_vertical, null);
            }
            // 如果用于显示选项的视图不存在，则跳过
            if (actionBtn == null) {
                continue;
            }
            // 显示ImageView控件
            ImageView icon = (ImageView)actionBtn.findViewById(Resources2.ResId.iv_icon);
            TextView text = (TextView)actionBtn.findViewById(Resources2.ResId.tv_title);
            if (itemIcon != null) {
                // 如果选项图片数据有取到，直接设置给这个ImageView控件
                icon.setImageDrawable(itemIcon);
            } else {
                icon.setVisibility(View.GONE);
            }

            if (itemTitle != null) {
                text.setText(itemTitle);
            } else {
                text.setVisibility(View.GONE);
            }
            try {
                // A text color of -1 means the default white; any other value is used as a color
                // resource id. A failed lookup is caught, and the text keeps its layout color.
                if (item.getTextColor() == -1) {
                    text.setTextColor(ContextCompat.getColor(context, Resources2.ResColor.bd_im_white));
                } else {
                    text.setTextColor(ContextCompat.getColor(context, item.getTextColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final int id = item.getId();
            // Captured per item, so each click reports the position the item had when it was
            // added; getItem(position) looks the item up by that same index.
            final int position = itemCount;
            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(PopupMenu.this, position, id);
                    }
                    // An item marked keep-open leaves the menu showing after its click has been
                    // delivered.
                    if (getItem(position).isKeepOpen()) {
                    } else {
                        dismiss();
                    }
                }
            });
            // 按钮可以设置Focus
            actionBtn.setFocusable(true);
            // 按钮是可以点击的
            actionBtn.setClickable(true);
            // The first item hides its separator, so separators appear only between items.
            if (itemCount == 0) {
                View sp = actionBtn.findViewById(Resources2.ResId.iv_separator);
                sp.setVisibility(View.GONE);
            }
            // 添加到弹窗界面
            itemsContainer.addView(actionBtn, itemCount);
            itemCount++;
        }

        // Gives menuView a measured size, which show() reads to position the window.
        menuView.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);// 计算出控件的高，宽
    }

    /**
     * 从Window中移除弹窗
     */
    private void removeFromWindow() {
        // 如果有窗口显示
        if (showing) {
            try {
                // 从Window中移除菜单栏
                if (windowManager != null && rootLayout != null) {
                    // removeView throws if the view is not attached to this WindowManager; the
                    // catch logs that case and carries on.
                    windowManager.removeView(rootLayout);
                }
            } catch (Exception e) {
                Log.e("MenuDialog", e.getMessage());
            }
        }

        // Both flags are cleared even when nothing was removed, so a later show() or dismiss()
        // starts from a clean state.
        showing = false;
        dismissing = false;
    }

    /**
     * 关闭弹窗(动画渐隐渐现)
     */
    public boolean dismiss() {
        // Runs on every call, including repeated ones, so the anchor always loses its pressed
        // look.
        if (anchorView != null) {
            anchorView.setPressed(false);
        }

        // While an exit is already pending, a repeated call only reports whether the menu is still
        // showing.
        if (dismissing) {
            return showing;
        }

        dismissing = true;
        boolean result = showing;

        // The Handler binds to the calling thread's Looper, so dismiss must run on a thread that
        // has one, normally the UI thread.
        Handler handler = new Handler();
        Animation animation = AnimationUtils.loadAnimation(context, Resources2.ResAnim.dimiss_from_top);
        menuView.startAnimation(animation);
        // Captures the layout being closed. If show() runs again within the 100 ms, rootLayout
        // then points to the new window. In that case the runnable removes only the old window and
        // leaves the flags of the new menu alone.
        final ViewGroup dismissedLayout = rootLayout;
        final WindowManager dismissedWindowManager = windowManager;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dismissedLayout == rootLayout) {
                    removeFromWindow();
                } else {
                    // show has attached a new layout meanwhile; only the old one is removed here.
                    try {
                        dismissedWindowManager.removeView(dismissedLayout);
                    } catch (Exception e) {
                        Log.e("MenuDialog", e.getMessage());
                    }
                }
            }
        }, 100L); // 定义100ms的延时用以实现渐隐渐现效果

        // Clears the global popup registration right away, without waiting for the window to go.
        PopupListeners.getInstance().setPopup(null);
        return result;
    }

    /**
     * 在锚点视图附近显示弹窗
     */
    public void show(Context context, View anchor, List<MenuItem> menuItems, int style) {
        this.context = context;
        if (this.context == null) {
            Log.i("MenuDialog", "context is null");
            return;
        }

        // 初始化弹窗内的所有选项布局与数据
        populateItems(menuItems, style);
        if (items == null || items.isEmpty()) {
            return;
        }

        showing = true;
        dismissing = false;
        Rect anchorRect = new Rect();

        this.anchorView = anchor;
        anchor.getGlobalVisibleRect(anchorRect);
        this.anchorView.setPressed(true);

        int rootHeight = menuView.getMeasuredHeight();
        int rootWidth = menuView.getMeasuredWidth();
        int x;
        int y;
        // Centers the menu on the anchor. For example, an anchor center at x 540 and a menu 400 px
        // wide give x = 340. With a 10 dp margin of 30 px, an x below 30 is raised to 30.
        x = anchorRect.centerX() - (rootWidth / 2);
        x = x < AppUtil.dpToPx(context, 10) ? AppUtil.dpToPx(context, 10) : x; // 若弹窗的x坐标小于10dp，就将x坐标重新定为10dp
        // 定义屏幕尺寸对象dm
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();

        // Keeps a 10 dp right margin. For example, on a 1080 px screen with the anchor center at
        // 1000: 1080 - 1000 - 30 = 50, which is less than 200, so x = 1080 - 400 - 30 = 650.
        if ((dm.widthPixels - anchorRect.centerX() - AppUtil.dpToPx(context, 10)) < (rootWidth / 2)) {
            x = dm.widthPixels - rootWidth - AppUtil.dpToPx(context, 10);
        }
        // Arrow offset measured from the menu's left edge; in the example above, 1000 - 650 = 350.
        int arrowPos = anchorRect.centerX() - x;
        // 将弹出框放在图标的上方
        y = anchorRect.top - rootHeight - AppUtil.getVerticalMargin(context);
        if (y < AppUtil.getVerticalMargin(context)) {
            y = AppUtil.getVerticalMargin(context);
            //将箭头放在底部
            updateArrow(Resources2.ResId.arrow_down, arrowPos);
        } else {
            y += arrowUp.getMeasuredHeight();
            updateArrow(Resources2.ResId.arrow_down, arrowPos);
        }
        // Vertical menus show no arrow at all.
        if (style == VERTICAL) {
            arrowDown.setVisibility(View.GONE);
        }

        // These are the params stored by inflateMenuLayout; setting x and y here positions the
        // window.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)menuView.getLayoutParams();
        layoutParams.x = x;
        layoutParams.y = y;

        // The window is added with rootLayout as its root, and menuView becomes its child
        // afterwards. removeFromWindow removes that same rootLayout.
        windowManager.addView(rootLayout, layoutParams);
        rootLayout.addView(menuView);
        // Registered on the root so that outside touches, reported because of the watch-outside
        // flag, reach onTouch.
        rootLayout.setOnTouchListener(this);

        // 启动弹出动画
        Animation animation = AnimationUtils.loadAnimation(this.context, Resources2.ResAnim.grow_from_bottom);
        menuView.startAnimation(animation);

        // Registers this menu globally; dismiss() clears the registration again.
        PopupListeners.getInstance().setPopup(this);
    }

    /**
     * 更新箭头图标,确保箭头指向锚点视图的中心
     */
    private void updateArrow(int arrowLoc, int arrowPos) {
        View downArrow = this.arrowDown;
        View upArrow = this.arrowUp;

        int arrowWidth;
        if (arrowLoc == Resources2.ResId.arrow_down) {
            arrowWidth = this.arrowDown.getMeasuredWidth();
            downArrow.setVisibility(View.VISIBLE);
            upArrow.setVisibility(View.GONE);
        } else {
            arrowWidth = upArrow.getMeasuredWidth();
            downArrow.setVisibility(View.GONE);
            upArrow.setVisibility(View.VISIBLE);
        }

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)downArrow.getLayoutParams();

        param.leftMargin = arrowPos - arrowWidth / 2;
    }

    /**
     * 点击弹窗外部实现关闭弹窗
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches outside the menu window close it. Returning false leaves every event
        // unconsumed.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismiss();
        }

        return false;
    }

    /**
     * Indexes the list passed to the last show(); an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public MenuItem getItem(int pos) {
        return items.get(pos);
    }

    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * position is the item's index in the menu, and itemId is the id taken from its MenuItem.
     */
    public interface OnItemClickListener2 {
        void onItemClick(PopupMenu dialog, int position, int itemId);
    }
}
