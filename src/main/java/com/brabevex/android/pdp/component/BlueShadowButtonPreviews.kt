/*
 * Renders BlueShadowButton and BlueShadowButtonExtended in design-time previews, each a fixed mix
 * of label length, showProgress, isTrailingBtn, trailing icon, fill-width modifier and onlyShadow.
 * Every onClick is empty, so these previews show only appearance and state. Any argument a call
 * omits takes the component's default.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.R

/** Not loading; Is Long; Has no icon. **/
@Preview(showSystemUi = false)
@Composable
fun BlueShadowButtonPreview1() {
    BlueShadowButton(
        label = "This, is supposed to be a long text!",
        onClick = {}
    )
}


/**
 * Same long label as the first preview, but with showProgress on, so the progress state can be
 * compared against the idle one.
 */
@Preview(showSystemUi = false)
@Composable
fun BlueShadowButtonPreview2() {
    BlueShadowButton(
        label = "This, is supposed to be a long text!",
        onClick = { },
        showProgress = true
    )
}


/**
 * Adds isTrailingBtn = false to the previous case, isolating that flag while progress stays on.
 */
@Preview(showSystemUi = false)
@Composable
fun BlueShadowButtonPreview3() {
    BlueShadowButton(
        label = "This, is supposed to be a long text!",
        onClick = { },
        showProgress = true,
        isTrailingBtn = false
    )
}

/**
 * This and the following previews fill the width, draw a background and pass the
 * ic_arrow_right_white drawable as trailingIcon; this one uses a short label.
 */
@Preview(showSystemUi = false, showBackground = true)
@Composable
fun BlueShadowButtonPreview4() {
    BlueShadowButton(
        modifier = Modifier.fillMaxWidth(),
        label = "Puny",
        onClick = { },
        showProgress = true,
        trailingIcon = painterResource(id = R.drawable.ic_arrow_right_white),
        isTrailingBtn = true,
    )
}


/**
 * Same as the previous preview except for the long repeated label, so long and short text can be
 * compared under the same settings.
 */
@Preview(showSystemUi = false, showBackground = true)
@Composable
fun BlueShadowButtonPreview5() {
    BlueShadowButton(
        modifier = Modifier.fillMaxWidth(),
        label = "Puny Puny Puny Puny Puny Puny Puny Puny Puny",
        onClick = { },
        showProgress = true,
        trailingIcon = painterResource(id = R.drawable.ic_arrow_right_white),
        isTrailingBtn = true
    )
}

@Preview(showSystemUi = false, showBackground = true)
@Composable
fun BlueShadowButtonPreview6() {
    // Uses BlueShadowButtonExtended, which also takes textToShow; the other arguments match the
    // previews around it.
    BlueShadowButtonExtended(
        modifier = Modifier.fillMaxWidth(),
        label = "PROCEED TO PAY",
        textToShow = "₹49,000",
        onClick = { },
        showProgress = true,
        trailingIcon = painterResource(id = R.drawable.ic_arrow_right_white),
        isTrailingBtn = true
    )
}

@Preview(showSystemUi = false, showBackground = true)
@Composable
fun BlueShadowButtonPreview7() {
    // Repeats the fifth preview with onlyShadow = true, the only preview here that sets that flag.
    BlueShadowButton(
        modifier = Modifier.fillMaxWidth(),
        label = "Puny Puny Puny Puny Puny Puny Puny Puny Puny",
        onClick = { },
        showProgress = true,
        trailingIcon = painterResource(id = R.drawable.ic_arrow_right_white),
        isTrailingBtn = true,
        onlyShadow = true
    )
}
