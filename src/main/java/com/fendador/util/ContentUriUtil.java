/*
 * Resolves a picked Uri to a readable file path in a fixed order. A file Uri gives its path
 * directly. A document Uri is mapped, by its provider authority, to a media row, a download row or
 * a primary-storage path. Any other content Uri is asked for its data column. A candidate path is
 * returned only if the file can be read; when none qualifies, the content is streamed into a
 * timestamped file under the cache folder and that path is returned, or null if even that fails.
 */
package com.fendador.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file path behind a picked content Uri (gallery, documents, file Uri). When the provider
 * names no readable path, the content is copied into the app's cache folder and that copy's
 * path is returned.
 */
public class ContentUriUtil {

    private ContentUriUtil() {
    }

    public static String getPath(final Context context, final Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                // Only the primary volume maps to the external storage directory; other volumes,
                // or an id without a colon, go to the copy.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    String path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    if (new File(path).canRead()) {
                        return path;
                    }
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id carries the file path itself after its four-character prefix.
                if (docId.startsWith("raw:") && new File(docId.substring(4)).canRead()) {
                    return docId.substring(4);
                }
                try {
                    // Other ids are looked up as numeric rows of the public downloads table; a
                    // non-numeric id throws and falls through to the copy.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    String path = getDataColumn(context, contentUri, null, null);
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                } catch (NumberFormatException e) {
                    // not a numeric id: copied below
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri = null;
                // The id has the form type:rowId; the type chooses the media table and the row id
                // feeds the _id selection below.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    String path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            String path = getDataColumn(context, uri, null, null);
            if (path != null && new File(path).canRead()) {
                return path;
            }
        }
        return copyToCache(context, uri);
    }

    /**
     * Returns the first row's data column, or null when the query gives no row, lacks the column
     * or throws; the cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        final String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = uri.getLastPathSegment();
        if (name == null) {
            name = "picked";
        }
        // Replaces every character outside letters, digits, dot, underscore and dash; e.g. "IMG
        // 01(1).jpg" becomes "IMG_01_1_.jpg".
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The time prefix keeps repeated picks of the same name from overwriting each other; this
        // class never deletes these copies.
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
