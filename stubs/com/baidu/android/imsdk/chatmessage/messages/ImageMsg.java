/* Stand-in for the IM SDK (an outside SDK that no registry serves): an image message; its content is JSON with the image's url,
 * thumbnail and size; the local file and the upload progress stay on this device. */
package com.baidu.android.imsdk.chatmessage.messages;

import org.json.JSONObject;

public class ImageMsg extends ChatMsg {
    private String localUrl;
    private String remoteUrl;
    private String thumbUrl;
    private int width;
    private int height;
    private int progress;

    public ImageMsg() {
        setMsgType(1);
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setImgWH(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** Sets the sent content: the image's url with its thumbnail and size. */
    public void setContent(String url) {
        try {
            setMsgContent(new JSONObject().put("url", url).put("thumbnail", thumbUrl == null ? "" : thumbUrl)
                    .put("w", width).put("h", height).toString());
        } catch (Exception e) {
            setMsgContent(url);
        }
    }
}
