/*
 * One ticker row: it inflates a layout holding an avatar image and a text view, and setData fills
 * them from a comment, running its content through EmojiHelper and loading the author's avatar
 * URL.
 */
package com.pridatec.outcomment;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pridatec.R2;
import com.pridatec.emoji.EmojiHelper;
import com.pridatec.model.Comment;
import com.pridatec.model.CommentItem;
import com.facebook.drawee.view.SimpleDraweeView;

public class OutCommentItemView extends FrameLayout {

    private SimpleDraweeView avatarView;
    private TextView contentText;
    private Context context;

    public OutCommentItemView(Context context) {
        this(context, null);
    }

    public OutCommentItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OutCommentItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // The layout is attached to this view, so the children are looked up through the returned
        // root.
        View view = LayoutInflater.from(getContext()).inflate(R2.Layout2.out_comment_viewflipper_item, this, true);
        contentText = view.findViewById(R2.Id.text_comment_item);
        avatarView = view.findViewById(R2.Id.header);
    }

    /**
     * A null item leaves the row as it was; any non-null item is cast to Comment, so another
     * CommentItem type throws ClassCastException.
     */
    public void setData(CommentItem item) {
        if (item == null) {
            return;
        }
        if (contentText != null) {
            contentText.setText(EmojiHelper.getInstance().buildEmojiText(context, ((Comment) item).getContent(), contentText));
        }
        if (avatarView != null) {
            String url = ((Comment) item).getAuthor().getAvatarUrl();
            // An empty URL leaves the avatar untouched, so a reused row keeps the image it showed
            // before.
            if (!TextUtils.isEmpty(url)) {
                avatarView.setImageURI(Uri.parse(url));
            }
        }
    }
}
