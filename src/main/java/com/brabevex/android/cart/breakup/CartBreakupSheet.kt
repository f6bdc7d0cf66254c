/*
 * Builds the sheet's content in code from its arguments: one text line per parcelled cart item,
 * then the offer text if there is one. Nothing is kept between calls, so each onCreateView
 * rebuilds the column from the same arguments.
 */
package com.brabevex.android.cart.breakup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brabevex.android.R
import com.brabevex.android.cart.model.FlatCartItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

/**
 * The legacy cart's price breakup (monthly rent or deposit): a row per flat item ("cart_items":
 * name, quantity, rent) and the applied offer's line ("offer_text") under them.
 */
class CartBreakupSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        // Missing arguments or a missing list give an empty list, so the sheet then shows at most
        // the offer line.
        val items = arguments?.getParcelableArrayList<FlatCartItem>("cart_items") ?: arrayListOf()
        for (item in items) {
            root.addView(TextView(requireContext()).apply {
                // Locale.ENGLISH keeps ASCII digits whatever the device locale. "%.0f" rounds half
                // up, so quantity 2.0 and rent 1499.6 print as "2" and "1500".
                text = String.format(Locale.ENGLISH, "%s x %.0f  %s", item.packageName, item.quantity,
                        getString(R.string.rs, String.format(Locale.ENGLISH, "%.0f", item.totalRent)))
            })
        }
        val offer = arguments?.getString("offer_text")
        if (!offer.isNullOrEmpty()) root.addView(TextView(requireContext()).apply { text = offer })
        return root
    }
}
