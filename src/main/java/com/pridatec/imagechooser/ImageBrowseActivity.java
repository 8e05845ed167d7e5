/*
 * Shows a list of images from SelectionManager in a swipeable pager and lets the user select or
 * deselect each one, keeping a check box and a send button in step. onCreate wires the views and
 * then, only when EXTRA_INDEX is present, copies SelectionManager.getSelectedImages() into the
 * parallel lists paths and items and opens the pager at that index. The page listener keeps
 * currentIndex current, and the check box handler uses it to pick the item it writes to
 * SelectionManager's shared state, so the launching screen sees every change. The back button
 * returns RESULT_OK, while the send button broadcasts the send-image action and finishes.
 */
package com.pridatec.imagechooser;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.baidu.hao123.framework.activity.BaseActivity;
import com.baidu.hao123.framework.handler.DimenUtils;
import com.pridatec.R2;
import com.pridatec.actions.SystemBarTint;

import common.theme.StatusBarStyle;
import common.statusbar.TranslucentStatusBar;

import java.util.ArrayList;

/**
 * Implements TranslucentStatusBar, so initStatusBar takes its second branch unless a subclass also
 * implements StatusBarStyle, which is tested first.
 */
public class ImageBrowseActivity extends BaseActivity implements TranslucentStatusBar {

    /**
     * Intent key for the first page to show; whether it is present also decides whether any images
     * are loaded at all.
     */
    public static final String EXTRA_IMAGES = "extra_images";

    public static final String EXTRA_INDEX = "extra_index";

    /**
     * Intent key for the selection limit; when it is missing, maxSelected stays 0 and
     * SelectionManager.maxSelected applies instead.
     */
    public static final String EXTRA_MAX_SELECTED = "extra_max_selected";
    
    private View titleBar;
    private SystemBarTint systemBarTint;

    /**
     * Filled together with items from one snapshot, so index i here and index i in items refer to
     * the same image.
     */
    private ArrayList<String> paths = new ArrayList<String>();

    private ArrayList<ImageFolder.ImageItem> items = new ArrayList<ImageFolder.ImageItem>();

    /**
     * Position of the visible page, written by onPageSelected and onCreate and read by the check
     * box handler.
     */
    private int currentIndex = 0;
    
    /**
     * A value of 1 switches the send button to the fixed-width "complete" label instead of a
     * counted send label.
     */
    private int maxSelected;

    private ImagePagerAdapter adapter = null;
    private ViewPager viewPager = null;
    private TextView backButton = null;
    private Button sendButton = null;
    private CheckBox selectCheckBox = null;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Must come before initStatusBar, because getContentView reads the first child of the
        // content frame that this inflates.
        setContentView(R2.Layout2.image_chooser_browse);
        initStatusBar();
        viewPager = (ViewPager) this.findViewById(R2.Id.imagechooser_vp);
        sendButton =(Button)this.findViewById(R2.Id.imagechooser_send);
        selectCheckBox = (CheckBox)this.findViewById(R2.Id.imagechooser_selected);
        titleBar  = (View) findViewById(R2.Id.grouptitle);
        // Pushes the title bar down by the status bar height, since the window may draw its
        // content under a translucent status bar.
        this.setApplyTintView(titleBar);
        Drawable botton_selected = getResources().getDrawable(R2.Drawable2.image_chooser_selector);
        // setCompoundDrawables draws only within explicit bounds, so the selector gets a 21dp
        // square here.
        botton_selected.setBounds(0, 0, DimenUtils.dpToPxInt(this,21), DimenUtils.dpToPxInt(this,21));
        selectCheckBox.setCompoundDrawables(null,null,botton_selected,null);
        backButton = (TextView) this.findViewById(R2.Id.imagechooser_back);
        // Leaves the back button with no text, so only the icon set by applyBackIcon shows.
        backButton.setText("");
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                currentIndex = arg0;
                // The index check keeps paths.get from failing when the pager reports a position
                // past the snapshot.
                String path = arg0 < paths.size() ? paths.get(arg0) : "";
                if (SelectionManager.isSelected(path)) {
                    setCheckedState(true);
                } else {
                    setCheckedState(false);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.putExtra("result", "browse is finish.");
                // The caller's onActivityResult ignores the result code and extra and refreshes
                // its grid and send button either way.
                ImageBrowseActivity.this.setResult(RESULT_OK,intent);
                finish();
            }
        });

        selectCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The item is looked up in the snapshot taken alongside paths, by pager
                // position. Taps past its end are ignored: with 3 images and
                // currentIndex 3, 3 >= 4 is false.
                if (items.size() >= currentIndex + 1) {
                    ImageFolder.ImageItem item = items.get(currentIndex);
                    boolean isChecked = selectCheckBox.isChecked();
                    // A per-launch limit of 0 means none was passed, so the shared default limit
                    // is used.
                    int maxSize = maxSelected == 0 ? SelectionManager.maxSelected : maxSelected;
                    // By the time onClick runs the check box has already toggled, so isChecked is
                    // the new state the user asked for.
                    if (isChecked) {
                        // At the limit the tap is undone: with a limit of 9 and 9 selected,
                        // checking a tenth shows the toast and unchecks the box.
                        if (SelectionManager.getSelectedCount() >= maxSize) {
                            SelectionManager.showLimitToast(ImageBrowseActivity.this , maxSize);
                            selectCheckBox.setChecked(false);
                        } else {
                            String thumbnail = item.thumbnail;
                            // A missing thumbnail falls back to ThumbnailCache, then to an empty
                            // string, so select never receives null.
                            if (thumbnail == null || thumbnail.isEmpty()) {
                                thumbnail = ThumbnailCache.getInstance().getThumbnail(item.path);
                                if (thumbnail == null) {
                                    thumbnail = "";
                                }
                            }
                            SelectionManager.select(item.path, thumbnail);
                            updateSendButton(SelectionManager.getSelectedCount());
                        }
                    } else {
                        SelectionManager.deselect(item.path);
                        updateSendButton(SelectionManager.getSelectedCount());
                    }
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // The chooser screen listens for this action and finishes itself with RESULT_OK,
                // so both screens close together.
                intent.setAction("com.baidu.sumeru.implugin.sendimage");
                sendBroadcast(intent);
                finish();
            }
        });
        
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_MAX_SELECTED)) {
            maxSelected = intent.getIntExtra(EXTRA_MAX_SELECTED, 0);
        }
        if (intent.hasExtra(EXTRA_INDEX)) {
            // ImageChooseActivity stores the whole shown album here before launching, so the pager
            // pages through that album and a grid index equals a pager index.
            for (ImageFolder.ImageItem item : SelectionManager.getSelectedImages()) {
                paths.add(item.path);
                items.add(item);
            }
            currentIndex = intent.getIntExtra(EXTRA_INDEX, 0);
            // The check box is set by hand for the starting page, rather than relying on the page
            // listener to report it.
            String path = currentIndex < paths.size() ? paths.get(currentIndex) : "";
            if (SelectionManager.isSelected(path)) {
                setCheckedState(true);
            } else {
                setCheckedState(false);
            }
            // Reflects selections made before this screen opened, e.g. label plus "(3)" when three
            // are already chosen.
            updateSendButton(SelectionManager.getSelectedCount());
            adapter = new ImagePagerAdapter(paths);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
        } else {
            // Without EXTRA_INDEX the pager gets no adapter and the send button stays disabled.
            updateSendButton(0);
        }
        applyBackIcon();
    }

    /**
     * Any failure loading the drawable is logged and swallowed, leaving the back button without an
     * icon.
     */
    private void applyBackIcon(){
        try {
            if (backButton != null) {
                Drawable drawable = ContextCompat.getDrawable(this, R2.Drawable2.icon_back_white);
                backButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A positive size makes the button red and clickable, and otherwise grey and unclickable; when
     * maxSelected is 1 the label is the fixed "complete" text at 48dp, and in every other case it
     * is the send text at 62dp, with the count appended in parentheses only when size is positive.
     */
    public void updateSendButton(int size) {
        ViewGroup.LayoutParams lps = sendButton.getLayoutParams();
        if (size > 0) {
            sendButton.setBackgroundDrawable(getResources().getDrawable(R2.Drawable2.image_button_send_red));
            sendButton.setClickable(true);
            if (maxSelected == 1) {
                lps.width = DimenUtils.dpToPx(this , 48.0F);
                sendButton.setText(getResources().getString(R2.StringRes2.image_chooser_complete));
            } else {
                lps.width = DimenUtils.dpToPx(this , 62.0F);
                sendButton.setText(getResources().getString(R2.StringRes2.image_chooser_send) + "(" + size + ")");
            }
            sendButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            sendButton.setBackgroundDrawable(getResources().getDrawable(R2.Drawable2.image_button_send_red_unselected));
            sendButton.setClickable(false);
            if (maxSelected == 1) {
                lps.width = DimenUtils.dpToPx(this , 48.0F);
                sendButton.setText(getResources().getString(R2.StringRes2.image_chooser_complete));
            } else {
                lps.width = DimenUtils.dpToPx(this , 62.0F);
                sendButton.setText(getResources().getString(R2.StringRes2.image_chooser_send));
            }
            sendButton.setTextColor(Color.parseColor("#BFBFBF"));
        }
        // Setting the params again is what applies the new width to the button.
        sendButton.setLayoutParams(lps);
    }

    public void setCheckedState(boolean isChecked) {
        selectCheckBox.setChecked(isChecked);
    }

    /**
     * Only acts on API 19 and up; a StatusBarStyle subclass gets a tinted translucent bar using
     * its color and icon mode, while a TranslucentStatusBar gets a transparent bar with
     * full-screen layout on API 21+ or the translucent-status flag on 19 and 20.
     */
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 19
            if (this instanceof StatusBarStyle) {
                View view = getContentView();
                if (view != null) {
                    view.setFitsSystemWindows(true);
                }
                setTranslucentFlag(true);
                systemBarTint = new SystemBarTint(this);
                StatusBarStyle statusBarStyle = (StatusBarStyle) this;
                systemBarTint.setStatusBarVisible(true);
                systemBarTint.setBarColor(getColorSafe(statusBarStyle.setTintColorId()));
                systemBarTint.setDarkStatusIcon(statusBarStyle.isStatusBarDarkMode(), this);
            }else if(this instanceof TranslucentStatusBar){
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();  
                    window.getDecorView().setSystemUiVisibility(  
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE  
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);  
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);  
                    window.setStatusBarColor(Color.TRANSPARENT);
                }else{
                    Window window = getWindow();  
                    WindowManager.LayoutParams winParams = window.getAttributes();  
                    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;  
                    winParams.flags |= bits;
                    window.setAttributes(winParams);  
                }
                systemBarTint = new SystemBarTint(this);
            }
        }
    }

    private int getColorSafe(int colorId){
        int color = 0;
        try {
            color = colorId != 0 ? getResources().getColor(colorId) : getResources().getColor(colorId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            color = getResources().getColor(colorId);
        }
        return color;
    }
    /**
     * Returns the root of the layout passed to setContentView, or null if nothing has been set
     * yet.
     */
    protected View getContentView() {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        FrameLayout content = (FrameLayout) decor.findViewById(android.R.id.content);
        return content.getChildAt(0);
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentFlag(boolean bEnabled) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits =  WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (bEnabled) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * The view's layout params must be RelativeLayout.LayoutParams, otherwise the cast throws; its
     * top margin becomes the status bar height.
     */
    public void setApplyTintView(View view){
        int statusBarHeight = getStatusBarHeight(this.getResources(), "status_bar_height");
        RelativeLayout.LayoutParams tintViewLp = (RelativeLayout.LayoutParams)view.getLayoutParams();
        tintViewLp.setMargins(0, statusBarHeight, 0, 0);
        view.setLayoutParams(tintViewLp);
    }

    /**
     * Looks up the platform dimension by name and returns 0 when the platform does not define it.
     */
    private int getStatusBarHeight(Resources r, String pName) {
        int sbHeight = 0;
        int resId = r.getIdentifier(pName, "dimen", "android");
        if (resId > 0) {
            sbHeight = r.getDimensionPixelSize(resId);
        }
        return sbHeight;
    }
}
