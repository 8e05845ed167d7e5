/*
 * Static helpers that keep two index-paired lists in step for a multi-track editing timeline:
 * MediaTrack descriptions (segments with start/end times and shader config keys) and
 * MultiMediaDataTrack objects holding the MultiMediaData items that are decoded and drawn, where
 * data track i belongs to media track i. applyConfig is the main entry. It seeds data track 0 from
 * the caller's list, rebuilds, retimes or replaces the media tracks, prunes and merges shader
 * configs, then calls applySuperposition, insertHeaderFooter and buildTrackData in that order.
 * Items that are added or dropped are reported through DataAddedListener and DataRemovedListener
 * so the owner can create or free their players and textures. Other helpers upload bitmaps to GL
 * textures, read framebuffer pixels back, decode downsampled bitmaps, read EXIF and video
 * metadata, and start or pause video players for a given render time; the GLES20 calls need a
 * current GL context on the calling thread.
 */
package com.baidu.ugc.editvideo.record.source.multimedia.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.text.TextUtils;

import com.baidu.minivideo.effect.core.OpenGlUtils;
import com.baidu.minivideo.effect.core.vlogedit.MediaAEffectUtil;
import com.baidu.minivideo.effect.core.vlogedit.MediaSegment;
import com.baidu.minivideo.effect.core.vlogedit.MediaTextureData;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrackConfig;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrackUtils;
import com.baidu.minivideo.effect.core.vlogedit.ShaderConfig;
import com.baidu.ugc.ApplicationContextHolder;
import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.data.MultiMediaDataTrack;
import com.baidu.ugc.editvideo.record.source.multimedia.playback.MultiMediaPlayer;
import com.baidu.ugc.utils.ListUtils;
import com.baidu.ugc.utils.LogUtils2;
import com.baidu.ugc.utils.SafeParser;

import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Holds no state: every member is static, and all state lives in the lists, maps and data objects
 * that callers pass in.
 */
public class MultiMediaTrackHelper {

    /**
     * Returns the power-of-two decode divisor for BitmapFactory. The factor doubles while both
     * half-dimensions divided by it still exceed the requested size. Example: a 4000x3000 source
     * with reqWidth 720 and reqHeight 1280 gives halves of 2000 and 1500; at factor 1 both exceed,
     * so the factor becomes 2; then 1500/2 = 750 is not above 1280, so the result is 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        // For a square source the height target is forced to the width target, so a 720x1280
        // request is treated as 720x720.
        if (height == width) {
            reqHeight = reqWidth;
        }
        int inSampleSize = 1;
        // A source already within both targets keeps a factor of 1 and is decoded at full size.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns the index of the first non-null segment whose lutConfigKey is non-empty and does not
     * contain FILTER_SUB_LUT. It returns -1 for a null track, an empty segment list, or when no
     * segment qualifies.
     */
    public static int findFirstLutSegmentIndex(MediaTrack lutTrack) {
        if (lutTrack != null && !ListUtils.isEmpty(lutTrack.mediaSegments)) {
            int count = lutTrack.mediaSegments.size();
            for (int i = 0; i < count; i++) {
                MediaSegment segment = lutTrack.mediaSegments.get(i);
                if (segment != null && !TextUtils.isEmpty(segment.lutConfigKey) && !segment.lutConfigKey.contains(MediaTrackUtils.FILTER_SUB_LUT)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Drives the video players for one render time. It finds the segments that cover renderTime,
     * plays or pauses each matching video item, and then pauses and rewinds any video items that
     * come before the earliest active one. It returns the smallest active index, or -1 when the
     * track or its segments are null or nothing covers renderTime. Segment indexes are used
     * directly as indexes into mutiMediaDataList, so both lists must be in the same order.
     */
    public static int updatePlayersAtTime(MediaTrack track, List<MultiMediaData> mutiMediaDataList, long renderTime) {
        if (track != null && track.mediaSegments != null) {
            int[] segmentIndex = findSegmentsAt(track.mediaSegments, renderTime);

            int index = -1;
            for (int n = 0; n < segmentIndex.length; ++n) {
                int i = segmentIndex[n];
                // findSegmentsAt returns indexes in ascending order, so this minimum always ends
                // up as the first matched index.
                if (index == -1 || index > i) { //resume first
                    index = i;
                }
                MultiMediaData data = ListUtils.get(mutiMediaDataList, i);
                if (data == null) {
                    continue;
                }
                MultiMediaPlayer player = data.player;
                // Type 1 marks video items (see buildVideoData). Image items have no player to
                // drive.
                if (data.type == 1 && player != null) {
                    // The item's end is divided by its current speed before it is compared with
                    // the player position. For example, end 10000 at speed 2 gives a stop point of
                    // 5000.
                    if (player.getCurrentPosition() >= (data.end / data.getCurrentSpeed())) {
                        player.pause();
                    } else {
                        // A player that has run to its full duration is sent back to the item's
                        // start before it plays again.
                        if (player.getCurrentPosition() >= player.getDuration()) {
                            player.scheduleSeek(data.start);
                        }
                        if (!player.isPlaying()) {
                            player.play();
                        }
                    }
                }
            }
            // When the earliest active index is 0, this step is skipped. Otherwise every earlier
            // video item that is still playing is paused and seeked back to its start, so it
            // begins from the top when the timeline reaches it again.
            if (index > 0) {
                for (int i = 0; i < index; i++) {
                    MultiMediaData data = ListUtils.get(mutiMediaDataList, i);
                    MultiMediaPlayer player = data == null ? null : data.player;
                    if (data != null && data.type == 1 && player != null) {
                        if (player.isPlaying()) {
                            player.pause();
                            player.scheduleSeek(data.start);
                        }
                    }

                }
            }
            return index;
        }
        return -1;
    }

    /**
     * Uploads the bitmap into a new GL_TEXTURE_2D and returns its id. It returns 0 when the bitmap
     * is null or recycled, when data is null, or when data already has a textureId. The new id is
     * returned rather than stored in data.textureId. On success it also fills a missing width and
     * height, resets mtx to identity and reads EXIF rotation.
     */
    public static int loadTexture(MultiMediaData data, Bitmap bitmap) {

        int res = 0;
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }

        if (data == null) {
            return 0;
        }
        if (data.textureId != 0) {
            return 0;
        }

        // texImage2D and glGenerateMipmap act on whatever texture is bound to GL_TEXTURE_2D, so
        // the upload reaches res only while the create helper leaves that texture bound.
        if (data.mipmap) {
            res = OpenGlUtils.createTexture2DObjectMipmap();
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        } else {
            res = OpenGlUtils.createTexture2DObject();
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        // Width and height are taken from the bitmap only when they are still 0, so sizes already
        // set from a texture config are kept.
        if (data.width == 0) {
            data.width = bitmap.getWidth();
        }
        if (data.height == 0) {
            data.height = bitmap.getHeight();
        }

        Matrix.setIdentityM(data.mtx, 0);
        // EXIF rotation is read only for items that have a path. Items without a path keep their
        // existing rotation.
        if (!TextUtils.isEmpty(data.path)) {
            data.rotation = readExifRotation(data.path);
        }
        // The bitmap is recycled only after a successful upload. Callers must not use it
        // afterwards, while on the early-return paths it is left untouched.
        bitmap.recycle();
        return res;
    }

    /**
     * Inserts addData into the track's list and returns the index used, or -1 when either argument
     * is null. In-range positions are used as given. A position at or below 0 becomes 1 when the
     * track has a header, so the header stays first, and 0 otherwise. A position at or past the
     * end becomes size-1 when there is a footer, so the footer stays last. Example: size 5 with a
     * footer and i = 9 inserts at 4.
     */
    public static int insertData(MultiMediaDataTrack dataTrack, int i, MultiMediaData addData) {
        if (addData != null && dataTrack != null) {
            int indexF = i;
            int listSize = dataTrack.multiMediaDataList.size();
            if (i <= 0) {
                indexF = canInsertHeader(dataTrack) ? 1 : 0;
            } else if (i >= listSize) {
                indexF = canInsertFooter(dataTrack) ? listSize - 1 : listSize;
            }
            dataTrack.multiMediaDataList.add(indexF, addData);
            return indexF;
        }
        return -1;

    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. An IOException while opening the
     * file, a missing tag, or any other orientation value (including the flip and transpose ones)
     * yields 0.
     */
    public static int readExifRotation(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
        }
        int rotation = 0;
        if (exif != null) {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (ori != -1) {
                switch (ori) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;

                }
            }
        }
        return rotation;
    }


    /**
     * Resolves a resource name to an id. It tries each of three package names in order (the
     * application package, the context's package, then a fixed third package), checking drawable
     * before mipmap for each, and stops at the first non-zero id. It returns 0 when nothing
     * matches or when any exception is thrown.
     */
    private static int getDrawableResId(String pathStr, Context context) {
        int id = 0;
        try {
            String[] packageNameGroup = new String[]{getAppPackageName(), context.getPackageName(), "com.baidu.capture"};

            for (String packageName : packageNameGroup) {
                 id = context.getResources().getIdentifier(pathStr,
                        "drawable", packageName);
                if (id == 0) {
                    id =  context.getResources().getIdentifier(pathStr, "mipmap",
                            packageName);
                }
                if (id != 0) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Returns the application Context held by ApplicationContextHolder. decodeBitmap treats a null
     * result as a decode failure.
     */
    public static Context getContext() {
        return ApplicationContextHolder.getInstance().getContext();
    }

    /**
     * Reads a width x height block of RGBA pixels from the framebuffer origin into an ARGB_8888
     * bitmap. When flip is set, it reverses the row order. It returns null if an OutOfMemoryError
     * is raised while allocating the buffers or the bitmap.
     */
    public static Bitmap readPixels(int width, int height, boolean flip) {
        Bitmap bitmap;
        final int totalLen = width * height * 4;
        try {


            IntBuffer pixelBuffer = IntBuffer.allocate(totalLen);
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);

            if (flip) {
                int[] data = new int[totalLen];
                int[] original_data = pixelBuffer.array();

                for (int y = 0; y < height; ++y) {
                    for (int x = 0; x < width; ++x) {
                        // GL returns rows bottom-up, so row y moves to row height-y-1. For
                        // example, with height 4, row 0 lands in row 3, giving the top-down order
                        // a Bitmap uses.
                        data[(height - y - 1) * width + x] = original_data[y * width + x];
                    }
                }
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(IntBuffer.wrap(data));
            } else {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(pixelBuffer);
            }

        } catch (OutOfMemoryError e) {
            return null;
        }
        return bitmap;
    }

    /**
     * Creates a segment that starts at nextStartTime and lasts for the item's trimmed span divided
     * by its speed; type 0 becomes "image" and any other type "video". Example: start 1000, end
     * 5000, speed 2 and nextStartTime 3000 give a segment from 3000 to 5000. When addDefaultEffect
     * is set, a default scene effect spanning the segment's duration is attached.
     */
    public static MediaSegment buildMediaSegment(long nextStartTime, MultiMediaData data) {
        MediaSegment mediaSegment = new MediaSegment();
        mediaSegment.type = data.type == 0 ? "image" : "video";
        mediaSegment.start = nextStartTime;
        mediaSegment.end = nextStartTime + (long) ((data.end - data.start) * 1.f / data.getCurrentSpeed());
        if (data.addDefaultEffect) {
            mediaSegment.mediaAEffect = MediaAEffectUtil.buildDefSceneEffect(mediaSegment.end - mediaSegment.start);
        }
        return mediaSegment;
    }

    public static MediaTrack findStickerTrack(List<MediaTrack> tracks) {
        // The sticker track is the first track that isOneTrack accepts as "edit_sticker".
        return findTrackByType(tracks, "edit_sticker");
    }

    /**
     * Scans the list in order and returns the first track that MediaTrackUtils.isOneTrack matches
     * for trackType. It returns null for a null list or when nothing matches.
     */
    public static MediaTrack findTrackByType(List<MediaTrack> tracks, String trackType) {
        if (tracks == null) {
            return null;
        }
        Iterator<MediaTrack> iterator = tracks.iterator();
        while (iterator.hasNext()) {
            MediaTrack mediaTrack = iterator.next();
            if (MediaTrackUtils.isOneTrack(mediaTrack, trackType)) {
                return mediaTrack;
            }
        }
        return null;
    }

    /**
     * Returns the sticker track, creating it when needed, and returns null if either list is null.
     * A found track with a null segment list gets a fresh empty list in place. When no sticker
     * track exists, a new one is appended together with a new empty data track, so both lists grow
     * by one together.
     */
    public static MediaTrack getOrCreateStickerTrack(List<MediaTrack> mediaTracks, List<MultiMediaDataTrack> dataTracks) {
        if (mediaTracks == null || dataTracks == null) {
            return null;
        }
        MediaTrack stickerTrack = findStickerTrack(mediaTracks);
        if (stickerTrack == null || !mediaTracks.contains(stickerTrack) || stickerTrack.mediaSegments == null) {
            final MediaTrack newTrack;
            if (stickerTrack == null) {
                newTrack = new MediaTrack();
            } else {
                newTrack = stickerTrack;
            }
            newTrack.trackType = "edit_sticker";
            newTrack.mediaSegments = new ArrayList<>();
            // A track that is already in the list only needed its type and segment list reset, so
            // no data track is added for it.
            if (mediaTracks.contains(newTrack)) {
                return newTrack;
            }

            // Appending to both lists at once keeps media track i paired with data track i.
            mediaTracks.add(newTrack);
            final MultiMediaDataTrack dataTrack = new MultiMediaDataTrack();
            dataTrack.multiMediaDataList = new ArrayList<>();
            dataTracks.add(dataTrack);
            return newTrack;
        }

        return stickerTrack;
    }

    /**
     * Builds an image or video item according to the texture type. Any other type gives null, and
     * headerTexture must be non-null because its type is read directly.
     */
    public static MultiMediaData buildDataFromTexture(MediaSegment headerSegment, MediaTextureData headerTexture) {
        MultiMediaData res = null;
        if (TextUtils.equals(headerTexture.type, MediaTextureData.TEXTURE_IMAGE)) {
            res = buildImageData(headerSegment, headerTexture.path);
        } else if (TextUtils.equals(headerTexture.type, MediaTextureData.TEXTURE_VIDEO)) {
            res = buildVideoData(headerSegment, headerTexture.path);
        }
        return res;
    }

    /**
     * Builds an image item (type 0) that copies the segment's start, end and type. Its scale type
     * comes from the segment, or the default when the segment has none.
     */
    public static MultiMediaData buildImageData(MediaSegment segment, String path) {
        MultiMediaData data = new MultiMediaData();
        data.path = path;
        data.type = 0;
        data.start = segment.start;
        data.end = segment.end;
        data.inputType = segment.type;
        data.scaleType = resolveScaleType(segment);
        return data;
    }

    /**
     * A textureId of 0 is treated as no texture and is skipped. Other ids are deleted one at a
     * time through GLES20.
     */
    public static void deleteTexture(int textureId) {
        if (textureId == 0) {
            return;
        }
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        return;
    }


    /**
     * Returns track.hasHeader(), or false for a null track. insertData reads true as meaning that
     * a header occupies index 0.
     */
    public static boolean canInsertHeader(MultiMediaDataTrack track) {
        if (track == null) {
            return false;
        }
        return track.hasHeader();
    }


    /**
     * Returns the ascending indexes of segments whose closed range [start, end] contains
     * renderTime, or an empty array for a null or empty list. The scan stops at the first null
     * segment or the first "input_blank" segment, so segments after it are never matched. A shared
     * boundary matches both neighbours: segments 0–3000 and 3000–6000 at time 3000 give {0, 1}.
     */
    public static int[] findSegmentsAt(List<MediaSegment> mediaSegmentList, long renderTime) {
        if (mediaSegmentList != null && mediaSegmentList.size() > 0) {
            int length = mediaSegmentList.size();
            List<Integer> segmentsIndex = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                MediaSegment s = ListUtils.get(mediaSegmentList, i);
                if (s == null) {
                    break;
                }

                if (TextUtils.equals("input_blank", s.type)) {
                    break;
                }
                if (s.start <= renderTime && s.end >= renderTime) {
                    segmentsIndex.add(i);
                }
            }
            int[] res = new int[segmentsIndex.size()];
            if (segmentsIndex.size() == 0 || res.length == 0) {
                return res;
            }

            for (int i = 0; i < segmentsIndex.size(); i++) {
                res[i] = segmentsIndex.get(i);
            }
            return res;
        }
        return new int[0];
    }

    /**
     * Removes the track from mediaTracks and removes the data track at the same index from
     * multiMediaDataTracks. Before the data track goes, each of its non-null items is reported to
     * dataRemovedCallback. Both lists must still be paired by index when this is called.
     */
    public static void removeTrack(MediaTrack track, List<MediaTrack> mediaTracks, List<MultiMediaDataTrack>
            multiMediaDataTracks, MediaInputConfig.DataRemovedListener dataRemovedCallback) {
        if (track == null) {
            return;
        }
        final int index;
        if (mediaTracks != null) {
            // The index has to be read before the removal, because it is what locates the paired
            // data track.
            index = mediaTracks.indexOf(track);
            mediaTracks.remove(track);
        } else {
            index = -1;
        }
        MultiMediaDataTrack dataTrack = ListUtils.get(multiMediaDataTracks, index);
        if (dataTrack != null && dataTrack.multiMediaDataList != null) {
            for (int k = 0; k < ListUtils.size(dataTrack.multiMediaDataList); k++) {
                MultiMediaData data = ListUtils.get(dataTrack.multiMediaDataList, k);
                if (data != null) {
                    if (dataRemovedCallback != null) {
                        dataRemovedCallback.onDataRemoved(data);
                    }

                }
            }
        }
        ListUtils.removeAt(multiMediaDataTracks, index);


    }

    /**
     * Appends the track and a new data track built from it, holding one item per segment made by
     * addDataForSegment. multiMediaDataTracks must be non-null. A data track is appended even when
     * the track has no segments, which keeps the two lists paired.
     */
    public static void addTrack(MediaTrack track, List<MediaTrack> mediaTracks, Map<String, ShaderConfig>
            shaderConfigMap, List<MultiMediaDataTrack> multiMediaDataTracks, MediaInputConfig.DataAddedListener
            dataAddedCallback) {
        if (track == null) {
            return;
        }
        if (mediaTracks != null) {
            mediaTracks.add(track);
        }
        final MultiMediaDataTrack dataTrack = new MultiMediaDataTrack();
        // With no segments, the new data track's multiMediaDataList keeps its default value
        // instead of getting an empty list.
        if (track.mediaSegments != null && track.mediaSegments.size() > 0) {

            List<MultiMediaData> multiMediaDataList = new ArrayList<>();
            for (MediaSegment segment : track.mediaSegments) {
                addDataForSegment(shaderConfigMap, dataAddedCallback, multiMediaDataList, segment);
            }
            dataTrack.multiMediaDataList = multiMediaDataList;
        }

        multiMediaDataTracks.add(dataTrack);

    }

    /**
     * Clears and re-inserts the header and footer items in data track 0. It first removes any item
     * whose inputType is "input_header" or "input_footer", reporting each one. It then searches
     * the config's tracks for "input_header" and "input_footer" segments and inserts items built
     * from their shader textures. In "template" imports the insertion index is the segment's own
     * index; otherwise the header goes to 0 and the footer to the end.
     */
    public static void insertHeaderFooter(MediaTrackConfig config, Map<String, ShaderConfig> shaderConfigMap,
                                   List<MultiMediaDataTrack> multiMediaDataTracks,
                                   MediaInputConfig.DataAddedListener dataAddedCallback,
                                   MediaInputConfig.DataRemovedListener dataRemovedCallback) {


        if (config == null || ListUtils.isEmpty(multiMediaDataTracks) || ListUtils.isEmpty(config.mediaTracks)) {
            return;
        }

        // Data track 0 holds the main video items, and it is the only data track whose header and
        // footer are managed here.
        MultiMediaDataTrack videoTrack = multiMediaDataTracks.get(0);
        Iterator<MultiMediaData> iterator = videoTrack.multiMediaDataList.iterator();
        while (iterator.hasNext()) {
            MultiMediaData data = iterator.next();
            if (data == null) {
                continue;
            }
            if ("input_footer".equals(data.inputType) || "input_header".equals(data.inputType)) {
                if (dataRemovedCallback != null) {
                    dataRemovedCallback.onDataRemoved(data);
                }
                // Removing through the iterator lets the list shrink during the scan without a
                // ConcurrentModificationException.
                iterator.remove();
            }

        }

        MediaSegment headerSegment = null;
        MediaSegment footerSegment = null;
        int insetHeaderIndex = 0;
        int insertFooterIndex = 0;
        // The labelled break ends the search over all tracks only once both segments are found.
        // Until then, a later segment of the same type overwrites an earlier match.
        LOOP:
        for (MediaTrack track : config.mediaTracks) {
            if (track.mediaSegments == null) {
                continue;
            }
            for (int i = 0; i < track.mediaSegments.size(); i++) {
                MediaSegment segment = track.mediaSegments.get(i);
                if (TextUtils.equals("input_header", segment.type)) {

                    if (TextUtils.equals(config.importType, "template")) {
                        insetHeaderIndex = i;
                        headerSegment = segment;
                    } else {
                        insetHeaderIndex = 0;
                        headerSegment = segment;
                    }
                } else if (TextUtils.equals("input_footer", segment.type)) {

                    if (TextUtils.equals(config.importType, "template")) {
                        insertFooterIndex = i;
                    } else {
                        // The footer index is set past the segment count (for example, 4 segments
                        // give 5). insertTextureData clamps it to the list size, so the footer is
                        // appended last.
                        insertFooterIndex = track.mediaSegments.size() + 1;
                    }

                    footerSegment = segment;
                }
                if (headerSegment != null && footerSegment != null) {
                    break LOOP;
                }
            }
        }

        // The header is inserted before the footer, so the footer's index is applied to a list
        // that already contains the header.
        insertTextureData(shaderConfigMap, multiMediaDataTracks, headerSegment, insetHeaderIndex, dataAddedCallback);
        insertTextureData(shaderConfigMap, multiMediaDataTracks, footerSegment, insertFooterIndex, dataAddedCallback);
    }

    /**
     * Builds an item from the first texture of the segment's shader config and inserts it into
     * data track 0. The index is clamped to the list size, and the item is reported to the
     * callback after insertion. It returns without change for a null segment, a null map, an empty
     * key, a missing config, an empty texture list, or a texture type that buildDataFromTexture
     * does not handle.
     */
    private static void insertTextureData(Map<String, ShaderConfig> shaderConfigMap, List<MultiMediaDataTrack> dataTrackList, MediaSegment headerSegment, int insetHeaderIndex, MediaInputConfig.DataAddedListener dataAddedCallback) {
        if (headerSegment == null) {
            return;
        }

        if (shaderConfigMap == null || TextUtils.isEmpty(headerSegment.shaderConfigKey)) {
            return;
        }

        ShaderConfig shaderConfig = shaderConfigMap.get(headerSegment.shaderConfigKey);
        if (shaderConfig == null || ListUtils.isEmpty(shaderConfig.textures)) {
            return;
        }

        MediaTextureData headerTexture = ListUtils.get(shaderConfig.textures, 0);
        MultiMediaData headerData = buildDataFromTexture(headerSegment, headerTexture);
        if (headerData == null) {
            return;
        }
        MultiMediaDataTrack videoDataTrack = dataTrackList.get(0);
        videoDataTrack.multiMediaDataList.add(Math.min(insetHeaderIndex, videoDataTrack.multiMediaDataList.size()), headerData);

        if (dataAddedCallback != null) {
            dataAddedCallback.onDataAdded(headerData);
        }
    }

    /**
     * Deletes the item's main texture and backup frame texture and zeroes both ids. Because the
     * ids are zeroed, a repeated call deletes nothing twice. A null item is ignored.
     */
    public static void releaseTextures(MultiMediaData data) {
        if (data != null) {
            if (data.textureId != 0) {
                GLES20.glDeleteTextures(1, new int[]{data.textureId}, 0);
                data.textureId = 0;
            }
            if (data.backupFrameTextureId != 0) {
                GLES20.glDeleteTextures(1, new int[]{data.backupFrameTextureId}, 0);
                data.backupFrameTextureId = 0;
            }
        }
    }

    /**
     * Lays the segments of outTrack back to back from 0, giving each the trimmed span of the item
     * at the same index divided by its speed. Example: spans of 4000 at speed 1 and 6000 at speed
     * 2 give 0–4000 and 4000–7000. Pairs where either side is null, or where the item is a header
     * or footer, are skipped; their segments keep their old times and add nothing to the running
     * time.
     */
    public static void updateSegmentTimes(List<MultiMediaData> dataList, MediaTrack outTrack) {

        if (ListUtils.isEmpty(dataList) || outTrack == null || ListUtils.isEmpty(outTrack.mediaSegments)) {
            return;
        }
        long currentTime = 0;

        for (int i = 0; i < outTrack.mediaSegments.size(); i++) {
            MultiMediaData data = ListUtils.get(dataList, i);
            MediaSegment segment = ListUtils.get(outTrack.mediaSegments, i);
            if (data == null || segment == null || data.isHeader() || data.isFooter()) {
                continue;
            }
            segment.start = currentTime;
            segment.end = currentTime + (long) ((data.end - data.start) * 1.f / data.getCurrentSpeed());
            currentTime = segment.end;
        }

    }

    /**
     * It does nothing if the data tracks, media tracks or shader map is null. A "draft" config
     * replaces the tracks and shader map wholesale. Otherwise track 0 is rebuilt or retimed from
     * dataList, wrapped by buildInputMediaSegment, and the shader map is pruned and merged with
     * the config's map. config may be null on that path. Both paths then copy scale types and add
     * superposition, header/footer and extra-track data.
     */
    public static void applyConfig(List<MultiMediaData> dataList, MediaTrackConfig
            config, List<MultiMediaDataTrack> multiDataTracks, List<MediaTrack> mediaTracks, Map<String, ShaderConfig>
                                           shaderConfigMap, MediaInputConfig.DataAddedListener dataAddedCallback, MediaInputConfig.DataRemovedListener
                                           dataRemovedCallback) {
        if (multiDataTracks == null || mediaTracks == null || shaderConfigMap == null ) {
            return;
        }

        // initDataTrack stores dataList itself, not a copy, so later removals from dataList also
        // change data track 0. It only runs when there are no data tracks yet.
        if (multiDataTracks.size() == 0) {
            initDataTrack(dataList, multiDataTracks);
        }

        // On a draft import, the track rebuilding and shader pruning of the else branch are
        // skipped. Only the steps after the branch still run.
        if (config != null && TextUtils.equals(config.importType, "draft")) {
            mediaTracks.clear();
            mediaTracks.addAll(config.mediaTracks);
            shaderConfigMap.clear();
            shaderConfigMap.putAll(config.shaderConfigMapDebug);
        } else {
            // The first track is captured before any rebuild, so updateSegmentTimes retimes the
            // existing track 0.
            MediaTrack outTample = ListUtils.get(mediaTracks, 0);
            if (mediaTracks.size() == 0) {
                buildTracksFromData(dataList, mediaTracks);
            } else {
                // Header and footer items are taken out of dataList before retiming and before the
                // size check, and insertHeaderFooter adds them back later.
                Iterator<MultiMediaData> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    MultiMediaData data = iterator.next();
                    if(data == null){
                        continue;
                    }
                    if ("input_footer".equals(data.inputType) || "input_header".equals
                            (data.inputType)) {
                        if (dataRemovedCallback != null) {
                            dataRemovedCallback.onDataRemoved(data);
                        }
                        iterator.remove();
                    }

                }
                updateSegmentTimes(dataList, outTample);
                // If the item count no longer matches the segment count, track 0 is rebuilt from
                // the data instead of being retimed.
                if (outTample != null && ListUtils.size(dataList) != ListUtils.size(outTample.mediaSegments)) {
                    //if size changed,then update
                    buildTracksFromData(dataList, mediaTracks);
                }
            }

            MediaTrack firstTrack = ListUtils.get(mediaTracks, 0);
            if(firstTrack!=null){
                // Track 0 gets a fully transparent clear colour and no transitions before it is
                // wrapped with the input segment.
                firstTrack.glClearColor = new float[]{0.f,0.f,0.f,0.f};
                firstTrack.mediaTransitions=null;
            }
            List<MediaTrack> mediaTracksWithInput = new ArrayList<>();
            ListUtils.add(mediaTracksWithInput, MediaTrackUtils.buildInputMediaSegment(firstTrack, config, config == null
                    ? null : config.shaderConfigMapDebug));
            // When buildInputMediaSegment yields a track, it replaces the whole track list. The
            // old sticker track's segments are copied into the new sticker track first, so
            // stickers survive the replacement.
            if (ListUtils.size(mediaTracksWithInput) > 0) {
                MediaTrack oldStickerTrack = findStickerTrack(mediaTracks);
                MediaTrack newStickerTrack = findStickerTrack(mediaTracksWithInput);
                if (newStickerTrack != null && oldStickerTrack != null) {
                    newStickerTrack.mediaSegments = new ArrayList<>();
                    newStickerTrack.mediaSegments.addAll(oldStickerTrack.mediaSegments);

                }
                mediaTracks.clear();
                mediaTracks.addAll(mediaTracksWithInput);

            }
            // Every shader config except the subtitle, LUT and sub-LUT entries is destroyed and
            // dropped. Those three kinds are carried over to the next application.
            Iterator<Map.Entry<String, ShaderConfig>> iterator = shaderConfigMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ShaderConfig> entry = iterator.next();
                if (TextUtils.equals(entry.getKey(), MediaTrackUtils.FILTER_SUBTITLE) ||
                        TextUtils.equals(entry.getKey(), MediaTrackUtils.FILTER_LUT) ||
                        entry.getKey().contains(MediaTrackUtils.FILTER_SUB_LUT)) {
                    continue;
                }
                entry.getValue().destroy();
                iterator.remove();
            }
            if (config != null && config.shaderConfigMapDebug != null) {

                // The config's shaders are merged in. A LUT, subtitle or sub-LUT key that is
                // already present keeps its current value, and every other key is overwritten.
                for (Map.Entry<String, ShaderConfig> entry : config.shaderConfigMapDebug.entrySet()) {
                    if ((TextUtils.equals(entry.getKey(), MediaTrackUtils.FILTER_LUT) ||
                            TextUtils.equals(entry.getKey(), MediaTrackUtils.FILTER_SUBTITLE) ||
                            entry.getKey().contains(MediaTrackUtils.FILTER_SUB_LUT)) && shaderConfigMap.containsKey(entry.getKey())) {
                        continue;
                    }
                    shaderConfigMap.put(entry.getKey(), entry.getValue());
                }

            }
        }

        // Scale types are copied only for indexes present in both dataList and track 0's segments;
        // for example, 5 items and 4 segments copy the first 4. An empty segment scaleType leaves
        // the item's own value.
        int segmentSize = Math.min(ListUtils.size(dataList), ListUtils.get(mediaTracks, 0) == null ? 0 : ListUtils
                .size(ListUtils.get(mediaTracks, 0).mediaSegments));
        for (int i = 0; i < segmentSize; i++) {
            MultiMediaData data = ListUtils.get(dataList, i);
            MediaSegment segment = ListUtils.get(mediaTracks, 0) == null ? null : ListUtils.get(ListUtils.get(mediaTracks, 0).mediaSegments, i);
            if (segment == null || data == null) {
                continue;
            }
            if (!TextUtils.isEmpty(segment.scaleType)) {
                data.scaleType = segment.scaleType;
            }
        }
        // Superposition and header/footer both work on data track 0 before buildTrackData appends
        // data tracks for tracks 1 and up. The end of track 0 serves as the duration for
        // whole-timeline segments.
        applySuperposition(mediaTracks, shaderConfigMap, multiDataTracks, dataAddedCallback, dataRemovedCallback);
        insertHeaderFooter(config, shaderConfigMap, multiDataTracks, dataAddedCallback, dataRemovedCallback);
        long timelineDuration = getTrackEnd(ListUtils.get(mediaTracks, 0));
        buildTrackData(mediaTracks, shaderConfigMap, multiDataTracks, timelineDuration, dataAddedCallback);
    }

    /**
     * Drops every data track after index 0 and reports each non-null item in them as removed,
     * while leaving mediaTracks untouched. It only runs when there is more than one media track
     * and the two lists have the same size. The tracks are collected first and removed afterwards,
     * so indexes do not shift during the reporting loop.
     */
    public static void removeExtraTracks(List<MediaTrack> mediaTracks, List<MultiMediaDataTrack> multiMediaDataTracks, MediaInputConfig.DataRemovedListener dataRemovedCallback) {
        if (mediaTracks.size() <= 1 || multiMediaDataTracks.size() != mediaTracks.size()) {
            return;
        }

        List<MultiMediaDataTrack> cachedDataTrackList = new ArrayList<>();
        for (int i = 1; i < multiMediaDataTracks.size(); i++) {
            MultiMediaDataTrack dataTrack = multiMediaDataTracks.get(i);
            cachedDataTrackList.add(dataTrack);
            if (dataTrack != null && !ListUtils.isEmpty(dataTrack.multiMediaDataList)) {
                for (int k = 0; k < ListUtils.size(dataTrack.multiMediaDataList); k++) {
                    MultiMediaData data = ListUtils.get(dataTrack.multiMediaDataList, k);
                    if (data != null) {
                        if (dataRemovedCallback != null) {
                            dataRemovedCallback.onDataRemoved(data);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < cachedDataTrackList.size(); i++) {
            multiMediaDataTracks.remove(cachedDataTrackList.get(i));
        }

    }

    /**
     * Appends one new data track for each media track from index 1 on, without removing existing
     * data tracks. Pairing with mediaTracks therefore holds only if multiMediaDataTracks has just
     * the main track on entry. "multi_input" tracks clone items from the main list, "edit_sticker"
     * tracks get placeholders for subtitle segments, and other tracks go through
     * addDataForSegment.
     */
    public static void buildTrackData(List<MediaTrack> mediaTracks,
                                      Map<String, ShaderConfig> shaderConfigMap,
                                      List<MultiMediaDataTrack> multiMediaDataTracks,
                                      long timelineDuration,
                                      MediaInputConfig.DataAddedListener dataAddedCallback) {

        MultiMediaDataTrack videoDataTrack = ListUtils.get(multiMediaDataTracks, 0);
        List<MultiMediaData> videoDataList = videoDataTrack != null ? videoDataTrack.multiMediaDataList : null;
        int videoDataIndex = 0;
        boolean needUpdateVideoIndex = false;

        for (int i = 1; i < mediaTracks.size(); i++) {
            MediaTrack track = mediaTracks.get(i);
            List<MultiMediaData> mediaDataList = null;

            final int segmentSize = ListUtils.size(track.mediaSegments);
            mediaDataList = new ArrayList<>();
            for (int j = 0; j < segmentSize; j++) {
                MediaSegment segment = track.mediaSegments.get(j);
                // A segment with start and end both 0 is stretched over the whole timeline. For
                // example, with timelineDuration 15000 it becomes 0–15000.
                boolean isDefautTextureSegment = segment.start == 0 && segment.end == 0;
                if (isDefautTextureSegment) {
                    segment.end = timelineDuration;
                }
                if (MediaTrackUtils.isOneTrack(track, "multi_input") && videoDataList != null) {
                    // videoDataIndex is shared across all multi_input tracks, so successive
                    // segments take successive main-track items. Two multi_input tracks of two
                    // segments each take items 0 and 1, then 2 and 3.
                    MultiMediaData data = ListUtils.get(videoDataList, videoDataIndex);
                    // For a missing item the segment gets no data and the index stays put, so
                    // later segments in the same track find nothing either. The index is then
                    // advanced by one after the track.
                    if (data == null) {
                        needUpdateVideoIndex = true;
                        continue;
                    }
                    // Each segment gets a clone rather than the shared main-track object. The
                    // segment's type is rewritten to match the cloned item.
                    MultiMediaData dataClone = (MultiMediaData) data.clone();
                    if (dataClone != null) {
                        segment.type = dataClone.type == 0 ? "image" : "video";
                        mediaDataList.add(dataClone);
                    }
                    if (dataAddedCallback != null) {
                        dataAddedCallback.onDataAdded(dataClone);
                    }
                    videoDataIndex++;
                    needUpdateVideoIndex = false;
                } else if (MediaTrackUtils.isOneTrack(track, "edit_sticker")) {

                    // Sticker tracks get empty placeholder items only for subtitle segments, so
                    // their data list can be shorter than their segment list.
                    if (TextUtils.equals("subtitle", segment.type)) {
                        MultiMediaData data = new MultiMediaData();
                        mediaDataList.add(data);
                    }


                } else {
                    addDataForSegment(shaderConfigMap, dataAddedCallback, mediaDataList, segment);
                }
            }

            MultiMediaDataTrack dataTrack = new MultiMediaDataTrack();
            dataTrack.multiMediaDataList = mediaDataList;
            multiMediaDataTracks.add(dataTrack);
            if (needUpdateVideoIndex) {
                videoDataIndex++;
                needUpdateVideoIndex = false;
            }
        }

    }

    /**
     * Rebuilds the superposition header and footer of data track 0. Any existing ones are reported
     * as removed, and new items are built from the first texture of the matching segment's shader
     * config. It does nothing when track 0 has fewer than MIN_INPUT_NUM_APPLY_SUPERPOSITION
     * segments, and track 0's segment list must be non-null.
     */
    public static void applySuperposition(List<MediaTrack> mediaTracks,
                                          Map<String, ShaderConfig> shaderConfigMap,
                                          List<MultiMediaDataTrack> multiMediaDataTracks,
                                          MediaInputConfig.DataAddedListener dataAddedCallback,
                                          MediaInputConfig.DataRemovedListener dataRemovedCallback) {

        if (ListUtils.isEmpty(mediaTracks) || ListUtils.isEmpty(multiMediaDataTracks)) {
            return;
        }
        MediaTrack videoTrack = mediaTracks.get(0);
        if (videoTrack.mediaSegments.size() < MediaTrackUtils.MIN_INPUT_NUM_APPLY_SUPERPOSITION) {
            return;
        }
        MultiMediaData headerData = multiMediaDataTracks.get(0).multiMediaDataSuperpositionHeader;
        MultiMediaData footerData = multiMediaDataTracks.get(0).multiMediaDataSuperpositionFooter;

        //先移除
        if (headerData != null) {
            if (dataRemovedCallback != null) {
                dataRemovedCallback.onDataRemoved(headerData);
            }
            headerData = null;
        }

        if (footerData != null) {
            if (dataRemovedCallback != null) {
                dataRemovedCallback.onDataRemoved(footerData);
            }
            footerData = null;
        }

        // The search stops at the first track that carries either a header or a footer. If that
        // track has only a header, footers on later tracks are not looked at.
        MediaSegment headerSegment = null;
        MediaSegment footerSegment = null;
        for (MediaTrack track : mediaTracks) {
            if (track.superpositionHeader != null) {
                headerSegment = track.superpositionHeader;
            }
            if (track.superpositionFooter != null) {
                footerSegment = track.superpositionFooter;
            }
            if (headerSegment != null || footerSegment != null) {
                break;
            }
        }

        if (headerSegment != null) {
            // The segment's shader key must resolve to a config whose first texture is an image or
            // video, because the config and the built item are used without checks.
            ShaderConfig config = shaderConfigMap.get(headerSegment.shaderConfigKey);
            MediaTextureData textureData = ListUtils.get(config.textures, 0);
            headerData = buildDataFromTexture(headerSegment, textureData);
            headerData.scaleType = resolveSegmentScaleType(headerSegment);
            if (dataAddedCallback != null) {
                dataAddedCallback.onDataAdded(headerData);
            }
        }
        // This field is written even when no header segment was found, so a previous header is
        // cleared to null.
        multiMediaDataTracks.get(0).multiMediaDataSuperpositionHeader = headerData;

        if (footerSegment != null) {
            ShaderConfig config = shaderConfigMap.get(footerSegment.shaderConfigKey);
            MediaTextureData textureData = ListUtils.get(config.textures, 0);

            footerData = buildDataFromTexture(footerSegment, textureData);
            footerData.scaleType = resolveSegmentScaleType(footerSegment);
            if (dataAddedCallback != null) {
                dataAddedCallback.onDataAdded(footerData);
            }
        }
        multiMediaDataTracks.get(0).multiMediaDataSuperpositionFooter = footerData;

    }

    /**
     * Appends an item for the segment, built from the first non-null texture of its shader config
     * and reported to the callback. When there is no key, no config, or an empty texture list, an
     * unreported empty placeholder is appended instead, keeping the list index-aligned with the
     * segments. A texture list whose entries are all null adds nothing.
     */
    private static void addDataForSegment(Map<String, ShaderConfig> shaderConfigMap, MediaInputConfig.DataAddedListener dataAddedCallback, List<MultiMediaData> mediaDataList, MediaSegment segment) {
        MultiMediaData data;
        String shaderConfigKey = segment.shaderConfigKey;
        if (!TextUtils.isEmpty(shaderConfigKey) && shaderConfigMap.get(shaderConfigKey) != null) {
            ShaderConfig config = shaderConfigMap.get(shaderConfigKey);
            int independentTextureSize = ListUtils.size(config.textures);
            if (independentTextureSize != 0) {
                for (int k = 0; k < independentTextureSize; k++) {
                    MediaTextureData texture = config.textures.get(k);
                    if (texture == null) {
                        continue;
                    }
                    data = new MultiMediaData();
                    // A video texture gives type 1, and an image or LUT texture gives type 0. Any
                    // other texture type leaves the item's default type.
                    if (TextUtils.equals(texture.type, MediaTextureData.TEXTURE_VIDEO)) {
                        data.type = 1;
                    } else if (TextUtils.equals(texture.type, MediaTextureData.TEXTURE_IMAGE) || TextUtils.equals(texture.type, MediaTextureData.TEXTURE_LUT)) {
                        data.type = 0;
                    }
                    data.scaleType = resolveSegmentScaleType(segment);
                    data.path = texture.path;
                    data.inputType = segment.type;
                    // Only the segment's end is copied; start keeps its default.
                    data.end = segment.end;

                    data.x = texture.x;
                    data.y = texture.y;
                    data.width = texture.width;
                    data.height = texture.height;
                    data.mipmap = texture.mipmap;
                    data.frameFps = texture.frameFps;
                    data.frameCount = texture.frameCount;
                    data.frameSuffix = texture.frameSuffix;
                    data.loop = texture.loop;
                    mediaDataList.add(data);
                    if (dataAddedCallback != null) {
                        dataAddedCallback.onDataAdded(data);
                    }
                    // Only the first usable texture becomes an item, even when the config lists
                    // several.
                    break;
                }

                return;
            }
            data = new MultiMediaData();
        } else {
            data = new MultiMediaData();
        }
        mediaDataList.add(data);
    }


    /**
     * Builds one track of back-to-back segments, one per item and in list order, via
     * buildMediaSegment. It puts that track at index 0, replacing any existing first track.
     * Example: spans of 3000 and 2000 at speed 1 give 0–3000 and 3000–5000.
     */
    public static void buildTracksFromData(List<MultiMediaData> dataList, List<MediaTrack> mediaTracks) {
        if (ListUtils.isEmpty(dataList) || mediaTracks == null) {
            return;
        }
        MediaTrack m = new MediaTrack();
        List<MediaSegment> mediaSegments = new ArrayList<>();
        long lastEnd = 0;
        for (MultiMediaData data : dataList) {
            MediaSegment mediaSegment = buildMediaSegment(lastEnd, data);
            mediaSegments.add(mediaSegment);
            lastEnd = mediaSegment.end;
        }
        m.mediaSegments = mediaSegments;

        if (mediaTracks.size() > 0) {
            mediaTracks.set(0, m);
        } else {
            mediaTracks.add(m);
        }
    }

    /**
     * Returns the end of the last segment, which is the timeline length while segments are in time
     * order. It returns 0 for a null track or an empty segment list.
     */
    public static long getTrackEnd(MediaTrack track) {
        if (track != null && !ListUtils.isEmpty(track.mediaSegments)) {
            return track.mediaSegments.get(track.mediaSegments.size() - 1).end;
        }
        return 0;
    }

    /**
     * path must be non-null. A path containing a file separator is decoded from disk in two
     * passes: first bounds only, then at the sample size computed for 720x1280. Any other string
     * is looked up as a drawable or mipmap resource name. It returns null when the context is
     * missing or when BitmapFactory cannot decode.
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap;
        if (path.contains(File.separator)) {
            BitmapFactory.decodeFile(path, options);
            int reqHeight = 1280;
            int reqWidth = 720;
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        } else {
            if (getContext() == null) {
                return null;
            }
            bitmap = BitmapFactory.decodeResource(getContext().getResources(), getDrawableResId(path,getContext()));
        }

        return bitmap;
    }

    /**
     * Returns the first non-null track that either has trackType "effect" or has a non-empty
     * segment list made only of "effect" segments. Tracks are checked in list order, and it
     * returns null when none qualifies or the list is empty.
     */
    public static MediaTrack findEffectTrack(List<MediaTrack> mediaTracks) {
        if (ListUtils.isEmpty(mediaTracks)) {
            return null;
        }
        for (MediaTrack mediaTrack : mediaTracks) {
            if (mediaTrack != null && TextUtils.equals("effect", mediaTrack.trackType)) {
                return mediaTrack;
            } else {
                boolean isOnlyEffectTrack = false;
                if (mediaTrack != null && !ListUtils.isEmpty(mediaTrack.mediaSegments)) {
                    Iterator<MediaSegment> iterator = mediaTrack.mediaSegments.iterator();
                    isOnlyEffectTrack = true;
                    while (iterator.hasNext()) {
                        MediaSegment s = iterator.next();
                        if (!TextUtils.equals(s.type, "effect")) {
                            isOnlyEffectTrack = false;
                            break;
                        }
                    }
                }
                if (isOnlyEffectTrack) {
                    return mediaTrack;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the caller's list (the same instance) in a new data track placed at index 0, replacing
     * any existing first data track. It does nothing if either argument is null.
     */
    public static void initDataTrack(List<MultiMediaData> mutiMediaDataList, List<MultiMediaDataTrack> multiMediaDataTracks) {
        if (multiMediaDataTracks == null || mutiMediaDataList == null) {
            return;
        }
        MultiMediaDataTrack dataTrack = new MultiMediaDataTrack();
        dataTrack.multiMediaDataList = mutiMediaDataList;
        if (multiMediaDataTracks.size() > 0) {
            multiMediaDataTracks.set(0, dataTrack);
        } else {
            multiMediaDataTracks.add(dataTrack);
        }
    }

    /**
     * Builds a video item (type 1) with the segment's times, type and scale type. It then fills
     * rotation, size and duration from the file through readMetadata.
     */
    public static MultiMediaData buildVideoData(MediaSegment segment, String path) {
        MultiMediaData data = new MultiMediaData();
        data.path = path;
        data.type = 1;
        data.start = segment.start;
        data.end = segment.end;
        data.inputType = segment.type;
        data.scaleType = resolveScaleType(segment);
        readMetadata(data);
        return data;
    }

    /**
     * Returns the application's package name, or null when the context or its application info is
     * missing.
     */
    private static String getAppPackageName() {
        if(ApplicationContextHolder.getInstance().getContext()==null){
            return null;
        }
        if(ApplicationContextHolder.getInstance().getContext().getApplicationInfo()==null){
            return null;
        }
        return ApplicationContextHolder.getInstance().getContext().getApplicationInfo().packageName;
    }

    /**
     * Returns track.hasFooter(), or false for a null track. insertData reads true as meaning that
     * a footer occupies the last index.
     */
    public static boolean canInsertFooter(MultiMediaDataTrack track) {
        if (track == null) {
            return false;
        }
        return track.hasFooter();
    }

    @SneakyThrows
    public static void readMetadata(MultiMediaData multiMediaData) {
        if (multiMediaData == null) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(multiMediaData.path);
            multiMediaData.rotation = SafeParser.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION), 0);
            multiMediaData.width = SafeParser.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
            multiMediaData.height = SafeParser.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
            multiMediaData.originalDuration = SafeParser.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0L);
        } catch (Exception e) {
            LogUtils2.e(e.getMessage());
        } finally {
            retriever.release();
        }
    }

    /**
     * Returns the segment's scaleType when it is non-empty, otherwise
     * MediaInputConfig.sDefaultScaleType. It is used for items built by buildImageData and
     * buildVideoData.
     */
    public static String resolveScaleType(MediaSegment segment) {
        if (!TextUtils.isEmpty(segment.scaleType)) {
            return segment.scaleType;
        }
        return MediaInputConfig.sDefaultScaleType;
    }
    /**
     * Follows the same rule as resolveScaleType. It is used for texture-built items in
     * addDataForSegment and for the superposition header and footer.
     */
    public static String resolveSegmentScaleType(MediaSegment segment) {
        if (!TextUtils.isEmpty(segment.scaleType)) {
            return segment.scaleType;
        }
        return MediaInputConfig.sDefaultScaleType;
    }
}
