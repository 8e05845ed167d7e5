/* Stand-in for the social share SDK's share content (an outside SDK that no registry serves): what is shared, to
   which channel, and the outcome ("1" done, "2" cancelled, "0" failed). */
package common.share.social.share;

import android.net.Uri;

public class ShareContent {
    private String shareMediaType;
    private String title;
    private String content;
    private String linkUrl;
    private Uri imageUri;
    private Uri thumbImageUri;
    private int wxMediaObjectType;
    private String wxMediaUrl;
    private int baiduHiType;
    private int qqRequestType;
    private int qZoneRequestType;
    private int weiboRequestType;
    private String shareResult;

    public String getShareMediaType() {
        return shareMediaType;
    }

    public void setShareMediaType(String shareMediaType) {
        this.shareMediaType = shareMediaType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public Uri getThumbImageUri() {
        return thumbImageUri;
    }

    public void setThumbImageUri(Uri thumbImageUri) {
        this.thumbImageUri = thumbImageUri;
    }

    public int getWXMediaObjectType() {
        return wxMediaObjectType;
    }

    public void setWXMediaObjectType(int type) {
        this.wxMediaObjectType = type;
    }

    public String getWXMediaUrl() {
        return wxMediaUrl;
    }

    public void setWXMediaUrl(String url) {
        this.wxMediaUrl = url;
    }

    public void setBaiduHiType(int type) {
        this.baiduHiType = type;
    }

    public void setQQRequestType(int type) {
        this.qqRequestType = type;
    }

    public void setQZoneRequestType(int type) {
        this.qZoneRequestType = type;
    }

    public void setWeiboRequestType(int type) {
        this.weiboRequestType = type;
    }

    public String getShareResult() {
        return shareResult;
    }

    public void setShareResult(String shareResult) {
        this.shareResult = shareResult;
    }
}
