/*
 * Closes the delete-account dialog by setting the shared flag to false, then passes the deletion
 * form link to the fragment's link handler.
 */
package com.brabevex.android.home.fragment

import androidx.compose.runtime.MutableState

internal class DeleteAccountConfirmAction(private val fragment: ProfileFragment,private val shouldShowAlertDialog: MutableState<Boolean>): () -> Unit {
        override fun invoke() {
            shouldShowAlertDialog.value = false
            fragment.handleLinkClick(link = "https://forms.example/account-deletion/viewform")
        }
    }
