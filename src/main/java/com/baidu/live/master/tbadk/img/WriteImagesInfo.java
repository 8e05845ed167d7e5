package com.baidu.live.master.tbadk.img;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * The pictures a picker returned, read from its JSON answer
 * ({"chosedFiles":[{"filePath":"..."}, ...]}).
 */
public class WriteImagesInfo {

    private final LinkedList<ImageFileInfo> chosedFiles = new LinkedList<>();

    /** Reads the picker's answer; text that is no such JSON leaves no picture. */
    public void parseJson(String json) {
        chosedFiles.clear();
        if (json == null) {
            return;
        }
        try {
            JSONArray files = new JSONObject(json).optJSONArray("chosedFiles");
            for (int i = 0; files != null && i < files.length(); i++) {
                JSONObject file = files.optJSONObject(i);
                String path = file == null ? null : file.optString("filePath", null);
                if (path != null) {
                    chosedFiles.add(new ImageFileInfo(path));
                }
            }
        } catch (Exception e) {
            chosedFiles.clear();
        }
    }

    public LinkedList<ImageFileInfo> getChosedFiles() {
        return chosedFiles;
    }
}
