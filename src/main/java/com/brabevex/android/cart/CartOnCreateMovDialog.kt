package com.brabevex.android.cart

import androidx.compose.runtime.Composable

@Composable
internal fun cartMovDialog(
    data: MovDialogData?,
    movDialogDismissAction: () -> Unit,
): Unit =
    run {
        // Both buttons only dismiss; null data gives a null title, description, icons and
        // deeplink.
        CartDialog(
            title = data?.title,
            description = data?.description,
            primary = movDialogPrimaryAction(movDialogDismissAction),
            dismiss = movDialogDismissButtonAction(movDialogDismissAction),
            iconPrimary = data?.cartIcon,
            iconDismiss = data?.sendIcon,
            deeplink = data?.deeplink,
        )
    }
