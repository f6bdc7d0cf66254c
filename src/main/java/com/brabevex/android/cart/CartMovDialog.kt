/*
 * Shows the mov dialog as a CartDialog; every field is read from data by safe calls, so null data
 * yields null fields.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.Composable

@Composable
internal fun cartMovDialog(
    data: MovDialogData?,
    movDialogDismissAction: () -> Unit,
): Unit =
    run {
        CartDialog(
            title = data?.title,
            description = data?.description,
            onClick = movDialogPrimaryAction(movDialogDismissAction),
            onDismissClick = movDialogDismissButtonAction(movDialogDismissAction),
            descriptionStartIcon = data?.cartIcon,
            descriptionEndIcon = data?.sendIcon,
            deeplink = data?.deeplink,
        )
    }
