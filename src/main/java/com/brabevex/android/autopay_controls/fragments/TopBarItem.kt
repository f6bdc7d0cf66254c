/*
 * Lazy-list item that draws the top bar titled Autopay Controls. Its up arrow runs
 * TopBarBackAction, which sends a back press to the fragment's activity, and a 32dp gap follows
 * before the next item.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.widget.TopBarWithUp

internal class TopBarItem(private val fragment: AutopayControlsFragment) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        TopBarWithUp(
            title = "Autopay Controls",
            onUpClick = TopBarBackAction(fragment),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
        Spacer(Modifier.height(32.dp))
    }

}
