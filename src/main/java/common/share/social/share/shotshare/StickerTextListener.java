/*
 * Receives the sticker caption text after each change that stays within the length cap.
 */
package common.share.social.share.shotshare;

public interface StickerTextListener {
	public void onTextChanged(String text);
}
