/*
 * Builds the home screen of the subscription flow: ZenithHomePage turns view-model LiveData and
 * the shared ZenState LiveData into Compose state, starts network requests from LaunchedEffect
 * blocks, picks the drawer entries based on whether a user is present, and passes everything to
 * ZenithHomePageContent. A put-user result moves through ZenState.zenithUser into selectedPlan,
 * whose lastSelectedPlanId then drives the plan-card lookup and the catalogue request. Three
 * remembered holders (the last tapped card, the loading card name and the selected card name) are
 * shared between those effects and the content, which writes them when a plan is tapped. The other
 * composables are static sections (a how-it-works timeline, a price comparison, a benefits
 * checklist and a list of links) that report taps only through the callbacks they are given.
 */
package com.brabevex.zenith.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import kotlinx.coroutines.awaitCancellation
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.home.ZenithMeta
import com.brabevex.zenith.R
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.home.HomeDirection
import com.brabevex.zenith.home.ZenithViewModel
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.toZenithUser
import com.brabevex.zenith.ui.SubscriptionCardData
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.blackText
import com.brabevex.zenith.ui.buttonColor
import com.brabevex.zenith.ui.component.DashedLine
import com.brabevex.zenith.ui.component.DrawerOptions
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold
import com.brabevex.zenith.ui.component.timeline.ZenithCircleParameters
import com.brabevex.zenith.ui.component.timeline.ZenithLineParameters
import com.brabevex.zenith.ui.component.timeline.ZenithTimelineModel
import com.brabevex.zenith.ui.component.timeline.ZenithTimelineNode
import com.brabevex.zenith.ui.component.timeline.ZenithTimelineNodePosition
import com.brabevex.zenith.ui.getAsZenithColor
import com.brabevex.zenith.ui.heronBlue
import com.brabevex.zenith.ui.lightText
import com.brabevex.zenith.ui.lightTextHeading
import com.brabevex.zenith.ui.unlmtdPurple11
import com.brabevex.zenith.ui.unlmtdPurple4

/**
 * Screen entry point; the only way out of this screen is onNavigate, whose second argument carries
 * direction-specific data (an address string for WEB_VIEW, a Boolean for LOGIN, otherwise null).
 */
@Composable
internal fun ZenithHomePage(
    viewModel: ZenithViewModel,
    onNavigate: (direction: HomeDirection, data: Any?) -> Unit
) {
    // Keyed on Unit, so the FAQ request runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.getFaq(ZenithNetLink.homeDataSource)
    }

    // The card the user last tapped, written by the content; the put-user effect below reads its
    // name to decide which card shows as loading and then as selected.
    val lastSelectedSubscriptionCard =
        remember { mutableStateOf<SubscriptionCardData?>(null) }

    val catalogueLiveData = viewModel.getCatalogueData()
    // observeAsState yields null until the LiveData delivers its first value, so the content has
    // to cope with a null catalogue.
    val catalogueState = catalogueLiveData.observeAsState()

    val putUserState = viewModel.getPutUserData().observeAsState()

    val faqData = viewModel.getFaqData().observeAsState()


    // These come from the shared ZenState LiveData rather than the view model, so any other screen
    // that updates them also recomposes this one.
    val configurationsState = ZenState.configurations.observeAsState()
    val selectedPlan = ZenState.zenithUser.observeAsState()

    val pincode = ZenState.pincode.observeAsState()
    val user = ZenState.user.observeAsState()


    val scrollState = rememberScrollState()

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Plan names (not ids) of the card showing a spinner and of the card shown as chosen; null
    // means no card is in that state.
    val currentLoadingSubscriptionCard =
        remember { mutableStateOf<String?>(null) }
    val currentlySelectedSubscriptionCard =
        remember { mutableStateOf<String?>(null) }

    // Set when the user picks a plan; the success branch below consumes it once, so the
    // plan-selected event fires for the first successful put-user result after a pick and not for
    // later ones.
    val isNewPlanSelected = remember { mutableStateOf<Boolean>(false) }


    // Effect key for the meta request: null while there is no pincode, otherwise the pincode plus
    // the user id (0 when no user). For example pincode 100 with no user gives 100, and after a
    // user with id 7 appears it gives 107, which reruns postMeta.
    val pinCodeAndUserId = if (pincode.value == null) {
        null
    } else {
        (pincode.value ?: 0) + (user.value?.id ?: 0)
    }

    // Runs once on entry (even with a null key) and again each time pinCodeAndUserId changes.
    LaunchedEffect(key1 = pinCodeAndUserId) {
        viewModel.postMeta(ZenithNetLink.homeDataSource)
    }

    // An observer that does nothing keeps metaLiveData active, so its source keeps delivering
    // values even though this screen never reads them. The observer is registered once per entry
    // into composition and removed when the screen leaves composition.
    LaunchedEffect(Unit) {
        // Reported once per entry into composition, together with registering the meta observer.
        EventHelper.homePageOpened(false)
        // Each delivered ZenithMeta is passed to ZenithMetaHandler.
        val observer =
            Observer<ZenithMeta> { ZenithMetaHandler(it) }
        viewModel.getMetaLiveData().observeForever(observer)
        // awaitCancellation suspends until the effect leaves composition; the finally block then
        // removes the observer, which observeForever would otherwise keep registered with no
        // lifecycle to end it.
        try {
            awaitCancellation()
        } finally {
            viewModel.getMetaLiveData().removeObserver(observer)
        }
    }

    // On a successful put-user result, the returned user is converted while keeping the current
    // userState and stored in ZenState; that update reaches selectedPlan and may change
    // lastSelectedPlanId, which restarts the effect below.
    LaunchedEffect(key1 = putUserState.value) {
        if (putUserState.value is UiState.Success) {
            val unlmtdUser =
                ((putUserState.value as? UiState.Success)?.data?.user)?.toZenithUser(
                    selectedPlan.value?.userState
                )
            ZenState.updateZenithUser(unlmtdUser)
        }
    }

    // Keyed only on the last selected plan id, so it reruns when that id changes but not when the
    // configurations arrive later.
    LaunchedEffect(selectedPlan.value?.unlmtd?.lastSelectedPlanId) {
        // Cleared first so a stale card name is not left showing when no matching plan is found or
        // the configurations are still null.
        currentlySelectedSubscriptionCard.value = null
        val selectedUnlmtdPlanId = selectedPlan.value?.unlmtd?.lastSelectedPlanId
        configurationsState.value?.let {
            // Plans are grouped by city id as a string key; for city id 3 the map is read at "3",
            // and the first plan whose cityPlanId equals the selected id supplies the card name
            // (null when none matches).
            val plan =
                it.subscriptionPlans?.get("${Unlmtd.unlmtdAppState.cityId.value}")
                    ?.firstOrNull { it?.cityPlanId == selectedUnlmtdPlanId }
            currentlySelectedSubscriptionCard.value = plan?.name
            // The catalogue is requested only when a plan id exists, using the current pincode and
            // falling back to the remote-config default when it is null.
            selectedUnlmtdPlanId?.let {
                viewModel.getCatalogue(
                    ZenithNetLink.homeDataSource,
                    selectedUnlmtdPlanId.toString(),
                    Unlmtd.unlmtdAppState.pincode.value?.toString()
                        ?: RemoteConfig.getDefaultPinCode()
                )
            }
        }
    }
    // Maps each put-user state onto the card holders: Loading marks the tapped card as loading,
    // Success moves it to selected, and Error or null clears the loading mark.
    LaunchedEffect(putUserState.value) {
        if (putUserState.value is UiState.Success) {
            // A Success that carries null data changes neither holder, so the previous loading
            // mark stays.
            if ((putUserState.value as? UiState.Success)?.data != null) {
                currentlySelectedSubscriptionCard.value =
                    lastSelectedSubscriptionCard.value?.name
                currentLoadingSubscriptionCard.value = null

                val lastSelectedPlanId =
                    (putUserState.value as? UiState.Success)?.data?.user?.unlmtd?.lastSelectedPlanId
                if (isNewPlanSelected.value) {
                    // A missing plan id is reported as 0 and a missing city name as an empty
                    // string.
                    EventHelper.onPlanSelected(lastSelectedPlanId ?: 0, ZenState.getCityName() ?: "")
                    isNewPlanSelected.value = false
                }
            }
        } else if (putUserState.value is UiState.Error) {
            currentLoadingSubscriptionCard.value = null
        } else if (putUserState.value is UiState.Loading) {
            // Uses the card tapped most recently, so a card must be written to
            // lastSelectedSubscriptionCard before the put-user request starts for its spinner to
            // appear.
            currentLoadingSubscriptionCard.value = lastSelectedSubscriptionCard.value?.name
        } else if (putUserState.value == null) {
            currentLoadingSubscriptionCard.value = null
        }
    }

    // Only the chat action leads anywhere; back and title taps do nothing on this screen.
    val scaffoldListener = object : ScaffoldListener {
        override fun onChatClick() {
            onNavigate(HomeDirection.CHAT_BOT, null)
        }

        override fun onBackClick() {
        }

        override fun onTitleClick() {
        }
    }

    // shouldShowUp is false because this is the root screen; the drawer gets one of two action
    // maps depending on whether a user is present.
    ZenithScaffold(
        listener = scaffoldListener,
        drawerOptions = if (user.value !== null) {
            // Signed-in drawer: catalogue, city change, cart, rental, help center and logout.
            mapOf(
                DrawerOptions.BROWSE_CATALOGUE to {
                    onNavigate(HomeDirection.PLP, null)
                },
                DrawerOptions.CHANGE_CITY to {
                    onNavigate(HomeDirection.CITY_SELECTION, null)
                },
                DrawerOptions.CART to {
                    onNavigate(HomeDirection.CART, null)
                },
                DrawerOptions.NAVIGATE_TO_BRABEVEX to {
                    onNavigate(HomeDirection.RENTAL, null)
                },
                DrawerOptions.HELP_CENTER to {
                    // Navigation happens first and the help-center event is logged afterwards;
                    // only the signed-in entry logs it.
                    onNavigate(HomeDirection.WEB_VIEW, "https://help.homerent.example/hc/en-us")
                    EventHelper.helpCenterLoaded()
                }, DrawerOptions.LOGOUT to {
                    // Logout goes to the login direction with false, while the signed-out Login
                    // entry below passes true, so the login screen can tell the two apart.
                    onNavigate(HomeDirection.LOGIN, false)
                }
            )
        } else mapOf(
            DrawerOptions.UNLMTD_HOME to {
            },
            DrawerOptions.CHANGE_CITY to {
                onNavigate(HomeDirection.CITY_SELECTION, null)
            },
            DrawerOptions.LOGIN to {
                onNavigate(HomeDirection.LOGIN, true)
            },
            DrawerOptions.RENT_FROM_BRABEVEX to {
                // The tap event is logged before navigation, so it is recorded even if navigation
                // leaves this screen.
                EventHelper.rentFromBrabevexTapped()
                onNavigate(HomeDirection.RENTAL, null)
            },
            DrawerOptions.HELP_CENTER to {
                onNavigate(HomeDirection.WEB_VIEW, "https://help.homerent.example/hc/en-us")
            },
        ),
        currentCityName = ZenState.getCityName() ?: "",
        shouldShowUp = false
    ) {
        // ZenithHomePageContent receives the state holders themselves rather than their values, so
        // it can both read them and write to them; the result is invoked right away inside the
        // theme.
        ZenithTheme {
            ZenithHomePageContent(
                scrollState,
                selectedPlan,
                configurationsState,
                catalogueState,
                onNavigate,
                faqData,
                currentlySelectedSubscriptionCard,
                currentLoadingSubscriptionCard,
                viewModel,
                isNewPlanSelected,
                lastSelectedSubscriptionCard,
                coroutineScope
            )()
        }
    }
}

/**
 * Heading plus a four-step timeline with a button at the end; the caller's modifier is applied to
 * both the heading and the timeline box.
 */
@Composable
internal fun HowUnlmtdWorks(
    modifier: Modifier = Modifier,
    buttonText: String,
    onCtaClick: () -> Unit
) {
    // The steps are in display order; each drawable becomes the icon drawn at that node.
    val timeLineModels = listOf<ZenithTimelineModel>(
        ZenithTimelineModel(
            "Select a plan",
            "Choose from Basic, Lite, Premium or Luxury subscription plans.",
            R.drawable.ic_check
        ),
        ZenithTimelineModel(
            "Add up to 15 products to your cart",
            "Pick furniture and appliances to add to your cart and pay the monthly subscription fee.",
            R.drawable.ic_plus
        ),
        ZenithTimelineModel(
            "Complete the onboarding process",
            "Submit the required documents and complete onboarding. We'll deliver your products within 3-5 days after onboarding.",
            R.drawable.ic_onboard

        ),
        ZenithTimelineModel(
            "Enjoy a 5-day window to change the look",
            "Get a one-time option to exchange products that you don’t like, within the first 5 days.",
            R.drawable.ic_exchange
        )
    )
    // Two spans in the same size and colour but different weights, so only the second word is
    // bold.
    Text(
        text = buildAnnotatedString {
            withStyle(
                style = (ZenithTextStyle.H9.workSans.medium.setColor(Color.White)).toSpanStyle()
            ) {
                append("How UNLMTD")
            }
            withStyle(
                style = (ZenithTextStyle.H9.workSans.semiBold.setColor(Color.White)).toSpanStyle()
            ) {
                append(" works")
            }
        },
        modifier = modifier,
        textAlign = TextAlign.Center
    )

    Spacer(modifier = Modifier.height(26.dp))
    // The same modifier reaches both this Box and the heading, so padding or size set by the
    // caller is applied to each of them separately.
    Box(
        modifier = modifier.background(unlmtdPurple11)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // New circle and line parameters are built for each node; all nodes look the same and
            // differ only in their position and content.
            timeLineModels.forEachIndexed { index, timeLineModel ->
                val circleParams: ZenithCircleParameters = ZenithCircleParameters(
                    radius = 6.dp,
                    backgroundColor = Color.Red,
                )
                // A vertical gradient with the same colour at both stops, so the connecting line
                // is drawn in one uniform colour.
                val lineParams: ZenithLineParameters = ZenithLineParameters(
                    strokeWidth = 2.dp,
                    brush = Brush.verticalGradient(
                        listOf(
                            "#414976".getAsZenithColor(),
                            "#414976".getAsZenithColor(),
                        )
                    )
                )

                // Position comes from the index: with four steps, 0 is FIRST, 1 and 2 are MIDDLE
                // and 3 is LAST; a single-step list would give only FIRST and never LAST.
                ZenithTimelineNode(
                    position = if (index == 0) ZenithTimelineNodePosition.FIRST else if (index < timeLineModels.size - 1) ZenithTimelineNodePosition.MIDDLE else ZenithTimelineNodePosition.LAST,
                    contentStartOffset = 42.dp,
                    zenithCircleParameters = circleParams,
                    zenithLineParameters = lineParams,
                    drawableRes = timeLineModel.drawableRes
                ) { modifier ->
                    Card(
                        modifier = modifier.wrapContentHeight(),
                        colors = CardDefaults.cardColors(containerColor = unlmtdPurple11)
                    ) {
                        // Title above subtitle, both aligned to the start and padded 8dp inside a
                        // card that matches the box colour.
                        Column(Modifier.padding(8.dp)) {
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(
                                        style = ZenithTextStyle.H10.montserrat.semiBold.setColor(
                                            lightTextHeading
                                        ).toSpanStyle()
                                    ) {
                                        append(timeLineModel.title)
                                    }
                                },
                                textAlign = TextAlign.Start
                            )
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(
                                        style = ZenithTextStyle.P.montserrat.regular.setColor(
                                            lightText
                                        ).toSpanStyle()
                                    ) {
                                        append(timeLineModel.subTitle)
                                    }
                                },
                                textAlign = TextAlign.Start
                            )

                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
            // fillMaxWidth followed by wrapContentWidth centres the button horizontally within the
            // full width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally)
            ) {
                // The background is applied before the padding, so the rounded fill covers the
                // 52dp by 12dp padding as well as the label.
                Box(
                    modifier = Modifier
                        .background(
                            buttonColor,
                            RoundedCornerShape(5.dp)
                        )
                        .padding(
                            horizontal = 52.dp,
                            vertical = 12.dp
                        )
                        .clickable {
                            onCtaClick()
                        }
                ) {
                    // Called by its full name because the imported Text is the material3 one; this
                    // label uses the material Text with its style parameter.
                    androidx.compose.material.Text(
                        text = buttonText,
                        style = ZenithTextStyle.Small.montserrat.semiBold.setColor(Color.White)
                    )
                }
            }
        }
    }
}

/**
 * Compares the monthly subscription price passed in with two fixed purchase prices, then shows a
 * help-center button; only planPrice and the callback vary.
 */
@Composable
fun UnlmtdStaticComparisionWidget(
    modifier: Modifier = Modifier,
    planPrice: String? = "",
    onHelpCenterClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Two spans with the same colour and size; the second starts with a line break, so it
        // shows as a bold second line.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = (ZenithTextStyle.H9.montserrat.regular.setColor(
                        Color.White
                    )).toSpanStyle()
                ) {
                    append("Subscribing to UNLMTD")
                }
                withStyle(
                    style = (ZenithTextStyle.H9.montserrat.semiBold.setColor(
                        Color.White
                    )).toSpanStyle()
                ) {
                    append("\nsaves money")
                }
            },
        )

        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "Compared to buying from \ntop brands",
            style = ZenithTextStyle.P.montserrat.regular.setColor(lightText)
        )
        Spacer(modifier = Modifier.height(32.dp))

        // Each comparison row splits its width equally between the label and a nested row holding
        // the amount and a 28dp icon.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "UNLMTD \nMONTHLY \nSUBSCRIPTION",
                modifier = Modifier.weight(1f),
                style = ZenithTextStyle.P.workSans.medium.setColor(lightText)
            )
            // A large amount followed by smaller lines underneath, built as one annotated string
            // so both sit in a single Text.
            val monthlyAmount = buildAnnotatedString {
                withStyle(
                    style = (ZenithTextStyle.H10.montserrat.semiBold.setColor(
                        Color.White
                    )).toSpanStyle()
                ) {
                    // A null planPrice shows as an empty amount, with the per-month lines still
                    // drawn below it.
                    append(planPrice ?: "")
                }
                withStyle(
                    style = (ZenithTextStyle.Tiny.montserrat.regular.setColor(
                        lightText
                    )).toSpanStyle()
                ) {
                    append("\nper month \n+taxes")
                }
            }
            // Inside the right half, the text takes all space left after the fixed-size icon, so
            // the icon stays aligned to the right edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = monthlyAmount,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Start
                )
                // The subscription row gets the like icon; the two purchase rows below get the
                // dislike icon.
                Image(
                    painter = painterResource(id = R.drawable.ic_like),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )

            }
        }

        // Dashed separator drawn between rows, with 24dp above and below it.
        DashedLine(
            color = heronBlue,
            height = 1.dp,
            dashWidth = 4f,
            modifier = Modifier.padding(vertical = 24.dp)
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "BUYING AT \nONE GO",
                modifier = Modifier.weight(1f),
                style = ZenithTextStyle.P.workSans.medium.setColor(unlmtdPurple4)
            )
            val priceText = buildAnnotatedString {
                withStyle(
                    style = (ZenithTextStyle.H10.montserrat.semiBold.setColor(
                        unlmtdPurple4
                    )).toSpanStyle()
                ) {
                    // Fixed amount shown as written; it does not depend on planPrice.
                    append("₹2,00,000")
                }
            }
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = priceText,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Start
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_dislike),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )

            }
        }

        DashedLine(
            color = heronBlue,
            height = 1.dp,
            dashWidth = 4f,
            modifier = Modifier.padding(vertical = 24.dp)
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "BUYING ON \n24 MONTH EMI",
                modifier = Modifier.weight(1f),
                style = ZenithTextStyle.P.workSans.medium.setColor(unlmtdPurple4)
            )
            // Same layout as the rows above, but this amount also carries a per-month line in
            // smaller text.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val priceText = buildAnnotatedString {

                    withStyle(
                        style = (ZenithTextStyle.H10.montserrat.semiBold.setColor(
                            unlmtdPurple4
                        )).toSpanStyle()
                    ) {
                        append("₹9,500")
                    }
                    withStyle(
                        style = (ZenithTextStyle.Tiny.montserrat.regular.setColor(
                            lightText
                        )).toSpanStyle()
                    ) {
                        append("\nper month")
                    }
                }
                Text(
                    text = priceText,
                    modifier = Modifier.weight(1f)
                )
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_dislike,
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )

            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Same centred button layout as in HowUnlmtdWorks, with a fixed label and the help-center
        // callback.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
        ) {
            Box(
                modifier = Modifier
                    .background(
                        buttonColor,
                        RoundedCornerShape(5.dp)
                    )
                    .padding(
                        horizontal = 52.dp,
                        vertical = 12.dp
                    )
                    .clickable {
                        onHelpCenterClick()
                    }
            ) {
                // The material Text again, called by its full name for the same reason as in
                // HowUnlmtdWorks.
                androidx.compose.material.Text(
                    text = "HELP CENTER",
                    style = ZenithTextStyle.Small.montserrat.semiBold.setColor(Color.White)
                )
            }
        }
    }
}

/**
 * Three fixed checklist rows with the same icon and text style, each separated by 13dp.
 */
@Composable
fun UnlmtdStaticBenefits(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_check_blue),
                    contentDescription = null
                )
                // Fixed 12dp gap between the check icon and its text in each row.
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = "Billed monthly",
                    style = ZenithTextStyle.P.montserrat.regular.setColor(lightText)
                )
            }
            Spacer(modifier = Modifier.height(13.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_check_blue),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = "Minimum tenure of 6 months",
                    style = ZenithTextStyle.P.montserrat.regular.setColor(lightText)
                )
            }
            Spacer(modifier = Modifier.height(13.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_check_blue),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = "One time swap option within the first 5 days",
                    style = ZenithTextStyle.P.montserrat.regular.setColor(lightText)
                )
            }
            // This spacer also follows the last row, so the block ends with 13dp of empty space
            // below it.
            Spacer(modifier = Modifier.height(13.dp))
        }
    }
}

/**
 * Five fixed text links stacked 4dp apart; each tap calls onNavigate, and the list keeps no state
 * of its own.
 */
@Composable
internal fun StaticLinksList(
    modifier: Modifier = Modifier,
    onNavigate: (direction: HomeDirection, data: Any?) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The help-center link opens the same address as the drawer's Help Center entry, passed as
        // WEB_VIEW data.
        Text(
            text = "Help Center",
            style = ZenithTextStyle.Small.montserrat.regular.setColor(lightText),
            modifier = Modifier.clickable {
                onNavigate(
                    HomeDirection.WEB_VIEW,
                    "https://help.homerent.example/hc/en-us"
                )
            }
        )
        Spacer(modifier = Modifier.height(4.dp))


        // The legal pages open in the web view with their address string as the navigation data.
        Text(
            text = "Terms and Conditions",
            style = ZenithTextStyle.Small.montserrat.regular.setColor(lightText),
            modifier = Modifier.clickable {
                onNavigate(
                    HomeDirection.WEB_VIEW,
                    "https://www.homerent.example/unlmtd/legal/terms_of_use?source=android"
                )
            }
        )
        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = "Privacy",
            style = ZenithTextStyle.Small.montserrat.regular.setColor(lightText),
            modifier = Modifier.clickable {
                onNavigate(
                    HomeDirection.WEB_VIEW,
                    "https://www.homerent.example/unlmtd/legal/privacy?source=android"
                )
            }
        )
        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = "Fair Usage Policy",
            style = ZenithTextStyle.Small.montserrat.regular.setColor(lightText),
            modifier = Modifier.clickable {
                onNavigate(
                    HomeDirection.WEB_VIEW,
                    "https://www.homerent.example/unlmtd/legal/fair_usage_policy?source=android"
                )
            }
        )
        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = "Rent from Homerent",
            style = ZenithTextStyle.Small.montserrat.regular.setColor(lightText),
            modifier = Modifier.clickable {
                // The last link differs from the others because it goes to the rental direction
                // with no data instead of opening the web view.
                onNavigate(HomeDirection.RENTAL, null)
            }
        )
    }
}
