package com.brabevex.android.dastavez

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState

/**
 * Hosts the KYC flow started by Dastavez.launch: KycNavHost shows the step the server names, and
 * the error overlay covers it while the KYC call has failed.
 */
class KycActivity : ComponentActivity() {

    private val kycViewModel: KycViewModel by viewModels { KycViewModelFactory(application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val kycApiErrorMessage by kycViewModel.kycApiErrorMessage.observeAsState()
            Box {
                KycNavHost(
                    activity = this@KycActivity,
                    kycViewModel = kycViewModel,
                    onGoHomeClicked = { finish() },
                    onDeeplinkNav = { uri ->
                        // The host app resolves its own links (brabevex://...).
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName))
                        finish()
                    }
                )
                AnimatedVisibility(visible = kycApiErrorMessage != null) {
                    KycActivityErrorContent()
                }
            }
        }
    }
}
