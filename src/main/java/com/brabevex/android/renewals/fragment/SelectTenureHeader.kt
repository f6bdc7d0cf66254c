/*
 * Draws the title bar "Select Tenure" for the tenure list. Its navigation icon dismisses the
 * fragment through DismissFragmentAction.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.pdp.component.BasicTopBar

internal class SelectTenureHeader(
    private val fragment: RenewalsTenureFragment
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
    ) {
        // The padding is 8dp on each side and 12dp below the bar.
        BasicTopBar(
            onNavigationIconClick = DismissFragmentAction(fragment),
            modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 12.dp),
            title = "Select Tenure"
        )
    }
}
