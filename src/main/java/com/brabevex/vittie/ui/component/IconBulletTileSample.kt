/*
 * Defines a composable lambda that draws IconBulletTile with sample text and an empty iconUrl.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.runtime.Composable

internal val IconBulletTileSample: @Composable () -> Unit = {
  IconBulletTile(
      iconUrl = "",
      text =
          "Your monthly rental amount i.e ₹2000 will be deducted from your selected payment method.")
}
