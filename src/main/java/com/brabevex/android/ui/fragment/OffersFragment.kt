/*
 * Lists the offers for the city and pincode stored in Preferences in a vertical RecyclerView,
 * fetched from the home network data source. newInstance stores the allOffers flag in the
 * arguments and onCreate reads it back. onViewCreated launches a coroutine that requests the
 * offers for the line "HOME" or "RENT", hides the progress view, and then shows either the list or
 * the empty message. OfferCardAdapter binds each OfferItemDto to one card.
 */
package com.brabevex.android.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.R
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.OfferItemDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.util.Preferences
import kotlinx.coroutines.launch

/**
 * The offers of the user's city and pincode, one card each (title, description, code). With
 * allOffers every line's offers are listed (the offers screen), else those of renting only.
 */
class OffersFragment : Fragment() {

    /**
     * Defaults to true, so a fragment created without arguments asks for the "HOME" offers.
     */
    private var allOffers = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is read from the arguments, so the value survives when the system recreates the
        // fragment; a missing bundle and a missing key both fall back to true.
        allOffers = arguments?.getBoolean(ALL_OFFERS, true) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_promotion_offers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.offers_list)
        val progress = view.findViewById<View>(R.id.offers_progress)
        val empty = view.findViewById<TextView>(R.id.offers_empty)
        list.layoutManager = LinearLayoutManager(requireContext())
        // This runs in the view lifecycle's scope, so the request is cancelled when the view is
        // destroyed and the views captured below are not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            val answer = Furlink.getHomeNetworkDataSource().getOffers(
                Preferences.getCityId()?.toString(),
                Preferences.getPinCode()?.toString(),
                if (allOffers) "HOME" else "RENT"
            )
            progress.visibility = View.GONE
            // A failed answer is treated like an empty one, so both reach the empty branch. A
            // successful answer with null data or null applicableOffers also becomes an empty
            // list.
            val offers = if (answer.status == Status.SUCCESS) answer.data?.applicableOffers.orEmpty() else emptyList()
            if (offers.isEmpty()) {
                empty.visibility = View.VISIBLE
                // On success the text says there are no offers now; on failure it shows the
                // answer's own message.
                empty.text = if (answer.status == Status.SUCCESS) getString(R.string.no_offers_now) else answer.message
            } else {
                list.visibility = View.VISIBLE
                // The list stays hidden until there is something to show, so only one of the list
                // and the empty message ends up visible.
                list.adapter = OfferCardAdapter(offers)
            }
        }
    }

    private class OfferCardAdapter(private val offers: List<OfferItemDto>) :
        RecyclerView.Adapter<OfferCardAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.offer_title)
            val description: TextView = view.findViewById(R.id.offer_description)
            val code: TextView = view.findViewById(R.id.offer_code)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_promotion_offer, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val offer = offers[position]
            holder.title.text = offer.header
            // The long description is used only when the short one is null; an empty short
            // description is still shown.
            holder.description.text = offer.description ?: offer.longDescription
            // The code row is hidden for a null or empty code, so cards without a code take less
            // space.
            holder.code.visibility = if (offer.code.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.code.text = offer.code
        }

        override fun getItemCount() = offers.size
    }

    companion object {
        private const val ALL_OFFERS = "all_offers"

        @JvmStatic
        fun newInstance(allOffers: Boolean): OffersFragment = OffersFragment().apply {
            arguments = Bundle().apply { putBoolean(ALL_OFFERS, allOffers) }
        }
    }
}
