package com.brabevex.android.ar

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Whether the device can show the home's AR models: OpenGL ES 3.0 or later, and an AR viewer that opens the check link. */
object ArSupportChecker {
    @JvmStatic
    fun isGlEsVersionSupported(version: String?): Boolean =
        version?.substringBefore('.')?.toIntOrNull()?.let { it >= 3 } ?: false

    @JvmStatic
    fun isArSupported(packageManager: PackageManager, checkLink: String?): Boolean {
        if (checkLink.isNullOrBlank()) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(checkLink)).setPackage("com.google.ar.core")
        return packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }
}
