/*
 * Renders a lazy-list item with an "End Autopay" bar, whose up arrow sends a back press to the
 * fragment's activity, and 32 dp of space below it.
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

class AutopayTopBarItem(private val fragment: AutopayLayoutFragment) {
    @Composable
    fun LazyItemScope.TopBarItem() {
        // When the fragment is detached, activity is null, so the up click does nothing.
        TopBarWithUp(
            title = "End Autopay",
            onUpClick = {
                fragment.activity?.onBackPressed()
            },
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}
