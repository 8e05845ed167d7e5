/*
 * Shows the chooser's pending items from SelectionManager full screen in a ViewPager, starting at
 * the position passed in EXTRA_INDEX. Each page change records the position and sets the check box
 * from whether that path is selected. Toggling the box adds or removes the current item in
 * SelectionManager, capped by its maxSelected, and the send button's look and count follow the
 * selected total. Back finishes with RESULT_OK, while send broadcasts the send-image action that
 * the chooser screen listens for and then finishes. The pending items must be set before this
 * activity starts, because the page list is built from them, and only when EXTRA_INDEX is present.
 */
package com.im.impush.im.imagechooser;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.im.impush.Resources2.ResColor;
import com.im.impush.Resources2.ResDrawable;
import com.im.impush.Resources2.ResId;
import com.im.impush.Resources2.ResLayout;
import com.im.impush.Resources2.ResString;
import com.im.impush.im.ui.activity.BaseActivity;

import java.util.ArrayList;

import common.theme.StatusBarStyle;

public class ImageBrowseActivity extends BaseActivity implements StatusBarStyle {
    public static final String EXTRA_IMAGES = "extra_images";
    /**
     * Start position within SelectionManager's pending items; if it is missing, onCreate builds no
     * page list and sets no adapter.
     */
    public static final String EXTRA_INDEX = "extra_index";
    /**
     * Filled in the same order as the pending items, so a pager position is also a valid index
     * into getPendingItems().
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Kept equal to the page on screen by onPageSelected, and used by the check box handler to
     * choose which pending item to add or remove.
     */
    private int currentIndex = 0;
    private BrowsePagerAdapter pagerAdapter = null;
    private ViewPager viewPager = null;
    private TextView backButton = null;
    private Button sendButton = null;
    private CheckBox selectCheckBox = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayout.bd_im_image_chooser_browse);

        viewPager = (ViewPager) findViewById(ResId.imagechooser_vp);
        sendButton = (Button) findViewById(ResId.imagechooser_send);
        selectCheckBox = (CheckBox) findViewById(ResId.imagechooser_selected);
        backButton = (TextView) findViewById(ResId.imagechooser_back);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded before anything else so that a later check box click acts on this page.
                currentIndex = position;
                String path = "";

                // An out-of-range position leaves the path empty, and that empty path is what gets
                // looked up in SelectionManager.
                if (position < imagePaths.size()) {
                    path = imagePaths.get(position);
                }

                boolean isSelected = SelectionManager.isSelected(path);
                if (isSelected) {
                    setSelectedState(true);
                } else {
                    setSelectedState(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", "browse is finish.");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        selectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looked up by currentIndex, which lines up with imagePaths because both lists
                // come from the same pending items.
                ImageGroup2.ImageItem imageItem = SelectionManager.getPendingItems().get(currentIndex);
                // The click has already toggled the box, so isChecked is the state the user wants.
                if (selectCheckBox.isChecked()) {
                    int count = SelectionManager.getSelectedCount();
                    // At the limit the dialog is shown and the toggle is undone so the box matches
                    // the selection. For example, with maxSelected 9 and 9 already selected,
                    // tapping an unchecked box shows the dialog and unchecks it again.
                    if (count >= SelectionManager.maxSelected) {
                        SelectionManager.showMaxSelectedDialog(ImageBrowseActivity.this);
                        selectCheckBox.setChecked(false);
                    } else {
                        String thumbnailPath = imageItem.thumbnail;
                        // Uses the item's own thumbnail first and otherwise asks
                        // ThumbnailPathManager; a null answer becomes an empty string, so
                        // addSelected never receives null here.
                        if (thumbnailPath == null || thumbnailPath.isEmpty()) {
                            thumbnailPath = ThumbnailPathManager.getInstance().getThumbnailPath(imageItem.path);
                            if (thumbnailPath == null) {
                                thumbnailPath = "";
                            }
                        }
                        SelectionManager.addSelected(imageItem.path, thumbnailPath);
                        resolveTintColor(SelectionManager.getSelectedCount());
                    }
                } else {
                    SelectionManager.removeSelected(imageItem.path);
                    resolveTintColor(SelectionManager.getSelectedCount());
                }

            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ImageChooseActivity registers for this action and finishes itself with RESULT_OK
                // when it arrives, so sending closes both screens.
                intent.setAction("com.baidu.sumeru.implugin.sendimage");
                sendBroadcast(intent);

                finish();
            }
        });
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_INDEX)) {
            ArrayList<ImageGroup2.ImageItem> items = SelectionManager.getPendingItems();
            for (ImageGroup2.ImageItem imageItem: items) {
                imagePaths.add(imageItem.path);
            }
            currentIndex = intent.getIntExtra(EXTRA_INDEX, 0);

            // Same range guard as onPageSelected; the initial check state and the button are set
            // here directly rather than waiting for a page-change callback.
            String path = "";
            if (currentIndex < imagePaths.size()) {
                path = imagePaths.get(currentIndex);
            }
            boolean isSelected = SelectionManager.isSelected(path);
            if (isSelected) {
                setSelectedState(true);
            } else {
                setSelectedState(false);
            }

            resolveTintColor(SelectionManager.getSelectedCount());
            pagerAdapter = new BrowsePagerAdapter(imagePaths);
            viewPager.setAdapter(pagerAdapter);
            // Called after setAdapter so the pager has pages to move to.
            viewPager.setCurrentItem(currentIndex);
        }
        setBackIcon();
    }

    /**
     * Puts the back arrow to the left of the back text; any exception is printed and the button
     * keeps no icon.
     */
    private void setBackIcon() {
        try {
            if (backButton != null) {
                Drawable icon = ContextCompat.getDrawable(this, ResDrawable.topbar_back_white_press);
                backButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: count 3 gives the coloured background, a clickable button and the send label
     * followed by "(3)"; a count of 0 or less gives the grey drawable, an unclickable button and
     * the plain label.
     */
    public void resolveTintColor(int count) {
        if (count > 0) {
            sendButton.setBackgroundColor(getResources().getColor(ResColor.color_5DFF6C));
            sendButton.setTextColor(getResources().getColor(ResColor.bd_im_black));
            sendButton.setClickable(true);
            sendButton.setText(getResources().getString(ResString.imagechooser_send) + "(" + count + ")");
        } else {
            sendButton.setBackground(getResources().getDrawable(ResDrawable.bd_im_button_gray));
            sendButton.setTextColor(getResources().getColor(ResColor.bd_im_black));
            sendButton.setClickable(false);
            sendButton.setText(getResources().getString(ResString.imagechooser_send));
        }
    }

    public void setSelectedState(boolean isChecked) {
        if (isChecked) {
            selectCheckBox.setChecked(true);
        } else {
            selectCheckBox.setChecked(false);
        }
    }

    @Override
    public int setTintColorId() {
        // Colour id given through StatusBarStyle for the status bar tint.
        return ResColor.app_common_bg_normal;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }
}
