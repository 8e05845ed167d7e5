package com.pridatec.emoji;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the rap emotions (EMOTION_CLASSIC_MAP's names) a text uses.
 */
public class EmotionParser {

    private static final Pattern EMOTION_NAME = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * The emotions in the order the text first uses them, each once.
     */
    public static List<String> parseEmotions(String text) {
        List<String> emotions = new ArrayList<>();
        if (text == null) {
            return emotions;
        }
        Matcher matcher = EMOTION_NAME.matcher(text);
        while (matcher.find()) {
            String name = matcher.group();
            if (EmotionManager.EMOTION_CLASSIC_MAP.containsKey(name) && !emotions.contains(name)) {
                emotions.add(name);
            }
        }
        return emotions;
    }
}
