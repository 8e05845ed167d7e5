/*
 * Queues the uploads of image and voice message files so that at most MAX_RUNNING are in flight,
 * keeping the rest in a first-in, first-out deque guarded by the instance lock. upload checks the
 * local file, then either starts the work at once or leaves it waiting. The work runs on
 * MessageExecutor: it makes the upload copy for images, builds the store path from the current uid
 * and file name, and asks BIMManager for store urls with a MessageUploadTask as the handler. next
 * either frees a slot or hands it straight to the next waiting upload.
 */
package com.im.impush.im.net.upload;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatmessage.messages.AudioMsg;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.im.impush.im.common.ChatInfo;
import com.im.impush.im.message.MessageExecutor;
import com.im.impush.im.message.MessageSender;
import com.im.impush.im.util.audio.AudioRecords;
import com.im.impush.im.util.image.ImageUtil;
import com.im.impush.im.util.image.MediaFileUtil;

import java.io.File;
import java.util.ArrayDeque;

/**
 * Uploads the files of image and voice messages, MAX_RUNNING at a time, the rest in order. An image is first
 * compressed into a copy in the message cache (the first 40 of its progress), which is what gets uploaded. Each
 * upload asks the IM for the file's store urls; MessageUploadTask then uploads the file and sends the message.
 */
public class AsyncUploadManager {

    private static final int MAX_RUNNING = 2;

    private static AsyncUploadManager instance;

    /** Told when an upload got its urls, so the next may start. */
    public interface UploadListener {
        void onUploadFinished();
    }

    private final Context context;
    private final ArrayDeque<Runnable> waiting = new ArrayDeque<>();
    /**
     * Number of slots taken; it is only changed inside synchronized (this), incremented in upload
     * and decremented in next when nothing is waiting.
     */
    private int running;

    private AsyncUploadManager(Context context) {
        // The application context is kept, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AsyncUploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncUploadManager(context);
        }
        return instance;
    }

    public void upload(final ChatMsg msg, final String taskId) {
        // Any message that is not an ImageMsg is cast to AudioMsg, so other types throw
        // ClassCastException here.
        final String localPath = msg instanceof ImageMsg ? ((ImageMsg) msg).getLocalUrl() : ((AudioMsg) msg).getLocalUrl();
        // A missing file fails the send at once, without taking a slot.
        if (localPath == null || !new File(localPath).isFile()) {
            MessageSender.getInstance(context).handleSendFailure(msg, taskId);
            return;
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                MessageExecutor.getInstance(context).execute(new Runnable() {
                    @Override
                    public void run() {
                        String filePath = localPath;
                        if (msg instanceof ImageMsg) {
                            Bitmap bitmap = ImageUtil.getBitmapThumbnail(context, localPath, ImageUtil.QUALITY_HIGH);
                            File copy = MediaFileUtil.getImageFile();
                            // This failure path calls next itself to free the slot, because no
                            // MessageUploadTask exists to report the end.
                            if (bitmap == null || copy.isDirectory()) {
                                MessageSender.getInstance(context).handleSendFailure(msg, taskId);
                                next();
                                return;
                            }
                            filePath = ImageUtil.saveBitmapWithProgress(bitmap, copy, taskId, (ImageMsg) msg);
                        }
                        // Example: uid 42 and an upload file named abc.jpg give image/42/abc.jpg;
                        // for images the name is the copy's, not the original's.
                        String bosPath = (msg instanceof ImageMsg ? "image/" : "audio/") + BIMManager.currentUid()
                                + "/" + new File(filePath).getName();
                        MessageUploadTask task = new MessageUploadTask(context, taskId, msg, filePath, bosPath,
                                new UploadListener() {
                                    @Override
                                    public void onUploadFinished() {
                                        next();
                                    }
                                });
                        // Category 1 for the DUZHAN chat category and 0 for every other, passed on
                        // to the url request.
                        int category = ChatInfo.mChatCategory == ChatInfo.ChatCategory.DUZHAN ? 1 : 0;
                        String type = msg instanceof ImageMsg ? "image/jpeg"
                                : AudioRecords.FormatFactory.MP3.getFormatDesc();
                        BIMManager.genBosObjectUrl(context, filePath, bosPath, type, category, 0, 0, task);
                    }
                });
            }
        };
        synchronized (this) {
            // Example: with 2 running, a third upload waits in the deque; when one finishes, next
            // starts it and running stays at 2.
            if (running >= MAX_RUNNING) {
                waiting.add(start);
                return;
            }
            running++;
        }
        // Runs outside the lock; it only hands the work to MessageExecutor.
        start.run();
    }

    private void next() {
        Runnable start;
        synchronized (this) {
            start = waiting.poll();
            // The slot is given back only when nothing is waiting; otherwise the waiting upload
            // takes over the slot that just finished.
            if (start == null) {
                running--;
                return;
            }
        }
        start.run();
    }
}
