package com.baidu.searchbox.live.storage;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int activity_not_found = 0x7f0a006c;
    }
}
