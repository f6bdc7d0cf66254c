/*
 * Shows the search screen as a Compose view inside a fragment that shares SearchViewModel with its
 * activity. onViewCreated asks the view model for the search layout, while the composed tree
 * observes lookahead suggestions, read in onCreateView and passed down, and the layout, read
 * inside UI. While UI is composed, a lifecycle observer focuses the search box and shows the
 * keyboard on each resume, and DisposeObserverResult removes it again. Chip and suggestion taps go
 * through gotoPLP, which starts PlpActivity with the tapped text.
 */
package com.brabevex.android.search.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleEventObserver
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.component.LayoutWidgetComponent
import com.brabevex.android.events.Events
import com.brabevex.android.home.PlpActivity
import com.brabevex.android.network.Furlink
import com.brabevex.android.search.components.MostSearchedChips
import com.brabevex.android.search.models.AutoCompleteData
import com.brabevex.android.search.models.LookaheadData
import com.brabevex.android.search.viewmodels.SearchViewModel
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.theme.AgoraTheme
import com.google.gson.Gson
import kotlinx.coroutines.launch
import java.util.HashMap

class SearchFragment : Fragment() {
    /**
     * Scoped to the host activity, so this fragment and other fragments of that activity get the
     * same SearchViewModel instance and its LiveData.
     */
    val searchViewModel: SearchViewModel by activityViewModels()
    val gson: Gson by lazy { Gson() }

    /**
     * Fixed labels for the most-searched chips; a tapped label is passed unchanged to gotoPLP as
     * the search query.
     */
    private val chips = arrayOf(
        "Queen Bed",
        "Recliner",
        "Wardrobe",
        "Chair",
        "Microwave",
        "Study Table",
        "Sofa",
        "TV",
        "Appliances"
    )

    /**
     * Chip and suggestion taps both end here; the text goes into the plp-search-query extra of an
     * explicit intent for PlpActivity.
     */
    fun gotoPLP(searchQuery: String) {
        val intent = Intent(context, PlpActivity::class.java).apply {
            putExtra("plp-search-query", searchQuery)
        }
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so a recreated view requests the layout again; the
        // result reaches the screen through searchViewModel.layout, observed in UI.
        searchViewModel.getLayout(Furlink.getSearchNetworkDataSource())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The page-opened event is sent only when the fragment has a context, with an empty
        // property map.
        context?.let {
            Events.sendEvent(
                it, "Search", "Search Page Opened", HashMap<String, Any?>()
            )

        }

        return ComposeView(requireContext()).apply {
            this.setContent {
                // observeAsState without an initial value yields null until lookAheadState holds
                // one, so UI must accept a null state; each new value recomposes this content.
                val state = searchViewModel.lookAheadState.observeAsState()
                UI(state.value)
            }
        }
    }

    @Composable
    @Preview(showBackground = true)
    fun UIPreview() {
        val data = LookaheadData(listOf(AutoCompleteData("Something")))
        UI(UiState.Success(data))
    }

    @Composable
    fun UI(state: UiState<*>?) {
        val layout = searchViewModel.layout.observeAsState()
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        val scope = rememberCoroutineScope()
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner: if the owner changes, the old observer is disposed and a
        // new one added, and leaving composition disposes it too.
        DisposableEffect(lifecycleOwner) {
            // 1. Create an instance of the lifecycle observer
            val observer = LifecycleEventObserver { _, event ->
                scope.launch {
                    // Each lifecycle event starts a coroutine in the composition scope; leaving
                    // composition cancels that scope, so a focus request still waiting on its
                    // delay does not run.
                    observeFocusRequest(
                        lifeCycleEvent = event,
                        focusRequester = focusRequester,
                        keyboardController = keyboardController
                    )
                }
            }
            // 2. Add the observer to the lifecycle
            lifecycleOwner.lifecycle.addObserver(observer)
            // Returned to DisposableEffect so disposal removes this observer from the same
            // lifecycle it was added to.
            DisposeObserverResult(lifecycleOwner, observer)
        }
        AgoraTheme {
            // Top to bottom: search bar, lookahead rows, then a lazy list of chips and layout
            // widgets; the lookahead rows are not lazy, so all of them are composed at once.
            Column(modifier = Modifier.fillMaxSize()) {
                // Search box that receives focus when the screen resumes; its icons fill the bar's
                // height, so the bar stands in a box of a text field's height.
                Box(modifier = Modifier.height(56.dp)) { SearchBarContent(focusRequester, this@SearchFragment)() }
                LookaheadList(state)
                // The most-searched chips, then the SEARCH layout's widgets (a shimmer while it loads).
                LazyColumn {
                    item { MostSearchedChips(chips) { gotoPLP(it) } }
                    // Only Loading and Success add items; any other state, including null before
                    // the first value, leaves just the chips, and a Success with null data or null
                    // widgets adds none.
                    when (val value = layout.value) {
                        is UiState.Loading -> item(content = lambda_2)
                        is UiState.Success -> items(value.data?.widgets.orEmpty()) { LayoutWidgetComponent(it) }
                        else -> {}
                    }
                }
            }
        }
    }

    @Composable
    private fun LookaheadList(state: UiState<*>?) {
        // Remembered across recompositions, so the last successful suggestions stay shown while
        // state is Loading or another non-Success value; a Success replaces them, one carrying
        // null clears them. Example: Success with two suggestions draws two rows, and a following
        // Loading still draws those two.
        val suggestions: MutableState<LookaheadData?> = remember {
            mutableStateOf(null)
        }
        if (state is UiState.Success<*>) {
            // A Success here must carry LookaheadData or null; any other payload throws
            // ClassCastException.
            suggestions.value = state.data as LookaheadData?
        }
        val value = suggestions.value
        // Null data or a null autoComplete list draws no rows; otherwise one clickable row per
        // entry, in list order, each sending its own label.
        value?.autoComplete?.forEach {
            Row(modifier = Modifier
                .padding(start = 24.dp, top = 12.dp, end = 24.dp)
                .fillMaxWidth()
                .clickable {
                    gotoPLP(it.label)
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_search_top),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                    )

                    Text(
                        text = it.label, modifier = Modifier.padding(start = 8.dp, bottom = 6.dp),
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.P.workSans.regular, gray8
                        )
                    )
                })
        }
    }
}
