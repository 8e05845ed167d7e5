package com.baidu.searchbox.live.danmaku;

import java.util.ArrayList;
import java.util.List;

/**
 * The danmakus a live room loads at once: their texts (a CharSequence each, or anything whose
 * text is its toString()).
 */
public class LiveDanMaKuSource {
    private final List<Object> data = new ArrayList<>();

    public LiveDanMaKuSource(List data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public List<Object> data() {
        return data;
    }
}
