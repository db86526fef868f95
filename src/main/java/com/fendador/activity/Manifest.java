/*
 * Holds two permission name strings as constants for code that refers to them.
 */
package com.fendador.activity;

public final class Manifest {
  public static final class permission {
    public static final String activity1="android.permission.BAIDU_LOCATION_SERVICE.com.fendador.activity1";
    public static final String JPUSH_MESSAGE="com.fendador.activity.permission.JPUSH_MESSAGE";
  }
}
