/*
 * Holds one manifest entry: the package name, download URL, MD5 and the names of its files, filled
 * in by fromJson.
 */
package com.baidu.rap.app.resource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResPackage {

    private String name;
    private String url;
    private String md5;

    private String[] files;

    /**
     * Every key is required: a missing name, url, md5 or files key, or a files entry that is not
     * an object with a name, throws JSONException.
     */
    public static ResPackage fromJson(JSONObject json) throws JSONException {
        ResPackage resPackage = new ResPackage();
        resPackage.name = json.getString("name");
        resPackage.url = json.getString("url");
        resPackage.md5 = json.getString("md5");

        JSONArray files = json.getJSONArray("files");
        resPackage.files = new String[files.length()];
        for (int i = 0; i < resPackage.files.length; i++) {
            JSONObject file = files.getJSONObject(i);
            resPackage.files[i] = file.getString("name");
        }

        return resPackage;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String[] getFiles() {
        return files;
    }

    public String getName() {
        return name;
    }
}
