/*
 * Context extensions that find the current process name, check the network-state permission and
 * copy a bundled properties asset into a map, with isMainProcess built on getProcessName.
 */
package ru.telvolin.analytics.sdk

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import java.io.InputStream
import java.util.LinkedHashMap
import java.util.Properties
import ru.telvolin.analytics.sdk.logger.Logger

/**
 * Matches this process's pid against the running app processes, returning null if the pid,
 * activity service, process list or a match is missing.
 */
fun Context.getProcessName(): String? {
    val myPid = runCatching { Process.myPid() }.getOrNull() ?: return null
    val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
    val procs = am.runningAppProcesses ?: return null
    for (p in procs) {
        if (p.pid == myPid) return p.processName
    }
    return null
}

fun Context.isMainProcess(): Boolean {
    val currProcName = this.getProcessName()
    // A null process name never equals the package name, so an unknown process counts as not main.
    return currProcName.equals(this.packageName)
}

fun Context.hasNetworkStatePermission(): Boolean =
    checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED


fun Context.readAssetProperties(): LinkedHashMap<String, String> {
    val properties = LinkedHashMap<String, String>()

    var input: InputStream? = null
    try {
        input = assets.open("mtsAnalytics.properties")
        val props = Properties()
        props.load(input)
        props.entries.forEach {
            properties[it.key.toString()] = it.value.toString()
        }
    } catch (e: Exception) {
        Logger.e("Read properties", "failed")
    } finally {
        input?.close()
    }

    return properties
}
