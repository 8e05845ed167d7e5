package com.im.impush.im.util.image;

import android.os.Environment;
import android.util.Log;

import com.im.impush.im.util.ImConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helper class to get output media files.
 */
public class MediaFileUtil {
	/**
	 * Tag value kept as given.
	 */
	private static final String TAG = "if";

	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_AUDIO = 2;
	public static final int MEDIA_TYPE_VIDEO = 3;

	/**
	 * 创建存储图片文件的全路径名
	 */
	public static String createImageFilePath() {
		String path = null;

		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}

		// Set the path for saving images
		File dcim = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "DCIM" + File.separator + "image");

		File savedir = new File(dcim.getAbsolutePath());

		// If the save path does not exist, then create it.
		if (!savedir.exists() && !savedir.mkdirs()){
			Log.d(TAG, "fail to create directory !");
			return null;
		}

		// A fixed locale keeps the date digits in the same form regardless of device settings.
		String tmpstr = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.CHINA).format(new Date());

		path = (new File(savedir.getPath() + File.separator + "IMG_"
				+ tmpstr + ".jpg")).getAbsolutePath();

		return path;
	}

	/**
	 * Returns a File object without creating the file on disk.
	 */
	public static File createBddlImageFile() {
		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}

		// Set the path for saving images
		File dcim = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "DCIM" + File.separator + "image");

		File savedir = new File(dcim.getAbsolutePath());

		// If the save path does not exist, then create it.
		if (!savedir.exists() && !savedir.mkdirs()){
			Log.d(TAG, "fail to create directory !");
			return null;
		}

		String tmpstr = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.CHINA).format(new Date());
		File mediaFile = new File(savedir.getPath() + File.separator + "bddl_" + tmpstr + ".jpg");
		return mediaFile;
	}

	/**
	 * Returns null when external storage is not mounted or the directory cannot be created.
	 */
	public static File getMessageCacheDir() {
		// Check whether the sdcard is mounted
		if (!isSdCardMounted())
			return null;

		File msgCacheDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + ImConstants.PACKAGE_FILE_MSG_CACHE);

		// If the save path does not exist, then create it.
		if (!msgCacheDir.exists() && !msgCacheDir.mkdirs()){
			Log.d(TAG, "fail to create directory !");
			return null;
		}

		return msgCacheDir;
	}

	/**
	 * Create a file for saving media of the given type
	 */
	private static File getOutputMediaFile(int type){
		File msgCacheDir = MediaFileUtil.getMessageCacheDir();
		if(msgCacheDir != null) {
			String tmpstr = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS",
					Locale.CHINA).format(new Date());

			// media file
			File mediaFile = null;
			if (type == MEDIA_TYPE_IMAGE) {
				mediaFile = new File(msgCacheDir.getPath() + File.separator + "IMG_" + tmpstr);
			} else if (type == MEDIA_TYPE_AUDIO){
				mediaFile = new File(msgCacheDir.getPath() + File.separator + "AUDIO_" + tmpstr);
			} else if (MEDIA_TYPE_VIDEO == type) {
				mediaFile = new File(msgCacheDir.getPath() + File.separator + "VIDEO_" + tmpstr);
			} else {
				mediaFile = null;
			}
			return mediaFile;
		} else{
			return null;
		}
	}

	/**
	 * When the cache directory is unavailable, the external storage root directory itself is
	 * returned, not a file inside it.
	 */
	public static File getImageFile(){
		// Create a media file name
		File mediaFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);
		if(mediaFile != null)
			return mediaFile;
		else
			return Environment.getExternalStorageDirectory().getAbsoluteFile();
	}

	/**
	 * Falls back the same way as getImageFile.
	 */
	public static File getAudioFile(){
		// Create a media file name
		File mediaFile = getOutputMediaFile(MEDIA_TYPE_AUDIO);
		if(mediaFile != null)
			return mediaFile;
		else
			return Environment.getExternalStorageDirectory().getAbsoluteFile();
	}

	public static boolean isSdCardMounted() {
		String status = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(status)) {
			return true;
		}

		return false;
	}
}
