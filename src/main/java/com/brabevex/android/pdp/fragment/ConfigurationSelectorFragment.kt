/*
 * Shows a Compose screen for choosing a product's configuration options and keeps it in step with
 * the activity-scoped PdpViewModel. onCreateView copies the view model's LiveData values into
 * Compose state fields, and a new selected configuration triggers a configuration fetch when it
 * has a variant id. Picking an option marks it selected and fetches again with that option sent as
 * the intent. Results come back through pdtConfigLiveData and configCallState, which redraw the
 * list, price and overlay. Confirm logs an analytics event, requests the full product by the
 * chosen permalink, updates the activity's permalink and pops the fragment.
 */
package com.brabevex.android.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.component.LoadingOverlayScreenWithError
import com.brabevex.android.events.Events
import com.brabevex.android.network.ImageDto
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.network.pdp.ProductConfigurationDto
import com.brabevex.android.network.pdp.VariantConfigurationItemDto
import com.brabevex.android.pdp.CallState
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.pdp.PdpViewModel
import com.brabevex.android.pdp.getConfigColors
import com.brabevex.android.pdp.getConfigTitles
import com.brabevex.android.pdp.getSelectedConfigValues
import com.brabevex.android.pdp.markSelected
import com.brabevex.android.pdp.component.BasicTopBar
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Preferences
import com.brabevex.android.widget.HorizontalFilterList
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

/**
 * Holds its data only in Compose state, so every LiveData observer write recomposes the screen.
 */
class ConfigurationSelectorFragment : Fragment() {

    /**
     * Activity-scoped, so this fragment shares the selected configuration, tenure and product data
     * with the hosting PdpActivity.
     */
    private val viewModel by activityViewModels<PdpViewModel>()
    private val pdpNetworkDataSource = Furlink.pdpNetworkDataSource

    /**
     * Key templates whose "place" is replaced by a configuration name, e.g. name "size" gives
     * "config[size]".
     */
    private var mConfig = "config[place]"
    private var mIntention = "intent[place]"
    /**
     * Fields backed by mutableStateOf so composables that read them recompose when observers
     * assign new values.
     */
    private var pdtConfiguration: ProductConfigurationDto? by mutableStateOf(null)
    private var mConfigList: List<VariantConfigurationItemDto?>? by mutableStateOf(null)
    private var mConfigLabels: String by mutableStateOf("")
    /**
     * -1 stands for no tenure; getProductPrice then matches no payment plan unless a plan has
     * tenure -1.
     */
    private var currentTenure by mutableStateOf(-1)
    private var callState: CallState? by mutableStateOf(null)
    /**
     * Cleared on the first SUCCESS and never set back, so later loads show the overlay over the
     * existing list instead of hiding it.
     */
    private var isLoadingForFirstTime by mutableStateOf(true)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // mConfigList must be assigned before createMapForFetch, which reads it; a null or
            // empty list gives a null id and fetchData does nothing.
            viewModel.selectedConfiguration.observe(viewLifecycleOwner) { value ->
                mConfigList = value ?: arrayListOf()
                val id = value?.getOrNull(0)?.variantId
                val map = createMapForFetch()
                fetchData(map, id)
            }

            // Selected values inside one configuration are joined with " / ", then the
            // configurations are joined the same way, e.g. size ["King"] and colour ["Teak"] give
            // "King / Teak"; a null list gives "".
            viewModel.pdtConfigLiveData.observe(viewLifecycleOwner) { data ->
                pdtConfiguration = data
                mConfigLabels = pdtConfiguration?.configurationList?.map {
                    it.getSelectedConfigValues()
                }?.map { it.joinToString(" / ") }?.joinToString(" / ") ?: ""
            }

            viewModel.currentTenure.observe(viewLifecycleOwner) { tenure ->
                currentTenure = tenure ?: -1
            }

            // The flag is updated before callState so the first success both reveals the list and
            // hides the overlay.
            viewModel.configCallState.observe(viewLifecycleOwner) { state ->
                if (state == CallState.SUCCESS) {
                    isLoadingForFirstTime = false
                }
                callState = state
            }

            setContent {
                loadUI()
            }
        }
    }

    /**
     * Each item becomes config[<item value>] = option label; items with the same value overwrite
     * each other, and a null item adds the key "config[]" with an empty value.
     */
    private fun createMapForFetch(): HashMap<String, String> {
        val map = HashMap<String, String>()
        mConfigList?.forEach {
            map[mConfig.replace("place", it?.value.orEmpty())] = it?.option?.label.orEmpty()
        }
        return map
    }

    /**
     * The configuration named intentKey (case-sensitive match) becomes intent[<lowercased name>] =
     * intentValue, and every other configuration adds config[<lowercased name>] = value for its
     * selected options, the last selected one winning. Example: intentKey "Size", value "King",
     * colour "Teak" selected gives intent[size]=King and config[color]=Teak.
     */
    fun createIntentMapForFetch(intentKey: String, intentValue: String?): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        pdtConfiguration?.configurationList?.forEach { config ->
            if (config.name == intentKey) {
                val name = config.name?.lowercase() ?: ""
                map[mIntention.replace("place", name)] = intentValue.orEmpty()
            } else {
                config.pdtConfigOptions.forEach { option ->
                    if (option.selected == true) {
                        val name = config.name?.lowercase() ?: ""
                        map[mConfig.replace("place", name)] = option.value.orEmpty()
                    }
                }
            }
        }
        return map
    }

    /**
     * A null id skips the request entirely; the city comes from Preferences at call time.
     */
    fun fetchData(map: HashMap<String, String>, id: Int?) {
        id?.let {
            viewModel.fetchConfigData(pdpNetworkDataSource, it, map, Preferences.cityId)
        }
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    fun finishFragment() {
        activity?.onBackPressed()
    }

    /**
     * Builds the whole screen: the list and bottom bar once a first load succeeds, with an
     * animated loading or error overlay on top.
     */
    @Composable
    fun loadUI() {
        val appState = (activity?.application as? AgoraApplication)?.appState
        // Remembered flag so the "Viewed" event is logged once per composition even though the
        // effect re-runs for every new configuration value.
        var load by remember { mutableStateOf(false) }
        val pdtConfigState = viewModel.pdtConfigLiveData.observeAsState()

        val context = LocalContext.current

        LaunchedEffect(pdtConfigState.value) {
            pdtConfigState.value?.let {
                if (!load) {
                    load = true
                    val kvMap = hashMapOf<String, Any?>(
                        "old_product_id" to viewModel.productData.value?.id,
                        "new_product_id" to it.product?.id
                    )
                    // The city falls back to "1" when the application state or its city is
                    // unavailable.
                    logEvent(
                        context,
                        "${appState?.cityId?.value ?: 1}",
                        "Product Detail Page",
                        "PDP Variant Selection Viewed",
                        it,
                        viewModel.productData.value,
                        kvMap
                    )
                }
            }
        }
        AgoraTheme {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (!isLoadingForFirstTime) {
                        Column(
                            modifier = Modifier.background(gray2),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // weight(1f) gives the list the leftover height, keeping bottomButton
                            // fixed under it.
                            LazyColumn(
                                modifier = Modifier.weight(1f)
                            ) {
                                lazyContent()
                            }
                            bottomButton()
                        }
                    }
                }
                // Shown for LOADING and FAILED only; SUCCESS or a null state fades it out.
                AnimatedVisibility(
                    visible = callState == CallState.LOADING || callState == CallState.FAILED,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    loadingContent()
                }
            }

        }
    }

    /**
     * Page count is the number of product media, so a missing media list gives an empty pager.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun ImagePager() {
        val pagerState = rememberPagerState()
        Box(
            modifier = Modifier.height(300.dp),
            contentAlignment = Alignment.TopStart
        ) {
            val medias = pdtConfiguration?.product?.medias
            HorizontalPager(
                count = medias?.size ?: 0,
                state = pagerState
            ) { page ->
                pagerContent(medias = medias, page = page)
            }
        }
    }


    /**
     * List items: the top bar, the image pager, then one titled option row per configuration.
     * Picking an option marks it selected and fetches the configuration with that option as the
     * intent.
     */
    private fun LazyListScope.lazyContent() {
        item { ConfigSelectTopBar { finishFragment() } }
        item { ImagePager() }
        // One list item per configuration, each holding its title and its option row.
        pdtConfiguration?.configurationList?.forEach { config ->
            item {
                Text(
                    text = config.label ?: config.name ?: "",
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 8.dp),
                    style = AgoraTextStyle.P.workSans.medium.setColor("#222222".asColor),
                )
                // selectedItem is the first selected value or "" when none; the fetch after a pick
                // reuses the first variant id from mConfigList, not one from the picked option.
                HorizontalFilterList(
                    selectedItem = config.getSelectedConfigValues().firstOrNull() ?: "",
                    filtersList = config.getConfigTitles(),
                    onSelect = { selected ->
                        config.markSelected(selected)
                        fetchData(createIntentMapForFetch(config.name ?: "", selected), mConfigList?.getOrNull(0)?.variantId)
                    },
                    list = config.getConfigColors(),
                )
            }
        }
    }

    /**
     * Overlay while a configuration call is loading or has failed; retry fetches the current
     * configuration again.
     */
    @Composable
    private fun loadingContent() {
        // A null call state is drawn as LOADING; retry rebuilds the map from mConfigList, not from
        // the last picked intent.
        LoadingOverlayScreenWithError(
            callState = callState ?: CallState.LOADING,
            errorData = ErrorStateViewData(ctaText = "RETRY"),
            onCtaClick = { fetchData(createMapForFetch(), mConfigList?.getOrNull(0)?.variantId) },
        )
    }

    /**
     * One page of the image pager: the media at that page, cropped to fill the pager.
     */
    @Composable
    private fun pagerContent(medias: List<ImageDto>?, page: Int) {
        // A page outside the list gives a null model, leaving the placeholder drawing.
        AsyncImage(
            model = medias?.getOrNull(page)?.url,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(id = R.drawable.placeholder),
            contentScale = ContentScale.Crop,
        )
    }

    /**
     * The callback always receives ""; the caller in lazyContent ignores the argument.
     */
    @Composable
    fun ConfigSelectTopBar(
        topBarClicked: (String) -> Unit
    ) {
        val backModifier = Modifier.padding(start = 8.dp, top = 10.dp, end = 8.dp, bottom = 12.dp)
        BasicTopBar(
            modifier = backModifier, title = "Configure Product",
            onNavigationIconClick = { topBarClicked("") }
        )
    }


    /**
     * Bottom bar: configuration labels and price on the left; stock warning and the confirm button
     * on the right.
     */
    @Composable
    fun bottomButton() {
        val appState = (activity?.application as? AgoraApplication)?.appState
        val context = LocalContext.current
        Box(
            contentAlignment = Alignment.CenterEnd,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            Row(
                modifier = Modifier.padding(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 20.dp)
                ) {
                    Text(
                        text = mConfigLabels,
                        style = AgoraTextStyle.Tiny.workSans.medium.setColor("#000000".asColor),
                    )
                    Text(
                        text = getProductPrice(),
                        style = AgoraTextStyle.H14.workSans.semiBold.setColor("#222222".asColor),
                    )
                }

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Observed here as well so the stock warning recomposes on each new
                    // configuration.
                    val pdtConfigLiveData by viewModel.pdtConfigLiveData.observeAsState()
                    // A null availability is treated the same as unavailable.
                    if (pdtConfigLiveData?.product?.isAvailable == null || pdtConfigLiveData?.product?.isAvailable == false) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_warning_red),
                                contentDescription = "warning",
                                modifier = Modifier.padding(end = 4.dp)
                            )
                            Text(
                                text = "Item out of stock",
                                style = AgoraTextStyle.Tiny.workSans.medium.setColor(red6),
                            )
                        }
                    }

                    // Confirm first logs the event, then requests the product for the new
                    // permalink and the badge themes, stores the permalink on PdpActivity and
                    // finally pops the fragment; a missing permalink is sent as "".
                    BlueShadowButton(
                        text = "CONFIRM",
                        onClick = {

                            val kvMap = hashMapOf<String, Any?>(
                                "old_product_id" to viewModel.productData.value?.id,
                                "new_product_id" to viewModel.pdtConfigLiveData.value?.product?.id
                            )
                            logEvent(
                                context,
                                "${appState?.cityId?.value ?: 1}",
                                "Product Detail Page",
                                "PDP Variant Selection Confirmed",
                                viewModel.pdtConfigLiveData.value,
                                viewModel.productData.value,
                                kvMap
                            )

                            viewModel.getProduct(
                                pdpNetworkDataSource,
                                pdtConfiguration?.product?.permalink ?: "",
                                Preferences.cityId.toString(),
                                Preferences.pinCode.toString(),
                                (activity as? PdpActivity)?.subCategories
                            )
                            viewModel.getBadgeThemes(pdpNetworkDataSource)
                            (activity as? PdpActivity)?.permalink = pdtConfiguration?.product?.permalink ?: ""
                            finishFragment()
                        },
                        modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
                        elevation = 4.dp
                    )
                }
            }
        }
    }


    /**
     * With non-empty payment plans it returns the monthly rental of the plan whose tenure equals
     * currentTenure, e.g. plans 3 and 12 with tenure 12 give plan 12's display value. With no
     * match, including tenure -1, it returns "" without falling back; with no plans it uses the
     * post-tax price.
     */
    private fun getProductPrice(): String {
        if (pdtConfiguration?.product?.upfrontOffers != null && !pdtConfiguration?.product?.upfrontOffers?.paymentPlans.isNullOrEmpty()) {
            return pdtConfiguration?.product?.upfrontOffers?.paymentPlans?.find {
                it?.tenure == currentTenure
            }?.monthlyRental?.displayValue.orEmpty()
        } else {
            return pdtConfiguration?.product?.priceBreakUp?.postTax?.displayValue.orEmpty()
        }
    }

    /**
     * Draws the same screen as loadUI.
     */
    @Composable
    fun showPrev() {
        loadUI()
    }

    /**
     * Sends one analytics event whose attribute map combines price, stock and selected options,
     * overlaid with extraAttributes.
     */
    private fun logEvent(
        context: Context?,
        citySelected: String,
        screenName: String,
        eventName: String,
        data: ProductConfigurationDto?,
        pdpResponseData: PdpResponseDto?,
        extraAttributes: HashMap<String, Any?>? = hashMapOf(),
    ) {
        // Matches a plan only when the view model has a tenure; otherwise selectedUpfront is null.
        val selectedUpfront =
            data?.product?.upfrontOffers?.paymentPlans?.find {
                viewModel.currentTenure.value != null && it?.tenure == viewModel.currentTenure.value
            }
        // Collections are joined with the default ", " separator; an empty or missing list becomes
        // null.
        val collections =
            pdpResponseData?.collection?.takeIf { it.isNotEmpty() }?.joinToString { it.toString() }

        // For lineOfProduct "RENT", in any case, price, discount and strike values come from the
        // selected payment plan; for anything else they come from priceBreakUp.
        val map = hashMapOf<String, Any?>(
            "collections" to collections,
            "lineofproduct" to data?.product?.lineOfProduct,
            "final_price" to (if (data?.product?.lineOfProduct?.uppercase() == "RENT") selectedUpfront?.monthlyRental?.value else data?.product?.priceBreakUp?.basePrice?.value),
            "discount_ratio" to (if (data?.product?.lineOfProduct?.uppercase() == "RENT") selectedUpfront?.totalDiscountPercentage?.value else data?.product?.priceBreakUp?.baseDiscountPercentage?.value),
            "strike_price" to (if (data?.product?.lineOfProduct?.uppercase() == "RENT") selectedUpfront?.strikePrice?.value else data?.product?.priceBreakUp?.strikePrice?.value),
            "tenure_selected" to viewModel.currentTenure.value,
            "size" to getConfigurationSelectedOptionValue(data, "size"),
            "storage" to getConfigurationSelectedOptionValue(data, "storage"),
            "primary_material" to getConfigurationSelectedOptionValue(data, "primary_material"),
            "finish" to getConfigurationSelectedOptionValue(data, "finish"),
            "seating_capacity" to getConfigurationSelectedOptionValue(data, "seating_capacity"),
            "config_type" to getConfigurationSelectedOptionValue(data, "config_type"),
            "upholstery" to getConfigurationSelectedOptionValue(data, "upholystery"),
            "color" to getConfigurationSelectedOptionValue(data, "color"),
            "stock_flag" to if (data?.product?.isAvailable == true) "available" else "oos"
        )
        // Extras are copied last, so a key such as new_product_id overrides a base attribute of
        // the same name.
        extraAttributes?.entries?.forEach {
            map[it.key] = it.value
        }

        // No event is sent when context is null.
        context?.let { Events.sendEvent(it, screenName, eventName, map) }
    }

    /**
     * Finds the configuration whose lowercased name equals name and returns the value of its first
     * selected option, or null if either is missing.
     */
    private fun getConfigurationSelectedOptionValue(data: ProductConfigurationDto?, name: String): String? {
        return data?.configurationList?.find {
            it?.name?.lowercase() == name
        }?.pdtConfigOptions?.find {
            it.selected == true
        }?.value
    }


}
