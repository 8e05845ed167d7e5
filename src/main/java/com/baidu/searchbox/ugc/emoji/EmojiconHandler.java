package com.baidu.searchbox.ugc.emoji;

/**
 * Holds the listener that hears a topic item added through the emoji panel; a closing publisher drops it.
 */
public class EmojiconHandler {

    public interface AddTopicItemListener {
        void onAddTopicItem(String topicName);
    }

    private static AddTopicItemListener sAddTopicItemListener;

    public static void setAddTopicItemListener(AddTopicItemListener listener) {
        sAddTopicItemListener = listener;
    }

    public static void removeAddTopicItemListener() {
        sAddTopicItemListener = null;
    }
}
