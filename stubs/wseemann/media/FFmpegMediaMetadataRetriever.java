/*
 * Stand-in for FFmpegMediaMetadataRetriever (an FFmpeg-based native metadata and frame extractor; its native engine
 * cannot run here): the same calls answered by the platform's MediaMetadataRetriever. Metadata keys are the FFmpeg
 * names ("duration", "rotate", ...); the frame options are the platform's (0 previous sync, 1 next sync, 2 closest
 * sync, 3 closest).
 */
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.Map;

public class FFmpegMediaMetadataRetriever {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    public void setDataSource(String uri, Map<String, String> headers) {
        if (uri != null && (uri.startsWith("http://") || uri.startsWith("https://"))) {
            retriever.setDataSource(uri, headers);
        } else {
            retriever.setDataSource(uri);
        }
    }

    /** @return the value of the FFmpeg metadata key, or null when the source has none. */
    public String extractMetadata(String key) {
        if ("duration".equals(key)) {
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        }
        if ("rotate".equals(key)) {
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        }
        return null;
    }

    /** @param timeUs the time in microseconds */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // nothing was opened
        }
    }
}
