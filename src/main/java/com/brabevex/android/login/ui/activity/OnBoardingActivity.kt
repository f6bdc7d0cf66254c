/*
 * Shows a paged onboarding carousel in Compose (three pages by default) and then sends the user to
 * the home screen. onCreate registers the notification-permission launcher, logs that the screen
 * opened, and sets the content, whose composition asks for the permission on Android 13 and later.
 * OnBoardingScreen creates one pager state and shares it with the pager and with
 * navigationButtons, whose arrows scroll it and whose SKIP text or final Next call the skip
 * callback. That callback ends in navigateToHome, which marks the user as onboarded, starts
 * HomeActivity on a cleared task and finishes this activity. OnboardingContent draws each page
 * from an OnBoardingContentData item.
 */
package com.brabevex.android.login.ui.activity

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.minty4
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.events.Events
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.ui.theme.AgoraTheme
import com.brabevex.android.util.Preferences
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnBoardingActivity : AppCompatActivity() {

    /**
     * Must be assigned in onCreate before askNotificationPermission runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered at the start of onCreate because result launchers must be registered before
        // the activity is started. The callback only logs whether the user allowed or refused, so
        // onboarding goes on either way.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            Events.sendEvent(
                this,
                "Onboarding Screen",
                if (isGranted) "Notification Allowed" else "Notification Disallowed",
                hashMapOf()
            )
        }
        Events.sendEvent(this, "Onboarding Screen", "Onboarding Screen Opened", hashMapOf())
        setContent {
            AgoraTheme {
                // Runs as part of composition rather than once in onCreate. The granted check
                // inside keeps it from launching once the permission is held.
                askNotificationPermission()
                // The position sent is 1-based: skipping on the first page (currentPos 0) logs
                // position 1. Only the SKIP text passes isByManual = true; finishing through the
                // last Next arrow goes home without a skip event.
                OnBoardingScreen(
                    onSkipClicked = { currentPos, isByManual ->
                        if (isByManual) Events.sendEvent(
                            this,
                            "Onboarding Screen",
                            "Skipped Onboarding Clicked",
                            hashMapOf("position" to currentPos + 1)
                        )
                        navigateToHome()
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }

        }
    }

    /**
     * The onboarded flag is set before starting HomeActivity. NEW_TASK together with CLEAR_TASK
     * removes this activity and any others in the task, so Back from home does not return to
     * onboarding; finish() also closes this instance.
     */
    fun navigateToHome() {
        Preferences.setUserOnBoarded()
        startActivity(Intent(this, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }

    fun askNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so on older
        // devices nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(POST_NOTIFICATIONS)
            }
        }
    }
}


/**
 * The page count comes from list.size, so callers can pass any number of pages. With an empty list
 * the Next arrow does nothing, because 1 is neither less than nor equal to a page count of 0, but
 * SKIP still works.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnBoardingScreen(
    onSkipClicked: (currentPage: Int, isRedirectToEntryPoint: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    list: List<OnBoardingContentData> = listOf(
        OnBoardingContentData(
            R.drawable.onboarding_1,
            "Furniture you'll be proud of",
            "With unique designs, quality that stands the test of time, and a range that’s modern and chic - we create furniture that tells stories"
        ),
        OnBoardingContentData(
            R.drawable.onboarding_2,
            "Freedom in the world of furniture",
            "We believe you know what's best for you. So we give you the freedom to bring home furniture on your terms."
        ),
        OnBoardingContentData(
            R.drawable.onboarding_3,
            "Furnish how you want it",
            "Choose how you want to welcome furniture into your home - rent short term, rent long term, buy brand new furniture, or buy refurbished."
        )
    )
) {

    // A single remembered state keeps the current page across recompositions. Passing the same
    // instance to the pager and the buttons keeps the indicator and arrows in step with swipes.
    val pagerState = rememberPagerState()

    // animateScrollToPage is a suspend function, so the click handlers launch it in this scope.
    // The scope is cancelled when the screen leaves composition, which stops any running
    // animation.
    val coroutineScope = rememberCoroutineScope()
    // **This is the root surface.

    Surface(modifier = modifier, color = Color.White) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            // **This is the pager. A pager holds a list of objects and displays them. Check out `HorizontalPager.kt` to know more**
            HorizontalPager(
                count = list.size,
                modifier = Modifier
                    .weight(1f)
                    .background(Color.Red),
                state = pagerState

            ) { page ->
                OnboardingContent(content = list[page]) // **Using a different composable to show a list item**

            }

            // Sits below the pager, which takes the rest of the column's height through
            // weight(1f).
            navigationButtons(
                modifier = Modifier.padding(horizontal = 10.dp),
                pagerState = pagerState,
                coroutineScope = coroutineScope,
                onSkipClicked = onSkipClicked
            )


        }

    }
}

/**
 * Draws a back arrow, a page indicator and a next arrow in a row, with a SKIP text under them. All
 * of them read the caller's pagerState. Page changes are animated through coroutineScope, and
 * leaving onboarding goes through onSkipClicked.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun navigationButtons(
    modifier: Modifier,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    onSkipClicked: (currentPage: Int, isRedirectToEntryPoint: Boolean) -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {

                Image(

                    painter = painterResource(R.drawable.onboarding_back_left),
                    contentDescription = "Back",
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 0.dp)
                        .height(60.dp)
                        .width(60.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Guards the first page: at page 0 the target would be -1, so the tap
                            // is ignored.
                            if (pagerState.currentPage - 1 >= 0)
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                }
                        }
                )

                Box(
                    Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {

                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        modifier = Modifier.padding(16.dp),
                        activeColor = minty5,
                        inactiveColor = minty4,
                        indicatorWidth = 8.dp,
                        indicatorHeight = 6.dp,
                        spacing = 6.dp,
                        indicatorShape = CircleShape
                    )
                }

                Image(
                    painter = painterResource(R.drawable.onboarding_back_right),
                    contentDescription = "Next",
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 0.dp)
                        .height(60.dp)
                        .width(60.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // With 3 pages, a tap on page 0 or 1 scrolls forward one page. On page
                            // 2, 2 + 1 equals the page count of 3, so the else branch ends
                            // onboarding with isRedirectToEntryPoint = false.
                            if (pagerState.currentPage + 1 < pagerState.pageCount) {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            } else if (pagerState.currentPage + 1 == pagerState.pageCount) {
                                onSkipClicked(pagerState.currentPage, false)
                            }

                        }
                )


            }

            Text(
                text = "SKIP",
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .clickable {
                        // Passes true so the activity logs the skip together with the current
                        // page.
                        onSkipClicked(pagerState.currentPage, true)
                    },
                color = gray5,
                style = AgoraTextStyle.H14.workSans.medium
            )

        }

    }

}

/**
 * Lays out one page: the image takes all the height left over (weight 1f) above a padded block
 * with the centred title and description.
 */
@Composable
fun OnboardingContent(content: OnBoardingContentData) {

    Surface(color = Color.White) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // FillWidth scales the image to the full width and keeps its aspect ratio. The title
            // doubles as the accessibility description.
            Image(
                painter = painterResource(content.imageId),
                contentDescription = content.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .align(Alignment.End),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth
            )

            Box(modifier = Modifier.padding(20.dp), contentAlignment = Alignment.TopStart) {

                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The explicit fontSize of 30.sp overrides the size carried by the H9 style.
                    // Only the colour is changed through TextStyleUtil.
                    Text(
                        text = content.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.H9.recline.medium,
                            minty7
                        ),
                        textAlign = TextAlign.Center,
                        fontSize = 30.sp
                    )

                    Text(
                        text = content.description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 0.dp),
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.P.workSans.regular,
                            minty7
                        ),
                        textAlign = TextAlign.Center
                    )
                }

            }
        }
    }

}


@Preview(name = "Light Mode", showBackground = true)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun DefaultPreview() {
    AgoraTheme {

    }
}
