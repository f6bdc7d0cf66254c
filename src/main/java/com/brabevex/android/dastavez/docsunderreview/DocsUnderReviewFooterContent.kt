/*
 * Compose content lambda for an animated-visibility block that draws FooterButtons centred
 * horizontally in the enclosing column, with 8 dp of bottom padding. The status it passes is read
 * from the shared holder on each composition rather than fixed at construction. The go-home
 * callback is handed through unchanged.
 */
package com.brabevex.android.dastavez.docsunderreview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

internal class DocsUnderReviewFooterContent(
    private val scope: ColumnScope,
    // Shared holder, read on every invocation so later reassignments are seen
    private val status: Ref.ObjectRef<DocsUnderReviewStatus>,
    private val onGoHomeClicked: () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        FooterButtons(
            modifier = with(scope) {
                Modifier.align(Alignment.CenterHorizontally)
            }.padding(bottom = 8.dp),
            status = status.element,
            onGoHomeClicked = onGoHomeClicked
        )
    }
}
