/*
 * Renders the input tracks in one of two ways, depending on whether track 0 is tagged
 * "input_blank". If it is not, five input-effect stages of track 0 are applied in a fixed order,
 * and each stage consumes the previous stage's output texture. If it is, every later track tagged
 * "multi_input" is applied in list order, and then stage 1 of track 0 runs on the combined result.
 * A final texture id of 0 falls back to the input texture.
 */
package com.baidu.ugc.editvideo.record.processor;

import com.baidu.minivideo.effect.core.IVlogEdit;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrackUtils;
import com.baidu.ugc.utils.ListUtils;

/**
 * 输入轨道滤镜：首个轨道不是空白输入时依次叠加其各阶段效果，否则叠加多路输入轨道的效果
 */
public class InputBlankFilter extends BaseFilter {

    @Override
    protected void onInit() {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public int apply(IVlogEdit editCore, int inputTexId, float[] texMatrix) {
        if (editCore == null || editCore.getMediaTracks() == null) {
            return inputTexId;
        }
        int outTexture = inputTexId;
        MediaTrack pictureTrack = ListUtils.get(editCore.getMediaTracks(), 0);
        // This is evaluated once, so the two branches below are mutually exclusive and exactly one
        // of them runs.
        boolean isBlankTracLock=MediaTrackUtils.isOneTrack(pictureTrack, "input_blank");
        if (!isBlankTracLock) {
            // 按 1、5、2、3、4 的顺序依次应用输入轨道效果
            outTexture = editCore.doInputTrackAEffect(pictureTrack, inputTexId,
                    1, null);
            outTexture = editCore.doInputTrackAEffect(pictureTrack, outTexture,
                    5, null);
            outTexture = editCore.doInputTrackAEffect(pictureTrack, outTexture,
                    2, null);
            outTexture = editCore.doInputTrackAEffect(pictureTrack, outTexture,
                    3, null);
            outTexture = editCore.doInputTrackAEffect(pictureTrack, outTexture,
                    4, null);
        }

        if (isBlankTracLock) {
            // Index 0 is excluded because it is the picture track handled after the loop. Every
            // matching track is applied, not just the first, and each one feeds the next.
            for (int trackId = 1; trackId < editCore.getMediaTracks().size(); ++trackId) {
                MediaTrack inputTrack = editCore.getMediaTracks().get(trackId);
                if (inputTrack == null) {
                    continue;
                }
                if (MediaTrackUtils.isOneTrack(inputTrack, "multi_input")) {
                    outTexture = editCore.doOneTrackAEffect(inputTrack, outTexture, null);
                }
            }

            // Runs only after all multi-input tracks, so stage 1 of track 0 works on their
            // accumulated texture rather than on the raw input.
            outTexture = editCore.doInputTrackAEffect(pictureTrack, outTexture,
                    1, null);
        }

        return outTexture != 0 ? outTexture : inputTexId;
    }
}
