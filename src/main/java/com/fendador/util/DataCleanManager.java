package com.fendador.util;

import android.app.Dialog;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's cache folders (settings screen, "clear cache").
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    /** Total size of a file or folder as text, see getFormatSize. */
    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    public static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Deletes everything under filePath; with deleteThisPath the folder itself goes too. The
     * progress dialog, if any, is dismissed when done.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath, Dialog progress) {
        try {
            if (!TextUtils.isEmpty(filePath)) {
                delete(new File(filePath), deleteThisPath);
            }
        } finally {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }

    private static void delete(File file, boolean deleteThis) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    delete(f, true);
                }
            }
        }
        if (deleteThis) {
            file.delete();
        }
    }

    /**
     * Below 1 KB the byte count with "Byte" (an empty folder gives "0.0Byte"); above it two
     * decimals with K, M, G or T, e.g. "12.50M".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale2(kiloByte) + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale2(megaByte) + "M";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale2(gigaByte) + "G";
        }
        return scale2(teraBytes) + "T";
    }

    private static String scale2(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
