/*
 * Downloads an enter effect's zip over Wi-Fi and unpacks it on background tasks. start checks the
 * effect and names in a BdAsyncTask, records them in the fields and resets the target directory.
 * It then builds a DownloadData and hands it to DownloadManager on the main thread. The download's
 * onSuccess restores the fields and calls loadEntries, which unzips the archive in a second task
 * and reports the sorted file paths to EffectResourceManager. dirPath is joined to file names with
 * no separator, so it must end with one.
 */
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
    /**
     * Joined directly to file names, so "/sdcard/fx/" plus "a" gives "/sdcard/fx/a.zip"; a value
     * without a trailing separator puts the files beside the directory instead of inside it.
     */
    private String dirPath;

    /**
     * Checks, the directory reset and building the request run in doInBackground.
     * DownloadManager.startDownload is reached only from onPostExecute and only for a non-null
     * request, so any failed check ends the work without a report.
     */
    void start(final EnterEffectData effect, final String dirPath, final String name) {
        new BdAsyncTask<Void, Object, DownloadData>() {
            @Override
            protected DownloadData doInBackground(Void[] params) {
                return downloadEffect(params);
            }

            @Override
            protected void onPostExecute(DownloadData downloadData) {
                onDownloadResult(downloadData);
            }

            protected DownloadData downloadEffect(Void... params) {
                if (effect == null) {
                    return null;
                }
                // An empty id, url, directory or name returns null, which onDownloadResult treats
                // as nothing to download.
                if (TextUtils.isEmpty(effect.id) || TextUtils.isEmpty(effect.url) || TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(name)) {
                    return null;
                }
                // The fields are set before clearCache because clearCache deletes whatever
                // this.dirPath holds.
                EffectDownloader.this.effect = effect;
                EffectDownloader.this.dirPath = dirPath;
                // If Md5Util.exists is true for the directory, clearCache passes it to
                // Md5Util.deleteDir. Otherwise the directory is created, and a failed mkdirs ends
                // with null.
                if (Md5Util.exists(dirPath)) {
                    EffectDownloader.this.clearCache();
                } else if (!new File(dirPath).mkdirs()) {
                    return null;
                }
                DownloadData downloadData = new DownloadData();
                // The id is prefixed, so effect id "42" gives the request id "enter_effect_42".
                downloadData.setId("enter_effect_" + effect.id);
                downloadData.setName(name);
                downloadData.setUrl(effect.url);
                downloadData.setType(20);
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
                    public void onFailed(DownloadData downloadData2, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(DownloadData downloadData2) {
                        // Another start call may have replaced the fields while this download ran,
                        // so they are reset to this download's values before loadEntries copies
                        // them.
                        EffectDownloader.this.effect = effect;
                        EffectDownloader.this.dirPath = dirPath;
                        EffectDownloader.this.loadEntries(EffectDownloader.this.buildZipPath(dirPath, name));
                    }
                });
                return downloadData;
            }

            protected void onDownloadResult(DownloadData downloadData) {
                super.onPostExecute(downloadData);
                // A null result means a check in downloadEffect failed, so no download is queued.
                if (downloadData != null) {
                    DownloadManager.getInstance().startDownload(downloadData);
                }
            }
        }.execute();
    }

    private void loadEntries(final String zipPath) {
        // Copied into locals so the background task and its callback keep this effect and
        // directory even if start changes the fields meanwhile.
        final EnterEffectData effect = this.effect;
        final String dirPath = this.dirPath;
        // An empty directory or archive path starts no task and reports nothing.
        if (!TextUtils.isEmpty(dirPath) && !TextUtils.isEmpty(zipPath)) {
            new BdAsyncTask<Void, Object, List<String>>() {
                @Override
                protected List<String> doInBackground(Void[] params) {
                    return unzipAndCollect(params);
                }

                @Override
                protected void onPostExecute(List<String> list) {
                    onEntriesLoaded(list);
                }

                protected List<String> unzipAndCollect(Void... params) {
                    List<String> unzipEntries = EffectDownloader.this.unzipEntries(dirPath, zipPath);
                    // When extraction fails or yields no files, the whole effect directory goes to
                    // Md5Util.deleteDir so no partial set of resources remains.
                    if (unzipEntries == null || unzipEntries.isEmpty()) {
                        Md5Util.deleteDir(new File(dirPath));
                    }
                    return unzipEntries;
                }

                protected void onEntriesLoaded(List<String> list) {
                    super.onPostExecute(list);
                    // Only a non-empty list reaches EffectResourceManager; a failed effect
                    // produces no call at all.
                    if (list != null && !list.isEmpty()) {
                        EffectResourceManager.getInstance().onResourcesReady(effect, dirPath, list);
                    }
                }
            }.execute();
        }
    }

    private String buildZipPath(String dir, String name) {
        // Must match the path given to setPath, since onSuccess recomputes it with this method
        // instead of reading it from the DownloadData.
        return dir + name + ".zip";
    }

    // Extracts every file of the archive into the directory, deletes the archive and returns the sorted paths
    private List<String> unzipEntries(String targetDir, String zipPath) {
        // Created on the first written file, so an archive with no writable files yields null, not
        // an empty list.
        List<String> entryPaths = null;
        FileInputStream fileInputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            fileInputStream = new FileInputStream(zipPath);
            zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                // Directory entries are skipped, because writeEntry drops folder names and writes
                // each file straight into targetDir.
                if (!nextEntry.isDirectory()) {
                    // Each call copies exactly one entry, because read on the ZipInputStream stops
                    // at the end of the current entry.
                    String entryPath = writeEntry(zipInputStream, targetDir, nextEntry.getName());
                    if (!TextUtils.isEmpty(entryPath)) {
                        if (entryPaths == null) {
                            entryPaths = new ArrayList<>();
                        }
                        entryPaths.add(entryPath);
                    }
                }
            }
            // Reached only when the loop finishes. An IOException skips this line, leaves the
            // archive in place and returns null.
            FileUtils2.deleteFile(new File(zipPath));
            if (entryPaths != null && !entryPaths.isEmpty()) {
                // Natural String order, so "b.png", "a10.png", "a.png" become "a.png", "a10.png",
                // "b.png".
                Collections.sort(entryPaths, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareTo(rhs);
                    }
                });
            }
            return entryPaths;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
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

    private String writeEntry(InputStream inputStream, String targetDir, String entryName) {
        // A null stream or empty directory writes nothing and returns null, which unzipEntries
        // leaves out of its list.
        if (inputStream == null || TextUtils.isEmpty(targetDir)) {
            return null;
        }
        // Hidden entries are skipped
        if (entryName.contains("/.")) {
            return null;
        }
        String fileName;
        try {
            // Only the entry's file name is kept, its folders are dropped
            String[] split = entryName.split("/");
            // For "fx/img/01.png" the file written is "01.png" in targetDir. Two entries with the
            // same file name in different folders write the same file: the later one overwrites
            // the earlier, and the path is returned twice.
            fileName = split.length > 1 ? split[split.length - 1] : split[0];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String filePath = targetDir.toString() + fileName;
        File file = new File(filePath);
        FileOutputStream fileOutputStream = null;
        try {
            // An existing file of the same name is replaced. If it can't be deleted or created
            // again, the entry is skipped with null.
            if (file.exists() && !file.delete()) {
                return null;
            }
            if (!file.createNewFile()) {
                return null;
            }
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            while (true) {
                // Copies in chunks of up to 4096 bytes; -1 marks the end of this zip entry, not of
                // the archive.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Flush and close run on success and on failure, so an IOException after a partial
            // write returns null but leaves the partial file on disk.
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

    private void clearCache() {
        // Does nothing while no directory has been recorded.
        if (!TextUtils.isEmpty(this.dirPath)) {
            Md5Util.deleteDir(new File(this.dirPath));
        }
    }
}
