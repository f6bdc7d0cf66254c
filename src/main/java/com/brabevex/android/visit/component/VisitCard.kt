/*
 * Shows one visit inside a white card with rounded corners and a shadow, styled by the chosen
 * theme type, and hands the visit, the reschedule callback and the Android context to
 * VisitCardContent. The caller's modifier reaches the content, not the card.
 */
package com.brabevex.android.visit.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.network.reschedule.models.Visit

@Composable
fun VisitCard(
    visit: Visit?,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    onRescheduleClick: () -> Unit
) {
    // The context is read from the composition here and passed to the content explicitly.
    val context = LocalContext.current

    AgoraTheme(type = type) {
      // The card is clipped to the same 16dp shape it draws, so the content stays inside the
      // rounded corners; its shadow drops from 8dp to 4dp while pressed.
      Card(
        modifier = Modifier.clip(RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp,
            pressedElevation = 4.dp,
        ),
        content = {
            VisitCardContent(
                modifier = modifier,
                visit = visit,
                onRescheduleClick = onRescheduleClick,
                context = context
            )
        }
    )
}
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun VisitScreenPrev1() {
    AgoraTheme {
       // If the fake list's visits are null, the preview card gets a null visit.
       VisitCard(visit = fakeVisitList().visits?.first()){}
    }
}
