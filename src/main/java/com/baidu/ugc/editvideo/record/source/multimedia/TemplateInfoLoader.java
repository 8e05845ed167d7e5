package com.baidu.ugc.editvideo.record.source.multimedia;

import android.text.TextUtils;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrackConfig;
import com.baidu.ugc.editvideo.data.text.TextStyleEntity;
import com.baidu.ugc.editvideo.record.entity.TemplateInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads edit templates and keeps those read. A template is a folder holding "config.json", the
 * track config, and optionally "text_style.json", the style of its texts.
 */
public class TemplateInfoLoader {

    public static final String CONFIG_FILE = "config.json";

    public static final String TEXT_STYLE_FILE = "text_style.json";

    private static final TemplateInfoLoader INSTANCE = new TemplateInfoLoader();

    private final Gson gson = new Gson();

    private final Map<String, TemplateInfo> loaded = new ConcurrentHashMap<>();

    public static TemplateInfoLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The template in folder dir, or null when the folder holds no readable config.
     */
    public TemplateInfo loadTemplateInfo(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        String config = read(new File(dir, CONFIG_FILE));
        if (config == null) {
            return null;
        }
        TemplateInfo info = new TemplateInfo();
        info.dir = dir;
        info.id = new File(dir).getName();
        try {
            info.trackConfig = gson.fromJson(config, MediaTrackConfig.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
        loaded.put(info.id.toLowerCase(), info);
        String style = read(new File(dir, TEXT_STYLE_FILE));
        if (style != null) {
            try {
                info.textStyleEntity = gson.fromJson(style, TextStyleEntity.class);
            } catch (JsonSyntaxException e) {
                info.textStyleEntity = null;
            }
        }
        return info;
    }

    /**
     * A template this loader has already read, found by the zip's name ("a/fx.zip" finds the
     * template of folder "fx"), or null.
     */
    public TemplateInfo getBasicTemplateInfo(String zipPath) {
        if (TextUtils.isEmpty(zipPath)) {
            return null;
        }
        String name = new File(zipPath).getName().toLowerCase();
        if (name.endsWith(".zip")) {
            name = name.substring(0, name.length() - 4);
        }
        return loaded.get(name);
    }

    private static String read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
