/*
 * Shows an image above a text to mark an empty state. The constructor reads the empty_img and
 * empty_text attributes from XML and falls back to the no_data drawable and string when they are
 * missing. Later setters can replace the text or image. A tap on the text forwards to an optional
 * copy listener.
 */
package common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.rap.res.R;

/**
 * 空数据状态
 */

public class EmptyView extends LinearLayout {

    private ImageView imageView;
    private AppCompatTextView textView;
    private OnClickCopyListener clickCopyListener;

    public void setOnClickCopyListener(OnClickCopyListener clickCopyListener) {
        this.clickCopyListener = clickCopyListener;
    }

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyView, defStyleAttr, 0);
        // -1 marks a missing image attribute; real resource ids are never -1.
        int imgRes = a.getResourceId(R.styleable.EmptyView_empty_img, -1);
        CharSequence text = a.getText(R.styleable.EmptyView_empty_text);
        // The TypedArray is recycled right after reading, before any other work.
        a.recycle();

        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_empty, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.transparent);
        imageView = (ImageView) findViewById(R.id.empty_image);
        textView = (AppCompatTextView) findViewById(R.id.empty_text);
        if (imgRes != -1) {
            imageView.setImageResource(imgRes);
        } else {
            imageView.setImageResource(R.drawable.no_data);
        }

        // A null or empty text attribute falls back to the no_data string.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText(R.string.no_data);
        }

        // The listener field is read on each click, so it can be set or replaced after
        // construction.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != clickCopyListener) {
                    clickCopyListener.onClickCopy();
                }
            }
        });
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText(int text) {
        textView.setText(text);
    }

    public AppCompatTextView getEmptyTextView(){
        return  textView;
    }

    /**
     * -1 is ignored, so the current image stays.
     */
    public void setImageResource(int imgRes) {
        if (imgRes != -1) {
            imageView.setImageResource(imgRes);
        }
    }

    public interface OnClickCopyListener {
        void onClickCopy();
    }
}
