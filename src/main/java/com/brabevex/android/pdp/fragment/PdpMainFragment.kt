/*
 * Shows the product detail page by creating Compose state holders in onCreateView, filling them
 * from LiveData observers on view models shared with the host activity, and passing them to
 * PdpMainContent inside a ComposeView. Each product update sets the theme, button state and
 * wishlist flag, and logs analytics events. Tenure changes and wishlist add or delete results
 * update the same holders. A LaunchedEffect starts ObserveAddStates with those holders and the
 * bottom sheet state. The remaining methods are called from the content: they open further
 * PdpActivity screens, add add-ons to the cart, route links through deeplinks, and pick
 * remote-config blocks by product group.
 */
package com.brabevex.android.pdp.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brabevex.android.AgoraAppState
import com.brabevex.android.AgoraApplication
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.network.util.Status
import com.brabevex.android.pdp.CallState
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.pdp.getProductGroupEnum
import com.brabevex.android.pdp.PdpViewModel
import com.brabevex.android.pdp.component.BottomSheet1
import com.brabevex.android.pdp.component.PdpButtonState
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Const
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.Util
import com.brabevex.android.widget.ProductConfigSelectorData
import com.brabevex.android.wishlist.isCurrentIdWishListed
import com.brabevex.android.wishlist.ui.WishListViewModel
import com.google.gson.Gson
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
Containing the pre-composing logic and the main view
 */
class PdpMainFragment : Fragment() {
    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance; that
     * is why newInstance needs no arguments.
     */
    internal val viewModel by activityViewModels<PdpViewModel>()
    internal val wishListViewModel by activityViewModels<WishListViewModel>()
    internal val gson: Gson = Gson()
    /**
     * Holds the job launched in onViewCreated. It is cancelled before each relaunch so the
     * fragment holds only one such job at a time.
     */
    private var toastJob: Job? = null
    /**
     * Internal and mutable, so other code in the module can read or replace this default HTML.
     */
    internal var htmlText = """<h2>Cleaning/Dusting:</h2>
<ul>
<li>Dust your furniture with a soft duster.</li>
<li>If the furniture is very dusty, clean it with a slightly damp, non-abrasive sponge.</li>
<li>Wipe with a soft, dry, lint-free cloth.&nbsp;</li>
</ul>"""


    companion object {
        @JvmStatic
        fun newInstance() = PdpMainFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toastJob?.cancel()
        // The repeatOnLifecycle block runs again each time the lifecycle reaches STARTED and is
        // cancelled when it drops below STARTED. launchViewCreatedJobs therefore starts fresh on
        // every start.
        toastJob = viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchViewCreatedJobs(this, view)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Null when the application is not an AgoraApplication. Code further down then falls back
        // to defaults, such as city "1" in addToCartFromAddOns.
        val appState: AgoraAppState? =
            (activity?.application as? AgoraApplication)?.appState
        // These holders are created once per onCreateView, outside composition. The observers
        // below and the Compose tree capture the same instances, so a write from LiveData triggers
        // recomposition. A recreated view starts again from these initial values.
        val productLoadingState: MutableState<CallState> = mutableStateOf(CallState.IDLE)
        val pdpData: MutableState<PdpResponseDto?> = mutableStateOf(null)
        val currentTheme: MutableState<ThemeType> = mutableStateOf(ThemeType.GENERIC)
        val pdpButtonState: MutableState<PdpButtonState> = mutableStateOf(PdpButtonState.NORMAL)
        val isWishListed: MutableState<Boolean> = mutableStateOf(false)
        // A plain mutable box, not Compose state, so writing its element does not recompose
        // anything. The element starts unset.
        val configData = Ref.ObjectRef<ProductConfigSelectorData>()

        viewModel.productData.observe(viewLifecycleOwner) {
            pdpData.value = it
            currentTheme.value = Util.getTheme(it?.lineOfProduct)
            // OUT_OF_STOCK only when available is explicitly false. A null product or a null
            // available flag gives NORMAL.
            pdpButtonState.value =
                if (it?.available == false) PdpButtonState.OUT_OF_STOCK else PdpButtonState.NORMAL
            // The flag is updated only when the product has an id; otherwise it keeps its previous
            // value. Missing saved wishlist data counts as not wishlisted.
            it?.id?.let { id ->
                isWishListed.value = Preferences.wishListData?.isCurrentIdWishListed(id) ?: false
            }

            // Both events are sent only while the fragment is attached to an activity. A missing
            // product id is reported as "0".
            activity?.let { activity ->
                Events.sendFacebookEventContentViewed(
                    context = activity,
                    productId = it?.id?.toString() ?: "0",
                    lop = it?.lineOfProduct
                )
                // Quantity is fixed at 1 and currency at "INR". The page-loaded event that follows
                // sends stock_left_tag only for 1 to 5 units, so 3 gives 3 while 0 or 6 give null.
                // Its final_price is base price minus discount, with missing values counted as
                // 0.0, so 1200.0 and 200.0 give 1000.0.
                Events.sendFirebasePackageTapped(
                    context = activity,
                    hashMapOf(
                        "item_id" to it?.id?.toString(),
                        "item_name" to it?.label,
                        "quantity" to 1,
                        "currency" to "INR",
                        "price" to it?.priceBreakUp?.basePrice?.value
                    ),
                    it?.lineOfProduct
                )
            }
            (activity as PdpActivity).logEvent(
                "Product Details Page",
                "PDP Page Loaded",
                hashMapOf(
                    "related_product_id" to (activity as? PdpActivity)?.relatedProductId,
                    "source_product_id" to (activity as? PdpActivity)?.sourceProductId,
                    "stock_left_tag" to (it?.availableUnits?.takeIf { qty ->
                        qty in 1..5
                    }),
                    "widget_name" to (activity as? PdpActivity)?.widgetName,
                    "collection" to (it?.collection?.joinToString(",") { collection ->
                        CollectionLabel(
                            collection
                        )
                    }),
                    "lineofproduct" to it?.lineOfProduct,
                    "tenure_selected" to it?.upfrontOffers?.defaultTenure,
                    "final_price" to ((it?.priceBreakUp?.basePrice?.value ?: 0.0) - (it?.priceBreakUp?.baseDiscountValue?.value
                        ?: 0.0))
                ),
                true
            )
        }

        // A new PdpNormalButtonEnabler is built for every tenure change, over the same pdpData and
        // pdpButtonState holders that the product observer writes.
        viewModel.currentTenure.observe(viewLifecycleOwner) { newTenure ->
            PdpNormalButtonEnabler(pdpData, pdpButtonState)(newTenure)
        }

        wishListViewModel.addItemLiveData.observe(viewLifecycleOwner) { response ->
            response?.let {
                // Only SUCCESS flips the flag; other statuses and null responses leave it
                // unchanged. The flag is set before the refetched wishlist reaches WishListSaver.
                if (response.status == Status.SUCCESS) {
                    isWishListed.value = true
                    wishListViewModel.getWishList(
                        Furlink.wishListNetworkDataSource
                    ).observe(viewLifecycleOwner) { wishlistResponse ->
                        WishListSaver(wishlistResponse)
                    }
                }
            }
        }

        wishListViewModel.deleteItemLiveData.observe(viewLifecycleOwner) { response ->
            response?.let {
                // Mirrors the add branch: the flag is cleared at once, and the refetched wishlist
                // then goes to WishListUpdater instead.
                if (response.status == Status.SUCCESS) {
                    isWishListed.value = false

                    wishListViewModel.getWishList(
                        Furlink.wishListNetworkDataSource
                    ).observe(viewLifecycleOwner) { wishlistResponse ->
                        WishListUpdater(wishlistResponse)
                    }
                }
            }
        }


        return ComposeView(requireContext()).apply {
            setContent {
                //recommended_products
                val relatedProducts = viewModel.relatedProducts.observeAsState()
                // Inside this initializer the local name is not yet in scope, so the state starts
                // from the fragment's sheetContent property. The same state goes to
                // ObserveAddStates and PdpMainContent, so either can swap the sheet body.
                val sheetContent = remember {
                    mutableStateOf(sheetContent)
                }
                val addState = viewModel.addState.observeAsState()
                val badgesThemeData = viewModel.badgesThemeData.observeAsState()
                // Starts at 0 and is passed to PdpMainContent as playbackPosition; remember keeps
                // it across recompositions.
                val badgeOffset = remember { mutableStateOf(0L) }
                // Null means no offer dialog is shown; assigning data shows it.
                val dialogState = remember { mutableStateOf<OfferAppliedData?>(null) }
                val coroutineScope = rememberCoroutineScope()
                // Skipping the half-expanded state makes the sheet move only between hidden and
                // fully expanded.
                val sheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true
                )
                // The Unit key runs this effect once when the content enters composition, not on
                // recomposition. It is cancelled when the ComposeView leaves composition.
                LaunchedEffect(Unit) {
                    ObserveAddStates(
                        fragment = this@PdpMainFragment,
                        sheetState = sheetState,
                        productLoadingState = productLoadingState,
                        pdpButtonState = pdpButtonState,
                        configData = configData,
                        coroutineScope = coroutineScope,
                        pdpData = pdpData,
                        appState = appState,
                        customSheetContent = sheetContent
                    ).observe()
                }

                // The dialog needs both loaded product data and offer data. Dismissing it resets
                // dialogState to null, which removes it on the next recomposition.
                if (pdpData.value != null && dialogState.value != null) {
                    Dialog(
                        onDismissRequest = { dialogState.value = null },
                        properties = DialogProperties(
                            usePlatformDefaultWidth = false
                        )
                    ) {
                        // The content object is built around the shared dialog state and then
                        // invoked.
                        OfferAppliedDialogContent(dialogState)()
                    }
                }
                // Reading currentTheme.value here makes a theme change from the product observer
                // recompose the whole page.
                AgoraTheme(currentTheme.value) {
                    PdpMainContent(
                        fragment = this@PdpMainFragment,
                        productCallState = productLoadingState,
                        appState = appState,
                        configData = configData,
                        recommendedProductsUiState = relatedProducts,
                        addCallState = addState,
                        pdpData = pdpData,
                        badgesTheme = badgesThemeData,
                        currentTheme = currentTheme,
                        isWishListed = isWishListed,
                        scope = coroutineScope,
                        view = this,
                        sheetState = sheetState,
                        content = sheetContent,
                        playbackPosition = badgeOffset,
                        pdpButtonState = pdpButtonState,
                        offerDialogData = dialogState
                    )
                }
            }
        }
    }

    /**
     * The default sheet body: a header drawn by this fragment's SheetHtmlText, empty content and
     * SheetNoOp as the button action. It seeds the remembered sheet state in onCreateView.
     */
    private var sheetContent: @Composable ColumnScope.() -> Unit = {
        BottomSheet1(
            content = {},
            onCtaClick = SheetNoOp,
            header = { this@PdpMainFragment.SheetHtmlText() },
            buttonText = "Ok, understood"
        )
    }

    /**
     * Compares lowercased label and name, so "Color" matches "COLOR", and returns the configName
     * of the first match. Returns null when data or configs is null or nothing matches.
     */
    internal fun getConfigurationSelectedOptionValue(
        data: ProductConfigSelectorData?,
        name: String,
    ): String? {
        return data?.configs
            ?.find { it.label.lowercase() == name.lowercase() }?.configName
    }

    /**
     * Only the permalink is forwarded, so the new page gets no source or widget context.
     */
    internal fun openPdpFromLiquidationOffer(product: ProductTile5Dto) {
        val intent = Intent(activity, PdpActivity::class.java)
        intent.putExtra("permaLink", product.permalink)
        startActivity(intent)
    }

    internal fun openPDPFromAddOns(
        product: ProductTile5Dto,
        widgetName: String
    ) {
        val intent = Intent(activity, PdpActivity::class.java)
        intent.putExtra("permaLink", product.permalink)
        // The id of the product currently shown; it is null if product data has not arrived.
        intent.putExtra("source_product_id", viewModel.productData.value?.id)
        intent.putExtra("widget_name", widgetName)
        startActivity(intent)
    }

    internal fun addToCartFromAddOns(
        product: ProductTile5Dto,
        appState: AgoraAppState?,
        widgetName: String,
        successCallback: () -> Unit
    ) {
        // Missing values fall back to defaults: city "1", Const.DEFAULT_PIN_CODE, and -1 for both
        // the cart and product ids. The tenure is whatever currentTenure holds now and may be
        // null.
        viewModel.addToCartFromAddOns(
            cartDataSource = Furlink.cartNetworkDataSource,
            cityId = appState?.cityId?.value?.toString() ?: "1",
            pinCode = appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
            cartId = appState?.cartDto?.value?.id ?: -1,
            productId = product.id ?: -1,
            tenure = viewModel.currentTenure.value,
            appState
        ) {
            // Builds the action from the caller's successCallback, this fragment, the product and
            // the widget name, then invokes it.
            AddToCartFromAddOnsAction(successCallback, this@PdpMainFragment, product, widgetName)()
        }
    }

    internal fun onRelatedProductClicked(product: RelatedProduct, parentProductId: Int?) {
        val intent = Intent(context, PdpActivity::class.java)
        intent.putExtra("permaLink", product.permalink)
        // Passes on the host's sub-categories, which is null when the host is not a PdpActivity.
        intent.putExtra(
            "sub_categories",
            (activity as? PdpActivity)?.subCategories
        )
        intent.putExtra("related_product_id", parentProductId)
        startActivity(intent)
    }

    internal fun handleLinkClick(link: String) {
        // The raw link becomes the link query value of an in-app web deeplink. Nothing happens
        // when the fragment has no context.
        val finalLink = "brabevex://web?link=$link"
        context?.let { context -> DeeplinkUtil.handleDeeplink(finalLink, context) }
    }

    /**
     * The when covers all three product groups. A missing config or field falls back to "", so
     * callers always receive a string.
     */
    internal fun getBannerUrl(pdpData: PdpResponseDto?): String {
        val extraData = RemoteConfig.getPdpExtraData()

        return when (getProductGroupEnum(pdpData?.lineOfProduct)) {
            Const.ProductGroup.BUY_NEW -> extraData?.pdpComponents?.sts?.buyNew
            Const.ProductGroup.BUY_REFURBISHED -> extraData?.pdpComponents?.sts?.buyRefurbished
            Const.ProductGroup.RENT -> extraData?.pdpComponents?.sts?.rent
        } ?: ""
    }

    /**
     * Same per-group selection as getBannerUrl but without a fallback, so the result is null when
     * the config or field is missing. Each branch reads RemoteConfig afresh.
     */
    internal fun getImportantTerms(lineOfProduct: String?) =
        when (getProductGroupEnum(lineOfProduct)) {
            Const.ProductGroup.BUY_NEW -> RemoteConfig.getPdpExtraData()?.pdpComponents?.importantTerms?.buyNew
            Const.ProductGroup.BUY_REFURBISHED -> RemoteConfig.getPdpExtraData()?.pdpComponents?.importantTerms?.buyRefurbished
            Const.ProductGroup.RENT -> RemoteConfig.getPdpExtraData()?.pdpComponents?.importantTerms?.rent
        }

    internal fun getConditionText(lineOfProduct: String?) =
        when (getProductGroupEnum(lineOfProduct)) {
            Const.ProductGroup.BUY_NEW -> RemoteConfig.getPdpExtraData()?.pdpComponents?.conditionsTitle?.buyNew
            Const.ProductGroup.BUY_REFURBISHED -> RemoteConfig.getPdpExtraData()?.pdpComponents?.conditionsTitle?.buyRefurbished
            Const.ProductGroup.RENT -> RemoteConfig.getPdpExtraData()?.pdpComponents?.conditionsTitle?.rent
        }

    internal fun getTrustMarkers(lineOfProduct: String?) =
        when (getProductGroupEnum(lineOfProduct)) {
            Const.ProductGroup.BUY_NEW -> RemoteConfig.getPdpExtraData()?.pdpComponents?.trustMarkersV2?.buyNew
            Const.ProductGroup.BUY_REFURBISHED -> RemoteConfig.getPdpExtraData()?.pdpComponents?.trustMarkersV2?.buyRefurbished
            Const.ProductGroup.RENT -> RemoteConfig.getPdpExtraData()?.pdpComponents?.trustMarkersV2?.rent
        }

    internal fun getPdpCustomBanner(lineOfProduct: String?) =
        when (getProductGroupEnum(lineOfProduct)) {
            Const.ProductGroup.BUY_NEW -> RemoteConfig.getPdpExtraData()?.pdpComponents?.customBanner?.buyNew
            Const.ProductGroup.BUY_REFURBISHED -> RemoteConfig.getPdpExtraData()?.pdpComponents?.customBanner?.buyRefurbished
            Const.ProductGroup.RENT -> RemoteConfig.getPdpExtraData()?.pdpComponents?.customBanner?.rent
        }

    internal fun getPdpCustomWebBanner(lineOfProduct: String?) =
        when (getProductGroupEnum(lineOfProduct)) {
            Const.ProductGroup.BUY_NEW -> RemoteConfig.getPdpExtraData()?.pdpComponents?.customWebBanner?.buyNew
            Const.ProductGroup.BUY_REFURBISHED -> RemoteConfig.getPdpExtraData()?.pdpComponents?.customWebBanner?.buyRefurbished
            Const.ProductGroup.RENT -> RemoteConfig.getPdpExtraData()?.pdpComponents?.customWebBanner?.rent
        }

    /**
     * The same slot data is returned for every product group.
     */
    internal fun getDeliverySlotsInfo() =
        RemoteConfig.getPdpExtraData()?.pdpComponents?.deliverySlots
}
