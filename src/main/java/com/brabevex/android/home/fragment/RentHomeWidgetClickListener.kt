/*
 * Handles taps on a horizontal list widget of the rent home screen. Header and footer taps are
 * logged, then, if any component is an offer tile, the app navigates to the offers screen for the
 * rent product group; otherwise the call to action's deeplink is followed. Child taps log
 * parameters that depend on the first component's type, then open PdpActivity with the tapped
 * permalink.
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
import com.brabevex.android.util.Const
import com.brabevex.android.widget.HorizontalListWidgetClickListener
import com.google.gson.Gson

/**
 * Handle click events for the list rendered as carousal
 *
 * @param fragment            [RentHomeFragment] instance
 * @param widget              [WidgetItemDto] instance
 * @param horizontalList      [HorizontalListDto] instance
 * @param composeView         [ComposeView] instance
 * @param gson                [Gson] instance
 * */
class RentHomeWidgetClickListener(
    private val fragment: RentHomeFragment,
    private val widget: WidgetItemDto,
    private val horizontalList: HorizontalListDto,
    private val composeView: ComposeView,
    private val gson: Gson
) : HorizontalListWidgetClickListener {
    override fun onHeaderClick(data: HorizontalListDto, cta: CtaDto?) {
        (fragment.activity as HomeActivity).sendHeaderClickEvent(
            screenName = "Rent Home Page", widgetId = widget.id, widgetName = widget.widgetName
        )

        val offerList = ArrayList<OfferV2Dto>()
        var type: String? = null

        // Each offer tile's untyped data is turned into OfferV2Dto by serialising it to a JSON
        // tree and reading it back with the same Gson instance; asJsonObject throws if the data
        // does not serialise to an object.
        horizontalList.components?.forEach {
            if (it?.type == "OFFER_TILE") {
                val jsonObject = gson.toJsonTree(it.data).asJsonObject
                val offer = gson.fromJson(jsonObject, OfferV2Dto::class.java)

                offerList.add(offer)
                type = "OFFER_TILE"
            }
        }

        // type is set as soon as any component is an offer tile, so one offer tile among other
        // kinds is enough to choose the offers screen.
        if (type == "OFFER_TILE") {
            val action =
                RentHomeFragmentDirections.actionRentHomeFragmentToOffersFragment(
                    OfferFragmentData(emptyList()),
                    Const.ProductGroup.RENT.value
                )
            fragment.findNavController().navigate(action)
        } else {
            DeeplinkUtil.handleDeeplink(
                cta?.data?.actionData?.deeplinkPath,
                composeView.context
            )
        }
    }

    override fun onFooterClick(data: HorizontalListDto, cta: CtaDto?) {
        (fragment.activity as HomeActivity).sendFooterClickEvent(
            screenName = "Rent Home Page", widgetId = widget.id, widgetName = widget.widgetName
        )

        val offerList = ArrayList<OfferV2Dto>()
        var type: String? = null

        horizontalList.components?.forEach {
            if (it?.type == "OFFER_TILE") {
                val jsonObject = gson.toJsonTree(it.data).asJsonObject
                val offer = gson.fromJson(jsonObject, OfferV2Dto::class.java)

                offerList.add(offer)
                type = "OFFER_TILE"
            }
        }

        // The footer route hands the collected offers, in list order, to the offers screen
        // together with the rent product group value.
        if (type == "OFFER_TILE") {
            val action =
                RentHomeFragmentDirections.actionRentHomeFragmentToOffersFragment(
                    OfferFragmentData(offerList),
                    Const.ProductGroup.RENT.value
                )
            fragment.findNavController().navigate(action)
        } else {
            DeeplinkUtil.handleDeeplink(
                cta?.data?.actionData?.deeplinkPath,
                composeView.context
            )
        }
    }

    override fun onChildClick(permalink: String, data: Any?) {
        // Parameters are chosen from the first component's type alone, so a mixed list is logged
        // as if every child had that type; an empty or null components list falls to the empty
        // map.
        val event: HashMap<String, Any?> = when (horizontalList.components?.getOrNull(0)?.type) {
            "PRODUCT_TILE_1" -> {
                // as? gives null when data is of another class, so the map then holds null id and
                // name rather than throwing.
                val product = data as? ProductTile1DataV2Dto
                hashMapOf(
                    "product_id" to product?.id,
                    "product_name" to product?.name
                )
            }

            "PRODUCT_TILE_2" -> {
                val product = data as? ProductTile2DataDto
                hashMapOf(
                    "product_id" to product?.id,
                    "product_name" to product?.name
                )
            }

            "PRODUCT_TILE_3" -> {
                val product = data as? ProductTile3DataDto
                hashMapOf("product_name" to product?.title)
            }

            "OFFER_TILE" -> {
                hashMapOf()
            }

            "IMAGE_TILE" -> {
                // The index is that of the first component whose data equals the tapped data; with
                // no match, find returns null and indexOf then gives the position of a null
                // component, or -1.
                val index = horizontalList.components?.indexOf(horizontalList.components?.find { it?.data?.equals(data) == true })
                hashMapOf("index" to index)
            }

            else -> {
                hashMapOf()
            }
        }
        (fragment.activity as HomeActivity).sendWidgetClickEvent(
            screenName = "Rent Home Page", widgetId = widget.id, widgetName = widget.widgetName, params = HashMap(event)
        )
        // The detail screen opens for every child type, offer and image tiles included, with the
        // permalink under the key permaLink.
        val intent = Intent(composeView.context, PdpActivity::class.java)
        intent.putExtra("permaLink", permalink)
        fragment.startActivity(intent)
    }
}
