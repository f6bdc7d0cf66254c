/*
 * Shows the cancellation questions from the navigation args in a scrolling list and collects the
 * answers in a snapshot map. GenericQuestionsList writes the answers into the map, and the
 * Continue button's enabled check reads them, so recomposition keeps the button in step with the
 * answers. On Continue the answers are flattened into one list of strings. That list goes to the
 * confirmation screen inside a copy of the products header, together with the order id and type.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brabevex.android.component.GenericQuestion
import com.brabevex.android.component.GenericQuestionsList
import com.brabevex.android.component.OthersAnswerString
import com.brabevex.android.util.AgoraTheme

/**
 * The reasons for cancelling the products chosen on the cancellation screen; Continue carries the
 * chosen reasons, with the products, to the confirmation screen.
 */
class OrderCancelQuestionsFragment : Fragment() {

    /**
     * The arguments are read lazily from the fragment's arguments: the questions, the products
     * header, the order id and the order type.
     */
    private val args: OrderCancelQuestionsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the answers across recompositions only; onCreateView builds a new
                // ComposeView each time, so a recreated view starts with an empty map.
                val selectedAnswers = remember { mutableStateMapOf<GenericQuestion, Pair<Set<String>, OthersAnswerString>>() }
                AgoraTheme {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // weight(1f) gives the questions all the height left over and lets them
                        // scroll, while the button stays at the bottom.
                        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                            GenericQuestionsList(args.orderCancelQuestionsData, selectedAnswers)
                        }
                        // Every required question needs at least one selected option; a missing
                        // entry or an empty set disables the button. With no required questions,
                        // all() on an empty list is true, so the button stays enabled.
                        Button(
                            onClick = { gotoConfirmation(selectedAnswers) },
                            enabled = args.orderCancelQuestionsData.questions.filter { it.isRequired }
                                .all { selectedAnswers[it]?.first?.isNotEmpty() == true },
                            modifier = Modifier.fillMaxWidth().padding(24.dp),
                        ) {
                            Text("Continue")
                        }
                    }
                }
            }
        }

    /**
     * Answers are flattened in the map's iteration order, one question after another.
     */
    private fun gotoConfirmation(selectedAnswers: SnapshotStateMap<GenericQuestion, Pair<Set<String>, OthersAnswerString>>) {
        // As in the other question screens: the "Others" option is replaced by the typed text.
        val enrichments = ArrayList<String>()
        // For example, the options {"Too late", "Others"} with the typed text "Changed mind" give
        // ["Too late", "Changed mind"].
        selectedAnswers.values.forEach { answer ->
            answer.first.forEach { if (it != "Others") enrichments.add(it) }
            // The typed text is added as it stands, so a blank "Others" answer adds an empty
            // string.
            if (answer.first.contains("Others")) enrichments.add(answer.second.string)
        }
        // Only enrichments is replaced in the header copy; its other fields pass through
        // unchanged.
        findNavController().navigate(
            OrderCancelQuestionsFragmentDirections.actionOrderCancelQuestionsFragmentToOrderCancelConfirmationFragment(
                args.productsAndEnrichmentsHeader.copy(enrichments = enrichments),
                args.orderId,
                args.orderType,
            )
        )
    }
}
