/*
 * Reports device, locale and app details as read-only values from Locale, TimeZone, Build and the
 * package manager. Nothing is cached, so each getter reads again on every access and a changed
 * default locale or time zone shows on the next read.
 */
package com.fendador.eshoppinng.utils

import android.content.Context
import android.os.Build
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

@Suppress("unused")
object SystemUtil {
    /**
     * 获取系统语言
     */
    @JvmStatic
    val systemLanguage: String
        get() {
            val locale = Locale.getDefault()
            // Only the language code is returned, such as "zh" for a Chinese (China) locale,
            // without the country part.
            return locale.language
        }

    /**
     * 获取系统语言列表
     */
    val systemLanguageList: Array<Locale>
        get() = Locale.getAvailableLocales()

    /**
     * 获取系统版本
     */
    val systemVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * 获取系统型号
     */
    val systemModel: String
        get() = Build.MODEL

    /**
     * 获取设备厂商
     */
    val deviceBrand: String
        get() = Build.BRAND

    /**
     * 获取系统时区
     */
    val timeZone: String
        get() = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)

    /**
     * 获取应用名称
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getAppName(ctx : Context): String {
        val packageManager = ctx.packageManager
        // loadLabel resolves the label through the package manager, so a label given as a string
        // resource comes back in the current language.
        return ctx.applicationInfo
            .loadLabel(packageManager)
            .toString()
    }


}
