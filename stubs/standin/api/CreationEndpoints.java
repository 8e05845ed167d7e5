/* Stand-in for the creation tab's API (templates, lyric fonts, voice effects, a take's repair, audio publish, a work's details, a beat's details, sample lyrics and appeal; a work's delete is ProfileEndpoints' resource/delrap): the endpoints answer from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Store keys (besides ClubhouseEndpoints' "beats", ProfileEndpoints' "raps", FeedEndpoints' "works" and CoreEndpoints'
 * "upload_host"): "templates" (array of the edit screen's video templates: id, name, icon, type, file (the zip's
 * URL), sign, ...), "lyric_fonts" (array of lyric fonts: id, name, icon_url, file (the path of the font file the
 * server keeps under "file:{path}")), "elec_sounds" (object: voice effect key to the path of the server's file of
 * that effect, kept under "file:{path}"), "elec_relayed" (array of "key vocal_url" the voice effect was asked for),
 * "lyrics" (array of sample lyrics: beat_id, flow_id, title, author, content), "appeals" (array of
 * the appeals sent: nid, type). A take's repair fetches the uploaded take from its address and keeps the answer's
 * audio under "file:/creation/{n}.{ext}" (a raw PCM take as WAV) (the lyric timing under "file:/creation/{n}.json"); "creation_seq" counts
 * them.
 */
final class CreationEndpoints {

    private CreationEndpoints() {
    }

    static void install() {
        // 视频模板 (EditVideoActivity.loadTemplates): the templates, grouped by their type, and a sign of them all
        ApiStandInServer.endpoint("camera/themedata", (call, server) -> {
            JSONArray templates = FeedEndpoints.array(server, "templates");
            JSONObject groups = new JSONObject();
            JSONArray list = new JSONArray();
            StringBuilder sign = new StringBuilder();
            for (int i = 0; i < templates.length(); i++) {
                JSONObject template = templates.getJSONObject(i);
                String type = template.optString("type");
                if (!groups.has(type)) {
                    JSONObject group = new JSONObject().put("type", type).put("name", type).put("data", new JSONArray());
                    groups.put(type, group);
                    list.put(group);
                }
                groups.getJSONObject(type).getJSONArray("data").put(template);
                sign.append(template.optString("sign"));
            }
            return new JSONObject().put("theme_sign", Integer.toHexString(sign.toString().hashCode())).put("list", list);
        });
        // 歌词 fonts (LyricView, downloaded by FontDownloader): the fonts whose file the server holds, each with the
        // file's address
        ApiStandInServer.endpoint("camera/getfontstyleInfo", (call, server) -> {
            JSONArray fonts = FeedEndpoints.array(server, "lyric_fonts");
            JSONArray held = new JSONArray();
            for (int i = 0; i < fonts.length(); i++) {
                JSONObject font = fonts.getJSONObject(i);
                String file = font.optString("file");
                if (server.get("file:" + file) instanceof byte[]) {
                    held.put(new JSONObject().put("id", font.optInt("id")).put("name", font.optString("name"))
                            .put("icon_url", font.optString("icon_url")).put("down_load_url", address(server, file))
                            .put("isCheck", false));
                }
            }
            return held;
        });
        // 电音 (ElecSoundManager): a relay asks for the effect "key" on the voice "vocal_url"; the effect's file is
        // then the server's file of that effect
        ApiStandInServer.endpoint("resource/relayElecSound", (call, server) -> {
            effect(server, call.param("key", ""));
            synchronized (server) {
                JSONArray relayed = FeedEndpoints.array(server, "elec_relayed");
                relayed.put(call.param("key", "") + " " + call.param("vocal_url", ""));
                server.put("elec_relayed", relayed);
            }
            return new JSONObject();
        });
        ApiStandInServer.endpoint("resource/getElecSound", (call, server) -> {
            String asked = call.param("key", "") + " " + call.param("vocal_url", "");
            JSONArray relayed = FeedEndpoints.array(server, "elec_relayed");
            boolean wasAsked = false;
            for (int i = 0; i < relayed.length(); i++) {
                wasAsked |= asked.equals(relayed.getString(i));
            }
            if (!wasAsked) {
                throw new ApiStandInServer.ApiError(1, "the effect was not asked for on this voice");
            }
            return new JSONObject().put("feature_res",
                    new JSONObject().put("url", address(server, effect(server, call.param("key", "")))));
        });
        // 智能说唱's repair (RepaireAudioHelper): the uploaded take, kept by the server, and its length in seconds
        ApiStandInServer.endpoint("resource/getsyntheticaudio", (call, server) -> {
            lyricOf(call);
            Take take = take(call.param("user_voice_address", ""), 16000);
            return new JSONObject().put("synthetic_audio_address", keep(server, take.bytes, take.extension))
                    .put("duration", take.seconds);
        });
        // 自由说唱's repair (FreeStyleRepaireAudioHelper): the uploaded take, kept by the server
        ApiStandInServer.endpoint("resource/getmodifyaudio", (call, server) -> {
            lyricOf(call);
            Take take = take(call.param("user_voice_address", ""), 44100);
            return new JSONObject().put("modify_audio_address", keep(server, take.bytes, take.extension));
        });
        // 自由说唱's lyric timing: each line of the lyric one sentence, its words spread evenly over the take; the
        // pattern file kept by the server
        ApiStandInServer.endpoint("resource/getlyrictimestamp", (call, server) -> {
            String[] lines = lyricOf(call).split("\n");
            Take take = take(call.param("user_voice_address", ""), 44100);
            long each = (long) (take.seconds * 1000) / Math.max(1, lines.length);
            JSONArray sentences = new JSONArray();
            for (int i = 0; i < lines.length; i++) {
                String[] words = lines[i].trim().split("\\s+");
                JSONArray stamps = new JSONArray();
                for (int w = 0; w < words.length; w++) {
                    long start = i * each + each * w / words.length;
                    stamps.put(new JSONArray().put(start).put(i * each + each * (w + 1) / words.length));
                }
                sentences.put(new JSONObject().put("num_words", words.length).put("timestap", stamps));
            }
            int flowId = next(server);
            JSONObject pattern = new JSONObject().put("flow_id", String.valueOf(flowId))
                    .put("num_sentens", lines.length).put("flow_template", sentences);
            String address = keep(server, pattern.toString().getBytes(StandardCharsets.UTF_8), "json");
            return new JSONObject().put("flow_info", new JSONObject().put("pattern_address", address)
                    .put("flow_id", flowId));
        });
        // audio publish (AudioProcessorService): the work joins "raps" under review, its audio the file uploaded as
        // media_id (the upload token names media-{object} for {upload_host}/rap/{object})
        ApiStandInServer.endpoint("resource/publishaudio", (call, server) -> {
            String media = call.param("media_id", "");
            if (!media.startsWith("media-")) {
                throw new ApiStandInServer.ApiError(1, "no uploaded audio");
            }
            synchronized (server) {
                JSONArray raps = FeedEndpoints.array(server, "raps");
                String id = "rap-" + next(server);
                JSONObject rap = new JSONObject().put("id", id).put("nid", id).put("title", call.param("title", ""))
                        .put("poster", call.param("cover", "")).put("lyrics", call.param("rap_lyric", ""))
                        .put("flow_id", call.param("flow_id", "")).put("beat_id", call.param("beat_id", ""))
                        .put("rap_source", Integer.parseInt(call.param("rap_source", "0")))
                        .put("audit_info", new JSONObject().put("audit_status", "auditing"))
                        .put("play_info", new JSONObject().put("nid", id).put("clarity_info", new JSONObject()
                                .put("url", server.get("upload_host") + "/rap/" + media.substring(6))));
                raps.put(0, rap);
                server.put("raps", raps);
                return new JSONObject().put("nid", id);
            }
        });
        // the song edit's sample lyrics (LyricExampleDialog, LyricListRequest): those of the flow (SongEdit) or of
        // the beat (FreeStyleSongEdit) asked for
        ApiStandInServer.endpoint("resource/getlyriclist", (call, server) -> {
            String beat = call.param("beat_id", "");
            String flow = call.param("flow_id", "");
            JSONArray lyrics = FeedEndpoints.array(server, "lyrics");
            JSONArray list = new JSONArray();
            for (int i = 0; i < lyrics.length() && !(beat + flow).isEmpty(); i++) {
                JSONObject lyric = lyrics.getJSONObject(i);
                if ((beat.isEmpty() || beat.equals(lyric.optString("beat_id")))
                        && (flow.isEmpty() || flow.equals(lyric.optString("flow_id")))) {
                    list.put(lyric);
                }
            }
            return new JSONObject().put("list", list);
        });
        // the chosen beat's details (SelectBeatInfoLoaderManager): the beat of "beat_id[]"
        ApiStandInServer.endpoint("resource/getbeatinfo", (call, server) -> {
            JSONObject beat = FeedEndpoints.find(FeedEndpoints.array(server, "beats"), "beat_id",
                    call.param("beat_id[]", ""));
            if (beat == null) {
                throw new ApiStandInServer.ApiError(1, "no such beat");
            }
            return new JSONObject().put("beat_list", new JSONArray().put(beat));
        });
        // a work's preview page (DetailDataLoaderManager): the audio work of "nid"
        ApiStandInServer.endpoint("resource/rapdetail", (call, server) -> {
            JSONObject rap = FeedEndpoints.find(FeedEndpoints.array(server, "raps"), "nid", call.param("nid", ""));
            if (rap == null) {
                throw new ApiStandInServer.ApiError(1, "no such work");
            }
            return new JSONObject().put("rap_info", rap);
        });
        // an appeal (AppealLoaderManager: nid, type 1 audio, 2 video): only a rejected work; it is kept under
        // "appeals" and the work's review state becomes "appealing"
        ApiStandInServer.endpoint("audit/audioappeal", (call, server) -> {
            String nid = call.param("nid", "");
            String type = call.param("type", "");
            JSONObject work = FeedEndpoints.find(FeedEndpoints.array(server, "2".equals(type) ? "works" : "raps"),
                    "nid", nid);
            JSONObject audit = work == null ? null : work.optJSONObject("audit_info");
            if (audit == null || !"rejected".equals(audit.optString("audit_status"))) {
                throw new ApiStandInServer.ApiError(1, "no rejected work to appeal");
            }
            synchronized (server) {
                audit.put("audit_status", "appealing");
                JSONArray appeals = FeedEndpoints.array(server, "appeals");
                appeals.put(new JSONObject().put("nid", nid).put("type", type));
                server.put("appeals", appeals);
            }
            return new JSONObject();
        });
    }

    /** An uploaded take: its bytes, its kind and its length. */
    private static final class Take {
        byte[] bytes;
        String extension;
        double seconds;
    }

    /**
     * The take at the address (the upload's storage host), with its length read from its WAV or ADTS header; a take
     * as the studios' encoder writes it, raw PCM (mono, 16 bit, at the rate of that studio's recorder: 16000 for
     * 智能说唱, 44100 for 自由说唱), is kept as WAV, its length read from its byte count.
     */
    private static Take take(String address, int pcmRate) throws ApiStandInServer.ApiError {
        Take take = new Take();
        try (InputStream in = new URL(address).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            take.bytes = out.toByteArray();
        } catch (IOException | IllegalArgumentException e) {
            throw new ApiStandInServer.ApiError(1, "no take at " + address);
        }
        byte[] b = take.bytes;
        if (b.length > 44 && new String(b, 0, 4, StandardCharsets.ISO_8859_1).equals("RIFF")) {
            take.extension = "wav";
            take.seconds = (b.length - 44) / (double) littleEndian(b, 28);
        } else {
            // ADTS frames: each 1024 samples at the rate its header names
            int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
            int frames = 0;
            int rate = 0;
            int at = 0;
            for (int length; at + 7 <= b.length && (b[at] & 0xff) == 0xff && (b[at + 1] & 0xf0) == 0xf0
                    && (length = ((b[at + 3] & 0x3) << 11) | ((b[at + 4] & 0xff) << 3) | ((b[at + 5] & 0xff) >> 5)) >= 7;
                    frames++) {
                rate = rates[Math.min(12, (b[at + 2] >> 2) & 0xf)];
                at += length;
            }
            if (frames > 0 && at == b.length) {
                take.extension = "aac";
                take.seconds = frames * 1024.0 / rate;
            } else if (b.length > 0 && b.length % 2 == 0) {
                take.extension = "wav";
                take.seconds = b.length / (2.0 * pcmRate);
                take.bytes = wav(b, pcmRate);
            } else {
                throw new ApiStandInServer.ApiError(1, "the take is no audio");
            }
        }
        return take;
    }

    /** Raw mono 16-bit PCM at the rate, as a WAV file. */
    private static byte[] wav(byte[] pcm, int rate) {
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.ISO_8859_1)).putInt(36 + pcm.length)
                .put("WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1)).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.ISO_8859_1)).putInt(pcm.length).put(pcm);
        return wav.array();
    }

    private static int littleEndian(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    /** The call's lyric; a repair needs one. */
    private static String lyricOf(ApiStandInServer.Call call) throws ApiStandInServer.ApiError {
        String lyric = call.param("lyric", "").trim();
        if (lyric.isEmpty()) {
            throw new ApiStandInServer.ApiError(1, "歌词为空，无法合成");
        }
        return lyric;
    }

    /** The path of the server's file of the voice effect. */
    private static String effect(ApiStandInServer server, String key) throws ApiStandInServer.ApiError {
        JSONObject effects = server.getObject("elec_sounds");
        String path = effects == null ? "" : effects.optString(key);
        if (!(server.get("file:" + path) instanceof byte[])) {
            throw new ApiStandInServer.ApiError(1, "no such voice effect");
        }
        return path;
    }

    /** Keeps the bytes as a file of the server; returns its address. */
    private static String keep(ApiStandInServer server, byte[] bytes, String extension) {
        String path = "/creation/" + next(server) + "." + extension;
        server.put("file:" + path, bytes);
        return address(server, path);
    }

    private static synchronized int next(ApiStandInServer server) {
        int n = server.get("creation_seq") instanceof Integer ? (Integer) server.get("creation_seq") + 1 : 1;
        server.put("creation_seq", n);
        return n;
    }

    private static String address(ApiStandInServer server, String path) {
        return server.baseUrl() + path.replaceAll("^/+", "");
    }
}
