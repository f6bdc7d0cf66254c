/*
 * Lays out the service request page as a top bar, a scrolling body and a fixed button area. The
 * body stacks the optional texts of the ServiceContentDto with 16dp gaps between them. The buttons
 * stay below the body because the body takes the remaining height by weight.
 */
package com.brabevex.android.service_request.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.remoteconfig.model.ServiceContentDto
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.widget.TopBarWithUp

/**
 * The service request page: the remote-config heading, sub title, the support e-mail line, bullet
 * points and footer, then "Raise an issue" and "Back to home". Missing texts are left out.
 */
@Composable
internal fun ServiceRequestContent(
    data: ServiceContentDto?,
    onBackToHomeClick: (String) -> Unit,
    onRaiseIssueClick: (String) -> Unit,
    onBackPressed: () -> Unit,
    email: String,
    onEmailClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxSize lets the weighted body below claim whatever height the top bar and buttons
    // leave.
    Column(modifier = modifier.fillMaxSize()) {
        TopBarWithUp(
            title = "Service Request",
            onUpClick = onBackPressed,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
        // weight(1f) before verticalScroll bounds the body to the leftover height, so long remote
        // texts scroll inside it instead of pushing the buttons off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A null data, or a null field, simply skips that Text; no placeholder is drawn.
            data?.heading?.let {
                Text(text = it, style = AgoraTextStyle.P.workSans.regular.setColor(gray7))
            }
            data?.subTitle?.let {
                Text(text = it, style = AgoraTextStyle.H14.workSans.semiBold.setColor(gray8))
            }
            // Rendered even when data is null, since the email comes in as its own non-null
            // argument.
            EmailText(email = email, onEmailClick = onEmailClick)
            // Each point becomes a Row of a bullet and its text; an empty or null list adds
            // nothing.
            data?.bulletPoints?.forEach { point ->
                Row {
                    Text(text = "•", modifier = Modifier.padding(end = 8.dp), style = AgoraTextStyle.P.workSans.regular.setColor(gray7))
                    Text(text = point, style = AgoraTextStyle.P.workSans.regular.setColor(gray7))
                }
            }
            data?.footer?.let {
                Text(text = it, style = AgoraTextStyle.P.workSans.regular.setColor(gray7))
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Only the first button is filled; both pass the caller's (String) -> Unit callbacks
            // on unchanged.
            BlueShadowButton(
                text = "Raise an issue",
                onClick = onRaiseIssueClick,
                modifier = Modifier.fillMaxWidth(),
                isFilled = true
            )
            BlueShadowButton(
                text = "Back to home",
                onClick = onBackToHomeClick,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
