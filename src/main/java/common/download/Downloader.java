/*
 * Downloads a URL through the shared DownloadManager into a name built from the URL's MD5, and
 * reports to a DownloadListener2 on the handler's thread. start() picks the target path, clears
 * any old file and submits the request. The manager's callbacks post messages 0 to 3 to mHandler,
 * which turns them into onStart, onProgress, onComplete or onFail. fileName, task and finished are
 * shared by start(), the handler and cancel(), so start() must run first for the others to act on
 * anything.
 */
package common.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.android.util.devices.RomUtils;
import com.baidu.haokan.external.share.common.util.ShareUtils;
import com.baidu.hao123.framework.handler.FileStreams;
import com.baidu.hao123.framework.handler.Logger2;

import common.network.download.DownloadManager;
import common.network.download.DownloadRequest;

import java.io.File;

public class Downloader {
    private Context context;
    private DownloadListener2 listener;
    //下载路径
    private String fileName;
    /**
     * The submitted request; handed to onStart and nulled by cancel().
     */
    private DownloadRequest task;
    /**
     * Set when message 2 arrives, so a cancel() after completion leaves the downloaded file in
     * place.
     */
    private boolean finished;

    public Downloader(Context context, DownloadListener2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start(String fileUrl) {

        if (TextUtils.isEmpty(fileUrl)) {
            if (listener != null) {
                listener.onFail();
            }

            return;
        }

        String imgName = fileUrl.split("[?]")[0];
        String url = ShareUtils.md5String(imgName);

        StringBuilder builder = new StringBuilder();
        // On vivo devices the target is DCIM/Camera/hepai<hash>.mp4 on shared storage; elsewhere
        // the path comes from the app-specific external files area.
        if (RomUtils.isVivo()) {//vivo手机，直接下载到DCIM目录下
             builder.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath())
                    .append(File.separator)
                    .append("Camera")
                    .append(File.separator)
                    .append(FileUtils2.getHepaiFileName(url));
            fileName = builder.toString();
        } else {//其他
            builder.append("download").append(File.separator).append(FileUtils2.getHepaiFileName(url));
            fileName = context.getExternalFilesDir(builder.toString()).getAbsolutePath();
        }
        Logger2.debug("download_path: " + fileName);
        if (FileUtils2.fileExists(fileName)) {//已经存在
            FileUtils2.deleteFile(fileName);
        }
        // The manager gets only the bare file name; the location it writes to comes back in
        // onComplete and may differ from fileName.
        task = new DownloadRequest(fileUrl, FileUtils2.getHepaiFileName(url));
        DownloadManager.getInstance().download(task, new common.network.download.DownloadListener2() {
            @Override
            public void onStart(File file, int current, int length) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    // Progress is a fraction of one: 512 of 2048 bytes gives 0.25; a zero length
                    // gives float infinity or NaN, not an exception.
                    msg.obj = current * 1.0f / length;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onProgress(int current, int length) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = current * 1.0f / length;
                    mHandler.sendMessage(msg);

                }
            }

            @Override
            public void onComplete(File file) {
                if (mHandler != null) {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = file.getAbsolutePath();
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Exception e) {
                if (mHandler != null) {
                    Message message = Message.obtain();
                    message.what = 3;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Built during construction with no Looper argument, so it binds to the constructing thread's
     * Looper; listener calls run on that thread, which must have a Looper, such as the main
     * thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null || msg.getData() == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    if (msg.obj != null && listener != null) {
                        listener.onStart(fileName, task, (float) msg.obj);
                    }
                    break;
                case 1:
                    if (msg.obj != null && listener != null) {
                        listener.onProgress((float) msg.obj);
                    }
                    break;
                case 2:
                    // Marked before the copy so a later cancel() keeps the result.
                    finished = true;
                    //公共Movies目录可用时，将下载的文件复制到目标路径并删除原文件
                    if (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) != null && Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).exists()) {
                        File movies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "yinci");
                        if (!movies.exists()) {
                            movies.mkdir();
                        }

                        if (msg.obj != null) {
                            String tempFileName = (String) msg.obj;
                            if (FileUtils2.fileExists(tempFileName)) {//下载路径存在
                                FileStreams.copyFile(tempFileName, fileName);
                                FileStreams.deleteFile(new File(tempFileName));
                                if (listener != null) {
                                    listener.onComplete(fileName);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFail();
                                }
                            }
                        }
                    } else {
                        if (msg.obj != null) {
                            String tempFileName = (String) msg.obj;
                            if (FileUtils2.fileExists(tempFileName)) {//下载路径存在
                                if (listener != null) {
                                    listener.onComplete(tempFileName);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFail();
                                }
                            }
                        }
                    }

                    break;
                case 3:
                    // On failure the target file is removed and the request withdrawn from the
                    // manager before the listener hears onFail.
                    FileUtils2.deleteFile(fileName);
                    cancel();
                    if (listener != null) {
                        listener.onFail();
                    }
                    break;
            }
        }
    };

    /**
     * 取消下载
     */
    public void cancel() {
        if (task != null) {
            DownloadManager.getInstance().cancel(task);
            // Only an unfinished download's file is deleted; task is nulled so repeated calls do
            // nothing.
            if (!finished) {
                FileUtils2.deleteFile(fileName);
            }
            task = null;
        }
    }

}
