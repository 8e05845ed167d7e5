/*
 * Static file helpers for comment images on external storage: the DCIM Camera folder, a
 * comment_cache folder, timestamped image names, existence checks, copying, deletion and
 * media-scanner broadcasts. The directory getters create their folder on demand and report
 * unmounted storage with "" or null instead of throwing.
 */
package com.pridatec.image;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.hao123.framework.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils2 {

	private static final String TAG = "int";
	public static final String COMMENT_IMG_UPLOAD_DIR = "comment_img_upload";

	public static final String CACHE_IMAGE_PATH = "comment_cache";
	public static final String LOCAL_STORAGE_PATH = "Camera";

	/**
	 * 返回SD卡是否被挂载
	 * 
	 * @return true 被挂载 false 没有被挂载
	 */
	public static boolean isSdCardMounted() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}

	public static String getCameraDir() {
		String path = "";
		if (isSdCardMounted()) {
			// Builds the Camera folder under the public DCIM directory and creates it, with its
			// parents, if it is missing.
			File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator
					+ LOCAL_STORAGE_PATH);
			if (!myDir.exists())
				myDir.mkdirs();
			path = myDir.getAbsolutePath();
		}
		return path;
	}

	public static String imageFileName(String timeStamp) {
		// For timestamp "123" this returns "image123.jpg"; gifFileName gives "image123.gif".
		return "image" + timeStamp + ".jpg";
	}
	
	public static String gifFileName(String timeStamp) {
		return "image" + timeStamp + ".gif";
	}

	public static boolean fileExists(String filePath) {
		boolean result;
		// Any exception, such as a null path making new File throw, is reported as false.
		try {
			File imageFile = new File(filePath);
			if (!imageFile.exists())
				return false;
			result = true;
		}
		catch (Exception e) {
			result = false;
		}

		return result;
	}

	public static void copyFile(String source, String dest) throws IOException {
		try {
			File file=new File(source);
			// A missing source returns without creating dest; errors during the copy are printed
			// and not rethrown.
			if (!file.exists()) {
				return;
			}
			InputStream input = new FileInputStream(source);
			try {
				// If opening dest fails, the outer finally still closes input.
				FileOutputStream output = new FileOutputStream(dest);
				try {
					byte[] buffer = new byte[1444];
					int length;
					while ((length = input.read(buffer)) != -1) {
						output.write(buffer, 0, length);
					}
				}
				finally {
					output.close();
				}
			}
			finally {
				input.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据路径删除指定的文件
	 * 
	 * @param filePath
	 *            文件路径
	 * @return true 删除成功或文件不存在 false 删除失败
	 */
	public static boolean deleteFile(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return true;
		}

		// Starts true, so a path with no file reports success; only a failed delete or an
		// exception gives false.
		boolean result = true;
		try {
			File targetFile = new File(filePath);
			if (targetFile.exists()) {
				result = targetFile.delete();
			}
		}
		catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 扫描文件
	 * 
	 * @param path
	 *            要扫描的文件
	 */
	public static void scanFile(String path) {
		if (path == null)
			return;

		Uri fileUrl = Uri.fromFile(new File(path));
		broadcastScan(fileUrl);
	}

	/**
	 * 发送扫描文件的广播
	 * 
	 * @param contentUri
	 *            要扫描的文件
	 */
	public static void broadcastScan(Uri contentUri) {
		if (contentUri == null)
			return;

		try {
			// Asks the system media scanner to index the file so that galleries can list it; any
			// failure is ignored.
			Intent scanSDCard = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			scanSDCard.setData(contentUri);
			BaseApplication.getInstance().sendBroadcast(scanSDCard);
		}
		catch (Exception e) {
		}
	}

	public static File getCommentCacheDir() {
		if (!isExternalStorageAvailable()) {
			return null;
		}

		// The cache folder sits at the root of external storage, not in app-specific storage.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + CACHE_IMAGE_PATH;
		File cacheDir = new File(path);
		// Returns null if the folder is absent and cannot be created.
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			Log.d(TAG, "fail to create directory !");
			return null;
		}

		return cacheDir;
	}

	public static boolean isExternalStorageAvailable() {
		// Same test as isSdCardMounted, with equals called on the constant.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return true;
		}
		return false;
	}
}
