/* Stand-in for the HeZi ad SDK (com.pelnovik.hezisdk), not served by any registry: own code written from this app's calls. */
package com.pelnovik.hezisdk.utils;

import android.content.Context;

import java.io.File;

/** The SDK's own folder in the app's private files. */
public class HzSDKFileUtils {
    private final Context context;

    public HzSDKFileUtils(Context context) {
        this.context = context;
    }

    public File getDir() {
        File dir = new File(context.getFilesDir(), "hzsdk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
