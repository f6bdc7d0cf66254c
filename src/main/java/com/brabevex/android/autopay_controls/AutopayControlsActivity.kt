/*
 * Hosts the autopay controls screen by inflating its layout resource once the activity is created.
 */
package com.brabevex.android.autopay_controls

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brabevex.android.R

class AutopayControlsActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_autopay_controls)
    }
}
