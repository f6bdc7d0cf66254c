/*
 * Drives the question step of a return: it collects the user's answers, asks the view model for
 * the next step, and routes to a date summary, address selection or another screen depending on
 * the reply. onCreateView copies the navigation args into a fragment-wide header. It watches a
 * "PHOENIX" flag in the back-stack saved state and builds a Compose screen that turns the
 * summary's available dates into a bottom-sheet selection. The header's enrichments are rewritten
 * on each submit and reused by every later next-step and summary request. gotoReturnsDetails turns
 * the chosen summary into a dated header for the details screen.
 */
package com.brabevex.android.returns.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brabevex.android.address.AddressModule
import com.brabevex.android.address.listener.AddressListener
import com.brabevex.android.component.GenericQuestion
import com.brabevex.android.component.OthersAnswerString
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.returns.models.ReturnsNextStepDto
import com.brabevex.android.network.util.CancelOrderProductHeader
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import com.brabevex.android.network.util.ProductsAndEnrichmentsWithDateHeader
import com.brabevex.android.returns.models.ReturnsSummaryData
import com.brabevex.android.returns.viewmodels.ReturnsViewModel
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * String values matching those compared against next-step replies and saved-state keys in this
 * file, which uses the literals directly.
 */
const val RETURNS = "RETURNS"

const val PHOENIX = "PHOENIX"

const val ADDRESS_ID = "ADDRESS_ID"

const val SCRATCH_CARD = "SCRATCH_CARD"

class ReturnsQuestionsFragment : Fragment() {

    private val args: ReturnsQuestionsFragmentArgs by navArgs()

    internal val viewModel: ReturnsViewModel by viewModels()

    private var startForResult: ActivityResultLauncher<Intent>? = null

    /**
     * Assigned from the navigation args in onCreateView, so reading it earlier throws. It is one
     * mutable object: getDatesAndPerformReturn rewrites its enrichments, and the address listener
     * and every later request see the same instance.
     */
    internal lateinit var productsAndEnrichmentsHeader: ProductsAndEnrichmentsHeader

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val enrichments = args.enrichments
        productsAndEnrichmentsHeader = args.productsAndEnrichmentsHeader

        // The entry can be null, in which case no observer is added and the flag is never checked.
        val phoenixStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        phoenixStateHandle?.getLiveData<Boolean>("PHOENIX")
            ?.observe(viewLifecycleOwner) {
                if (it == true && it != null) {
                    // Reset before requesting, so the latest value that LiveData re-delivers to a
                    // new observer is false and the request is not repeated.
                    phoenixStateHandle.set("PHOENIX", false)
                    // Only a "RETURNS" reply loads the summary here; any other reply leaves the
                    // screen unchanged.
                    viewModel.getNextStep(
                        Furlink.returnsNetworkDataSource,
                        productsAndEnrichmentsHeader,
                        previousState = "PHOENIX"
                    ) { nextStep ->
                        if (nextStep.nextStep == "RETURNS") {
                            viewModel.getSummary(Furlink.returnsNetworkDataSource, productsAndEnrichmentsHeader)
                        }
                    }
                }
            }

        return ComposeView(requireContext()).apply {
            setContent {

                val returnsSummary = viewModel.returnsDates.observeAsState()
                val nextStepData = viewModel.nextStepData.observeAsState()

                // Filled from the summary's available dates and shared with the sheet layout, so
                // both read and change the same list.
                val selectionItems: SnapshotStateList<ReturnsSummaryData.Companion.AvailableDatesItem> =
                    remember { mutableStateListOf() }
                // -1 means the list has not been filled yet. With dates [a, b (selected), c] it
                // becomes 1 and stops further refills. If no date is selected, indexOfFirst gives
                // -1 again, so the list is rebuilt on every recomposition while the summary is a
                // success.
                val selection: MutableState<Int> = remember { mutableStateOf(-1) }

                // Rejecting HalfExpanded keeps the sheet moving only between Hidden and Expanded.
                val sheetState =
                    rememberModalBottomSheetState(
                        initialValue = ModalBottomSheetValue.Hidden,
                        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
                    )

                val coroutineScope = rememberCoroutineScope()

                // Enabled only while the sheet is visible, so back first closes the sheet and
                // otherwise falls through to normal back handling.
                BackHandler(sheetState.isVisible) {
                    coroutineScope.launch {
                        sheetState.hide()
                    }
                }

                if (returnsSummary.value is UiState.Success<*>) {
                    // A success whose data is not a summary gives null, which skips the list
                    // refill; the effect below still runs.
                    val returnsOrder = (returnsSummary.value as UiState.Success<*>).data
                        as? ReturnsSummaryData.Companion.ReturnsSummaryData
                    // Null unless the next-step state is a success carrying a ReturnsNextStepDto.
                    val nextStepResponse =
                        (nextStepData.value as? UiState.Success<*>)?.data as? ReturnsNextStepDto
                    if (returnsOrder != null && selection.value == -1) {
                        selectionItems.clear()
                        selectionItems.addAll(returnsOrder.availableDates)
                        selection.value =
                            returnsOrder.availableDates.indexOfFirst { it.selected }
                    }
                    // The key is constant, so this runs once each time this branch enters
                    // composition. The handler gets the next-step response and summary as they
                    // are at that moment. Later updates do not restart it.
                    LaunchedEffect(null) {
                        NextStepHandler(
                            nextStepResponse,
                            coroutineScope,
                            this@ReturnsQuestionsFragment,
                            returnsSummary,
                            sheetState,
                        ).handle()
                    }
                }

                AgoraTheme {
                    ReturnsQuestionsSheetLayout(
                        sheetState = sheetState,
                        bottomSheetAvailableDates = selectionItems,
                        selectedDateIndex = selection,
                        fragment = this@ReturnsQuestionsFragment,
                        uiState = returnsSummary,
                        uiStateNextStep = nextStepData,
                        enrichments = enrichments,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collects only while the lifecycle is at least started, so no toast is shown for a
        // stopped fragment.
        lifecycleScope.launchWhenStarted {
            viewModel.toast.collectLatest { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Does nothing when data is null, not even logging. Non-null data must be a
     * ReturnsSummaryData, or the cast throws. firstDate is used only for the analytics event;
     * popCurrentFragment picks the action that pops this screen instead of stacking on it.
     */
    internal fun gotoReturnsDetails(
        firstDate: ReturnsSummaryData.Companion.AvailableDatesItem?,
        selectedDate: String?,
        data: Any?,
        popCurrentFragment: Boolean = false
    ) {
        data ?: return
        data as ReturnsSummaryData.Companion.ReturnsSummaryData
        val userSelection = data.userSelection
        // Missing user selection or products yield an empty product list, and enrichments become
        // an empty mutable copy.
        val products = userSelection?.products?.map {
            CancelOrderProductHeader(it.id.toLong(), it.type)
        } ?: emptyList()
        val enrichments = userSelection?.enrichments?.toMutableList() ?: mutableListOf()
        val addressId = userSelection?.addressId
        val productsAndEnrichmentsHeader = ProductsAndEnrichmentsWithDateHeader(
            products = products,
            enrichments = enrichments,
            selectedDate = selectedDate,
            addressId = addressId
        )
        logSlotSelectedEvent(firstDate)
        val navDirections = if (!popCurrentFragment) {
            ReturnsQuestionsFragmentDirections.actionReturnsQuestionsFragmentToReturnsDetails(
                header = productsAndEnrichmentsHeader,
                summaryData = data
            )
        } else {
            ReturnsQuestionsFragmentDirections.actionReturnsQuestionsFragmentPopToReturnsDetails(
                header = productsAndEnrichmentsHeader,
                summaryData = data
            )
        }
        findNavController()
            .navigate(navDirections)
    }

    /**
     * Sends the event even when the date cannot be parsed, with a null day count; a null firstDate
     * sends nothing.
     */
    private fun logSlotSelectedEvent(firstDate: ReturnsSummaryData.Companion.AvailableDatesItem?) {
        firstDate ?: return
        var daysDiff: Long? = null
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val firstLong = formatter.parse(firstDate.value)
            val secondLong = Date()
            // The parsed date is midnight local time, and integer division truncates toward zero.
            // A date two days ahead, checked at 10:00, is 38 hours away and gives 1; today's date
            // gives 0.
            daysDiff = ((firstLong?.time ?: 0L) - secondLong.time) / (1000 * 60 * 60 * 24)
        } catch (e: Exception) {
            Log.e(TAG, "logBottomSheetShown: ", e)
        }
        Events.sendEvent(
            context = requireContext(),
            "DIY Return",
            "Return Slot Selected",
            hashMapOf("earliest_slot_days" to daysDiff)
        )
    }

    /**
     * Copies the selected answers into the header's enrichments, using the typed text
     * for an "Others" answer, and requests the next return step.
     */
    internal fun getDatesAndPerformReturn(
        selectedAnswers: SnapshotStateMap<GenericQuestion, Pair<Set<String>, OthersAnswerString>>
    ) {
        // Cleared first so that a repeated submit replaces the previous answers instead of adding
        // to them.
        productsAndEnrichmentsHeader.enrichments.clear()
        selectedAnswers.values.forEach { selectedAnswer ->
            selectedAnswer.first.forEach {
                // Example: answers {"Damaged", "Others"} with typed text "Too small" give
                // enrichments ["Damaged", "Too small"]; the literal "Others" is never sent.
                if (it != "Others") productsAndEnrichmentsHeader.enrichments.add(it)
            }
            if (selectedAnswer.first.contains("Others")) productsAndEnrichmentsHeader.enrichments.add(
                selectedAnswer.second.string
            )
        }
        // Emptied after copying, so the caller's answer map is blank once the request is made.
        selectedAnswers.clear()

        Events.sendEvent(
            context = requireContext(),
            "DIY Return",
            "Return Reason Selected",
            attributes = hashMapOf("reason_selected" to productsAndEnrichmentsHeader.enrichments.joinToString())
        )

        // Routes on the reply: "RETURNS" opens address selection with request code 1 when the meta
        // asks for it and otherwise loads the summary. "PHOENIX" and "SCRATCH_CARD" navigate and
        // pass the reply on; any other value does nothing.
        viewModel.getNextStep(
            Furlink.returnsNetworkDataSource,
            productsAndEnrichmentsHeader,
            "RETURNS"
        ) {
            if (it.nextStep == "RETURNS") {
                if (it.meta?.showAddressSelection == true) {
                    AddressModule.launch(
                        requireContext(),
                        1,
                        // Sets the address on the fragment's shared header, so later requests from
                        // this fragment also carry it, and then fetches the summary.
                        DatesReturnAddressListener(this),
                        fromReturns = true
                    )
                } else {
                    viewModel.getSummary(Furlink.returnsNetworkDataSource, productsAndEnrichmentsHeader)
                }
            } else if (it.nextStep == "PHOENIX") {
                val directions =
                    ReturnsQuestionsFragmentDirections.actionReturnsQuestionsFragmentToReturnsTtoFragment(it)
                findNavController().navigate(directions)
            } else if (it.nextStep == "SCRATCH_CARD") {
                findNavController().navigate(
                    ReturnsQuestionsFragmentDirections.actionReturnsQuestionsFragmentToReturnsScratchCardFragment(it)
                )
            }
        }
    }

    // Enabled once every required question has at least one selected answer.
    internal fun checkIfEnabled(
        allQuestions: List<GenericQuestion>,
        selectedAnswers: SnapshotStateMap<GenericQuestion, Pair<Set<String>, OthersAnswerString>>
    ): Boolean {
        // An empty required list gives true. An entry with an empty set counts as unanswered.
        // Example: Q1 answered {"A"} and Q2 required but absent gives false.
        return allQuestions.filter { it.isRequired }.all { selectedAnswers[it]?.first?.isNotEmpty() ?: false }
    }

    companion object {
        /**
         * Tag for the date-parsing error log in logSlotSelectedEvent.
         */
        private const val TAG = "ReturnQuestionFragment"
    }
}
