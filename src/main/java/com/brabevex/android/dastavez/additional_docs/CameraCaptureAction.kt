/*
 * Launches the camera to capture into the given Uri when the CAMERA permission is already granted,
 * and otherwise only asks for that permission.
 */
package com.brabevex.android.dastavez.additional_docs

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

internal class CameraCaptureAction(private val context: Context, private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>, private val uri: Uri, private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>) : () -> Unit {
    override fun invoke() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraLauncher.launch(uri)
        } else {
            // Only the request is launched here; nothing in this class starts the capture again
            // after a grant.
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
