/*
 * Shows the code-entry step of contact verification: a top bar, a title, a line naming where the
 * code was sent, a four-box code field, a status line and a submit button, with a loading overlay
 * drawn over them. All text comes from the optional ScreenDetailsDto, with a fallback wherever it
 * or one of its parts is null. The caller owns the error state. Each edit calls onInvalidateError
 * so the parent can drop isError, and a submit hands the typed code to onOtpSubmit. Local state
 * holds the typed value and whether a submit is in flight, and both the button and the overlay
 * read that state.
 */
package com.brabevex.android.dastavez.phoneemail

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.home.TextItem
import com.brabevex.android.common.getCombinedAnnotatedString
import com.brabevex.android.common.toAnnotatedString
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.android.common.ui.components.OtpTextField
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.green6
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.dastavez.helper.EventHelper
import com.brabevex.android.dastavez.network.model.ScreenDetailsDto
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.ui.UiState

@Composable
fun OtpScreen(
    dto: ScreenDetailsDto?,
    onOtpSubmit: (otp: String) -> Unit,
    onInvalidateError: () -> Unit,
    onOtpResendClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    isError: Boolean = false,
    isOtpResent: Boolean = false,
    themeType: ThemeType = ThemeType.GENERIC
) {
    BackHandler(enabled = false) {
        onBackClick()
    }
    val otpText = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
    // Set to true by a submit and back to false by any edit. Because it uses remember rather than
    // rememberSaveable, it starts as false again after a configuration change.
    val isLoading = remember { mutableStateOf(false) }

    // Feeds both the field's box count and the validateOtp check, so changing it changes the two
    // together.
    val otpLength = 4
    AgoraTheme(themeType = themeType) {
        var isResent = remember { mutableStateOf(false) }

        Box() {

            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The header falls back to "KYC Registration", and the back button shows unless
                // the dto explicitly sets showBackButton to false.
                TopBarWithUp(
                    dto?.navigationHeader?.headerText ?: "KYC Registration",
                    onBackClick,
                    Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                    dto?.navigationHeader?.showBackButton ?: true
                )

                Column(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    // A null dto, section or title renders an empty title, not a missing one.
                    TitleText(
                        text = (dto?.titleSection?.title ?: "").toAnnotatedString()
                    )

                    Spacer(modifier = Modifier.height(12.dp))


                    Row() {
                        // The destination is the email address when isEmailVerified is exactly
                        // false, otherwise the phone number when isPhoneVerified is exactly false,
                        // otherwise empty. For example, email verified true and phone false shows
                        // the phone number. A null flag never counts as unverified, and a null
                        // address or number becomes an empty string.
                        Text(
                            text = getCombinedAnnotatedString(
                                items = listOf(
                                    TextItem(
                                        style = AgoraTextStyle.Small.workSans.medium,
                                        text = "Sent to ",
                                        color = gray5
                                    ),
                                    TextItem(
                                        style = AgoraTextStyle.Small.workSans.semiBold,
                                        text = (
                                            if (dto?.detailSection?.state?.isEmailVerified == false) {
                                                dto?.detailSection?.state?.emailAddress
                                            } else if (dto?.detailSection?.state?.isPhoneVerified == false) {
                                                dto?.detailSection?.state?.phoneNumber
                                            } else {
                                                ""
                                            }
                                            ) ?: "",
                                        color = gray5
                                    )
                                )
                            )
                        )
                    }

                    // The digits typed so far. Because it uses remember, not rememberSaveable,
                    // they are lost on a configuration change. This value is both the one
                    // validated and the one submitted.
                    val otpValue = remember { mutableStateOf("") }

                    Spacer(modifier = Modifier.height(30.dp))

                    // Each change stores the new value, clears loading and calls
                    // onInvalidateError, so the parent can drop isError and the button can enable
                    // again. The filled flag from the field isn't read; completeness is judged by
                    // validateOtp instead.
                    OtpTextField(
                        otp = otpValue.value,
                        otpCount = otpLength,
                        isError = isError,
                        onOtpTextChange = { value, otpInputFilled ->
                            otpValue.value = value
                            isLoading.value = false
                            onInvalidateError()
                        }
                    )

                    // An error takes priority over the resent note, and a null errorMessage shows
                    // an empty line in red.
                    if (isError) {
                        Text(
                            text = errorMessage ?:"",
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.Small.workSans.regular,
                                red6,
                            )
                        )
                    } else if (isResent.value) {
                        Text(
                            "OTP sent again",
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.Small.workSans.regular,
                                green6
                            )
                        )
                    }
                    // The button below is enabled only when no submit is pending, validateOtp
                    // accepts the value and there is no error. After a click, isLoading disables
                    // it until the next edit. If the parent then reports an error, isError keeps
                    // it disabled until an edit clears the error through onInvalidateError.
                    Spacer(modifier = Modifier.height(48.dp))


                    // Submit Button
                    BlueShadowButton(
                        text = dto?.detailSection?.state?.verifyEmailOtp?.displayText ?: "Submit",
                        onClick = {
                            onOtpSubmit(otpValue.value)
                            EventHelper.kycContactVerifiedEvent(contactType = "email")
                            isLoading.value = true
                        },
                        isEnabled = isLoading.value.not() && validateOtp(otpValue.value, otpLength) && isError.not(),
                        modifier = Modifier
                            .padding(top = 56.dp)
                            .align(Alignment.CenterHorizontally),
                        defaultPadding = 100.dp
                    )
                }
            }

            // Shown only while loading with no error. An error from the parent therefore hides the
            // overlay even though isLoading stays true until the next edit.
            AnimatedVisibility(
                visible = isLoading.value && !isError
            ) {
                LoadingScreen(UiState.Loading)
            }
        }
    }
}

/**
 * A null dto plus the default flags shows every fallback text and no status line.
 */
@Preview(showBackground = true)
@Composable
fun OtpScreenPreview() {
    AgoraSurface {
        OtpScreen(
            dto = null,
            onOtpSubmit = {},
            onInvalidateError = {},
            onOtpResendClick = {},
            onBackClick = {}
        )
    }
}
