/*
 * Holds the state of one voice-editing session in a single shared object and turns the edited
 * recording into draft and publish data. Setters fill private fields such as volumes, effect
 * codes, equalizer arrays, subtitle and preview settings, and the getters build the lists of
 * selectable voice effects. exportVoiceAudio runs an AudioChangeProcessor over repairAudioPath
 * into a WAV file. Its VoiceMuxCallback then, on the main thread, calls processRecordedAudio,
 * which reads the same fields to fill draftData and workEntity. The setters must therefore run
 * before the export, and values carry over between sessions until overwritten, since resetState
 * clears only a few public fields.
 */
package com.baidu.rap.app.editvideo.helper

import android.content.Context
import android.text.TextUtils
import com.baidu.minivideo.effect.core.vlogedit.MediaTrackConfig
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.editvideo.VideoEditCallback
import com.baidu.rap.app.editvideo.entity.ElectronicVoice
import com.baidu.rap.app.editvideo.entity.FakeVoiceInfo
import com.baidu.rap.app.editvideo.entity.HarmonyVoice
import com.baidu.rap.app.record.utils.FileUtils
import com.baidu.rap.app.record.utils.UgcFileManager
import com.baidu.rap.app.record.utils.VideoUtils
import com.baidu.rap.app.record.utils.filePaths
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStoreType
import com.baidu.rap.app.repository.model.RapStyleType
import com.baidu.rap.app.repository.model.WorkEntity
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.ugc.audioedit.AudioChangeConfig
import com.baidu.ugc.audioedit.DelayConfig
import com.baidu.ugc.editvideo.data.MultiMediaData
import com.baidu.ugc.editvideo.data.VideoMuxerData
import com.baidu.ugc.editvideo.player.AudioPlayData
import com.baidu.ugc.editvideo.player.AudioPlayTrack
import com.baidu.ugc.editvideo.record.source.multimedia.MultimediaTrackHolder
import com.baidu.ugc.editvideo.record.source.multimedia.helper.MediaInputConfig
import com.baidu.ugc.editvideo.subtitle.SubTitleConfig
import com.baidu.ugc.editvideo.subtitle.SubTitleUnit
import com.baidu.ugc.media.audio.writer.callback.AudioWriteCallback
import com.baidu.ugc.audio.processor.AudioChangeProcessor
import com.baidu.ugc.utils.ListUtils
import common.log.LogParamBuilder
import com.google.gson.Gson
import java.io.File

object VoiceEditHelper {
    private val TAG = "PublishVideoActivity"

    const val RESULT_CODE = 121
    const val TOPIC_NORMAL_ID = -1
    const val VIDEO_TITLE_NUM = "video_title_num"
    const val VIDEO_DESC_NUM = "video_desc_num"
    const val FINISH_TIPS = "finish_tips"

    var topicId = TOPIC_NORMAL_ID //专题id
    var mixedAudioPath: String? = null
    var songTitle: String? = null
    var artist: String? = null
    var subtitleText: String? = null
    var lyricPath: String? = null
    var isMuted: Boolean = false
    var volumeMode: Int = 1
    var outputChannel: String? = "1"
    var channelCount: Int = 2

    var voicePath: String? = null
    /**
     * Source of the backing track in the draft and of the backing duration measured in
     * processRecordedAudio; it is written only through setBackingPath.
     */
    private var backingPath: String? = null
    var title: String? = null
    var recordPath: String? = null
    var coverPath: String? = null
    /**
     * Input file for the audio processor in exportVoiceAudio; it is also stored in the WorkEntity
     * and measured again for the duration log after writing finishes.
     */
    var repairAudioPath: String? = null
    /**
     * A new processor replaces this on every export that runs; it is stopped when writing finishes
     * and released only through releaseAudioProcessor.
     */
    var audioProcessor: AudioChangeProcessor? = null
    var mixdownPath: String? = null
    /**
     * Both this and workEntity stay null, or keep the previous session's values, until a
     * successful export reaches processRecordedAudio.
     */
    var draftData: VideoMuxerData? = null
    var workEntity: RapStoreEntity? = null
    /** the id of the stored work being edited (a draft), kept by the work entity built for publishing */
    var rapStoreId: String? = null

    private var stepIndex = 0
    /**
     * Target length in milliseconds: every draft audio track is padded with mute clips up to it,
     * and createWorkPulishData divides it by 1000 to get the stored duration.
     */
    private var durationMs = 0L
    private var editTrack: MultimediaTrackHolder? = null
    /**
     * Default volumes 1.0 and 0.3 are applied to the voice clip and the backing clip in the draft
     * and copied into the WorkEntity.
     */
    private var repairVolume: Float = 1.0f
    private var beatVolume = 0.3f
    private var previewWidth: Int = 0
    private var previewHeight: Int = 0
    private var subtitleUnits: ArrayList<SubTitleUnit>? = null
    private var subtitleConfig: SubTitleConfig? = null
    /**
     * When this is null, exportVoiceAudio does nothing and never calls its listener; otherwise it
     * goes to both the processor constructor and setEqualizer.
     */
    private var reverbBands: IntArray? = null
    private var rapStyle: RapStyleType = RapStyleType.FREE
    private var lyric: String? = null
    private var flowId: String? = null
    private var beatId: String? = null
    private var eqGains: DoubleArray? = null
    private var eqIndexes: IntArray? = null
    /**
     * effectCodeA is compared with 415 and effectCodeB with 115 in exportVoiceAudio to decide
     * whether eqIndexes and eqGains reach the equalizer; the defaults 400 and 100 match neither,
     * so by default both are withheld.
     */
    private var effectCodeB: Int = 100
    private var effectCodeA: Int = 400
    /**
     * Together with fadeDecrease it builds the DelayConfig in exportVoiceAudio; both are zero
     * unless set.
     */
    private var delayTime: Int = 0     // 延时时长
    private var fadeDecrease: Float = 0.toFloat()

    fun setStepIndex(stepIndex: Int) {
        this.stepIndex = stepIndex
    }

    fun setDurationMs(durationMs: Long) {
        this.durationMs = durationMs
    }

    fun setEditTrack(editTrack: MultimediaTrackHolder?) {
        this.editTrack = editTrack
    }

    fun setBeatVolume(beatVolume: Float) {
        this.beatVolume = beatVolume
    }

    fun setRepairVolume(repairVolume: Float) {
        this.repairVolume = repairVolume
    }

    fun setPreviewWidth(previewWidth: Int) {
        this.previewWidth = previewWidth
    }

    fun setPreviewHeight(previewHeight: Int) {
        this.previewHeight = previewHeight
    }

    fun setSubtitleConfig(subtitleConfig: SubTitleConfig?) {
        this.subtitleConfig = subtitleConfig
    }

    fun setSubtitleUnits(subtitleUnits: ArrayList<SubTitleUnit>?) {
        this.subtitleUnits = subtitleUnits
    }

    fun setReverbBands(reverbBands: IntArray?) {
        this.reverbBands = reverbBands
    }

    fun setRapStyle(rapStyle: RapStyleType) {
        this.rapStyle = rapStyle
    }

    fun setBackingPath(backingPath: String?) {
        this.backingPath = backingPath
    }

    fun setLyric(lyric: String?) {
        this.lyric = lyric
    }

    fun setFlowId(flowId: String?) {
        this.flowId = flowId
    }

    fun setBeatId(beatId: String?) {
        this.beatId = beatId
    }

    fun setEqGains(eqGains: DoubleArray?) {
        this.eqGains = eqGains
    }

    fun setEqIndexes(eqIndexes: IntArray?) {
        this.eqIndexes = eqIndexes
    }

    fun setEffectCodeA(effectCodeA: Int) {
        this.effectCodeA = effectCodeA
    }

    fun setEffectCodeB(effectCodeB: Int) {
        this.effectCodeB = effectCodeB
    }

    fun setDelayTime2(delayTime: Int) {
        this.delayTime = delayTime
    }

    fun setFadeDecrease(fadeDecrease: Float) {
        this.fadeDecrease = fadeDecrease
    }

    /**
     * Resets only these public fields; every value set through the setters, plus the paths and the
     * draft and work objects, stays as it was.
     */
    fun resetState() {
        VoiceEditHelper.topicId = TOPIC_NORMAL_ID
        VoiceEditHelper.mixedAudioPath = null
        VoiceEditHelper.songTitle = null
        VoiceEditHelper.subtitleText = null
        VoiceEditHelper.artist = null
        VoiceEditHelper.lyricPath = null
        VoiceEditHelper.isMuted = false
    }

    /**
     * 得到回声效果的音效列表
     */
    fun getReverbVoices(context: Context): ArrayList<FakeVoiceInfo> {
        val reverbVoices = ArrayList<FakeVoiceInfo>()
        reverbVoices.add(FakeVoiceInfo.getCustomReverb())
        reverbVoices.add(FakeVoiceInfo.getReverbDefault())
        reverbVoices.add(FakeVoiceInfo("101", context.resources.getString(R.string.ugc_fake_voice_vocal), 101,
                2, R.drawable.icon_dongting, false))
        reverbVoices.add(FakeVoiceInfo("102", context.resources.getString(R.string.ugc_fake_voice_ktv), 102,
                2, R.drawable.icon_record_ktv, false))
        reverbVoices.add(FakeVoiceInfo("103", context.resources.getString(R.string.ugc_fake_voice_church), 103,
                2, R.drawable.icon_kongling, false))
        reverbVoices.add(FakeVoiceInfo("104", context.resources.getString(R.string.ugc_fake_voice_medium_room), 104,
                2, R.drawable.icon_luyinpneg, false))
        reverbVoices.add(FakeVoiceInfo("105", context.resources.getString(R.string.ugc_fake_voice_small_room), 105,
                2, R.drawable.icon_chunjing, false))
        reverbVoices.add(FakeVoiceInfo("106", context.resources.getString(R.string.ugc_fake_voice_cathedral), 106,
                2, R.drawable.icon_jiaotang, false))
        return reverbVoices
    }

    /**
     * 得到平衡效果的音效列表
     */
    fun getBalanceVoices(context: Context): ArrayList<FakeVoiceInfo> {
        val balanceVoices = ArrayList<FakeVoiceInfo>()
        balanceVoices.add(FakeVoiceInfo.getCustomBalance())
        balanceVoices.add(FakeVoiceInfo.getBalanceDefault())
        balanceVoices.add(FakeVoiceInfo("401", context.resources.getString(R.string.ugc_fake_voice_popular), 401,
                5, R.drawable.img_balance_pop, false))
        balanceVoices.add(FakeVoiceInfo("402", context.resources.getString(R.string.ugc_fake_voice_dance), 402,
                5, R.drawable.img_balance_dance, false))
        balanceVoices.add(FakeVoiceInfo("403", context.resources.getString(R.string.ugc_fake_voice_rock), 403,
                5, R.drawable.img_balance_rock, false))
        balanceVoices.add(FakeVoiceInfo("404", context.resources.getString(R.string.ugc_fake_voice_grace), 404,
                5, R.drawable.img_balance_classic, false))
        balanceVoices.add(FakeVoiceInfo("405", context.resources.getString(R.string.ugc_fake_voice_sing), 405,
                5, R.drawable.img_balance_human, false))
        balanceVoices.add(FakeVoiceInfo("406", context.resources.getString(R.string.ugc_fake_voice_low), 406,
                5, R.drawable.img_balance_low, false))
        balanceVoices.add(FakeVoiceInfo("407", context.resources.getString(R.string.ugc_fake_voice_sleep), 407,
                5, R.drawable.img_balance_soft, false))

        return balanceVoices
    }

    /**
     * 得到电音效果的音效列表
     */
    fun getElectronicVoices(context: Context): ArrayList<ElectronicVoice> {
        val electronicVoices = ArrayList<ElectronicVoice>()
        var desc = context.resources.getString(R.string.ugc_electronic_voice_low3)
        electronicVoices.add(ElectronicVoice("-3", desc, R.drawable.img_sound_3_drop, false))
        desc = context.resources.getString(R.string.ugc_electronic_voice_low2)
        electronicVoices.add(ElectronicVoice("-2", desc, R.drawable.img_sound_2_drop, false))
        desc = context.resources.getString(R.string.ugc_electronic_voice_low1)
        electronicVoices.add(ElectronicVoice("-1", desc, R.drawable.img_sound_1_drop, false))
        desc = context.resources.getString(R.string.ugc_electronic_voice_default)
        electronicVoices.add(ElectronicVoice("0", desc, R.drawable.normal_template, true))
        desc = context.resources.getString(R.string.ugc_electronic_voice_high1)
        electronicVoices.add(ElectronicVoice("1", desc, R.drawable.img_sound_1_up, false))
        desc = context.resources.getString(R.string.ugc_electronic_voice_high2)
        electronicVoices.add(ElectronicVoice("2", desc, R.drawable.img_sound_2_up, false))
        desc = context.resources.getString(R.string.ugc_electronic_voice_high3)
        electronicVoices.add(ElectronicVoice("3", desc, R.drawable.img_sound_3_up, false))
        return electronicVoices
    }

    /**
     * Two entries, 700 and 701, and only 700 has its flag set to true.
     */
    fun getHarmonyVoices(context: Context): ArrayList<HarmonyVoice> {
        val harmonyVoices = ArrayList<HarmonyVoice>()
        var desc = context.resources.getString(R.string.ugc_fake_voice_nothing)
        harmonyVoices.add(HarmonyVoice(700, desc, R.drawable.normal_template, true))
        desc = context.resources.getString(R.string.ugc_harmony_voice)
        harmonyVoices.add(HarmonyVoice(701, desc, R.drawable.img_harmony, false))
        return harmonyVoices
    }

    /**
     * Does nothing when no export has created a processor, and it leaves the field pointing at the
     * released instance.
     */
    fun releaseAudioProcessor() {
        audioProcessor?.release()
    }

    /**
     * The output is always muxerAudio.wav in the private audio directory, so every export uses the
     * same path. The listener receives progress, then onStart or onComplete, through
     * VoiceMuxCallback.
     */
    fun exportVoiceAudio(onMuxerAudioListener: VideoEditCallback) {
        val path = UgcFileManager.getPrivateCaptureRootChildDir("audio")
        val resultPath = (path.absolutePath + File.separator + "muxerAudio" + ".wav")
        if (reverbBands != null) {
            audioProcessor = AudioChangeProcessor(repairAudioPath, resultPath, reverbBands)
            // The two codes choose independently which equalizer arrays are passed. For example,
            // effectCodeA 415 with effectCodeB 100 gives setEqualizer(reverbBands, eqIndexes,
            // null), and 400 with 115 gives setEqualizer(reverbBands, null, eqGains).
            if (effectCodeA == 415 && effectCodeB == 115) {
                audioProcessor?.setEqualizer(reverbBands, eqIndexes, eqGains)
            } else if (effectCodeA == 415 && effectCodeB != 115) {
                audioProcessor?.setEqualizer(reverbBands, eqIndexes, null)
            } else if (effectCodeA != 415 && effectCodeB == 115) {
                audioProcessor?.setEqualizer(reverbBands, null, eqGains)
            } else {
                audioProcessor?.setEqualizer(reverbBands, null, null)
            }
            val config = AudioChangeConfig()
            config.setDelayConfig(DelayConfig().setDelayTime((delayTime)).setDecrease(fadeDecrease))
            audioProcessor?.setChangeConfig(config)
            audioProcessor?.setVolume(1.0f)
            audioProcessor?.start()
            audioProcessor?.setWriteCallback(VoiceMuxCallback(resultPath, onMuxerAudioListener))
        }
    }

    /**
     * Called only from VoiceMuxCallback after a successful write, on the main thread. It records
     * the exported path in filePaths, builds the draft from the exported voice duration and the
     * backing duration, then builds the store entity.
     */
    private fun processRecordedAudio(filePath: String) {
        filePaths.add(filePath)
        draftData = createDraftData(VideoUtils.getAudioDuration(filePath),
                VideoUtils.getAudioDuration(backingPath), filePath)
        workEntity = createWorkPulishData(filePath)
    }

    /**
     * The cover is always cropImage.jpeg in the private image directory, and the file is not
     * checked. The duration is stored in whole seconds, so durationMs 12500 gives 12.
     */
    private fun createWorkPulishData(path: String): RapStoreEntity {
        val coverPath = (UgcFileManager.getPrivateCaptureRootChildDir("image").absolutePath
                + File.separator + "cropImage.jpeg")
        val storeEntity = RapStoreEntity(rapStoreId)
        storeEntity.type = RapStoreType.WORK
        storeEntity.videoDuration = durationMs / 1000
        // With an empty path the entity keeps its default size and workPath.
        if (!TextUtils.isEmpty(path)) {
            storeEntity.videoSize = FileUtils.getFileSize(File(path))
        }
        storeEntity.rapType = rapStyle
        storeEntity.saveDate = System.currentTimeMillis()
        val workEntity = WorkEntity()
        workEntity.repairAudioPath = repairAudioPath
        workEntity.poster = coverPath
        workEntity.lyric = lyric
        if (!TextUtils.isEmpty(path)) {
            workEntity.workPath = path
        }
        storeEntity.workInfo = workEntity

        storeEntity.workInfo?.repairAudioVolume = repairVolume
        storeEntity.workInfo?.beatVolume = beatVolume
        storeEntity.workInfo?.flowId = flowId
        // A BeatEntity is always attached, but its id is set only when beatId is not null.
        val beatEntity = BeatEntity()
        beatId?.let { beatEntity.id = it }
        storeEntity.beatInfo = beatEntity
        return storeEntity
    }

    /**
     * Builds a muxer description with three audio tracks (voice, backing, silence), copies of the
     * editor's photos and stickers, and fixed output settings. Durations are in milliseconds.
     */
    private fun createDraftData(voiceDuration: Int, backingDuration: Int, path: String?): VideoMuxerData {
        val draftPath = UgcFileManager.getPrivateCaptureRootChildDir("draft").absolutePath
        val draftDir = File(draftPath)
        // If the draft path exists it is deleted; otherwise its parent directories are created.
        // Only its name and parent are used below, for the draft name and the tempAudio cache
        // path.
        if (draftDir.exists()) {
            draftDir.delete()
        } else {
            draftDir.parentFile.mkdirs()
        }

        val videoMuxerData = VideoMuxerData()
        videoMuxerData.setCompat(true)
        val gson = Gson()
        // When editTrack is null, a null JSON string goes to Gson, which returns null, so no theme
        // is set.
        videoMuxerData.setCurrThemeEffect(gson.fromJson(editTrack?.getThemeConfigJson("draft"), MediaTrackConfig::class.java))
        videoMuxerData.setSubTitleUnits(subtitleUnits)
        videoMuxerData.setSubTitleConfig(subtitleConfig)
        videoMuxerData.setPreviewWidth(previewWidth)
        videoMuxerData.setPreviewHeight(previewHeight)
        // Output size and frame rate are fixed at 720x1280 and 25 fps whatever the preview size
        // is.
        videoMuxerData.setOutWidth(720)
        videoMuxerData.setOutHeight(1280)
        videoMuxerData.setUserNewAudioMixture(true)
        videoMuxerData.setCachePath(draftDir.parent + "/" + "tempAudio")
        videoMuxerData.setDraftName(draftDir.getName())
        // The cache path is registered in filePaths just like the exported audio.
        filePaths.add(videoMuxerData.getCachePath())
        videoMuxerData.setFrameRate(25)

        // The mute file is created only when it is missing; each clip of it spans at most 0 to
        // 3000 ms at volume 0.
        val muteAudioPath = MuteAudioFiles.getMuteAudioPath()
        if (!File(muteAudioPath).exists()) {
            MuteAudioFiles.createMuteAudio()
        }
        val muteData = AudioPlayData(muteAudioPath, 0, 3000, 0f)
        videoMuxerData.setMuteAudioData(muteData)

        // 静音
        val muteTrack = AudioPlayTrack()
        val muteAudioList = ArrayList<AudioPlayData>()
        // Silence is cut into 3000 ms pieces, with the last piece ending at durationMs. For
        // example, 7500 gives cnt 2 plus 1 for the remainder, so the pieces are 0–3000, 3000–6000
        // and 6000–7500. When durationMs is 0 or less, the track gets no list.
        if (durationMs > 0) {
            var cnt = durationMs.toInt() / 3000
            cnt = if (durationMs.toInt() % 3000 > 0) (cnt + 1) else cnt
            for (i in 0 until cnt) {
                val tmpStart = i * 3000
                var tmpEnd = (i + 1) * 3000
                if (i == (cnt - 1)) {
                    tmpEnd = durationMs.toInt()
                }
                val audioData = AudioPlayData(muteAudioPath, tmpStart, tmpEnd, 0f)
                muteAudioList.add(audioData)
            }
            muteTrack.mAudioPlayDataList = muteAudioList
        }

        // 原声
        val recordAudioTrack = AudioPlayTrack()
        val recordAudioList = ArrayList<AudioPlayData>()
        val voiceAudioData = AudioPlayData(path, 0, voiceDuration, repairVolume)
        recordAudioList.add(voiceAudioData)
        // Pads the voice with silence after its end. For example, durationMs 10000 and voice 4000
        // leave 6000, so cnt is 2 and the pieces are 4000–7000 and 7000–10000. A voice at least as
        // long as durationMs gets no padding.
        if (voiceDuration < durationMs) {
            var cnt = (durationMs.toInt() - voiceDuration) / 3000
            cnt = if ((durationMs.toInt() - voiceDuration) % 3000 > 0) cnt + 1 else cnt
            for (i in 0 until cnt) {
                val tempStart = i * 3000 + voiceDuration
                var tempEnd = (i + 1) * 3000 + voiceDuration
                if (i == (cnt - 1)) {
                    tempEnd = durationMs.toInt()
                }
                val recordAudioData = AudioPlayData(muteAudioPath, tempStart, tempEnd, 0f)
                recordAudioList.add(recordAudioData)
            }
        }
        recordAudioTrack.mAudioPlayDataList = recordAudioList

        // 伴奏
        val backingAudioTrack = AudioPlayTrack()
        val backingDataList = ArrayList<AudioPlayData>()
        val backingAudioData = AudioPlayData(backingPath, 0, backingDuration, beatVolume)
        backingDataList.add(backingAudioData)
        // Same padding as the voice track, starting at backingDuration instead.
        if (backingDuration < durationMs) {
            var cnt = (durationMs.toInt() - backingDuration) / 3000
            cnt = if ((durationMs.toInt() - backingDuration) % 3000 > 0) cnt + 1 else cnt
            for (i in 0 until cnt) {
                val tempStart = i * 3000 + backingDuration
                var tempEnd = (i + 1) * 3000 + backingDuration
                if (i == (cnt - 1)) {
                    tempEnd = durationMs.toInt()
                }
                val backingData = AudioPlayData(muteAudioPath, tempStart, tempEnd, 0f)
                backingDataList.add(backingData)
            }
        }
        backingAudioTrack.mAudioPlayDataList = backingDataList

        // The tracks are listed in the order voice, backing, silence.
        val list = ArrayList<AudioPlayTrack>()
        list.add(recordAudioTrack)
        list.add(backingAudioTrack)
        list.add(muteTrack)
        videoMuxerData.setAudioPlayTrackDataList(list)

        // 素材
        val photoDataList = editTrack?.getPhotoDataList()
        val copyImageList = java.util.ArrayList<MultiMediaData>()
        if (photoDataList != null && !photoDataList.isEmpty()) {
            for (multiMediaData in photoDataList) {
                val copyMultiMediaData = multiMediaData.clone() as MultiMediaData
                copyMultiMediaData.textureId = 0
                copyMultiMediaData.subTitleText = ""
                copyImageList.add(copyMultiMediaData)
            }
        }
        videoMuxerData.setPhotoDataList(copyImageList)

        // The main track's position in getMediaTracks picks the multimedia track at the same
        // index. Stickers are set only when that index is found and its data list is not empty.
        val mainTrack = MediaInputConfig.findMainTrack(editTrack?.getMediaTracks())
        val index = editTrack?.getMediaTracks()?.indexOf(mainTrack)
        if (index != null && index >= 0) {
            val multiMediaTrack = editTrack?.getMultiMediaTracks()?.get(index)
            if (multiMediaTrack != null && !ListUtils.isEmpty(multiMediaTrack.multiMediaDataList)) {
                val copyStickerList = java.util.ArrayList<MultiMediaData>()
                for (data in multiMediaTrack.multiMediaDataList) {
                    val multiMediaData = data.clone() as MultiMediaData
                    multiMediaData.textureId = 0
                    multiMediaData.subTitleText = ""

                    copyStickerList.add(multiMediaData)
                }
                videoMuxerData.setStickerDataList(copyStickerList)
            }
        }

        return videoMuxerData
    }

    /**
     * Receives the processor's write events and posts each listener call to the main thread.
     */
    internal class VoiceMuxCallback(private val audioPath: String,
                                    private val listener: VideoEditCallback?) : AudioWriteCallback() {

        override fun onProgressChanged(opType: Int, curProgress: Double, whole: Long) {
            // Progress is multiplied by 10 and truncated, so 5.57 becomes 55.
            val runnable = Runnable { listener?.onProgress((curProgress * 10).toInt()) }
            MainThreadRunner.runOnMainThread(runnable)
        }

        /**
         * On success it fills draftData and workEntity before calling onStart, so the listener can
         * read them. On failure it shows a toast and calls onComplete with a fixed message.
         */
        override fun onFinishedWriting(success: Boolean) {

            val runnable = Runnable {
                if (success) {
                    VoiceEditHelper.processRecordedAudio(audioPath)
                    listener?.onStart()

                    // Logs the original and exported durations and their difference; for example,
                    // 10000 and 9980 give an error value of 20.
                    val originDuration = VideoUtils.getAudioDuration(repairAudioPath)
                    val videoDuration = VideoUtils.getAudioDuration(audioPath)
                    AppLog.with(LogProvider.create("release", "", "preview", "yinci", "yinci"))
                            .value("free_record_do_reverb_clk")
                            .ext(LogParamBuilder.create()
                                    .withOriginDuration(originDuration.toString() + "")
                                    .withVideoDuration(videoDuration.toString() + "")
                                    .withErrorValue((originDuration - videoDuration).toString() + ""))
                            .send("3637")
                } else {
                    ToastUtil2.showToastText("合成音频失败")
                    if (listener != null) {
                        listener.onComplete("onFinishedWriting fail")
                    }
                }
            }
            MainThreadRunner.runOnMainThread(runnable)
            // This runs on the calling thread straight after posting, without waiting for the
            // posted work to finish.
            audioProcessor?.stop()
        }

        /**
         * Shows the same toast as a failed write and passes the error text to onComplete, or
         * "onExceptionThrown" when the error is null.
         */
        override fun onExceptionThrown(error: String?) {
            val runnable = Runnable {
                ToastUtil2.showToastText("合成音频失败")
                listener?.onComplete(error ?: "onExceptionThrown")
            }
            MainThreadRunner.runOnMainThread(runnable)
        }
    }

}
