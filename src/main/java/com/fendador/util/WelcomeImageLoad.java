/*
 * Downloads welcome images on a background thread and saves them under names derived from their
 * addresses, and can also clear a cache folder. convertUrlToFileName supplies the storage names
 * that loadImage passes to ImageCache along with rootName.
 */
package com.fendador.util;

import com.fendador.entity.ChangePicBean;

import java.io.File;
import java.util.ArrayList;

public class WelcomeImageLoad {

	public static void loadImage(final ArrayList<ChangePicBean> indexImageInfos,
			final String rootName) {
		// The caller returns at once while this thread works. One exception ends the whole loop,
		// so the remaining images in the list are not saved.
		new Thread() {
			public void run() {
				try {
					for (int i = 0; i < indexImageInfos.size(); i++) {
						String file = convertUrlToFileName(indexImageInfos
								.get(i).getImage());
						byte[] downImageByte = DownloadClient.download(indexImageInfos
								.get(i).getImage());
						ImageCache.instance().saveImageToSd(file,
								downImageByte, rootName);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				super.run();
			}
		}.start();
	}

	/**
	 * An address containing .jpg, .png or .gif, in any case, keeps its last segment, so
	 * "a/b/c.png" gives "c.png". Otherwise the last two segments are joined, so "cdn/pic/123"
	 * gives "pic_123.jpg". A value with neither an image extension nor a '/' gives null.
	 */
	public static String convertUrlToFileName(String url) {
		if (url.toLowerCase().contains(".jpg")
				|| url.toLowerCase().contains(".png")
				|| url.toLowerCase().contains(".gif")) {
			if (url != null && url.length() != 0) {
				String nname = url.substring(url.lastIndexOf("/") + 1);
				return nname;
			} else {
				return null;
			}
		} else if (url.contains("/")) {
			String[] temp = url.split("/");
			String fileName = temp[temp.length - 2] + "_"
					+ temp[temp.length - 1] + ".jpg";
			return fileName;
		} else {
			return null;
		}
	}

	/**
	 * 删除目录下的缓存图片
	 * 
	 * @param dirFilePreDelete 缓存目录
	 * @return 有文件被删除返回1，否则返回0
	 */
	public static int delExpiredCache(String dirFilePreDelete) {
		File dirFile = new File(dirFilePreDelete);
		File[] files = dirFile.listFiles();
		if (files == null || files.length == 0) {
			return 0;
		}

		// Delete results are ignored, and a non-empty subfolder is not removed, so a return of 1
		// only means the folder had entries.
		for (int i = 0; i < files.length; i++) {
			files[i].delete();
		}
		return 1;
	}
}
