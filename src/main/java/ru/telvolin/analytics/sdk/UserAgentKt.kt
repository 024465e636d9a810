/*
 * Returns the platform's default WebView user agent, or null if reading it throws. On Android 9
 * and later, when requested, a secondary process first gets its own WebView data directory suffix.
 */
package ru.telvolin.analytics.sdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView

@SuppressLint("NewApi")
public fun defaultUserAgent(context: Context, enableProcessSuffix: Boolean): String? {
    var userAgent: String? = null
    try {
        // The main process's name equals the package name, so only other processes, such as
        // "com.example.app:remote", get a suffix, which keeps them off the main process's WebView
        // directory.
        if (enableProcessSuffix && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            context.packageName != Application.getProcessName()) {
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
        userAgent = WebSettings.getDefaultUserAgent(context)
    } catch (e: Exception) {
        // при ошибке возвращается null
    }
    return userAgent
}
