/*
 * Builds the service-request screen by applying the chosen theme and a surface, then handing the
 * content composable the optional text and the email. Along the way it adapts the caller's plain
 * callbacks into the handler objects the content expects. A preview renders the screen with sample
 * text.
 */
package com.brabevex.android.service_request.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.common.remoteconfig.model.ServiceContentDto
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme

/**
 * Only the three navigation callbacks are wrapped. data defaults to null and, like email and
 * onEmailClick, is passed through unchanged.
 */
@Composable
fun ServiceRequestScreen(
    onBackPressed: () -> Unit,
    onEmailClick: (String) -> Unit,
    onBackToHomeClick: () -> Unit,
    onRaiseIssueClick: () -> Unit,
    email: String,
    modifier: Modifier = Modifier,
    data: ServiceContentDto? = null,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType) {
        AgoraSurface(modifier) {
            // The back-to-home and raise-issue callbacks become (String) -> Unit handlers that
            // drop their string, while onEmailClick already takes a String.
            ServiceRequestContent(
                data = data,
                onBackToHomeClick = BackToHomeClickHandler(onBackToHomeClick),
                onRaiseIssueClick = RaiseIssueClickHandler(onRaiseIssueClick),
                onBackPressed = BackPressedHandler(onBackPressed),
                email = email,
                onEmailClick = onEmailClick,
                modifier = modifier
            )
        }
    }
}

@Preview
@Composable
fun ServiceRequestScreenPreview() {
    val email = "help@shop.example"
    // Sample content is passed positionally as three text blocks followed by a list of three tips.
    val dto = ServiceContentDto(
        "Few things to keep in mind while raising a request:",
        "Hey, we understand you are facing an issue with a product To help us understand the issue, Request you to tap on 'Raise an issue', We will ask you for more information about the product you are facing a problem with.",
        "Upon raising an issue, We will provide with you a receipt of acknowledgement and our team will revert to you in 24 working hours and provide a resolution in 3-7 days.",
        listOf("If you are facing an issue with multiple products, please fill out the information one at a time and do not raise it in one go",
            "Please do remember the product's name you are facing an issue with so that we can help you quickly",
            "We would require a picture/video to understand you're issue better. (You can upload or click on the fly)")
    )
    // Every callback is a no-op, so the preview shows layout only, with the default theme and
    // modifier.
    ServiceRequestScreen(onBackPressed = {}, onEmailClick = {}, onBackToHomeClick = {}, onRaiseIssueClick = {}, data = dto, email = email)
}
