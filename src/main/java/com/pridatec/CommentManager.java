/*
 * Routes comment actions through one process-wide instance to a pluggable Host that does the real
 * work. Callers fetch the singleton with getInstance, the app installs a Host with setHost, and
 * each forwarding method then calls the matching Host method. Until a Host is set, or after
 * setHost(null), getters return "" or false and the void calls do nothing, so callers need no null
 * checks of their own.
 */
package com.pridatec;

import android.content.Context;

import com.pridatec.callback.LoadListener;

import common.marker.ShareMarker;

public class CommentManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile CommentManager instance = null;
    /**
     * Backend for every forwarding method below; null means no Host is installed.
     */
    private Host host = null;

    private CommentManager() {
    }

    public static CommentManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building one.
        if (null == instance) {
            synchronized (CommentManager.class) {
                if (null == instance) {
                    instance = new CommentManager();
                }
            }
        }
        return instance;
    }
    //上下文
    public static Context CONTEXT;
    //点赞
    public static String LIKE = "like";
    //评论
    public static String COMMENT = "comment";

    public void setHost(Host host) {
        this.host = host;
    }

    public interface Host {
        String getTopic();

        String getSource();

        boolean canComment(Context context);

        void addComment(ShareMarker marker);

        void removeComment(ShareMarker marker);


        void openCommentPage(Context context, String topic, final LoadListener loadListener);

        void showKeyboard();

        void hideKeyboard();

        void submitComment(String content, Context context);

        void dismiss();
    }

    public String getTopic() {
        if (null != host) {
            return host.getTopic();
        }
        return "";
    }

    public String getSource() {
        if (null != host) {
            return host.getSource();
        }
        return "";
    }

    public void submitComment(String content, Context context) {
        if (null != host) {
            host.submitComment(content, context);
        }
    }

    public boolean canComment(Context context) {
        if (null != host) {
            return host.canComment(context);
        }
        return false;
    }

    public void dismiss() {
        if (null != host) {
            host.dismiss();
        }
    }

    public void openCommentPage(Context context, String topic, final LoadListener loadListener) {
        if (null != host) {
            host.openCommentPage(context, topic, loadListener);
        }
    }

    public void hideKeyboard() {
        if (null != host) {
            host.hideKeyboard();
        }
    }

    public void showKeyboard() {
        if (null != host) {
            host.showKeyboard();
        }
    }

    public void addComment(ShareMarker marker) {
        if (null != host) {
            host.addComment(marker);
        }
    }

    public void removeComment(ShareMarker marker) {
        if (null != host) {
            host.removeComment(marker);
        }
    }
}
