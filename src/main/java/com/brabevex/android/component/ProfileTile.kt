/*
 * Renders a bordered profile card that shows either a user's details or a guest prompt with a
 * login button. ProfileTile takes an uppercase initial from the first name and passes it to
 * ProfileImage, which draws a default icon or a circular letter badge. Beside the image, a column
 * stacks the name, the contact number, and then either the email or the button. Nothing is stored,
 * and taps go out through onLoginClicked.
 */
package com.brabevex.android.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.model.User
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.amber1
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty7

@Composable
fun ProfileTile(user: User?, onLoginClicked: () -> Unit) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, SolidColor(gray3), RoundedCornerShape(16.dp))
            .padding(20.dp)
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The initial is the first character uppercased, so "ana" gives 'A'. A null user, a
            // null first name or an empty first name all give null, which makes ProfileImage show
            // the default icon instead.
            val initial: Char? = user?.firstName?.getOrNull(0)?.uppercaseChar()
            ProfileImage(initial)
            // weight(1f) gives this column the width left over after the image, so long text stays
            // inside the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each field falls back on its own, so a user with a null first name still sees
                // "Hi Guest!" above their contact number.
                Text(
                    user?.firstName ?: "Hi Guest!",
                    style = with(TextStyleUtil) { AgoraTextStyle.P.workSans.medium.setColor(gray7) }
                )
                Text(
                    user?.contactNo ?: "Login to get started",
                    modifier = Modifier.padding(vertical = 4.dp),
                    style = with(TextStyleUtil) { AgoraTextStyle.Small.workSans.medium.setColor(gray6) }
                )
                // The button shows whenever the email is null, even for a user who has one, so a
                // user without an email is still offered login. Otherwise the smart-cast user's
                // email takes the button's place.
                if (user?.emailId == null)
                    RoundedButton("LOGIN", Modifier.width(170.dp), minty7) {
                        onLoginClicked()
                    }
                else
                    Text(
                        user.emailId ?: "",
                        style = with(TextStyleUtil) { AgoraTextStyle.Small.workSans.medium.setColor(gray6) }
                    )
            }
        }
    }
}

@Composable
fun ProfileImage(initials: Char?) {
    if (initials == null)
        Image(
            painter = painterResource(id = R.drawable.ic_profile),
            "Profile",
            modifier = Modifier
                .size(48.dp)
                .padding(top = 5.dp)
        )
    else
        Box {
            // Two centred circles are layered here: a 48 dp bordered ring and a 40 dp amber fill,
            // leaving a 4 dp gap on each side, with the letter centred over both.
            Box(
                Modifier
                    .border(BorderStroke(1.dp, SolidColor(gray3)), CircleShape)
                    .size(48.dp)
                    .align(Alignment.Center)
            )
            Box(
                Modifier
                    .background(amber1, CircleShape)
                    .size(40.dp)
                    .align(Alignment.Center)
            )
            Text(
                initials.toString(),
                Modifier
                    .align(Alignment.Center),
                style = with(TextStyleUtil) { AgoraTextStyle.H9.workSans.regular.setColor(minty7) },
                textAlign = TextAlign.Center
            )
        }
}

/**
 * Shows the guest state, with a login callback that does nothing.
 */
@Preview
@Composable
fun ProfilePreview() {
    ProfileTile(user = null) {

    }
}
