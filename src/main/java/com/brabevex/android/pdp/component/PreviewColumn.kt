package com.brabevex.android.pdp.component

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview on a background, for a component shown in a column.
 */
@Preview(showBackground = true)
annotation class PreviewColumn
