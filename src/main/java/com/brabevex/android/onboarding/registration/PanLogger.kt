/*
 * RxJava consumer that writes each DataModel to the debug log under the UploadManager tag,
 * prefixed with PAN.
 */
package com.brabevex.android.onboarding.registration

import android.util.Log

import com.brabevex.android.onboarding.model.upload.data.DataModel

import io.reactivex.functions.Consumer

object PanLogger : Consumer<DataModel> {
    override fun accept(model: DataModel) {
        Log.d("UploadManager", "PAN $model")
    }
}
