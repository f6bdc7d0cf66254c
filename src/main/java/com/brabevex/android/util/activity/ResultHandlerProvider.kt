package com.brabevex.android.util.activity

import android.app.Activity
import android.widget.Toast
import io.reactivex.functions.Consumer

/** Gives a screen the handler of the messages its calls answer ("OTP sent to …"): a short toast. */
class ResultHandlerProvider(private val activity: Activity) {
    fun provide(): Consumer<String> = Consumer { message ->
        if (!activity.isFinishing) Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
