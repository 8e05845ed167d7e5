/* Stand-in for the hardware AAC encoder of the record screens (MediaCodec, which the host that
 * runs this build has no codec for): it writes the PCM chunks it is given to the output file as
 * they come, unencoded. */
package com.baidu.rap.app.andioprocessor.encorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MediaCodecAudioEncoder {

    private final int sampleRate;
    private final int channels;
    private OutputStream out;

    public MediaCodecAudioEncoder(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public void initFileOutput(String path) throws IOException {
        out = new FileOutputStream(path);
    }

    public void writeChunk(byte[] data, int offset, int length) throws IOException {
        if (out != null) {
            out.write(data, offset, length);
        }
    }

    public void close() throws IOException {
        if (out != null) {
            out.close();
            out = null;
        }
    }
}
