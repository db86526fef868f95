/*
 * Downloads an image over HTTP, re-encodes it as JPEG and inserts it into the MediaStore image
 * collection, reporting the new content Uri or an error message through OnSaveListener.
 * saveImageToPicturesFolder queues the whole pipeline on one background thread: download, insert
 * and write, then a media-scan broadcast. The listener is called on that background thread, so a
 * caller must switch to the main thread before touching views.
 */
package com.fendador.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageSaver {
    private static final String TAG = "ImageSaver";
    /**
     * Static and single-threaded, so saves from every instance run one after another in the order
     * they were submitted.
     */
    private static final ExecutorService executor =
            Executors.newSingleThreadExecutor();

    public interface OnSaveListener {
        void onSuccess(Uri uri);
        void onFailure(String error);
    }

    /**
     * 保存图片到系统相册
     * @param imageUrl 图片URL（支持http/https）
     * @param context 上下文
     * @param fileName 文件名（可选，默认根据时间生成）
     * @param listener 结果监听器
     */
    public void saveImageToPicturesFolder(final String imageUrl,
                                          final Context context,
                                          final String fileName,
                                          final OnSaveListener listener) {
        executor.execute(() -> {
            // Any exception from the steps below, such as an IOException for a bad URL or an HTTP
            // error status, ends in onFailure with the exception message. With a null listener,
            // every result is dropped.
            try {
                // 1. 下载图片
                Bitmap bitmap = downloadBitmap(imageUrl);
                if (bitmap == null) {
                    if (listener != null) {
                        listener.onFailure("图片下载失败");
                    }
                    return;
                }

                // 2. 保存到MediaStore
                Uri imageUri = saveBitmapToMediaStore(bitmap, context, fileName);
                if (imageUri != null) {
                    // 3. 通知相册更新
                    notifyGalleryUpdate(imageUri, context);
                    if (listener != null) {
                        listener.onSuccess(imageUri);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure("图片保存失败");
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, "保存图片异常", e);
                if (listener != null) {
                    listener.onFailure("保存异常: " + e.getMessage());
                }
            }
        });
    }

    private Bitmap downloadBitmap(String imageUrl) throws IOException {
        URL url = new URL(imageUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect waits up to 10 s and each read up to 15 s before a SocketTimeoutException is
        // thrown.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        connection.connect();

        InputStream input = connection.getInputStream();
        // decodeStream returns null when the bytes are not a decodable image, and the caller turns
        // that into the download-failure message.
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        input.close();
        return bitmap;
    }

    private Uri saveBitmapToMediaStore(Bitmap bitmap, Context context, String fileName) {
        ContentResolver resolver = context.getContentResolver();

        // 如果fileName为空，使用时间戳生成
        if (fileName == null || fileName.isEmpty()) {
            // The default name is "Image_", then the current epoch time in milliseconds, then
            // ".jpg".
            fileName = "Image_" + System.currentTimeMillis() + ".jpg";
        }

        // 创建ContentValues
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // DATE_ADDED is stored in seconds, hence the division by 1000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);

        // Android 10+ 使用相对路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later the image goes into Pictures/MyApp/ on the primary external
            // volume; earlier versions set no folder here.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/MyApp/");
        }

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        } else {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        // A null Uri means the row could not be created, which the caller reports as a save
        // failure.
        if (uri == null) {
            return null;
        }

        try {
            try (InputStream inputStream = new ByteArrayInputStream(bitmapToBytes(bitmap))) {
                // The JPEG bytes go through the stream the resolver opens on the new row's Uri.
                // Any failure returns null, which the caller reports as a save failure.
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    out.write(bitmapToBytes(bitmap));
                } catch (Exception e) {
                    Log.e(TAG, "写入图片失败", e);
                    return null;
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "写入图片失败", e);
            return null;
        }

        return uri;
    }

    private byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG at quality 90 of 100; the format keeps no transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        return bos.toByteArray();
    }

    private void notifyGalleryUpdate(Uri uri, Context context) {
        // The broadcast carries the content Uri returned by insert as its data.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
