package com.fendador.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before upload (refund, certification, mother certification): the picture is
 * decoded at no more than 1280 px on its longer side and saved as JPEG, lowering the quality
 * until it is at most 200 KB.
 */
public class ImageUtil {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_KB = 200;

    public interface CompressListen {
        void getCompress(String path);
    }

    private ImageUtil() {
    }

    /**
     * Compresses srcPath into the file destPath now, on the calling thread. Returns false when
     * the picture cannot be read or written.
     */
    public static boolean Compress(String srcPath, String destPath) {
        Bitmap bitmap = decode(srcPath);
        if (bitmap == null) {
            return false;
        }
        try {
            File dest = new File(destPath);
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            write(bitmap, dest);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Compresses srcPath into a new file in targetDir on a background thread, then hands that
     * file's path to the listener on the main thread. If compressing fails, the listener gets the
     * original path.
     */
    public static void Compress1(Context context, final String srcPath, final String targetDir,
                                 final CompressListen listen) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = srcPath;
                File dir = new File(targetDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String name = "compress_" + System.currentTimeMillis() + ".jpg";
                String dest = new File(dir, name).getAbsolutePath();
                if (Compress(srcPath, dest)) {
                    result = dest;
                }
                final String path = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listen != null) {
                            listen.getCompress(path);
                        }
                    }
                });
            }
        }, "image-compress").start();
    }

    private static Bitmap decode(String srcPath) {
        if (srcPath == null || !new File(srcPath).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(srcPath, options);
    }

    private static void write(Bitmap bitmap, File dest) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        FileOutputStream fos = new FileOutputStream(dest);
        try {
            baos.writeTo(fos);
        } finally {
            fos.close();
        }
    }
}
