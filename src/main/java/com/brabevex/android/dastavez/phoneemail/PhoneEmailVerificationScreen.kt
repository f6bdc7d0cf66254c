/*
 * Renders a KYC contact-verification screen with a title, a read-only phone number and email,
 * optional verified check marks, an optional error message and one call-to-action button.
 * PhoneEmailVerificationScreen reads every value from the nullable ScreenDetailsDto and falls back
 * to defaults where a value is missing. It lays the content out through TitleText and TextFields
 * and reports button taps and back presses to the caller through lambdas. A local loading flag
 * blocks repeat taps after a click, and a non-blank error message from the caller clears it.
 */
package com.brabevex.android.dastavez.phoneemail

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.R
import com.brabevex.android.common.toAnnotatedString
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray2
import com.brabevex.android.common.ui.theme.Gray6
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.common.ui.theme.Green6
import com.brabevex.android.common.ui.theme.Red6
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.dastavez.helper.EventHelper
import com.brabevex.android.dastavez.network.model.ScreenDetailsDto

/**
 * This is the composable function for the phone, email verification screen.
 * @param onCtaClick lambda to be executed when the call to action button is clicked
 * @param onBackClick lambda to be executed when the back button is clicked
 * @param errorMessage nullable string on which error message can be shown
 * @param data phone email dto which have all the json objects details
 * @param themeType entity for which theme needs to be displayed
 */
@Composable
fun PhoneEmailVerificationScreen(
    onCtaClick: (String) -> Unit,
    onBackClick: () -> Unit,
    errorMessage: String? = null,
    data: ScreenDetailsDto?,
    themeType: ThemeType = ThemeType.GENERIC
) {
    // System back presses go to the same onBackClick lambda as the top bar's up arrow, so both
    // paths behave the same.
    BackHandler {
        onBackClick()
    }
    AgoraTheme(themeType) {
        // The flag is held with remember, not rememberSaveable, so it survives recomposition but
        // resets to false when the composition is recreated.
        var isLoading by remember { mutableStateOf(false) }
        // The effect is keyed on errorMessage, so it reruns only when that value changes. A new
        // non-blank error re-enables the button; a null or blank value leaves the flag unchanged.
        LaunchedEffect(errorMessage) {
            if (!errorMessage.isNullOrBlank()) {
                isLoading = false
            }
        }
        // If the DTO or its navigation header is missing, the header reads "KYC Registration" and
        // the back button is shown.
        val headerText = data?.navigationHeader?.headerText ?: "KYC Registration"
        val showBackButton = data?.navigationHeader?.showBackButton ?: true
        // Missing title, phone or email become empty strings, so those rows render blank instead
        // of failing on null.
        val title = data?.titleSection?.title.orEmpty()
        val phone = data?.detailSection?.state?.phoneNumber.orEmpty()
        val email = data?.detailSection?.state?.emailAddress.orEmpty()
        Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())) {
            TopBarWithUp(
                title = headerText,
                onUpClick = onBackClick,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                shouldShowUp = showBackButton
            )
            Column(
                Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Center
            ) {
                TitleText(text = title.toAnnotatedString())
                // The spacer weights 0.1, 0.11, 0.01 and 0.78 add up to 1, so any free height is
                // split as 10% above the phone row, 11% between the rows, 1% before the error and
                // 78% below the button.
                Spacer(modifier = Modifier.weight(0.1f))
                // The phone row gets the flag icon. Its check mark appears only when
                // isPhoneVerified is true, and null counts as not verified.
                TextFields(
                    image = R.drawable.ic_indian_flag,
                    primaryText = phone,
                    title = "Phone number",
                    showCheckMark = data?.detailSection?.state?.isPhoneVerified ?: false
                )
                Spacer(modifier = Modifier.weight(.11f))
                TextFields(
                    primaryText = email,
                    title = "Email",
                    showCheckMark = data?.detailSection?.state?.isEmailVerified ?: false
                )
                Spacer(modifier = Modifier.weight(0.01f))
                // Any non-null message is shown, including a blank one, while the loading logic
                // treats a blank message the same as no error.
                errorMessage?.let {
                    Text(
                        text = errorMessage,
                        style = AgoraTextStyle.H9.recline.medium.setColor(Red6),
                        textAlign = TextAlign.Center
                    )
                }
                // The button label falls back to "Next" when the DTO has no sendEmailOtp text.
                val ctaText = data?.detailSection?.state?.sendEmailOtp?.displayText ?: "Next"
                BlueShadowButton(
                    ctaText,
                    {
                        // A tap passes the fixed action key "sendEmailOtp" to the caller, logs an
                        // "email" event and then sets loading only if no error is currently set.
                        // For example, with errorMessage "Invalid" still present, a tap calls
                        // onCtaClick but isLoading stays false, so the next tap also goes through.
                        if (!isLoading) {
                            onCtaClick("sendEmailOtp")
                            EventHelper.kycContactVerifyClicked("email")
                            if (errorMessage.isNullOrBlank()) {
                                isLoading = true
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(top = 56.dp)
                        .align(Alignment.CenterHorizontally),
                    defaultPadding = 100.dp,
                    isEnabled = true
                )
                Spacer(modifier = Modifier.weight(0.78f))
            }
        }
        // Visibility follows the same rule as the click guard: it is true only while a tap is
        // pending and the error message is null or blank.
        AnimatedVisibility(isLoading && errorMessage.isNullOrBlank(), enter = fadeIn(), exit = fadeOut()) {}
    }
}

/**
 * Shows an AnnotatedString in the H9 recline medium style and passes the caller's modifier
 * straight to Text.
 */
@Composable
fun TitleText(modifier: Modifier = Modifier, text: AnnotatedString) {
    Text(
        text = text,
        modifier = modifier,
        style = AgoraTextStyle.H9.recline.medium
    )
}

/**
 * Draws a read-only display row, not an editable field. It has an optional grey caption above a
 * rounded grey box that holds an optional leading image, the primary text and an optional trailing
 * check mark.
 */
@Composable
fun TextFields(modifier: Modifier = Modifier, image: Int? = null, primaryText: String, title: String? = null, showCheckMark: Boolean = false) {
    Column(modifier = modifier) {
        // When title is null, no caption is drawn and the box starts at the top of the column.
        title?.let {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 16.dp),
                style = AgoraTextStyle.Small.workSans.medium.setColor(Gray6)
            )
        }
        Box(
            Modifier
                .background(Gray2, RoundedCornerShape(8.dp))
                .padding(21.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // image is a drawable resource id. When it is null, no icon or 40dp gap is added,
                // so the text starts at the box's 21dp padding.
                image?.let {
                    Image(
                        painter = painterResource(image),
                        contentDescription = "TextField icon",
                        modifier = Modifier.padding(end = 40.dp)
                    )
                }
                Text(
                    text = primaryText,
                    style = AgoraTextStyle.P.workSans.medium.setColor(Gray8)
                )
                // The weighted spacer takes up the row's spare width, which pushes the check mark
                // to the right edge of the box.
                Spacer(modifier = Modifier.weight(1f))
                if (showCheckMark) {
                    // The background is drawn before size and padding, so the green circle fills
                    // the full 24dp while the tick is inset 4.5dp on each side, leaving 15dp (24 −
                    // 2 × 4.5) for the drawable.
                    Image(
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = "Verified",
                        modifier = Modifier
                            .background(
                                color = Green6,
                                shape = CircleShape
                            )
                            .size(24.dp)
                            .padding(4.5.dp),
                        alignment = Alignment.Center
                    )
                }
            }
        }
    }
}

/**
 * The previews below use sample values to render each piece on its own, without a DTO or theme
 * type.
 */
@Preview
@Composable
fun PhoneTextFieldPreview() {
    TextFields(primaryText = "9876543210", image = R.drawable.ic_indian_flag, title = "Phone number", showCheckMark = true)
}

@Preview
@Composable
fun EmailTextFieldPreview() {
    TextFields(primaryText = "jane.doe@mail.example", title = "Email", showCheckMark = true)
}

@Preview
@Composable
fun TitleTextPreview() {
    TitleText(text = "We would love to stay in touch".toAnnotatedString())
}

@Preview
@Composable
fun PhoneEmailVerificationScreenPrev() {
    AgoraTheme {
    }
}
