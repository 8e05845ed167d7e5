package com.baidu.live.master.tbadk.img;

/**
 * The server's answer to a picture upload: its error (0 when it worked) and the picture's urls.
 */
public class ImageUploadResult {

    public int error_code;
    public String error_msg;
    public PicInfo picInfo;

    /** The uploaded picture in its sizes. */
    public static class PicInfo {
        public PicDetail bigPic;
        public PicDetail smallPic;
    }

    /** One size of the picture. */
    public static class PicDetail {
        public String picUrl;
        public int width;
        public int height;
    }
}
