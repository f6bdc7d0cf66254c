/*
 * Builds a Compose form that collects a PAN string and a confirmation checkbox and then reports
 * the entered value through a callback. PanScreen owns the entered text, checkbox and loading
 * flags and passes them down to EditableTextField and TnC2, which report changes back through
 * lambdas. Texts come from an optional ScreenDetailsDto, with fixed or empty fallbacks when any
 * level is null. Submission goes through validatePan, the checkbox and an isLoading guard, so one
 * valid value is sent once until the text is edited again. The annotated-string helpers tag link
 * text with its URL and read that tag back at a tapped offset.
 */
package com.brabevex.android.dastavez.pan

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.toAnnotatedString
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.dastavez.network.model.ScreenDetailsDto
import com.brabevex.android.dastavez.phoneemail.TitleText
import com.brabevex.android.dastavez.phoneemail.TopBarWithUp

@Composable
fun PanScreen(
    dto: ScreenDetailsDto?,
    onPanSubmit: (String) -> Unit,
    onBackClick: () -> Unit,
    isError: Boolean = false,
    onInvalidateError: () -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    // With enabled = false this handler does not intercept the system back press, so only the top
    // bar's up action calls onBackClick here.
    BackHandler(enabled = false) {
        onBackClick()
    }
    AgoraTheme(themeType = themeType) {
        // Set after a submit to block repeat submissions, and cleared on every edit so a corrected
        // value can be sent again.
        var isLoading by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {

            TopBarWithUp(
                dto?.navigationHeader?.headerText ?: "KYC Registraion",
                onUpClick = onBackClick,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                shouldShowUp = dto?.navigationHeader?.showBackButton ?: true,
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {

                TitleText(
                    text = (dto?.titleSection?.title ?: "").toAnnotatedString(),
                )
                Spacer(modifier = Modifier.height(12.dp))

                // The screen's copy of the input, fed by EditableTextField's callback; it is what
                // validatePan checks and what gets submitted.
                var panText by remember { mutableStateOf("") }
                val placeholderText = dto?.detailSection?.state?.placeholderText ?: ""

                EditableTextField(
                    text = panText,
                    placeHolder = placeholderText,
                    isError = isError,
                    onChanged = { text, _ ->
                        panText = text
                        isLoading = false
                        onInvalidateError()
                    }
                )

                // The message appears only while isError is true and the message has
                // non-whitespace text, so an error with a null or blank message only colours the
                // field border.
                if (isError && errorMessage?.isNotBlank() == true) {
                    Text(
                        text = errorMessage,
                        modifier = Modifier
                            .padding(12.dp)
                            .align(Alignment.Start),
                        style = AgoraTextStyle.Small.workSans.regular.setColor(red6),
                    )
                }

                Spacer(
                    modifier = Modifier.height(48.dp),
                )

                // Checkbox state lives here and TnC2 only reports toggles, so the button
                // conditions below read it directly.
                var isTncChecked by remember {
                    mutableStateOf(false)
                }

                val confirmationText = dto?.detailSection?.state?.confirmationText ?: ""
                TnC2(
                    tnc = confirmationText,
                    isChecked = isTncChecked,
                ) {
                    isTncChecked = it
                }

                val displayText =
                    dto?.detailSection?.state?.sendEmailOtp?.displayText ?: "Submit"

                BlueShadowButton(
                    text = displayText,
                    onClick = {
                        if (!isLoading && validatePan(panText) && isTncChecked) {
                            onPanSubmit(panText)
                            // Set after the callback, so the next tap within the same state is
                            // rejected by the !isLoading check.
                            isLoading = true
                        }
                    },
                    modifier = Modifier
                        .padding(top = 56.dp)
                        .alpha(if (validatePan(panText) && isTncChecked) 1f else ContentAlpha.disabled)
                        .align(Alignment.CenterHorizontally),
                    defaultPadding = 100.dp,
                    color = minty7, isFilled = true,
                    isEnabled = !isLoading && validatePan(panText) && isTncChecked,
                )
            }
        }
        AnimatedVisibility(visible = isLoading && !isError) {
        }
    }
}

/**
 * Draws a rounded square that shows checkedColor with no border when checked, and the base color
 * with a 2 dp gray6 border when not; the checkmark is sized to 80% of the box (12.8 dp for the 16
 * dp default) and fades in and out with the checked value.
 */
@Composable
fun CustomCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    size: Dp = 16.dp,
    color: Color = Color.Transparent,
    checkedColor: Color = minty6,
) {
    Box(
        modifier = modifier
            .size(size)
            .background(
                color = if (checked) checkedColor else color,
                shape = RoundedCornerShape(4.dp),
            )
            .border(
                border = BorderStroke(2.dp, if (checked) Color.Transparent else gray6),
                shape = RoundedCornerShape(4.dp),
            ),
    ) {
        AnimatedVisibility(
            visible = checked,
            modifier = Modifier
                .size(size * .8f)
                .align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CheckmarkIcon()
        }
    }
}

/**
 * Stateless checkbox row: the caller holds isChecked, and a tap anywhere on the row, box or text,
 * calls onChanged with the negated value and draws no ripple because indication is null.
 */
@Composable
fun TnC2(tnc: String, isChecked: Boolean, onChanged: (Boolean) -> Unit) {

    val interactionSource = MutableInteractionSource()

    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                onChanged(!isChecked)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CustomCheckbox(
            checked = isChecked,
            checkedColor = minty6,
        )

        Spacer(
            Modifier.width(8.dp),
        )

        Text(
            text = tnc,
            style = AgoraTextStyle.Small.workSans.regular.setColor(gray7),
        )
    }
}

/**
 * Wraps linkText in a string annotation whose tag and item are both the URL; the push and pop must
 * stay paired or later appended text would inherit the annotation.
 */
fun AnnotatedString.Builder.appendLink(linkText: String, linkUrl: String) {
    pushStringAnnotation(tag = linkUrl, annotation = linkUrl)
    append(linkText)
    pop()
}

/**
 * Reads back annotations made by appendLink: with start and end both equal to offset it finds any
 * annotation, of any tag, covering that character and passes the first one's item to onClick, and
 * does nothing when none covers it.
 */
fun AnnotatedString.onLinkClick(offset: Int, onClick: (String) -> Unit) {
    getStringAnnotations(start = offset, end = offset).firstOrNull()
        ?.let { stringAnnotation ->
            onClick(stringAnnotation.item)
        }
}

/**
 * Single-line outlined input that keeps its own saveable TextFieldValue and reports accepted edits
 * as plain text plus a flag for reaching maxLength.
 */
@Composable
fun EditableTextField(
    text: String,
    placeHolder: String,
    isError: Boolean = false,
    maxLength: Int = 10,
    onChanged: (String, Boolean) -> Unit,
) {
    // The state is created once from text and restored across recreation by TextFieldValue.Saver;
    // later changes to the text argument do not reset it, since no keys are given.
    var panText = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(
            TextFieldValue(
                text,
                selection = TextRange(0, 10),
            ),
        )
    }

    val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = gray8,
        backgroundColor = gray2,
        cursorColor = gray4,
        focusedBorderColor = Color.Transparent,
        unfocusedBorderColor = Color.Transparent,
        errorBorderColor = red6,
        focusedLabelColor = gray6,
        unfocusedLabelColor = gray6,
    )

    val textStyle = AgoraTextStyle.P.workSans.medium
        .setColor(gray8)
        .setTextAlignment(
            textAlign = TextAlign.Start,
        )

    val inputTextStyle = AgoraTextStyle.Small.workSans.medium
        .setColor(gray5)
        .setTextAlignment(
            textAlign = TextAlign.Start,
        )

    val shape = RoundedCornerShape(8.dp)

    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
    )

    // An edit longer than maxLength is dropped whole, not truncated: with the default 10, pasting
    // 12 characters leaves the field unchanged and onChanged is not called, while reaching exactly
    // 10 passes true as the second argument.
    val phoneNumberOnChangedHandler = remember(panText, maxLength, onChanged) {
        { input: TextFieldValue ->
            if (input.text.length <= maxLength) {
                panText.value = input
                onChanged(input.text, input.text.length == maxLength)
            }
            // Explicit Unit makes the lambda's type (TextFieldValue) -> Unit to match
            // onValueChange.
            Unit
        }
    }

    OutlinedTextField(
        value = panText.value,
        onValueChange = phoneNumberOnChangedHandler,
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth(),
        textStyle = textStyle,
        placeholder = {
            Text(
                text = placeHolder,
                style = inputTextStyle,
            )
        },
        isError = isError,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        shape = shape,
        colors = textFieldColors,
    )
}

@Preview
@Composable
fun PanScreenPreview() {
    // With a null DTO every text takes its fallback: the default header, an empty title, empty
    // placeholder and confirmation text, and "Submit" on the button.
    PanScreen(
        dto = null,
        onPanSubmit = {},
        onBackClick = {},
        onInvalidateError = {},
    )
}
