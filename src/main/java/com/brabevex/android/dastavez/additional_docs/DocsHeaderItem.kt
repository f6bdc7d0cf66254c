/*
 * Renders the screen's top bar from the optional navigation header. When the header or one of its
 * fields is null, it falls back to the title "Verification" and shows the up button.
 */
package com.brabevex.android.dastavez.additional_docs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.dastavez.phoneemail.TopBarWithUp

@Composable
internal fun DocsHeaderItem(scope: LazyItemScope, data: AdditionalDocsScreenData, onBackClick: () -> Unit) {
    // The modifier's clickable is given NoOpClick, so tapping the bar runs no action, while
    // onBackClick only fires from the up button.
    TopBarWithUp(
        title = data.navigationHeader?.headerText ?: "Verification",
        onUpClick = onBackClick,
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 10.dp)
            .clickable(onClick = NoOpClick),
        shouldShowUp = data.navigationHeader?.showBackButton ?: true
    )
}
