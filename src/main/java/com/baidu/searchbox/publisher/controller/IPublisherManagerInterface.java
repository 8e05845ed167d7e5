package com.baidu.searchbox.publisher.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.ugc.draft.DraftData;
import com.baidu.searchbox.ugc.draft.DraftUtils;
import com.baidu.searchbox.ugc.provider.listener.OnVideoShareListener;
import com.baidu.searchbox.ugc.webjs.UgcSchemeModel;

/**
 * The publisher as other pages reach it: the publish screens the album hands its choice to, the
 * listener of a video shared through the publisher (null when none), and the drafts.
 */
public interface IPublisherManagerInterface {
    Class<?> getTextImagePublishActivity();

    Class<?> getVideoPublishActivity();

    Class<?> getReplyPublishActivity();

    OnVideoShareListener getOnVideoShareListener();

    default void saveDraft(String key, DraftData data) {
        DraftUtils.saveDraft(key, data);
    }

    default void deleteDraft(String key) {
        DraftUtils.deleteDraft(key);
    }

    /**
     * Opens the text and image publisher with the model as "data"; a request code of 0 or more
     * asks the activity for a result.
     */
    default void openPublisher(Context context, UgcSchemeModel model, int requestCode) {
        Class<?> publisher = getTextImagePublishActivity();
        if (context == null || publisher == null) {
            return;
        }
        Intent intent = new Intent(context, publisher).putExtra("data", model);
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
