package com.fendador.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the mounted storage volumes of the device. The built-in (non-removable) volume is the
 * one the app keeps its files on.
 */
public class GetSdCard {

    private GetSdCard() {
    }

    public static List<StorageInfo> listAvaliableStorage(Context context) {
        List<StorageInfo> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            if (sm != null) {
                for (StorageVolume volume : sm.getStorageVolumes()) {
                    File dir = volume.getDirectory();
                    if (dir == null || !Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                        continue;
                    }
                    StorageInfo info = new StorageInfo(dir.getAbsolutePath());
                    info.state = volume.getState();
                    info.isRemoveable = volume.isRemovable();
                    list.add(info);
                }
            }
        }
        if (list.isEmpty()) {
            // the primary shared storage, or else the app's own files folder
            File dir = Environment.getExternalStorageDirectory();
            String state = Environment.getExternalStorageState();
            if (dir == null || !Environment.MEDIA_MOUNTED.equals(state)) {
                dir = context.getFilesDir();
                state = Environment.MEDIA_MOUNTED;
            }
            StorageInfo info = new StorageInfo(dir.getAbsolutePath());
            info.state = state;
            info.isRemoveable = false;
            list.add(info);
        }
        return list;
    }
}
