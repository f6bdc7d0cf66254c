/*
 * Builds the identity-verification screen in Compose: a top bar, a title block, a clickable
 * Aadhaar OTP card, a dashed separator and a card listing document types to upload. Everything is
 * read from a nullable ScreenDetailsDto, and each text falls back to a default or an empty string
 * when any level of it is null. Both card click handlers are gated by errorMessage: while it is
 * non-blank, a click only sets a local isError flag and does not call the caller's callback. A
 * banner overlay and an uploading overlay are drawn after the scrolling column inside the theme,
 * each shown according to that flag, isUploading and errorMessage.
 */
package com.brabevex.android.dastavez.idverification

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.dastavez.R
import com.brabevex.android.dastavez.network.model.DocumentUploadDetails
import com.brabevex.android.dastavez.network.model.OtpVerificationDetailsDto
import com.brabevex.android.dastavez.network.model.ScreenDetailsDto
import com.brabevex.android.dastavez.phoneemail.TopBarWithUp

@Composable
fun IdVerificationScreen(
    dto: ScreenDetailsDto?,
    onDocumentUploadSelected: (String) -> Unit,
    onAadhaarOtpSelected: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    isLoading: Boolean = false,
    isUploading: Boolean = false,
    themeType: ThemeType = ThemeType.GENERIC
) {
    // The system back press goes to the same callback as the top bar's up arrow, so both ways out
    // behave alike.
    BackHandler {
        onBackClick()
    }
    AgoraTheme(themeType) {
        // This flag is remembered across recompositions and is only ever set to true here, by a
        // blocked click, so once set it stays true while this composition lives.
        var isError = remember {
            mutableStateOf(false)
        }
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // With a null dto or a null navigationHeader, the header reads "Verification" and the
            // up arrow is shown.
            TopBarWithUp(
                dto?.navigationHeader?.headerText ?: "Verification",
                onUpClick = onBackClick,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                shouldShowUp = dto?.navigationHeader?.showBackButton ?: true
            )
            Column(modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth()) {
                Text(
                    dto?.titleSection?.title ?: "",
                    style = AgoraTextStyle.H14.workSans.medium.setColor(gray8)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    dto?.titleSection?.subTitle ?: "",
                    style = AgoraTextStyle.Small.workSans.regular.setColor(gray6)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The gating lambda is remembered with the callback and errorMessage as keys, so
                // it is rebuilt only when one of them changes and always checks the current
                // message.
                AadharOtpWidget(
                    dto?.detailSection?.state?.otpVerificationDetails, remember(
                        onAadhaarOtpSelected,
                        errorMessage
                    ) {
                        {
                            // Example: a null, "" or "  " errorMessage counts as blank and calls
                            // through, while "Network error" blocks the call and sets isError
                            // instead.
                            if (errorMessage.isNullOrBlank()) {
                                onAadhaarOtpSelected()
                            } else {
                                isError.value = true
                            }
                        }
                    }
                )
                Spacer(modifier = Modifier.height(34.dp))
                Separator()
                Spacer(modifier = Modifier.height(34.dp))
                // This uses the same gate as the OTP card, but passes the tapped document title on
                // to the callback.
                UploadDocumentsWidget(
                    dto?.detailSection?.state?.documentUploadDetails, remember(
                        onDocumentUploadSelected,
                        errorMessage
                    ) {
                        {
                            if (errorMessage.isNullOrBlank()) {
                                onDocumentUploadSelected(it)
                            } else {
                                isError.value = true
                            }
                        }
                    }
                )
            }
            // The error text sits inside the scrolling column, below both cards, and is aligned to
            // the start edge.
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
        // isError is set only while errorMessage is non-blank, so this banner shows only after a
        // blocked click, once errorMessage has since become blank.
        AnimatedVisibility(
            visible = isError.value && errorMessage.isNullOrBlank()
        ) {
            OnboardingGenericBanner(
                modifier = Modifier,
                text = "",
                onAddClick = {}
            )
        }
        // The uploading overlay stays hidden while an error message is shown. It is the only place
        // where the caller's modifier is applied.
        AnimatedVisibility(
            visible = isUploading && errorMessage.isNullOrBlank()
        ) {
            IdVerificationUploadingContent(modifier = modifier)
        }
    }
}

/**
 * Shows a title, a description and a bordered card with one clickable row for each entry in
 * supportedDocuments. If details or the list is null, only the empty texts and an empty card
 * appear.
 */
@Composable
fun UploadDocumentsWidget(
    details: DocumentUploadDetails?,
    onOptionClick: (String) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            details?.title ?: "",
            style = AgoraTextStyle.H14.workSans.medium.setColor(gray8)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            details?.description ?: "",
            style = AgoraTextStyle.Small.workSans.regular.setColor(gray6)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = white, shape = RoundedCornerShape(8.dp))
                .border(width = 1.dp, gray3, shape = RoundedCornerShape(8.dp))
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 24.dp, end = 32.dp, bottom = 24.dp)) {
                // The index is kept only to decide where the dividers go.
                details?.supportedDocuments?.forEachIndexed { index, title ->
                    Row(modifier = Modifier.clickable {
                        // A null title shows as "---" and an empty one as blank text, but tapping
                        // either does nothing; only non-empty titles reach onOptionClick.
                        if (!title.isNullOrEmpty()) {
                            onOptionClick(title)
                        }
                    }) {
                        Text(
                            title ?: "---",
                            style = AgoraTextStyle.Small.workSans.regular.setColor(gray8)
                        )
                        // The weighted spacer takes up the free width, which pushes the arrow to
                        // the row's end.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_right_gray),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterVertically)
                        )
                    }
                    // Dividers go only between rows. Example: with three documents, indices 0 and
                    // 1 are followed by a divider and index 2 is not, so n rows get n-1 dividers.
                    if (index != details.supportedDocuments.size - 1) {
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            color = gray3,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a full-width gray dashed line with a thickness of 1.dp and a dash width of 8f, used
 * between the OTP card and the upload section.
 */
@Composable
fun Separator() {
    Box(modifier = Modifier.fillMaxWidth()) {
        DashedLine(
            color = gray6,
            1.dp,
            dashWidth = 8f,
        ) {}
    }
}

@Composable
fun AadharOtpWidget(dto: OtpVerificationDetailsDto?, onClick: () -> Unit) {
    // The clickable modifier is on the whole box, so a tap on the title, the arrow or the
    // description calls onClick.
    Box(
        modifier = Modifier
            .background(color = white, shape = RoundedCornerShape(8.dp))
            .border(
                width = 1.dp, gray3, shape = RoundedCornerShape(8.dp)
            )
            .clickable { onClick.invoke() }
    ) {
        Column(
            modifier =
            Modifier.padding(start = 24.dp, top = 20.dp, end = 32.dp, bottom = 20.dp)
        ) {
            // The title and the arrow share one row, and the weighted spacer pins the arrow to the
            // end.
            Row {
                Text(
                    dto?.title ?: "",
                    style = AgoraTextStyle.Small.workSans.semiBold.setColor(gray8)
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.ic_arrow_right_gray),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                dto?.description ?: "",
                style = AgoraTextStyle.Small.workSans.medium.setColor(gray6)
            )
        }
    }
}

@Preview
@Composable
fun AadharOtpPreview() {
    // This preview uses sample text and a click that does nothing.
    AadharOtpWidget(
        OtpVerificationDetailsDto(
            description = "You will receive an OTP on the mobile number linked with your Aadhar Card",
            title = "Aadhar Card via OTP"
        )
    ) {}
}

@Preview
@Composable
fun IdVerificationScreenPreview() {
    // With a null dto, the preview shows the fallbacks: a "Verification" header with a back arrow,
    // empty titles and empty cards.
    AgoraSurface {
        Column() {
            IdVerificationScreen(
                dto = null,
                onDocumentUploadSelected = {},
                onAadhaarOtpSelected = {},
                onBackClick = {},
                Modifier
                    .background(white)
                    .fillMaxSize()
            )
        }
    }
}
