/*
 * Shows a one-line request to mail an address, with the address in a bold, underlined, differently
 * coloured span. The address carries an "email" string annotation, so a tap can be mapped from a
 * character offset back to the address and passed to onEmailClick.
 */
package com.brabevex.android.service_request.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.brabevex.android.common.ui.theme.Gray7
import com.brabevex.android.common.ui.theme.Minty7
import com.brabevex.android.common.ui.theme.FontStyle

@Composable
fun EmailText(email: String, onEmailClick: (String) -> Unit) {
    Text(
        buildAnnotatedString {
            val builder = AnnotatedString.Builder()
            builder.withStyle(
                SpanStyle(
                    color = Gray7,
                    fontFamily = FontStyle.WorkSans(12.sp).regular.fontFamily
                )
            ) {
                // The 18 characters of this prefix take offsets 0 to 17, so the address starts at
                // offset 18.
                append("Please mail us at ")
            }
            // Tag the address so a click on it can be resolved back to the e-mail
            builder.pushStringAnnotation(tag = "email", annotation = email)
            builder.withStyle(
                SpanStyle(
                    color = Minty7,
                    fontFamily = FontStyle.WorkSans(12.sp).semiBold.fontFamily,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(email)
            }
            // Closes the annotation right after the address, so a tap on the trailing text finds
            // no annotation.
            builder.pop()
            builder.withStyle(
                SpanStyle(
                    color = Gray7,
                    fontFamily = FontStyle.WorkSans(12.sp).regular.fontFamily
                )
            ) {
                append(" with the following details")
            }
            val text = builder.toAnnotatedString()
            ClickableText(
                text = text,
                onClick = { offset ->
                    text.getStringAnnotations(tag = "email", start = offset, end = offset)
                        .firstOrNull()
                        ?.let { onEmailClick(it.item) }
                }
            )
        }
    )
}
