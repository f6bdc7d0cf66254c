/*
 * Previews the outlined text badge with a short sample label in the IDE.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@PreviewColumn
@Preview()
@Composable
private fun TextBadgeWithOutlinePreview() {
    TextBadgeWithOutline("Only 2 left")
}
