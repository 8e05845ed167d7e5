/*
 * Turns a template id into an extracted template folder and reads its TemplateInfo. An id without
 * a "/" is first copied from the app assets under "aeffect" into a private capture folder; the
 * resulting zip path is then extracted and the zip deleted. getTemplateInfoByZip tries the
 * loader's basic template before falling back to that copy-and-unzip path. One lazily created
 * shared instance resolves the target folder once, in its constructor.
 */
package com.baidu.rap.app.editvideo.template;

import android.text.TextUtils;

import com.baidu.rap.Application;
import com.baidu.rap.app.editvideo.helper.AssetStreamOpener;
import com.baidu.rap.app.editvideo.helper.StreamCopier;
import com.baidu.rap.app.record.utils.UgcFileManager;
import com.baidu.ugc.editvideo.record.entity.TemplateInfo;
import com.baidu.ugc.editvideo.record.source.multimedia.TemplateInfoLoader;
import com.baidu.ugc.utils.FileUtils;
import com.baidu.ugc.utils.StringCheckUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍摄资源管理类
 */
public class TemplateInfoManager {
    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile TemplateInfoManager mManager;
    private File effectDir;
    private static String ASSETS_EFFECT_PATH = "aeffect";

    private TemplateInfoManager() {
        effectDir = UgcFileManager.getPrivateCaptureRootChildDir(ASSETS_EFFECT_PATH);
    }

    public static TemplateInfoManager getInstance() {
        if (null == mManager) {
            synchronized (TemplateInfoManager.class) {
                if (null == mManager) {
                    mManager = new TemplateInfoManager();
                }
            }
        }
        return mManager;
    }

    /**
     * 获取拍摄资源路径
     */
    public String getEffectDirPath() {
        return effectDir.getAbsolutePath();
    }

    public TemplateInfo getTemplateInfo(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        return TemplateInfoLoader.getInstance().loadTemplateInfo(dir);
    }

    public String copyAndUnzipTemplate(String templateId) {
        return copyAndUnzipTemplate(templateId, "");
    }

    /**
     * Example: "foo.zip" with an empty uid is copied to effectDir/foo.zip, extracted beside
     * itself, and effectDir/foo is returned; a path such as /x/bar.zip skips the copy, and a
     * non-empty uid is used as the folder to extract into. Returns null on an empty id or any
     * failed step.
     */
    public String copyAndUnzipTemplate(String templateId, String uid) {
        if (StringCheckUtils.isEmpty(templateId)) {
            return null;
        }

        // a bare name refers to a template bundled in the assets
        if (!templateId.contains("/")) {
            templateId = copyAssets2SD(templateId);
            if (null == templateId) {
                return null;
            }
        }

        return unzipFile(templateId, uid);
    }

    public TemplateInfo getTemplateInfoByZip(String templateZip, String uid) {
        if (null == templateZip) {
            return null;
        }

        // A basic template the loader knows by this key is returned directly, without copying or
        // extracting anything.
        TemplateInfo basicFxInfo = TemplateInfoLoader.getInstance().getBasicTemplateInfo(templateZip);
        if (null != basicFxInfo) {
            return basicFxInfo;
        }

        String sourceDir = copyAndUnzipTemplate(templateZip, uid);
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        return getTemplateInfo(sourceDir);
    }

    private String copyAssets2SD(String sourceName) {
        InputStream inputStream = AssetStreamOpener.openAsset(Application.getApplicationInstance(),
                ASSETS_EFFECT_PATH + File.separator + sourceName);
        // The copy's file name is lowercased, so the folder name later derived from it is
        // lowercase too.
        String targetPath = effectDir.getPath() + File.separator + sourceName.toLowerCase();
        try {
            if (StreamCopier.copyStream(inputStream, targetPath, null)) {
                return targetPath;
            }
        } catch (IOException e) {
            // Removes a partly written copy; the method then returns null.
            FileUtils.deleteFile(targetPath);
        }
        return null;
    }

    private String unzipFile(String templateId, String uid) {
        File srcFile;
        String targetPath = "";
        try {
            srcFile = new File(templateId);
            // The folder name is the file name up to ".zip". For a name without ".zip",
            // lastIndexOf returns -1 and substring throws. The catch then returns null while
            // targetPath is still empty, so only the source file is deleted.
            String dirName = srcFile.getName().substring(0, srcFile.getName().lastIndexOf(".zip"));
            targetPath = (TextUtils.isEmpty(uid) ? srcFile.getParent() : uid) + File.separator + dirName;
            // Extracts into uid when it is non-empty, otherwise next to the zip. The returned path
            // is built from the same folder.
            FileUtils.unzipFile(srcFile,
                    TextUtils.isEmpty(uid) ? srcFile.getParent() : uid);
            FileUtils.deleteFile(templateId);
            return targetPath;
        } catch (Exception e) {
            // On any failure the source zip is removed, and so is the partly extracted folder once
            // its path is known.
            FileUtils.deleteFile(templateId);
            if (!TextUtils.isEmpty(targetPath) ) {
                FileUtils.deleteFileOrDir(new File(targetPath));
            }
            return null;
        }
    }
}
