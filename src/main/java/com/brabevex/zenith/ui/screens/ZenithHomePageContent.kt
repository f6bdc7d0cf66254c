/*
 * Renders the Zenith home page as one vertically scrolling column: a headline, the city's
 * subscription plan cards with static benefits, a catalogue grid, a fixed QnA block, a
 * how-it-works block, a price comparison, an optional FAQ block and static links. Every input
 * arrives as a State holder, so reading `.value` inside invoke makes the page recompose when the
 * user, configs, catalogue or FAQ change. Clicks go to small handler objects that are built during
 * composition and handed onNavigate and the caller's mutable states. The same scrollState drives
 * the column and is passed to CTA handlers, one of which animates back to offset 0.
 */
package com.brabevex.zenith.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.brabevex.android.zenith.network.home.CatalogueDto
import com.brabevex.android.zenith.network.home.ZenithMeta
import com.brabevex.android.zenith.network.home.model.ZenithFaqResponse
import com.brabevex.zenith.ZenithUser
import com.brabevex.zenith.home.HomeDirection
import com.brabevex.zenith.home.ZenithViewModel
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.plp.mapper.toZenithGridDataList
import com.brabevex.zenith.ui.SubscriptionCardData
import com.brabevex.zenith.ui.SubscriptionCardsWidget
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithGridWidget
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.component.toZenithQnaWidgetData
import com.brabevex.zenith.ui.lightText
import com.brabevex.zenith.ui.mapper.toSubscriptionCardList
import com.brabevex.zenith.ui.unlmtdPurple11

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch


/**
 * Holds every page input so a caller can build it once and render it with `content()` through the
 * operator invoke. The MutableState fields belong to the caller and are shared with the plan-card
 * handlers, so selection and loading changes made there show up here on the next recomposition.
 */
internal class ZenithHomePageContent(
    private val scrollState: ScrollState,
    private val zenithUser: State<ZenithUser?>,
    private val configs: State<ZenithMeta.Configurations?>,
    private val catalogue: State<CatalogueDto?>,
    private val onNavigate: (HomeDirection, Any?) -> Unit,
    private val faq: State<List<ZenithFaqResponse>?>,
    private val currentlySelectedSubscriptionCard: MutableState<String?>,
    private val currentLoadingSubscriptionCard: MutableState<String?>,
    private val viewModel: ZenithViewModel,
    private val isNewPlanSelected: MutableState<Boolean>,
    private val lastSelectedSubscriptionCard: MutableState<SubscriptionCardData?>,
    private val scope: CoroutineScope
) {

  @Composable
  operator fun invoke() {
    // The Box has no size modifier of its own, so the background covers whatever area the
    // full-size column takes.
    Box(modifier = Modifier.background(unlmtdPurple11), contentAlignment = Alignment.TopStart) {
      Column(
          modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
      ) {
        // Top inset before the headline. The spacers between sections set all vertical rhythm,
        // since the column uses Arrangement.Top with no spacing.
        Spacer(modifier = Modifier.height(40.dp))
        // Subscription plans configured for the current city
        val cartItemsCount: Int = zenithUser.value?.unlmtd?.cartItemsCount ?: 0

        // Plans are keyed by the city id as a string, so a cityId of 3 is looked up under "3". If
        // configs are not loaded or the city has no entry, the result is null. That hides the
        // cards and benefits and gives the comparison a null price. A missing user or unlmtd block
        // gives a cart count of 0, which also hides View Cart.
        val subscriptionCards =
            configs.value?.subscriptionPlans?.get(Unlmtd.unlmtdAppState.cityId.value.toString())?.toSubscriptionCardList(
                cartItemsCount
            )
        // Two styled spans. The second starts with a newline, so the headline shows three lines,
        // and only the last, "One Price.", is semibold.
        val ultimateFurnishLogo =
            buildAnnotatedString {
              withStyle(
                  style = TextStyleUtil.setColor(ZenithTextStyle.H9.montserrat.regular, Color.White).toSpanStyle()
              ) { append("All the furniture\nyou can take.") }
              withStyle(
                  style = TextStyleUtil.setColor(ZenithTextStyle.H9.montserrat.semiBold, Color.White).toSpanStyle()
              ) {
                append("\nOne Price.")
              }
            }
        Text(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            text = ultimateFurnishLogo
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Static benefits sit inside this let, so they appear only when plan cards exist for the
        // city.
        subscriptionCards?.let { subscriptionCardList ->
          SubscriptionCardsWidget(
              modifier = Modifier.padding(start = 24.dp, end = 24.dp),
              list = subscriptionCardList,
              selectedItem = currentlySelectedSubscriptionCard.value,
              currentLoadingItem = currentLoadingSubscriptionCard.value,
              shouldShowViewCart = cartItemsCount > 0,
              onSelectPlanClicked =
                  SubscriptionCardSelected(
                      viewModel,
                      isNewPlanSelected,
                      lastSelectedSubscriptionCard,
                      currentLoadingSubscriptionCard,
                      onNavigate
                  ),
              onViewCartClicked = SubscriptionCardToCart(onNavigate),
              onBrowseCatalogueClicked = SubscriptionCardToPlp(onNavigate)
          )

          Spacer(modifier = Modifier.height(24.dp))

          UnlmtdStaticBenefits(modifier = Modifier.padding(start = 24.dp, end = 24.dp))
        }
        // Recomputed on every recomposition from the current catalogue. When it is null, the whole
        // grid section, including its title, is skipped.
        val zenithGridWidgetData = catalogue.value?.toZenithGridDataList()
        zenithGridWidgetData?.let {
          // remember has no key, so the first item's name is captured once, on first composition.
          // Later catalogue updates do not reset it. Null or empty items give "". If the catalogue
          // turns null and then loads again, this branch re-enters composition and the value is
          // recreated.
          val selectedCardState = remember {
            mutableStateOf(it.items?.getOrNull(0)?.name.orEmpty())
          }
          Spacer(modifier = Modifier.height(42.dp))
          val title = buildAnnotatedString {
            withStyle(
                TextStyleUtil.setColor(ZenithTextStyle.H9.montserrat.semiBold, Color.White).toSpanStyle()
            ) { append("Unlimited\nopportunities") }
            withStyle(
                TextStyleUtil.setColor(ZenithTextStyle.H9.montserrat.regular, Color.White).toSpanStyle()
            ) { append(" to furnish your home") }
          }
          Text(text = title, modifier = Modifier.padding(start = 24.dp, end = 24.dp))
          Spacer(modifier = Modifier.height(6.dp))
          // Fixed copy. The product counts are not taken from the catalogue data.
          Text(
              text = "Take home up to 15 products from\na catalogue of 150+ products",
              modifier = Modifier.padding(start = 24.dp, end = 24.dp),
              style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.regular, lightText)
          )
          Spacer(modifier = Modifier.height(24.dp))
          // Keyed on Unit, so this runs once per entry of this branch into composition. It gets
          // the grid data and the selection holder from that composition, not from later ones.
          LaunchedEffect(Unit) { GridFirstItemSelection(it, selectedCardState).update() }
          // Loading is always false here. Item clicks write to selectedCardState, which recomposes
          // the grid with the new selectedItem. The show-all handler gets the holder itself rather
          // than its current value.
          ZenithGridWidget(
              modifier = Modifier,
              zenithGridData = zenithGridWidgetData,
              selectedItem = selectedCardState.value,
              isLoading = false,
              onItemClicked = SelectedItemUpdater(selectedCardState),
              onShowAllProductsClicked = SelectedItemPlpNavigation(onNavigate, selectedCardState)
          )
        }
        // This spacer is outside the grid's let, so it appears even when there is no catalogue.
        Spacer(modifier = Modifier.height(42.dp))

        // Let's add the QNA section
        val title = buildAnnotatedString {
          withStyle(
              TextStyleUtil.setColor(ZenithTextStyle.H9.montserrat.semiBold, Color.White).toSpanStyle()
          ) { append("The power") }
          withStyle(
              TextStyleUtil.setColor(ZenithTextStyle.H9.montserrat.regular, Color.White).toSpanStyle()
          ) { append(" of UNLMTD\nsubscription") }
        }
        // Fixed, locally built QnA content. mapOf keeps insertion order, so any iteration over the
        // map sees these three entries in the order written.
        val qnaData = ZenithQnaWidgetData(mapOf(
            "5-day curation" to
                AnnotatedString(text = "Get ample time after setting up to exchange products that you don't like"),
            "Easy on the wallet" to AnnotatedString(text = "Basic products worth more than Rs 2L for 6 months at just ₹4,199 per month."),
            "High-end furniture & appliances" to
                AnnotatedString(text = "150+ products including solid wood furniture and the latest appliances")
        ))
        // The CTA label and the click branch test the same lastSelectedPlanId condition. "Browse
        // Catalogue" opens the catalogue listing, and "Select Plan" opens plan listing, so the two
        // must change together.
        ZenithQnaWidget(
            annotatedString = title,
            data = qnaData,
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            buttonText =
                if (zenithUser.value?.unlmtd?.lastSelectedPlanId != null) "Browse Catalogue"
                else "Select Plan",
            isExpandable = false
        ) {
          // Check if we have selected plan or not
          if (zenithUser.value?.unlmtd?.lastSelectedPlanId != null) {
                // A plan is selected, so this opens the catalogue listing, the same as the How it
                // works CTA.
                ScrollOrPlpNavigationOne(zenithUser, onNavigate, scope, scrollState)()
              }
              else {
                // No plan yet: back to the plan cards at the top of the page, where a plan is
                // chosen (this version has no separate plan listing).
                scope.launch { scrollState.animateScrollTo(0) }
              }
        }

        // Gap before how-it-works. Its label uses the same lastSelectedPlanId test as the QnA
        // button above.
        Spacer(modifier = Modifier.height(50.dp))

        // Let's add the How it works section
        HowUnlmtdWorks(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            buttonText =
                if (zenithUser.value?.unlmtd?.lastSelectedPlanId != null) "Browse Catalogue"
                else "Select Plan",
            onCtaClick = ScrollOrPlpNavigationOne(zenithUser, onNavigate, scope, scrollState)
        )

        // Gap before the comparison, which is always shown even when no plans or price exist.
        Spacer(modifier = Modifier.height(50.dp))
        // Let's add a comparison section.
        val oneTimeMonthly = subscriptionCards?.firstOrNull()?.monthlyPrice

        // planPrice is the first plan card's monthly price. It is null when the city has no cards,
        // because subscriptionCards is then null.
        UnlmtdStaticComparisionWidget(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            planPrice = oneTimeMonthly,
            onHelpCenterClick = HelpCentreNavigation(onNavigate)
        )

        // The FAQ list is mapped on each recomposition. A null list, meaning not yet loaded, skips
        // the whole FAQ section and its top spacer.
        val faqValues = faq.value?.toZenithQnaWidgetData()

        faqValues?.let { nonNullFaqQnaValues ->
          Spacer(modifier = Modifier.height(50.dp))

          val faqTitle = buildAnnotatedString {
            withStyle(
                TextStyleUtil.setColor(ZenithTextStyle.H9.montserrat.regular, Color.White).toSpanStyle()
            ) { append("Frequently asked") }
            withStyle(
                TextStyleUtil.setColor(ZenithTextStyle.H9.montserrat.semiBold, Color.White).toSpanStyle()
            ) { append(" questions") }
          }

          // Unlike the QnA block above, this one can be expanded. FaqViewedTracker is passed as a
          // reference, not constructed, so every composition shares the same instance.
          ZenithQnaWidget(
              annotatedString = faqTitle,
              data = nonNullFaqQnaValues,
              modifier = Modifier.padding(start = 24.dp, end = 24.dp),
              buttonText = "See All",
              isExpandable = true,
              onSeeAllClicked = FaqViewedTracker
          )

        }
        Spacer(modifier = Modifier.height(24.dp))

        // onNavigate is passed positionally as the second argument. The links list gets the same
        // navigation callback as the rest of the page.
        StaticLinksList(modifier = Modifier.padding(start = 24.dp, end = 24.dp), onNavigate)

        // Bottom inset, so the last links can scroll clear of the screen edge.
        Spacer(modifier = Modifier.height(80.dp))
      }
    }
  }
}
