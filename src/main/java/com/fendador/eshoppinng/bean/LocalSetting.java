/*
 * Holds two in-memory settings. As a bean property it is firstRun, read through isFirstRun, and
 * the two values default to false and 0.
 */
package com.fendador.eshoppinng.bean;

/**
 * 本地配置：忽略的版本号、是否第一次运行软件
 */
public class LocalSetting {
    private boolean isFirstRun;
    private int IgnoreVersion;

    public boolean isFirstRun() {
        return isFirstRun;
    }

    public void setFirstRun(boolean firstRun) {
        isFirstRun = firstRun;
    }

    public int getIgnoreVersion() {
        return IgnoreVersion;
    }

    public void setIgnoreVersion(int ignoreVersion) {
        IgnoreVersion = ignoreVersion;
    }
}
