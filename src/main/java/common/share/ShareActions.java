/*
 * Declares one no-argument void action for each share target, covering social channels, link
 * copying, SMS, a "more" option and download, image, video and file sharing.
 */
package common.share;

public interface ShareActions {
    public void shareToWeChat();
    public void shareToWeChatMoments();
    public void shareToQq();
    public void shareToQzone();
    public void shareToWeibo();
    public void shareToBaidu();
    public void shareToCopyLink();
    public void shareToSms();
    public void shareToMore();
    public void shareToDownload();
    public void shareToImage();
    public void shareToVideo();
    public void shareToFile();
}
