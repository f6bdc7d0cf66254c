/*
 * Shows a single-line numeric text field for a PIN code as one lazy-list row, with the typed text
 * kept in saveable state inside the composable. Each edit of up to six characters is stored and
 * reported to the listener as an entered PIN code, while longer input is reported as an edit and
 * not stored. The trailing slot shows either a progress spinner while loading or a clickable arrow
 * that runs the supplied action. The field is drawn in its error state whenever a non-empty error
 * message is supplied.
 */
package com.brabevex.android.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.util.AgoraTheme

/**
 * Holds only values passed in by the caller. The current text is not a field here; it lives in the
 * composable's saveable state, so a new instance with fresh flags keeps what the user typed.
 */
internal class PinCodeFieldItem(
    private val errorMessage: String?,
    private val textFieldColorsOutlined: TextFieldColors,
    private val listener: CitySelectionSheetListener,
    private val isLoading: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val processInput: () -> Unit
) {

    /**
     * Declared as an extension on LazyItemScope, so the instance can only be invoked from inside a
     * lazy list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // TextFieldValue.Saver keeps both text and selection, so typed digits survive
        // configuration changes and activity recreation.
        val text = rememberSaveable(stateSaver = TextFieldValue.Saver) {
            mutableStateOf(
                TextFieldValue(
                    text = "",
                    selection = TextRange(0, 6)
                )
            )
        }
        OutlinedTextField(
            value = text.value,
            onValueChange = {
                // Only inputs of up to six characters are accepted as the PIN code
                if (it.text.length <= 6) {
                    // Example: with "12345" shown, typing "6" gives "123456" (length 6), which is
                    // stored and reported here.
                    text.value = it
                    listener.onPinCodeEntered(text.value.text)
                } else {
                    // With "123456" shown, typing "7" lands here. The seven-character text goes to
                    // the listener, but the state is not updated, so the field keeps showing
                    // "123456".
                    listener.onPinCodeEdited(text = it.text)
                }
            },
            modifier = Modifier
                .height(58.dp)
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            textStyle = with(TextStyleUtil) {
                // These chained setters come from the TextStyleUtil scope opened by with above.
                AgoraTextStyle.Small.workSans.medium.setColor(gray6)
                    .setTextAlignment(TextAlign.Start)
            },
            placeholder = ComposableSingletonsCitySelectionBottomSheetKt.lambda_1,
            trailingIcon = {
                if (isLoading) {
                    // While loading, the spinner takes the arrow's place, so processInput has no
                    // click target until isLoading is false again.
                    Box(modifier = Modifier.padding(end = 24.dp)) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.Center),
                            color = AgoraTheme.colors.primary,
                            strokeWidth = 2.dp
                        )
                    }
                } else {
                    // The ripple is drawn through the caller's interactionSource, so the caller
                    // can observe the press state of this arrow.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_black),
                        contentDescription = "arrow",
                        modifier = Modifier
                            .padding(start = 8.dp, end = 24.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = ripple(bounded = true),
                                onClick = processInput
                            )
                    )
                }
            },
            isError = !errorMessage.isNullOrEmpty(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            colors = textFieldColorsOutlined
        )
    }
}
