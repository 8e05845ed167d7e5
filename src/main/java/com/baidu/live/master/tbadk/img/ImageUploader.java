/*
 * Sends one picture file as an HTTP message through the framework's MessageManager and turns the
 * response into an ImageUploadResult. prepare reads the file into memory, and startUpload calls it
 * itself when nothing has been read yet. startUpload registers the upload task when none is found,
 * then a one-time listener that matches its own message, unregisters and reports. UploadResponse
 * decodes errno and the picInfo urls in the background; a response of another type, or one with no
 * result, becomes a result built from the message's error, with -1 when no error was set.
 */
package com.baidu.live.master.tbadk.img;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Uploads a picture file to the live server (the framework's HTTP message {@link #CMD_UPLOAD_PIC},
 * the file as the "pic" part) and tells the listener the server's answer.
 */
public class ImageUploader {

    public static final int CMD_UPLOAD_PIC = 1003500;
    public static final String UPLOAD_PATH = "live/upload_pic";

    /** Told the answer of the upload (null when the file could not be read). */
    public interface UploadListener {
        void onFinished(String param, ImageUploadResult result);
    }

    private final String filePath;
    private final String from;
    private UploadListener listener;
    /**
     * The file's bytes once read; null until prepare succeeds, and kept, so a second startUpload
     * reuses them without reading again.
     */
    private byte[] data;

    public ImageUploader(String filePath, String from) {
        this.filePath = filePath;
        this.from = from;
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    /** Reads the file to upload. */
    public void prepare() {
        // A missing path, or one that is not a regular file, leaves data null, which startUpload
        // reports as a null result.
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            data = null;
            return;
        }
        // The buffer is sized to the file's length when read; the loop fills it in pieces because
        // read may return fewer bytes than asked, and an early end of stream leaves the tail as
        // zeros.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            data = bytes;
        } catch (IOException e) {
            data = null;
        }
    }

    /** Sends the picture; the listener hears the answer on the main thread. */
    public void startUpload(boolean isBackground) {
        if (data == null) {
            prepare();
        }
        if (data == null) {
            if (listener != null) {
                listener.onFinished(from, null);
            }
            return;
        }
        // The task is registered only when no task for this command exists, so later uploads share
        // it; it asks for login and the common parameters.
        if (MessageManager.getInstance().findTask(CMD_UPLOAD_PIC) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(CMD_UPLOAD_PIC, TbConfig.SERVER_ADDRESS + UPLOAD_PATH);
            task.setResponsedClass(UploadResponse.class);
            task.setIsNeedLogin(true);
            task.setIsNeedAddCommenParam(true);
            MessageManager.getInstance().registerTask(task);
        }
        final HttpMessage message = new HttpMessage(CMD_UPLOAD_PIC);
        message.addParam("pic", data);
        message.addParam("from", from);
        MessageManager.getInstance().registerListener(new HttpMessageListener(CMD_UPLOAD_PIC) {
            @Override
            public void onMessage(HttpResponsedMessage answer) {
                // Each upload registers its own listener on the same command, so a listener drops
                // answers to other uploads by checking that the original message is its own.
                if (answer.getOrginalMessage() != message) {
                    return;
                }
                // Unregistering on the first matching answer keeps listeners from piling up across
                // uploads.
                MessageManager.getInstance().unRegisterListener(this);
                ImageUploadResult result;
                if (answer instanceof UploadResponse && ((UploadResponse) answer).result != null) {
                    result = ((UploadResponse) answer).result;
                } else {
                    result = new ImageUploadResult();
                    // This branch never reports success: it takes the message's error code, or -1
                    // when that is 0.
                    result.error_code = answer.getError() != 0 ? answer.getError() : -1;
                    result.error_msg = answer.getErrorString();
                }
                if (listener != null) {
                    listener.onFinished(from, result);
                }
            }
        });
        MessageManager.getInstance().sendMessage(message);
    }

    /** The server's answer: errno and the picture's urls under data.picInfo. */
    public static class UploadResponse extends JsonHttpResponsedMessage {
        /**
         * Set by decodeLogicInBackGround; stays null when that decode does not run to its end.
         */
        ImageUploadResult result;

        public UploadResponse(int cmd) {
            super(cmd);
        }

        @Override
        public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
            super.decodeLogicInBackGround(cmd, json);
            ImageUploadResult r = new ImageUploadResult();
            // The error code and message are those the base class holds after its own decode.
            r.error_code = getError();
            r.error_msg = getErrorString();
            // data.picInfo is optional; without it picInfo stays null, which the crop screen
            // treats as a failure.
            JSONObject body = json == null ? null : json.optJSONObject("data");
            JSONObject info = body == null ? null : body.optJSONObject("picInfo");
            if (info != null) {
                r.picInfo = new ImageUploadResult.PicInfo();
                r.picInfo.bigPic = detail(info.optJSONObject("bigPic"));
                r.picInfo.smallPic = detail(info.optJSONObject("smallPic"));
            }
            result = r;
        }

        private static ImageUploadResult.PicDetail detail(JSONObject object) {
            // A missing size gives a null detail; within a size, an absent picUrl is null and an
            // absent width or height is 0.
            if (object == null) {
                return null;
            }
            ImageUploadResult.PicDetail detail = new ImageUploadResult.PicDetail();
            detail.picUrl = object.optString("picUrl", null);
            detail.width = object.optInt("width");
            detail.height = object.optInt("height");
            return detail;
        }
    }
}
