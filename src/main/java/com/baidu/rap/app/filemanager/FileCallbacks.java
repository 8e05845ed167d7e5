package com.baidu.rap.app.filemanager;

/**
 * Callbacks of the beat file store's callers.
 */
public class FileCallbacks {

    /**
     * Told when the free-style lyric file is saved or read.
     */
    public interface FreeStyleWordsCallback extends BeatFileStore.WordsCallback {
    }
}
