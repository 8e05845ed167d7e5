/*
 * Result of parsing one page of comments, as filled by CommentParser.parse: a more-pages flag, an
 * optional head comment (detail) and the comment list. detail stays null when the response has no
 * detail object.
 */
package com.pridatec.data;

import com.pridatec.model.Comment;
import com.pridatec.model.CommentItem;

import java.util.List;

public class CommentList {
	private boolean hasMore = false;
	private int total;
	private String cursor;
	private Comment detail;
	private List<CommentItem> comments;

	public boolean hasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public String getCursor() {
		return cursor;
	}

	public int getTotal() {
		return total;
	}

	public Comment getDetail() {
		return detail;
	}

	public void setDetail(Comment detail) {
		this.detail = detail;
	}

	public List<CommentItem> getComments() {
		return comments;
	}

	public void setComments(List<CommentItem> comments) {
		this.comments = comments;
	}
}
