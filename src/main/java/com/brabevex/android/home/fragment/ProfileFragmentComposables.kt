package com.brabevex.android.home.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty9
import com.brabevex.android.network.Furlink
import com.brabevex.android.util.Preferences
import com.brabevex.android.widget.TopBar

internal val profileStickyHeader: @Composable LazyItemScope.() -> Unit = {
    TopBar(title = "My Profile", modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp))
}

/**
 * Reads Preferences.loggedInUser during composition: with no logged-in user the top gap is 32.dp,
 * otherwise 20.dp. The version comes from Furlink.hostAppVersion, followed by a fixed number in
 * parentheses.
 */
internal val profileAppVersion: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "App version ${Furlink.hostAppVersion} (785)",
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (Preferences.loggedInUser == null) 32.dp else 20.dp),
        textAlign = TextAlign.Center,
        style = AgoraTextStyle.Small.workSans.regular.setColor(gray6)
    )
}

/**
 * Full width with 32.dp side padding, so long text wraps and stays centred. The grey comes from a
 * hex string through asColor rather than a theme colour.
 */
internal val profileCopyright: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Copyright \u00A9 2024 Example Holdings Inc. " +
            "(formerly known as Example Home Goods Inc.)",
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 20.dp),
        textAlign = TextAlign.Center,
        style = AgoraTextStyle.Tiny.workSans.regular.setColor("#BCBCBC".asColor)
    )
}

/**
 * Holds only the label; the RowScope receiver matches a button's content lambda.
 */
internal val profileCancelButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Cancel",
        style = AgoraTextStyle.P.workSans.medium.setColor(minty9)
    )
}

internal val profileDeleteAccountTitle: @Composable () -> Unit = {
    Text(
        text = "Delete Account",
        style = AgoraTextStyle.H9.workSans.regular.setColor(gray8)
    )
}

/**
 * trimIndent drops the leading and trailing blank lines and the common indentation, so the
 * paragraphs and the numbered list keep their breaks as written.
 */
private val deleteAccountText: String = """
    Deleting your Acme account deletes any personal information from our servers permanently and this cannot be reversed. Acme won't be able to help you with any query regarding your past subscriptions, post deletion.

    Information that cannot be retrieved from our servers are:
    1. Past subscriptions
    2. Order History
    3. Payment History
    4. Loyalty and FCash points

    Any time you sign up for Acme in the future, you will be treated as a new user and none of your past
    transactions and benefits with acme will be shown in your profile.
""".trimIndent()

/**
 * One Text renders the whole body, so its line breaks come from the string itself.
 */
internal val profileDeleteAccountBody: @Composable () -> Unit = {
    Text(
        text = deleteAccountText,
        style = AgoraTextStyle.P.workSans.regular.setColor(gray8)
    )
}
