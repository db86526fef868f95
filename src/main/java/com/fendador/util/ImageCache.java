/*
 * Keeps an in-memory least-recently-used cache of Drawables keyed by URL, and also decodes image
 * bytes and writes them to storage as JPEG. The single instance comes from instance(). mImageMap
 * holds the drawables, and imageUrls holds their URLs in use order, with the least recently used
 * at index 0. findDrawable moves a hit to the end of that list, and addImage evicts the head once
 * 200 entries are held. Both decode paths downsample large byte arrays through getOptions. clear()
 * empties the cache at most once per 100 seconds.
 */
package com.fendador.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCache {
    /**
     * Cached in place of an image whose bytes are null or fail to decode. If this is also null,
     * nothing is cached.
     */
    private static Drawable defaultDrawable;
	private String image_path = AysConstants.indexImagesPath;

	/**
	 * The field is static but is assigned in the private constructor, which runs once when mCache
	 * is initialised.
	 */
	private static ConcurrentHashMap<String, Drawable> mImageMap;
    private static ImageCache mCache = new ImageCache();
	private List<String> imageUrls;// 記錄緩存的圖片加載順序，以便自動釋放

	/**
	 * Compared with imageUrls.size(). Reaching exactly 200 triggers one eviction before the next
	 * insert, so the list does not grow past 200 through addImage.
	 */
	private static final long CACHE_SIZE = 200;
	private static final int CLEAR_INTERVAL = 100000;// 清除圖片緩存的時間間隔 毫秒
	private static long lastClearTime = -1;// 上次清除時間

	private static final int MAX_DOWNLOAD_SIZE = 5120000;// 5M

    public static ImageCache instance() {
        return mCache;
    }

    public static void setDefaultDrawable(Drawable drawable) {
        defaultDrawable = drawable;
    }

    private ImageCache() {
    	mImageMap = new ConcurrentHashMap<String, Drawable>();//集合  key=>value
    	imageUrls = new LinkedList<String>();//链表
    }

    /**
     * contains() scans the list, and the loop scans it again to find the index. That index is the
     * one moved to the tail.
     */
    public synchronized Drawable findDrawable(String url) {
        if (!imageUrls.contains(url))
            return null;

        for (int i = 0; i < imageUrls.size(); i++) {
            if (imageUrls.get(i).equals(url)) {
                // remove(i) returns the URL, which add() appends at the tail, marking it as the
                // most recently used entry.
                imageUrls.add(imageUrls.remove(i));
                break;
            }
        }
        return mImageMap.get(url);
    }

    public synchronized boolean addImage(String url, byte[] imageData) {
        // A URL that is already cached returns false. The existing drawable is kept, and its
        // position in the use order is not refreshed.
        if (mImageMap.containsKey(url))
            return false;

        if (imageUrls.size() == CACHE_SIZE)
            removeImage();

        Drawable downloadedDrawable = defaultDrawable;

        BitmapFactory.Options options = null;
        if (imageData == null) {

        } else {
            // The scale factor is the byte length divided by 5,120,000. For example, 12,800,000
            // bytes gives 2.5, which getOptions maps to an inSampleSize of 2.
            options = getOptions(imageData.length * 1.0f / MAX_DOWNLOAD_SIZE);

            Bitmap bitmap;
            try {
                // OutOfMemoryError falls back to the default drawable.
                bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
            } catch (OutOfMemoryError e) {
                bitmap = null;
            }
            if (bitmap != null) {
                downloadedDrawable = new BitmapDrawable(bitmap);
            }
        }

        // false means there was neither a decoded bitmap nor a default drawable, and nothing was
        // stored.
        if (downloadedDrawable == null) {

            return false;
        }
        mImageMap.put(url, downloadedDrawable);
        imageUrls.add(url);

        return true;
    }

    /**
     * Evicts the least recently used entry, which is the head of imageUrls, from both collections.
     */
    private void removeImage() {
        String url = imageUrls.remove(0);
        mImageMap.remove(url);
    }

    /**
     * Decodes the bytes with the same downsampling used by addImage and re-encodes them as JPEG
     * under image_path. The file goes directly there when path is empty, and otherwise into the
     * image_path + path subdirectory.
     */
    public void saveImageToSd(String fileName, byte[] imageData, String path) {
        Bitmap bitmap = null;

        BitmapFactory.Options options = null;

        if (imageData == null) {
            return;
        } else {
            options = getOptions(imageData.length * 1.0f / MAX_DOWNLOAD_SIZE);

            try {
                bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);

            } catch (OutOfMemoryError e) {
                bitmap = null;
            }
        }
        File imageFile;
        if (path.equals("")) {
            imageFile = new File(image_path + fileName);
            if (!imageFile.exists()) {
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        } else {

            // The subdirectory is created only when missing. Both branches then create the file
            // inside it if it does not exist.
            File parentFile = new File(image_path + path);
            if (!parentFile.exists()) {

                parentFile.mkdirs();

                imageFile = new File(parentFile, fileName);
                if (!imageFile.exists()) {
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }
            } else {


                imageFile = new File(parentFile, fileName);
                if (!imageFile.exists()) {
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }
            }

        }


        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(imageFile));
            // 压缩
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            }


            try {
                bos.flush();
            } catch (IOException e) {

                e.printStackTrace();
            }
            try {
                bos.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }

    }

    public void transferFileFromByte(String path, Byte[] source) {

    }

    /**
     * Maps the size ratio to inSampleSize: up to 1 gives 1, up to 4 gives 2, up to 9 gives 3, and
     * anything larger gives 4. For example, 30,000,000 bytes gives a ratio of about 5.86, so 3.
     * RGB_565 stores 2 bytes per pixel.
     */
    private BitmapFactory.Options getOptions(float scaleFactor) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        if (scaleFactor == 0 || scaleFactor <= 1) {
            options.inSampleSize = 1;

        } else if (scaleFactor <= 4) {
            options.inSampleSize = 2;

        } else if (scaleFactor <= 9) {
            options.inSampleSize = 3;

        } else {
            options.inSampleSize = 4;
        }
        return options;
    }

    /**
     * The first call always clears, because lastClearTime starts at -1. Later calls clear only if
     * more than 100,000 ms have passed. The one-second sleep holds the lock, so findDrawable and
     * addImage block during that time.
     */
    public synchronized void clear() {

        if (lastClearTime == -1 || (System.currentTimeMillis() - lastClearTime) > CLEAR_INTERVAL) {
            mImageMap.clear();
            imageUrls.clear();

            System.gc();
            try {
                Thread.sleep(1000); // 休眠1秒
            } catch (InterruptedException e) {
            }

            lastClearTime = System.currentTimeMillis();
        }
    }
}
