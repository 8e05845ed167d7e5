package com.baidu.live.master.entereffect.download;

import android.text.TextUtils;

import com.baidu.live.master.adp.lib.asynctask.BdAsyncTask;
import com.baidu.live.master.adp.lib.util.BdNetTypeUtil;
import com.baidu.live.master.download.Md5Util;
import com.baidu.live.master.entereffect.data.EnterEffectData;
import com.baidu.live.master.tbadk.core.util.FileUtils2;
import com.baidu.live.master.tbadk.download.DownloadCallback;
import com.baidu.live.master.tbadk.download.DownloadData;
import com.baidu.live.master.tbadk.download.DownloadManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads one enter effect's zip archive, extracts its files into dirPath and passes the
 * extracted paths to EffectResourceManager. The fields hold the last valid effect and directory
 * given to start; a download that succeeds sets them back to its own before extracting.
 */
class EffectDownloader {
    private EnterEffectData effect;
    private String dirPath;

    /**
     * All checks run in a background task. A null effect, or an empty id, url, dirPath or name,
     * ends the task without starting a download.
     */
    void start(final EnterEffectData effect, final String dirPath, final String name) {
        new BdAsyncTask<Void, Object, DownloadData>() {
            @Override
            protected DownloadData doInBackground(Void[] voidArr) {
                return downloadEffect(voidArr);
            }

            @Override
            protected void onPostExecute(DownloadData downloadData) {
                onDownloadResult(downloadData);
            }

            protected DownloadData downloadEffect(Void... voidArr) {
                if (effect == null) {
                    return null;
                }
                if (TextUtils.isEmpty(effect.id) || TextUtils.isEmpty(effect.url) || TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(name)) {
                    return null;
                }
                // The fields are stored only after validation, so rejected input leaves the
                // earlier values in place.
                EffectDownloader.this.effect = effect;
                EffectDownloader.this.dirPath = dirPath;
                // An existing directory is cleared of the previous cache before the new download.
                // A missing directory must be created, or nothing is downloaded.
                if (Md5Util.exists(dirPath)) {
                    EffectDownloader.this.clearCache();
                } else if (!new File(dirPath).mkdirs()) {
                    return null;
                }
                DownloadData downloadData = new DownloadData();
                // The download id is the effect id with a prefix, e.g. id "42" gives
                // "enter_effect_42".
                downloadData.setId("enter_effect_" + effect.id);
                downloadData.setName(name);
                downloadData.setUrl(effect.url);
                downloadData.setType(20);
                // The archive is stored beside the extracted files, at dirPath + name + ".zip".
                downloadData.setPath(EffectDownloader.this.buildZipPath(dirPath, name));
                downloadData.setCallback(new DownloadCallback() {
                    @Override
                    public boolean onFileDownloaded(DownloadData downloadData2) {
                        return true;
                    }

                    // Only download over Wi-Fi
                    @Override
                    public boolean canDownload(DownloadData downloadData2) {
                        return BdNetTypeUtil.isWifiNet();
                    }

                    @Override
                    public void onProgress(DownloadData downloadData2) {
                    }

                    @Override
                    public void onFailed(DownloadData downloadData2, int i, String str) {
                    }

                    @Override
                    public void onSuccess(DownloadData downloadData2) {
                        // Unzipping starts only after a successful download, using the same path
                        // that was built for setPath.
                        EffectDownloader.this.effect = effect;
                        EffectDownloader.this.dirPath = dirPath;
                        EffectDownloader.this.loadEntries(EffectDownloader.this.buildZipPath(dirPath, name));
                    }
                });
                return downloadData;
            }

            protected void onDownloadResult(DownloadData downloadData) {
                super.onPostExecute(downloadData);
                // A null value here means validation failed in the background step, so no download
                // is queued.
                if (downloadData != null) {
                    DownloadManager.getInstance().startDownload(downloadData);
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Extracts the archive in the background. An empty or failed result clears the directory, and
     * a non-empty list reaches EffectResourceManager on the main thread.
     */
    private void loadEntries(final String zipPath) {
        final EnterEffectData effect = this.effect;
        final String dirPath = this.dirPath;
        if (!TextUtils.isEmpty(dirPath) && !TextUtils.isEmpty(zipPath)) {
            new BdAsyncTask<Void, Object, List<String>>() {
                @Override
                protected List<String> doInBackground(Void[] voidArr) {
                    return unzipAndCollect(voidArr);
                }

                @Override
                protected void onPostExecute(List<String> list) {
                    onEntriesLoaded(list);
                }

                protected List<String> unzipAndCollect(Void... voidArr) {
                    List<String> unzipEntries = EffectDownloader.this.unzipEntries(dirPath, zipPath);
                    if (unzipEntries == null || unzipEntries.isEmpty()) {
                        Md5Util.deleteDir(new File(dirPath));
                    }
                    return unzipEntries;
                }

                protected void onEntriesLoaded(List<String> list) {
                    super.onPostExecute(list);
                    if (list != null && !list.isEmpty()) {
                        EffectResourceManager.getInstance().onResourcesReady(effect, dirPath, list);
                    }
                }
            }.execute(new Void[0]);
        }
    }

    /**
     * This is plain concatenation with no separator, so the directory must end with "/": "/a/b/"
     * and "x" give "/a/b/x.zip".
     */
    private String buildZipPath(String str, String str2) {
        return str + str2 + ".zip";
    }

    // Extracts every file of the archive into the directory, deletes the archive and returns the sorted paths
    private List<String> unzipEntries(String str, String str2) {
        List<String> arrayList = null;
        FileInputStream fileInputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            fileInputStream = new FileInputStream(str2);
            zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                if (!nextEntry.isDirectory()) {
                    String writeEntry = writeEntry(zipInputStream, str, nextEntry.getName());
                    if (!TextUtils.isEmpty(writeEntry)) {
                        // The list is created lazily, so an archive with no writable file entries
                        // returns null rather than an empty list.
                        if (arrayList == null) {
                            arrayList = new ArrayList<>();
                        }
                        arrayList.add(writeEntry);
                    }
                }
            }
            // The archive is removed once every entry has been read, even if none were written. If
            // an IOException is thrown, this step is skipped and the archive stays.
            FileUtils2.deleteFile(new File(str2));
            if (arrayList != null && !arrayList.isEmpty()) {
                // Natural string order, so "/d/f10.png" sorts before "/d/f2.png".
                Collections.sort(arrayList, new Comparator<String>() {
                    @Override
                    public int compare(String str3, String str4) {
                        return str3.compareTo(str4);
                    }
                });
            }
            return arrayList;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The caller treats null like an empty list and clears the directory.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the rest of the current entry to the directory plus the entry's file name and returns
     * that path, or null on any failure. Entries sharing a file name in different folders
     * overwrite each other, and the last one wins.
     */
    private String writeEntry(InputStream inputStream, String str, String str2) {
        if (inputStream == null || TextUtils.isEmpty(str)) {
            return null;
        }
        // Hidden entries are skipped
        if (str2.contains("/.")) {
            return null;
        }
        String str3;
        try {
            // Only the entry's file name is kept, its folders are dropped
            String[] split = str2.split("/");
            // For example, "anim/img/a.png" becomes "a.png".
            str3 = split.length > 1 ? split[split.length - 1] : split[0];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String str4 = str.toString() + str3;
        File file = new File(str4);
        FileOutputStream fileOutputStream = null;
        try {
            // An existing file is replaced. If it cannot be deleted or recreated, the entry is
            // skipped.
            if (file.exists() && !file.delete()) {
                return null;
            }
            if (!file.createNewFile()) {
                return null;
            }
            fileOutputStream = new FileOutputStream(file);
            byte[] bArr = new byte[4096];
            while (true) {
                // On a ZipInputStream, -1 marks the end of the current entry, not of the archive.
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            return str4;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing while no directory has been set.
     */
    private void clearCache() {
        if (!TextUtils.isEmpty(this.dirPath)) {
            Md5Util.deleteDir(new File(this.dirPath));
        }
    }
}
