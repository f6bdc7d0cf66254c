/*
 * Collects device identifiers on the activity and builds its deviceParameters from them. The IP
 * address and advertising ID are read through the view model, and the Android ID is read only when
 * the fallback rule below applies. The app set ID arrives asynchronously through AppSetIdListener,
 * which patches it into deviceParameters later. Any exception keeps the fields set so far and
 * skips the remaining steps.
 */
package com.brabevex.vittie.ui.payment

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.DeviceParameters
import com.brabevex.vittie.domain.model.paymentconfig.SingularAndroid
import com.brabevex.vittie.domain.model.paymentconfig.SingularAndroidAttributes
import com.google.android.gms.appset.AppSet

fun PaymentActivity.setupDeviceParameters() {
    try {
        ipAddress = viewModel.getIpv4HostAddress()

        val client = AppSet.getClient(applicationContext)
        client.appSetIdInfo.addOnSuccessListener(AppSetIdListener(this))

        advertisingId = viewModel.fetchAdId(applicationContext)

        // Fall back to the Android ID when no usable advertising ID is available
        val androidId = if (advertisingId == null || advertisingId == "00000000-0000-0000-0000-000000000000") {
            @SuppressLint("HardwareIds")
            Settings.Secure.getString(
                applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } else
            null

        val singularAndroidAttributes = SingularAndroidAttributes(
            advertisingId,
            appSetId,
            androidId,
            ipAddress,
            Build.VERSION.RELEASE,
            "12.4.0",
            PaymentModule.getHostAppVersion()
        )

        deviceParameters = DeviceParameters(SingularAndroid(singularAndroidAttributes))

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
