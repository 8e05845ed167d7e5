/*
 * Shows six emoji category grids in a ViewPager, with a row of dot indicators under it that
 * highlights the dot of the selected page. onCreateView builds the pages and one dot per page,
 * then calls onPageSelected(0) to paint the first state. currentPage starts at -1 so that first
 * call is not skipped. resetAdapter swaps in fresh page fragments but keeps the existing dots. Two
 * static helpers let callers insert an emoji at the cursor or selection of an EditText, or delete
 * backward as a backspace key would.
 */
package com.im.impush.im.ui.input;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.android.imsdk.utils.LogUtils;
import com.im.impush.Resources2.ResDrawable;
import com.im.impush.Resources2.ResId;
import com.im.impush.Resources2.ResLayout;
import com.im.impush.im.ui.material.widget.emojicon.EmojiconGridFragment;
import com.im.impush.im.ui.material.widget.emojicon.emoji.Emojicon;
import com.im.impush.im.ui.material.widget.emojicon.emoji.EmojiCategory1;
import com.im.impush.im.ui.material.widget.emojicon.emoji.EmojiCategory2;
import com.im.impush.im.ui.material.widget.emojicon.emoji.EmojiCategory3;
import com.im.impush.im.ui.material.widget.emojicon.emoji.EmojiCategory4;
import com.im.impush.im.ui.material.widget.emojicon.emoji.EmojiCategory5;
import com.im.impush.im.ui.material.widget.emojicon.emoji.EmojiCategory6;
import com.im.impush.im.util.AppUtil;

import java.util.Arrays;
import java.util.List;

public class EmojiFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private Context context;

    private ViewPager viewPager;

    private LinearLayout indicatorLayout;

    /**
     * -1 means no page selected yet, so the first onPageSelected(0) passes the equality check in
     * that method.
     */
    private int currentPage = -1;

    /**
     * One dot per adapter page, with the array index equal to the page position; filled in
     * onCreateView and read by updateDots.
     */
    private ImageView[] dotViews;

    @Override
    public void onResume() {
        super.onResume();
    }

    public static EmojiFragment newInstance() {
        EmojiFragment fragment = new EmojiFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(ResLayout.bd_im_emojicons, container, false);

        context = getActivity();

        viewPager = (ViewPager) rootView.findViewById(ResId.emojis_pager);
        indicatorLayout = (LinearLayout) rootView.findViewById(ResId.emojis_viewgroup);
        // This fragment receives page changes so the dots follow swipes.
        viewPager.setOnPageChangeListener(this);

        EmojiconGridFragment gridFragment1 = EmojiconGridFragment.newInstance(EmojiCategory1.DATA);
        EmojiconGridFragment gridFragment2 = EmojiconGridFragment.newInstance(EmojiCategory2.DATA);
        EmojiconGridFragment gridFragment3 = EmojiconGridFragment.newInstance(EmojiCategory3.DATA);
        EmojiconGridFragment gridFragment4 = EmojiconGridFragment.newInstance(EmojiCategory4.DATA);
        EmojiconGridFragment gridFragment5 = EmojiconGridFragment.newInstance(EmojiCategory5.DATA);
        EmojiconGridFragment gridFragment6 = EmojiconGridFragment.newInstance(EmojiCategory6.DATA);

        // The child fragment manager is used because the pages are fragments nested inside this
        // one. The list order is the page order, and so also the dot order.
        EmojiPagerAdapter emojisAdapter = new EmojiPagerAdapter(getChildFragmentManager(), Arrays.asList(gridFragment1, gridFragment2, gridFragment3, gridFragment4, gridFragment5, gridFragment6));
        LogUtils.d(TAG, "emojisAdapter count =" + emojisAdapter.getCount());

        viewPager.setAdapter(emojisAdapter);
        // add indicator view
        dotViews = new ImageView[emojisAdapter.getCount()];

        for (int i = 0; i < emojisAdapter.getCount(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // 6dp of margin on each side, so neighbouring dots sit 12dp apart.
            params.setMargins(AppUtil.dp2px(context, 6.0f), 0, AppUtil.dp2px(context, 6.0f), 0);
            imageView.setLayoutParams(params);

            dotViews[i] = imageView;
            indicatorLayout.addView(dotViews[i]);

        }
        LogUtils.d(TAG, "mImageViews length = " + dotViews.length);

        // Marks dot 0 as selected; this goes through because currentPage is still -1 here.
        onPageSelected(0);

        return rootView;

    }

    /**
     * Gives the dot at index the selected drawable and every other dot the normal one. For
     * example, with 6 dots and index 2, only dotViews[2] shows bd_im_round_dot_select. dotViews
     * must already exist.
     */
    private void updateDots(int index) {
        for (int i = 0; i < dotViews.length; i++) {
            if (index == i) {
                dotViews[i].setImageResource(ResDrawable.bd_im_round_dot_select);
            } else {
                dotViews[i].setImageResource(ResDrawable.bd_im_round_dot_normal);
            }
        }
    }

    /**
     * Needs onCreateView to have run, since it uses viewPager. The dots are not rebuilt, so the
     * page count should stay at the six categories. The closing onPageSelected(0) does nothing if
     * currentPage is already 0.
     */
    public void resetAdapter() {
        EmojiconGridFragment gridFragment1 = EmojiconGridFragment.newInstance(EmojiCategory1.DATA);
        EmojiconGridFragment gridFragment2 = EmojiconGridFragment.newInstance(EmojiCategory2.DATA);
        EmojiconGridFragment gridFragment3 = EmojiconGridFragment.newInstance(EmojiCategory3.DATA);
        EmojiconGridFragment gridFragment4 = EmojiconGridFragment.newInstance(EmojiCategory4.DATA);
        EmojiconGridFragment gridFragment5 = EmojiconGridFragment.newInstance(EmojiCategory5.DATA);
        EmojiconGridFragment gridFragment6 = EmojiconGridFragment.newInstance(EmojiCategory6.DATA);

        EmojiPagerAdapter emojisAdapter = new EmojiPagerAdapter(getChildFragmentManager(),
                Arrays.asList(gridFragment1, gridFragment2, gridFragment3, gridFragment4, gridFragment5, gridFragment6));

        viewPager.setAdapter(emojisAdapter);
        LogUtils.i(TAG, "resetCurrentPage");
        onPageSelected(0);
    }


    /**
     * Holds the given fragment list and returns its entries by position. The state pager adapter
     * may destroy off-screen pages and keep only their saved state.
     */
    private static class EmojiPagerAdapter extends FragmentStatePagerAdapter {
        private List<EmojiconGridFragment> emojiGroups;

        public EmojiPagerAdapter(FragmentManager fm, List<EmojiconGridFragment> groups) {
            super(fm);
            this.emojiGroups = groups;
        }

        @Override
        public Fragment getItem(int position) {
            return emojiGroups.get(position);
        }

        @Override
        public int getCount() {
            return emojiGroups.size();
        }
    }

    /**
     * Callback method to be invoked when the current page changed
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        // Repeat selection of the same page leaves the dots unchanged.
        if (this.currentPage == position) {
            return;
        }
        this.currentPage = position;
        // A negative position is never used to index dotViews.
        if (this.currentPage >= 0) {
            updateDots(this.currentPage);
        }
    }

    /**
     * Scroll progress is not used; only the final selection moves the dots.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Does nothing if either argument is null. With no selection (start < 0), the emoji is
     * appended at the end. Otherwise it replaces the range from min to max, so a backward
     * selection with start 5 and end 2 replaces characters 2 to 5. An empty selection (start ==
     * end) inserts at the cursor.
     */
    public static void insertEmojicon(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null)
            return;

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end), Math.max(start, end),
                    emojicon.getEmoji(), 0, emojicon.getEmoji().length());
        }
    }

    /**
     * delete emoji
     */
    public static void deleteBackward(EditText editText) {
        // Sends one ACTION_DOWN DEL key event so the EditText removes text as a backspace press
        // would. editText must not be null, because it is not checked.
        editText.dispatchKeyEvent(new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }
}
