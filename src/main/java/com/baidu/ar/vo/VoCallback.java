/*
 * Relays messages and data from the preview sink to the owning VOAR's sendMessage and sendData.
 */
package com.baidu.ar.vo;

import java.util.HashMap;

class VoCallback implements VoEventListener {
    final VOAR owner;
    VoCallback(VOAR voar) {
        owner = voar;
    }
    @Override
    public void onMessage(int twType, HashMap<String, Object> params) {
        owner.sendMessage(twType, params);
    }
    @Override
    public void onData(HashMap<String, Object> params) {
        owner.sendData(params);
    }
}
