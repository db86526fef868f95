package com.fendador.util;

/**
 * One mounted storage volume: its root path, and whether it can be removed (an SD card) or is
 * built into the device.
 */
public class StorageInfo {

    public String path;
    public String state;
    public boolean isRemoveable;

    public StorageInfo(String path) {
        this.path = path;
    }
}
