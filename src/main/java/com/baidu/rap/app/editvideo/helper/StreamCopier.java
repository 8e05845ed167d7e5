/*
 * Copies an InputStream into a file while reporting percent progress to a ValueListener, and
 * closes both streams when finished or on error.
 */
package com.baidu.rap.app.editvideo.helper;

import com.baidu.ugc.record.ValueListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class StreamCopier {
    public static final String VIDEO_COVER_DIR = "video_cover";
    private static long copiedSize = 0;
    private static long totalSize = 0;


    /**
     * 拷贝输入流到指定文件,并回调拷贝进度
     */
    public static boolean copyStream(InputStream in, String absoluteFileName, ValueListener listener) throws IOException {
        double total = 0;
        FileOutputStream out = null;
        try {
            // The total size is known only for a FileInputStream, through its channel; for any
            // other stream, total stays 0.
            if (in instanceof FileInputStream) {
                FileChannel channel = ((FileInputStream) in).getChannel();
                total = channel.size();
            }
            out = new FileOutputStream(absoluteFileName);

            byte[] buffer = new byte[1444];
            int copied = 0;
            int size = 0;
            while ((size = in.read(buffer)) != -1) {
                copied += size;
                // Progress is reported before each chunk is written. For example, after 2888 of
                // 14440 bytes, 2888 / 14440 * 100 gives 20. When the total is unknown, every chunk
                // reports a fixed 80.
                if (listener != null && total != 0) {
                    int percent = (int) (copied / total * 100);
                    listener.accept(percent);
                } else if (listener != null && total == 0) {
                    listener.accept(80);
                }
                out.write(buffer, 0, size);
            }
            // Returns true on success; failures come out as IOException, never as false.
            return true;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

}
