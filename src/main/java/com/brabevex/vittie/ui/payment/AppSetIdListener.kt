/*
 * Receives the app set ID from the AppSet client and stores it on the activity. When device
 * parameters already exist with SingularAndroid attributes, it rebuilds them so that their asid
 * field carries the new ID.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.domain.model.paymentconfig.SingularAndroid
import com.google.android.gms.appset.AppSetIdInfo

class AppSetIdListener(private val activity: PaymentActivity) : (AppSetIdInfo) -> Unit {

    override fun invoke(appSetIdInfo: AppSetIdInfo) {
        try {
            activity.appSetId = appSetIdInfo.id

            // The receiver of run is the current deviceParameters, so singular below is read from
            // it. When deviceParameters is still null, only appSetId is stored.
            activity.deviceParameters?.run {
                singular?.android?.let {

                    val attributes = it.copy(asid = activity.appSetId)

                    activity.deviceParameters = activity.deviceParameters?.copy(SingularAndroid(attributes))
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
