/*
 * Fragment that shows return settlement details through Compose and logs an analytics event when
 * its view is created. onCreateView passes the navigation arguments, the ComposeView and this
 * fragment to ReturnsDetailsContent. onViewCreated reads the same summary to build the event
 * parameters, and gotoCancelConfirmation lets callers such as SettlementAcknowledgedAction move on
 * to the confirmation screen.
 */
package com.brabevex.android.returns.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.events.Events
import com.brabevex.android.network.util.ProductsAndEnrichmentsWithDateHeader
import com.brabevex.android.returns.viewmodels.ReturnsViewModel

class ReturnsDetails : Fragment() {

    val args: ReturnsDetailsArgs by navArgs()
    val viewModel: ReturnsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireActivity()).apply {
        // The arguments are read once here, outside setContent, so the content lambda captures
        // these values.
        val header  = args.header
        val summary = args.summaryData
        setContent {
            AgoraTheme {
                ReturnsDetailsContent(
                    summaryData = summary,
                    view = this@apply,
                    details = this@ReturnsDetails,
                    header = header,
                ).content()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val summary = args.summaryData
        // Gathers every non-null, non-empty event tag across all products without duplicates; for
        // example, tags [a, b] and [b] give [a, b].
        val extractedTypes = summary?.products
            ?.flatMap { product -> product?.eventTags?.filterNotNull() ?: emptyList() }
            ?.filter { it.isNotEmpty() }
            ?.distinct()

        // The display text is matched without regard to case, and Refund is checked first, so text
        // containing both words counts as a refund; when neither word matches, the literal string
        // null is sent.
        val settlementType = when {
            summary.finalAmount?.displayText?.contains("Refund", ignoreCase = true) == true -> "refund"
            summary.finalAmount?.displayText?.contains("Payable", ignoreCase = true) == true -> "payable"
            else -> "null"
        }

        val paramsMap = hashMapOf<String, Any?>(
            "settlement_type" to settlementType,
            "total_amount" to summary.finalAmount?.value
        )

        // The charges key is added only when at least one tag was found, and the tags are joined
        // with commas.
        if (!extractedTypes.isNullOrEmpty()) {
            paramsMap["payable_type_of_charges"] = extractedTypes.joinToString(",")
        }

        Events.sendEvent(
            requireContext(),
            "DIY Return",
            "Return Settlements Page Opened",
            paramsMap
        )
    }

    /**
     * Navigates to the returns confirmation screen and passes the header as its argument.
     */
    fun gotoCancelConfirmation(header: ProductsAndEnrichmentsWithDateHeader) {
        val action = ReturnsDetailsDirections.actionReturnsDetailsToReturnsConfirmationFragment(header)
        findNavController().navigate(action)
    }
}
