/*
 * Fills a LazyListScope with the profile screen: a sticky header, a user or login tile, one card
 * per menu entry, a logout button for a logged-in user, spacers, legal links, a delete-account
 * link and a countdown confirmation dialog. The logged-in user is read from Preferences while the
 * list is built, so the tile and logout button reflect it at that moment. The
 * shouldShowAlertDialog state is shared by the delete link, both dialog buttons and
 * DeleteAccountConfirmAction, so setting it shows or hides the dialog.
 */
package com.brabevex.android.home.fragment

import com.brabevex.android.component.ProfileTile
import com.brabevex.android.component.RoundedButton
import com.brabevex.android.common.ui.theme.minty7
import androidx.compose.foundation.layout.fillMaxWidth

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.InfoCard2
import com.brabevex.android.component.InfoCardData
import com.brabevex.android.home.model.ProfileData
import com.brabevex.android.util.Preferences
import kotlinx.coroutines.delay

internal class ProfileListContent(
    private val profileData: ProfileData?,
    private val onLoginClicked: () -> Unit,
    private val fragment: ProfileFragment,
    private val onLogoutClicked: () -> Unit,
    private val shouldShowAlertDialog: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
  /**
   * The opt-in is needed because stickyHeader is marked experimental; the header stays pinned
   * while the rest scrolls.
   */
  @OptIn(ExperimentalFoundationApi::class)
  override fun invoke(scope: LazyListScope) {
    scope.stickyHeader {
        profileStickyHeader()
    }

    val loggedInUser = Preferences.getLoggedInUser()
    // Without a stored user the tile gets null, and both branches pass the same login callback.
    if (loggedInUser == null) {
        scope.item {
            ProfileTile(user = null, onLoginClicked = onLoginClicked)
        }
    } else {
        scope.item {
            ProfileTile(user = loggedInUser, onLoginClicked = onLoginClicked::invoke)
        }
    }

    // No menu cards are added when profileData is null; key = null leaves the cards keyed by their
    // position.
    profileData?.let {
        val list = profileData.menu.toMutableList()
            scope.itemsIndexed(list, key = null) { index, data ->

                val infoCardData = InfoCardData(fragment.getIconId(data.name), data.title, null, null, true, true)
                // The first card gets extra top space: index 0 gives 20dp, index 1 and later give
                // 12dp.
                val marPaddingTop = if(index == 0) 20.dp else 12.dp
                val modifierNew = Modifier.padding(start = 24.dp, end = 24.dp, top = marPaddingTop, bottom = 8.dp)
                // Clicks are reported to the fragment by the entry's name, not its index.
                InfoCard2(data = infoCardData, onCardClick = { fragment.onItemClicked(data.name) }, modifier = modifierNew)
            }
    }

    // Preferences is read again here, so a user who logged in or out between the two reads could
    // make the tile and button disagree.
    if (Preferences.getLoggedInUser() != null) {
        scope.item {
            RoundedButton("LOGOUT", Modifier.fillMaxWidth().padding(start = 24.dp, top = 12.dp, end = 24.dp), minty7, onLogoutClicked)
        }
    }
    // Two 12dp spacers in a row add 24dp before the legal links.
    scope.item {
        Spacer(modifier = Modifier.height(12.dp))
    }
    scope.item {
        Spacer(modifier = Modifier.height(12.dp))
    }
    scope.item {
        // The constructed item is invoked with this item scope to emit its content.
        ProfileLegalLinksItem(fragment = fragment)(this)
    }
    scope.item {
        DeleteAccountLinkItem(shouldShowAlertDialog)(this)
    }
    // This item is always added but draws the dialog only while the shared flag is true.
    scope.item {
    if (shouldShowAlertDialog.value) {
        // Seconds left before the deletion can be confirmed
        val timer = remember {
            mutableStateOf(9)
        }
        // Keyed on the timer value, the effect restarts after every tick, waiting one second and
        // decrementing, so 9 reaches 0 after about nine seconds and then stops.
        LaunchedEffect(timer.value) {
            if (timer.value > 0) {
                delay(1000L)
                timer.value = timer.value - 1
            }
        }
        // With an empty onDismissRequest, tapping outside does not close the dialog; only "No,
        // Keep Account" clears the flag, and the delete button in the dismiss slot is enabled once
        // the timer is below 1.
        AlertDialog(
            containerColor = white,
            onDismissRequest = {},
            modifier = Modifier,
            title = { Text(text = "You have an active subscription") },
            text = { Text(text = "If you delete your account your subscription and all related data will be removed. Are you sure to delete your account?") },
            confirmButton = {
                TextButton(
                    onClick = {
                        shouldShowAlertDialog.value = false
                    },
                    content = {
                        Text(
                            text = "No, Keep Account",
                            color = colorResource(
                                id = R.color.orange500
                            )
                        )
                    },
                )
            },
            dismissButton = {
                TextButton(
                    onClick = DeleteAccountConfirmAction(fragment, shouldShowAlertDialog),
                    modifier = Modifier
                        .animateContentSize(),
                    enabled = timer.value < 1, //enable only when time is less than 1
                    content = {
                        Text(
                            text = "Yes, Delete Account " + if (timer.value < 1) "" else "(${timer.value}s)",
                            style = AgoraTextStyle.Small.workSans.medium
                        )
                    }
                )
            }
        )
    }
    }
  }
}
