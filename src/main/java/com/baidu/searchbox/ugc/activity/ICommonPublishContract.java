/*
 * Describes the common publish page and its presenter. The view adds the page's own calls to
 * IPublishView: the album and video entrance states, the text counter, the photo and video areas,
 * progress and upload dialogs, and going back. The presenter takes the page's requests to upload a
 * video from a path and to publish the input text.
 */
package com.baidu.searchbox.ugc.activity;

import com.baidu.searchbox.ugc.dialog.UploadPhotosDialog;

/**
 * The common publish page (text with images or one video) and its presenter.
 */
public interface ICommonPublishContract {

    interface ICommonPublishView extends IPublishView {
        void setVideoAndAlbumState(float videoState, float albumState);

        void setVideoViewGone();

        void setPhotoViewGone();

        void setInputCount(int count, int totalSize);

        void updatePhotoUi();

        void setVideoUploadStart();

        void showProgressDialog();

        void dismissProgressDialog();

        UploadPhotosDialog getUploadPhotosDialog();

        void back();
    }

    interface ICommonPublishPresenter {
        void startUploadVideo(String path);

        void onPublish(String inputStr);
    }
}
