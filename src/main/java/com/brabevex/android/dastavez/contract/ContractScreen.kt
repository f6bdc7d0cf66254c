/*
 * Draws a contract-acceptance step with a header, an image, a consent line with a checkbox, a
 * submit button, an optional error line and a loading overlay. ContractScreen reads its texts and
 * the three policy links from the nullable dto and falls back to fixed defaults. It owns the
 * checked state, passes it down to TnC and takes changes back through onChanged. Submitting calls
 * onContractAccept, logs an event and shows the loading overlay until an error message arrives. In
 * TnC, each text segment carries either a URL, which opens a browser and is logged by
 * trackInfoBottomSheetEvent, or the marker checkBoxClick, which toggles the checkbox.
 */
package com.brabevex.android.dastavez.contract

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.FontStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.dastavez.R
import com.brabevex.android.dastavez.helper.EventHelper
import com.brabevex.android.dastavez.network.model.ScreenDetailsDto
import com.brabevex.android.dastavez.pan.CustomCheckbox
import com.brabevex.android.dastavez.pan.appendLink
import com.brabevex.android.dastavez.pan.onLinkClick
import com.brabevex.android.dastavez.phoneemail.TopBarWithUp
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.ui.UiState

/**
 * The loading flag is local to this screen, and only a non-blank errorMessage from the caller
 * turns it off again. Success must therefore be handled by the caller, for example by moving to
 * another screen.
 */
@Composable
fun ContractScreen(
    dto: ScreenDetailsDto?,
    onContractAccept: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    type: ThemeType = ThemeType.GENERIC,
) {
    // With enabled = false this handler does not intercept system back, so onBackClick here is
    // reached only through the top bar's up action.
    BackHandler(enabled = false, onBack = { onBackClick() })
    AgoraTheme(type) {
        // It is held with remember, so it lasts across recompositions but starts as false again
        // whenever this composable leaves and re-enters composition.
        var isLoading by remember {
            mutableStateOf(false)
        }
        // Keyed on errorMessage, this effect runs again only when the message value changes. Going
        // from null to "Failed" clears loading, but the same text arriving twice does not run it
        // again, and a null or blank message never changes the flag.
        LaunchedEffect(errorMessage) {
            if (!errorMessage.isNullOrBlank()) {
                isLoading = false
            }
        }

        // A null dto, header or headerText falls back to these defaults, so the top bar always has
        // a title and shows the up arrow.
        val headerText = dto?.navigationHeader?.headerText ?: "KYC Registration"
        val showBackButton = dto?.navigationHeader?.showBackButton ?: true
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TopBarWithUp(
                title = headerText,
                onUpClick = onBackClick,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                shouldShowUp = showBackButton,
            )
            Spacer(modifier = Modifier.height(44.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_e_contract),
                contentDescription = "E-Contract Image",
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
            // Missing links become empty strings, and TnC's click handler returns early on a blank
            // link.
            val termsAndConditions = dto?.detailSection?.state?.termsAndConditions ?: ""
            val privacyPolicy = dto?.detailSection?.state?.privacyPolicy ?: ""
            val creditReportPolicy = dto?.detailSection?.state?.creditReportPolicy ?: ""

            // Starts unchecked, so the button stays disabled until the user ticks the box or taps
            // the consent text.
            var isChecked by remember {
                mutableStateOf(false)
            }

            Spacer(modifier = Modifier.height(40.dp))
            TnC(
                modifier = Modifier.padding(horizontal = 16.dp),
                context = LocalContext.current,
                isChecked = isChecked,
                termsUrl = termsAndConditions,
                privacyUrl = privacyPolicy,
                creditReportPolicyUrl = creditReportPolicy,
                onChanged = {
                    isChecked = it
                },
            )

            Spacer(modifier = Modifier.height(40.dp))

            // The button label comes from the sendEmailOtp entry of the dto's state, or "Submit"
            // when that entry is missing.
            val displayText = dto?.detailSection?.state?.sendEmailOtp?.displayText ?: "Submit"
            // Both conditions are needed. Unchecked or already loading each disable the button,
            // and the onClick guard repeats the check.
            val enabledAndChecked = isChecked && !isLoading
            BlueShadowButton(
                text = displayText,
                onClick = {
                    if (!isLoading && isChecked) {
                        // The accept callback runs before the analytics event, and both run before
                        // loading is switched on.
                        onContractAccept()
                        EventHelper.kycEMandateConfirmed()
                        // Loading starts only when no error is showing at tap time, so with an
                        // error on screen the button stays enabled for a retry. An arriving error
                        // sets isLoading back to false.
                        if (errorMessage.isNullOrBlank()) {
                            isLoading = true
                        }
                    }
                },
                color = minty7, isFilled = true,
                isEnabled = enabledAndChecked,
                modifier = Modifier
                    .padding(top = 56.dp)
                    .alpha(if (isChecked) 1f else ContentAlpha.disabled)
                    .align(Alignment.CenterHorizontally),
            )
            // A non-blank message is shown under the button, and the overlay below is hidden
            // whenever this text is shown.
            if (!errorMessage.isNullOrBlank()) {
                Text(
                    errorMessage,
                    modifier = Modifier
                        .padding(12.dp)
                        .align(Alignment.Start),
                    style = AgoraTextStyle.Small.workSans.regular.setColor(red6)
                )
            }
        }

        // The error check also hides the indicator at once when an error arrives after loading
        // has started.
        AnimatedVisibility(
            visible = isLoading && errorMessage.isNullOrBlank(),
        ) {
            // It is drawn after the Column in the same theme block, so it appears on top of the
            // form while visible.
            LoadingScreen(UiState.Loading)
        }
    }
}

/**
 * Tapping anywhere in the row flips the checkbox through onChanged(!isChecked), and indication =
 * null removes the visual press feedback. Taps on the text are handled separately by
 * ClickableText, so the state stays with the caller.
 */
@Composable
fun TnC(
    modifier: Modifier = Modifier,
    context: Context,
    isChecked: Boolean,
    termsUrl: String,
    privacyUrl: String,
    creditReportPolicyUrl: String,
    onChanged: (Boolean) -> Unit,
) {
    val interactionSource = MutableInteractionSource()
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) { onChanged(!isChecked) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        CustomCheckbox(
            checked = isChecked,
            checkedColor = minty6,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // It alternates grey plain segments and underlined mint link segments. The plain ones
        // carry the marker checkBoxClick, so tapping them acts like tapping the checkbox.
        val annotatedString = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = gray7,
                    fontFamily = FontStyle.WorkSans(12.sp).regular.fontFamily,
                ),
            ) {
                // The marker string must match the contains check in the click handler below, or
                // taps on this text stop toggling.
                appendLink("I have read and accepted the ", "checkBoxClick")
            }
            withStyle(
                SpanStyle(
                    color = minty6,
                    fontFamily = FontStyle.WorkSans(12.sp).semiBold.fontFamily,
                    textDecoration = TextDecoration.Underline,
                ),
            ) {
                // The link segments carry the raw URLs passed in, and those same values are
                // compared again in trackInfoBottomSheetEvent.
                appendLink("Terms and Conditions", termsUrl)
            }
            withStyle(
                SpanStyle(
                    color = gray7,
                    fontFamily = FontStyle.WorkSans(12.sp).regular.fontFamily,
                ),
            ) {
                appendLink(" and ", "checkBoxClick")
            }
            withStyle(
                SpanStyle(
                    color = minty6,
                    fontFamily = FontStyle.WorkSans(12.sp).semiBold.fontFamily,
                    textDecoration = TextDecoration.Underline,
                ),
            ) {
                appendLink("Privacy Policy", privacyUrl)
            }
            withStyle(
                SpanStyle(
                    color = gray7,
                    fontFamily = FontStyle.WorkSans(12.sp).regular.fontFamily,
                ),
            ) {
                appendLink(" and Authorise Brabevex to access my ", "checkBoxClick")
            }

            withStyle(
                SpanStyle(
                    color = minty6,
                    fontFamily = FontStyle.WorkSans(12.sp).semiBold.fontFamily,
                    textDecoration = TextDecoration.Underline,
                ),
            ) {
                appendLink("Credit Report", creditReportPolicyUrl)
            }
            withStyle(
                SpanStyle(
                    color = gray7,
                    fontFamily = FontStyle.WorkSans(12.sp).regular.fontFamily,
                ),
            ) {
                appendLink(" with the following details", "checkBoxClick")
            }
        }
        ClickableText(
            text = annotatedString,
            onClick = { offset ->
                annotatedString.onLinkClick(offset) { link ->
                    if (link.isBlank()) return@onLinkClick

                    // Only http or https values open a browser. Any other non-blank value is
                    // checked for the marker instead.
                    if (link.startsWith("https://") || link.startsWith("http://")) {
                        launchUrl(url = link, context = context)
                        // The event is logged after the launch request, using the URL that was
                        // tapped.
                        trackInfoBottomSheetEvent(termsUrl, privacyUrl, creditReportPolicyUrl, link)
                    } else {
                        // The match ignores case and uses contains, so any value holding the
                        // marker toggles the checkbox.
                        if (link.contains("checkBoxClick", true)) {
                            onChanged(!isChecked)
                        }
                    }
                }
            },
        )
    }
}

/**
 * when picks the first branch whose URL equals the tapped one. If termsUrl and privacyUrl are
 * equal, a tap on Privacy Policy logs terms_n_conditions. A value that matches none of them logs
 * nothing.
 */
private fun trackInfoBottomSheetEvent(
    termsUrl: String,
    privacyUrl: String,
    creditReportPolicyUrl: String,
    clickedUrl: String,
) {
    when (clickedUrl) {
        termsUrl -> EventHelper.infoBottomSheetClicked(heading = "terms_n_conditions")
        privacyUrl -> EventHelper.infoBottomSheetClicked(heading = "privacy_policy")
        creditReportPolicyUrl -> EventHelper.infoBottomSheetClicked(heading = "credit_report")
    }
}

/**
 * It checks the scheme again on its own, so it stays correct even if called from elsewhere. With a
 * null context it does nothing.
 */
private fun launchUrl(url: String, context: Context?) {
    if (url.isNotBlank() && (url.startsWith("http://") || url.startsWith("https://"))) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context?.startActivity(intent)
    }
}

/**
 * onChanged is a no-op and isChecked is fixed to true, so taps in the preview never change what is
 * shown. The empty URLs make the link taps return early.
 */
@Preview(showBackground = true)
@Composable
fun TncPreview() {
    TnC(
        context = LocalContext.current,
        isChecked = true,
        termsUrl = "",
        privacyUrl = "",
        creditReportPolicyUrl = "",
    ) {}
}
