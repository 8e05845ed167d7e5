package com.baidu.live.resources.onetoone;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class ResourceIds {

    public static final class LayoutIds {
        public static final int live_master_prepare_onetoone_activity = 2130969339;
    }

    public static final class ViewIds {
        public static final int live_master_prepare_onetoone_first_service = 2131824246;
    }
}
