/*
 * Routes the taps on one horizontal list widget on the buy home screen. Header and footer taps log
 * an analytics event, then scan the list's components for offer tiles. If any are found, they
 * navigate to the offers fragment through the nav graph; otherwise they open the CTA deeplink.
 * Child taps log an event whose properties depend on the type of the list's first component, then
 * open PdpActivity for the tapped permalink. Every path casts the fragment's activity to
 * HomeActivity, so the fragment must be attached to one when a tap arrives.
 */
package com.brabevex.android.home.fragment

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.home.model.OfferFragmentData
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.HorizontalListDto
import com.brabevex.android.network.ProductTile2DataDto
import com.brabevex.android.network.ProductTile3DataDto
import com.brabevex.android.network.home.OfferV2Dto
import com.brabevex.android.network.home.ProductTile1DataV2Dto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.widget.HorizontalListWidgetClickListener
import com.google.gson.Gson

class BuyHomeHorizontalListClickListener(
    private val fragment: BuyHomeFragment,
    private val widget: WidgetItemDto,
    private val horizontalList: HorizontalListDto,
    private val composeView: ComposeView,
    private val gson: Gson,
) :
    HorizontalListWidgetClickListener {
    override fun onHeaderClick(data: HorizontalListDto, cta: CtaDto?) {
        val screenName = "Buy Home Page"
        (fragment.activity as HomeActivity).sendHeaderClickEvent(
            screenName = screenName,
            widgetId = widget.id,
            widgetName = widget.widgetName
        )
        val offers = arrayListOf<OfferV2Dto>()
        var t: String? = null
        // Each OFFER_TILE component's untyped data is turned into a JSON tree and parsed back as
        // OfferV2Dto. asJsonObject throws if that data does not serialize to a JSON object, for
        // example when it is null. t records whether at least one offer tile was seen.
        horizontalList.components?.forEach { componentItem ->
            if (componentItem?.type == "OFFER_TILE") {
                val offerTiles = gson.fromJson(
                    gson.toJsonTree(componentItem.data)
                        .asJsonObject,
                    OfferV2Dto::class.java
                )
                offers.add(offerTiles)
                t = "OFFER_TILE"
            }
        }

        if (t == "OFFER_TILE") {
            // When any offer tile is present, the header goes to the offers fragment and the CTA
            // deeplink is not used.
            val action =
                BuyHomeFragmentDirections.actionBuyHomeFragmentToOffersFragment(
                    OfferFragmentData(emptyList()),
                    "BUY"
                )
            fragment.findNavController().navigate(action)
        } else {
            val deeplinkPath = cta?.data?.actionData?.deeplinkPath
            DeeplinkUtil.handleDeeplink(deeplinkPath, composeView.context)
        }
    }

    override fun onFooterClick(data: HorizontalListDto, cta: CtaDto?) {
        val screenName = "Buy Home Page"
        (fragment.activity as HomeActivity).sendFooterClickEvent(
            screenName = screenName,
            widgetId = widget.id,
            widgetName = widget.widgetName
        )
        val offers = arrayListOf<OfferV2Dto>()
        var t: String? = null
        horizontalList.components?.forEach { componentItem ->
            if (componentItem?.type == "OFFER_TILE") {
                val offerTiles = gson.fromJson(
                    gson.toJsonTree(componentItem.data)
                        .asJsonObject,
                    OfferV2Dto::class.java
                )
                offers.add(offerTiles)
                t = "OFFER_TILE"
            }
        }

        // Unlike the header, the footer passes the offer tiles parsed above to the offers
        // fragment, in component order.
        if (t == "OFFER_TILE") {
            val action =
                BuyHomeFragmentDirections.actionBuyHomeFragmentToOffersFragment(OfferFragmentData(offers))
            fragment.findNavController().navigate(action)
        } else {
            val deeplinkPath = cta?.data?.actionData?.deeplinkPath
            DeeplinkUtil.handleDeeplink(deeplinkPath, composeView.context)
        }
    }

    override fun onChildClick(permalink: String, data: Any?) {
        val screenName = "Buy Home Page"
        // Only the first component's type is read, so the branch below treats every child as that
        // type. An empty or null component list falls through to the empty-map case.
        val childTypeToChildTileClicked =
            horizontalList.components?.getOrNull(0)?.type
        val properties: HashMap<String, Any?> = when (childTypeToChildTileClicked) {
            "PRODUCT_TILE_1" -> {
                // This is a safe cast. If data is not the expected tile class, the event is still
                // sent, with null values.
                val productTile1 = data as? ProductTile1DataV2Dto
                hashMapOf(
                    "product_id" to productTile1?.id,
                    "product_name" to productTile1?.name
                )
            }
            "PRODUCT_TILE_2" -> {
                val productTile2 = data as? ProductTile2DataDto
                hashMapOf(
                    "product_id" to productTile2?.id,
                    "product_name" to productTile2?.name
                )
            }

            "PRODUCT_TILE_3" -> {
                val productTile3 = data as? ProductTile3DataDto
                hashMapOf(
                    "product_name" to productTile3?.title
                )
            }
            "IMAGE_TILE" -> {
                // Finds the first component whose non-null data equals the tapped data, then
                // returns its position; for example, a match on the third component gives 2. With
                // no match, find yields null and indexOf(null) gives -1 unless a null entry
                // exists. A null component list gives a null index.
                val index = horizontalList.components?.let { horizontalListData ->
                    horizontalListData.indexOf(horizontalList.components
                        ?.find { componentItem ->
                            componentItem?.data != null && componentItem.data == data
                        })
                }
                hashMapOf(
                    "index" to index
                )
            }
            else -> {
                hashMapOf()
            }
        }

        (fragment.activity as HomeActivity).sendWidgetClickEvent(
            screenName = screenName,
            widgetId = widget.id,
            widgetName = widget.widgetName,
            HashMap(properties)
        )


        // Analytics is sent before navigation. The PDP screen receives the permalink under the
        // permaLink key.
        val intent =
            Intent(composeView.context, PdpActivity::class.java)
        intent.putExtra("permaLink", permalink)
        fragment.startActivity(intent)
    }
}
