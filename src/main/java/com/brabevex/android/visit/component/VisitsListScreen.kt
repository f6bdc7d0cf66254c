/*
 * Shows a vertically scrolling column of visit cards built from a nullable visit list, styled by
 * the given theme type. When it enters composition it calls onScreenLoad once. A reschedule tap on
 * any card passes that card's visit to onRescheduleClick. Two previews render it with fake lists.
 */
package com.brabevex.android.visit.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.network.reschedule.models.Visit
import com.brabevex.android.network.reschedule.models.VisitListDto

@Composable
fun VisitsListScreen(
    dto: VisitListDto?,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    onRescheduleClick: (Visit) -> Unit,
    onScreenLoad: () -> Unit,
) {
    // Keyed on Unit, so onScreenLoad runs only when the screen enters composition, not on
    // recomposition or when dto changes.
    LaunchedEffect(Unit) {
        onScreenLoad()
    }
    AgoraTheme(type) {
        Column(modifier = modifier.verticalScroll(rememberScrollState())) {
            // If dto or its visits is null, the column stays empty.
            dto?.visits?.forEach { visit ->
                VisitCard(visit = visit, modifier = Modifier, onRescheduleClick = {
                    onRescheduleClick(visit)
                })
                // Added after every card, including the last, so 24dp of space follows the final
                // card.
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

@Composable
@Preview
private fun VisitScreenPrev1() {
    AgoraTheme {
        // Theme type is left at its GENERIC default.
        VisitsListScreen(
            dto = fakeVisitList(),
            onRescheduleClick = {},
            onScreenLoad = {},
        )
    }
}

@Composable
@Preview
private fun VisitScreenPrev2() {
    AgoraTheme {
        VisitsListScreen(
            dto = fakeVisitList2(),
            onRescheduleClick = {},
            onScreenLoad = {},
        )
    }
}
