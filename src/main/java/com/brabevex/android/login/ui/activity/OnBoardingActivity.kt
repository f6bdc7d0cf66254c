package com.brabevex.android.login.ui.activity

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import com.brabevex.android.events.Events
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.ui.theme.AgoraTheme
import com.brabevex.android.util.Preferences

class OnBoardingActivity : AppCompatActivity() {

    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity result launchers must be registered before the
        // activity reaches STARTED. Otherwise registration throws.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            Events.sendEvent(
                this,
                "Onboarding Screen",
                if (isGranted) "Notification Allowed" else "Notification Disallowed",
                hashMapOf()
            )
        }
        Events.sendEvent(this, "Onboarding Screen", "Onboarding Screen Opened", hashMapOf())
        setContent {
            AgoraTheme {
                askNotificationPermission()
                OnBoardingScreen(
                    navigateToHome = { currentPos, isByManual ->
                        if (isByManual) Events.sendEvent(
                            this,
                            "Onboarding Screen",
                            "Skipped Onboarding Clicked",
                            hashMapOf("position" to currentPos + 1)
                        )
                        navigateToHome()
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }

        }
    }

    fun navigateToHome() {
        Preferences.setUserOnBoarded()
        startActivity(Intent(this, HomeActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from Home cannot return to
            // onboarding.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }

    fun askNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that,
        // nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The launcher callback registered in onCreate reports the user's choice as an
                // allowed or disallowed event.
                permissionLauncher.launch(POST_NOTIFICATIONS)
            }
        }
    }
}
