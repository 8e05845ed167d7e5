/*
 * Callbacks for a tap on a user, given by id and name, and for a tap on a comment.
 */
package com.pridatec.callback;

import com.pridatec.model.Comment;

public interface CommentClickListener {
    void onUserTap(String uid, String uname);

    void onCommentClick(Comment comment, String userName);

}
