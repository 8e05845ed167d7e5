/*
 * Row view for one barrage comment, inflated from item_smooth_scroll, showing an avatar, name,
 * content and an author label. setData switches between two states: a visible comment, whose
 * container wraps its content, and a hidden placeholder row sized to a third of the screen height.
 * After every layout pass it reports the container's measured height to an optional
 * HeightObserver, which DanmuAdapter uses to relay heights to its listener.
 */
package com.baidu.rap.app.danmu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.rap.R;
import com.baidu.rap.app.danmu.model.DanmuComment;
import com.baidu.rap.infrastructure.image.DraweeImageLoader;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.infrastructure.widget.SimpleDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

public class BarrageItemView extends RelativeLayout {

    private SimpleDraweeView userAvatar;
    private TextView userName;
    private TextView content;
    /**
     * Kept for resource lookups and for the image loader in setData.
     */
    private Context context;

    private TextView authorLabel;
    private SimpleDraweeView authorLabelIcon;
    private RelativeLayout smoothLayout;
    /**
     * This is the same object as smoothLayout's own params; setData changes its height in place
     * before reassigning it.
     */
    private ViewGroup.LayoutParams layoutParams;
    private HeightObserver observer;

    public BarrageItemView(Context context) {
        super(context);
        initView(context);
    }

    public BarrageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BarrageItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setObserver(HeightObserver observer) {
        this.observer = observer;
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.item_smooth_scroll, this);
        smoothLayout = findViewById(R.id.smooth_layout);
        userAvatar = findViewById(R.id.user_avater);
        userName = findViewById(R.id.user_name);
        content = findViewById(R.id.content);
        authorLabel = findViewById(R.id.author_label);
        authorLabelIcon = findViewById(R.id.author_label_iv);

        // Runs at construction, so a new row starts at placeholder height until setData changes
        // it.
        adjustItemHeight();
    }

    private void adjustItemHeight() {
        WindowManager mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        layoutParams = smoothLayout.getLayoutParams();
        // For example, a 2400-pixel-tall display gives 800; only the params object is changed, and
        // callers apply it with setLayoutParams.
        layoutParams.height = metrics.heightPixels / 3;
    }

    public void setData(DanmuComment item) {
        if (!item.getHidden()) {
            if (item.getIdentityLabel() != null) {
                authorLabelIcon.setImageURI(item.getIdentityLabel());
            }

            // WRAP_CONTENT undoes the fixed third-of-screen height that a recycled placeholder row
            // may carry.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            smoothLayout.setLayoutParams(layoutParams);
            smoothLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_barrage));
            userName.setVisibility(VISIBLE);
            content.setVisibility(VISIBLE);
            userAvatar.setVisibility(VISIBLE);

            // Loads the avatar as a circle decoded at 26 dp square, with a placeholder image shown
            // while loading.
            DraweeImageLoader.create(context).circle().setResizeOptions(
                    ScreenUtils2.dpToPx(context, 26f), ScreenUtils2.dpToPx(context, 26f))
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).load(item.getAvatar())
                    .setPlaceholderImage(context.getResources().getDrawable(R.drawable.img_avatar_placeholder))
                    .into(userAvatar);

            userName.setText(item.getName());
            content.setText(item.getContent());

            if (item.getAuthor()) {
                authorLabel.setVisibility(VISIBLE);
            } else {
                authorLabel.setVisibility(GONE);
            }
        } else {
            // A hidden item only reserves empty space of a third of the screen height.
            adjustItemHeight();
            // Re-applying the params is needed because adjustItemHeight only edits the object.
            smoothLayout.setLayoutParams(layoutParams);
            smoothLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            userName.setVisibility(GONE);
            content.setVisibility(GONE);
            userAvatar.setVisibility(GONE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Fires on every layout, not only when the height changes, so observers may receive the
        // same value repeatedly.
        if (observer != null) {
            observer.getHeight(smoothLayout.getMeasuredHeight());
        }
    }

    /**
     * Called with the container's measured height in pixels after each layout.
     */
    public interface HeightObserver {
        void getHeight(int height);
    }
}
