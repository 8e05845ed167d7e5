/*
 * Gives the SDK the host's live entry configuration through one shared LiveConfig. Its EntryConfig
 * is created once and is never filled here, so singleEntryUrl stays null unless a caller assigns
 * it.
 */
package com.baidu.live.master.main.interfaces;

/**
 * The host's live entry configuration.
 */
public interface LiveConfig {

    EntryConfig getEntryConfig();

    /**
     * The host's entry pages; this host names none.
     */
    class EntryConfig {
        public String singleEntryUrl;

        public String getSingleEntryUrl() {
            return singleEntryUrl;
        }
    }

    final class Provider {

        private static final LiveConfig INSTANCE = new LiveConfig() {
            // The same EntryConfig object is returned on every call, so a value written to its
            // public field is seen by all later readers.
            private final EntryConfig entryConfig = new EntryConfig();

            @Override
            public EntryConfig getEntryConfig() {
                return entryConfig;
            }
        };

        private Provider() {
        }

        public static LiveConfig getInstance() {
            return INSTANCE;
        }
    }
}
