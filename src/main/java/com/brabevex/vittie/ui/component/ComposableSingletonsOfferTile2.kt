/*
 * Holds three composable lambdas, each calling OfferTile2 with fixed Autopay offer text; they
 * share no state and differ only in the optional arguments they pass.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$OfferTile2Kt` {
  /**
   * Sets an explicit plain Modifier and a 22.dp textStartPadding alongside the short title and
   * subtext.
   */
  internal val lambda_1: @Composable () -> Unit = {
          OfferTile2("Signup for Autopay to avail offer", "Sign up for Autopay to get 10% off up to" +
          " ₹3000 on your 3rd month renewal", modifier = Modifier, textStartPadding = 22.dp)
  }
  /**
   * Pairs an overlong title and subtext with subTextMaxLines = 2.
   */
  internal val lambda_2: @Composable () -> Unit = {
      OfferTile2( "Signup for Autopay to avail offer lksdnf iouhedflkj alskdjfa lksdjf lksdahlkj ljkasd " +
      "lsdj ljlkj lkj alksj hljk hhjkl", "Sign up for Autopay to get 10% off up to" +
      " ₹3000 on your 3rd month renewal fsdfs alk welkjok weorui oiruowej oiyweio oriu oeir oirewiourewoi", subTextMaxLines = 2)
  }
  /**
   * Passes null as the third positional argument and supplies empty start and end icon slots.
   */
  internal val lambda_3: @Composable () -> Unit = {
      OfferTile2( "Signup for Autopay to avail offer", "Sign up for Autopay to get 10% off up to" +
            " ₹3000 on your 3rd month renewal", null, attachStartIcon = {}, attachEndIcon = {})
  }
}
