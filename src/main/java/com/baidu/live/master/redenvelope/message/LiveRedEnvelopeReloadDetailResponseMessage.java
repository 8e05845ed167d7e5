package com.baidu.live.master.redenvelope.message;

/**
 * The answer of a detail reload (1022886): the red envelopes read as a detail answer, under the
 * reload's own command so that only the reload's listener takes it.
 */
public class LiveRedEnvelopeReloadDetailResponseMessage extends LiveRedEnvelopeDetailResponseMessage {

    public LiveRedEnvelopeReloadDetailResponseMessage() {
        super(1022886);
    }
}
