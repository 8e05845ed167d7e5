package com.baidu.live.giftdata;

/**
 * One gift of the room's gift list: its id, name, price (in fen, as text) and the URL of its
 * picture.
 */
public class GiftItem {
    private String giftId;
    private String giftName;
    private String price;
    private String giftUrl;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getPrice() {
        return price;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }
}
