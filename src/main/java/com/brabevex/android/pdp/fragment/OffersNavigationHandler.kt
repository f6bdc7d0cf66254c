/*
 * Handles the offers widget's expansion request by turning the current offer state into the data
 * for the offers screen. Each applicable and bank offer is converted to OfferV2Dto and kept in two
 * separate lists. The lists go to the hosting PdpActivity with an empty string as the second
 * argument. Any exception during conversion or navigation is printed and swallowed, so the tap
 * then does nothing.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.State
import com.brabevex.android.component.OfferData
import com.brabevex.android.home.model.OfferFragmentData
import com.brabevex.android.network.cart.OffersDto
import com.brabevex.android.network.home.OfferV2Dto
import com.brabevex.android.pdp.PdpActivity
import com.google.gson.Gson

internal class OffersNavigationHandler(
    private val offerData: State<OffersDto?>,
    private val fragment: PdpMainFragment
) : Function1<List<OfferData>, Unit> {
    override fun invoke(offers: List<OfferData>) {
        try {
            val gson = Gson()
            val applicableOfferList = mutableListOf<OfferV2Dto>()
            val bankOfferList = mutableListOf<OfferV2Dto>()
            // Converted items keep the order of the source list.
            offerData.value?.applicableOffers?.filterNotNull()?.forEach {
                // A round trip through a Gson JSON tree converts each item into OfferV2Dto by
                // field name. Null items are skipped, as JsonNull has no asJsonObject.
                val applicableOfferOutput = gson.fromJson(
                    gson.toJsonTree(it).asJsonObject,
                    OfferV2Dto::class.java
                )

                applicableOfferList.add(applicableOfferOutput)
            }
            offerData.value?.bankOffers?.filterNotNull()?.forEach {
                val bankOfferOutput = gson.fromJson(
                    gson.toJsonTree(it).asJsonObject,
                    OfferV2Dto::class.java
                )
                bankOfferList.add(bankOfferOutput)
            }
            (fragment.activity as? PdpActivity)?.navigateFromPdpToOffers(
                OfferFragmentData(
                    list = applicableOfferList,
                    bankOffers = bankOfferList
                ),
                ""
            )
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }
}
