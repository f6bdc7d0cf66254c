/*
 * Reacts to clicks on a horizontal list widget's header, footer and child tiles on the custom
 * layout page. Header and footer clicks each log their own event and parse any offer tiles among
 * the list's components with Gson. They open the CTA deeplink only when no offer tile was found. A
 * child click logs a widget click whose properties depend on the type of the list's first
 * component, then starts PdpActivity with the permalink.
 */
package com.brabevex.android.home

import android.content.Intent
import com.brabevex.android.deeplink.DeeplinkUtil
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

class LayoutHorizontalListClickListener(
    private val activity: LayoutActivity,
    private val widget: WidgetItemDto,
    private val horizontalList: HorizontalListDto,
    private val gson: Gson,
) : HorizontalListWidgetClickListener {
    override fun onHeaderClick(data: HorizontalListDto, cta: CtaDto?) {
        activity.sendHeaderClickEvent("Custom Layout Page", widget.id, widget.widgetName)
        val offerV2List = mutableListOf<OfferV2Dto>()
        var type: String? = null
        horizontalList.components?.forEach {
            when (it?.type) {
                "OFFER_TILE" -> {
                    type = it.type
                    // Each offer tile's untyped data becomes a JSON tree and is parsed as
                    // OfferV2Dto. asJsonObject throws if the data does not serialize to a JSON
                    // object, for example when it is null.
                    val tile = gson.fromJson(
                        gson.toJsonTree(it.data).asJsonObject, OfferV2Dto::class.java
                    )
                    offerV2List.add(tile)
                }
            }
        }
        // With components [PRODUCT_TILE_1, OFFER_TILE], type ends as OFFER_TILE and no deeplink
        // opens. With no components, or none of that type, type stays null and the else branch
        // opens the deeplink.
        when (type) {
            "OFFER_TILE" -> {
            }
            else -> {
                val url = cta?.data?.actionData?.deeplinkPath
                DeeplinkUtil.handleDeeplink(url, activity.applicationContext)
            }
        }
    }

    /**
     * Works like onHeaderClick and differs only in the footer event it logs.
     */
    override fun onFooterClick(data: HorizontalListDto, cta: CtaDto?) {
        activity.sendFooterClickEvent("Custom Layout Page", widget.id, widget.widgetName)
        val offerV2List = mutableListOf<OfferV2Dto>()
        var type: String? = null
        horizontalList.components?.forEach {
            when (it?.type) {
                "OFFER_TILE" -> {
                    type = it.type
                    val tile = gson.fromJson(
                        gson.toJsonTree(it.data).asJsonObject, OfferV2Dto::class.java
                    )
                    offerV2List.add(tile)
                }
            }
        }
        when (type) {
            "OFFER_TILE" -> {
            }
            else -> {
                val url = cta?.data?.actionData?.deeplinkPath
                DeeplinkUtil.handleDeeplink(url, activity.applicationContext)
            }
        }
    }

    override fun onChildClick(permalink: String, data: Any?) {
        // The whole list is treated as one tile type, taken from its first component. An empty or
        // null component list gives null and so an empty property map.
        val type = horizontalList.components?.getOrNull(0)?.type
        val properties: HashMap<String, Any?> = when (type) {
            "PRODUCT_TILE_1" -> {
                // A failed cast gives null, so both properties are logged as null instead of
                // throwing.
                val tile = data as? ProductTile1DataV2Dto
                hashMapOf(
                    "product_id" to tile?.id,
                    "product_name" to tile?.name
                )
            }
            "PRODUCT_TILE_2" -> {
                val tile = data as? ProductTile2DataDto
                hashMapOf(
                    "product_id" to tile?.id,
                    "product_name" to tile?.name
                )
            }
            "PRODUCT_TILE_3" -> {
                val tile = data as? ProductTile3DataDto
                hashMapOf(
                    "product_name" to tile?.title
                )
            }
            "IMAGE_TILE" -> {
                hashMapOf(
                    "index" to horizontalList.components?.firstOrNull { it?.data?.equals(data) == true }
                        .let {
                            horizontalList.components?.indexOf(it)
                        }
                )
            }
            "INJECTION_COMPONENT_1" -> {
                hashMapOf("deeplink" to data as? String)
            }
            "OFFER_TILE" -> {
                hashMapOf()
            }
            else -> {
                hashMapOf()
            }
        }
        activity.sendWidgetClickEvent("Custom Layout Page", widget.id, widget.widgetName, HashMap(properties))
        // Every child click opens PdpActivity with the permalink, whatever the tile type.
        val intent = Intent(activity.application, PdpActivity::class.java)
        intent.putExtra("permaLink", permalink)
        activity.startActivity(intent)
    }
}
