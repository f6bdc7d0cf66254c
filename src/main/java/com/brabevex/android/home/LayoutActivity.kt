/*
 * Screen that renders a server-driven custom layout. onCreate reads the layout type from the
 * intent extras and asks HomeViewModel to fetch it. It mirrors the view model's LiveData into
 * Compose state and draws a lazy column: a loading/error row first, then one rendered widget per
 * entry once the state is Success. Each widget gets click listener objects built from this
 * activity and the widget. Those listeners call back into the event-logging methods here and into
 * viewModel.
 */
package com.brabevex.android.home

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.mutableStateOf
import com.brabevex.android.AgoraApplication
import com.brabevex.android.databinding.ActivityLayoutBinding
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.HorizontalListDto
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CarouselWidget1Data
import com.google.gson.Gson

@AppDeepLink("layout?type={param}")
@WebDeepLink("layout?type={param}")
class LayoutActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView. Touching it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ActivityLayoutBinding
    /**
     * Obtained lazily through the activity's view model provider. Internal so that listeners such
     * as ErrorRetryListener can trigger reloads.
     */
    internal val viewModel by viewModels<HomeViewModel>()

    /**
     * Logs "Widget Clicked" with a fixed attribute set. The screen name is repeated as
     * source_page.
     */
    internal fun logCTAClickedEvent(screenName: String, widgetId: Int?, widgetName: String?) {
        Events.sendEvent(
            context = this,
            screenName = screenName,
            eventName = "Widget Clicked",
            attributes = hashMapOf(
                "widget_id" to widgetId,
                "source_page" to screenName,
                "widget_name" to widgetName
            )
        )
    }

    /**
     * Logs "Widget Clicked" with the widget fields plus caller-specific params.
     */
    internal fun sendWidgetClickEvent(
        screenName: String,
        widgetId: Int?,
        widgetName: String?,
        params: HashMap<String, Any?>
    ) {
        val map = hashMapOf<String, Any?>(
            "widget_id" to widgetId,
            "widget_name" to widgetName
        )
        // params are added after widget_id and widget_name, so a params entry with either key
        // overwrites the widget's value.
        map.putAll(params)

        Events.sendEvent(
            context = this,
            screenName = screenName,
            eventName = "Widget Clicked",
            attributes = map
        )
    }

    fun sendFooterClickEvent(screenName: String, widgetId: Int?, widgetName: String?) {
        Events.sendEvent(
            context = this,
            screenName = screenName,
            eventName = "Widget Footer Clicked",
            attributes = hashMapOf(
                "widget_id" to widgetId,
                "widget_name" to widgetName
            )
        )
    }

    fun sendHeaderClickEvent(screenName: String, widgetId: Int?, widgetName: String?) {
        Events.sendEvent(
            context = this,
            screenName = screenName,
            eventName = "Widget Header Clicked",
            attributes = hashMapOf(
                "widget_id" to widgetId,
                "widget_name" to widgetName
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Logged once per onCreate, so it fires again when the activity is recreated.
        Events.sendEvent(this, "Custom Layout Page", "Custom Home Page Loaded", hashMapOf())

        // A missing extras bundle or a missing "type" key becomes an empty string. getLayout is
        // always called.
        val type = intent.extras?.getString("type") ?: ""
        viewModel.getLayout(Furlink.homeNetworkDataSource, type)

        (application as? AgoraApplication)?.appState

        // The Compose state starts as Loading. This means the first frame shows the loading row
        // before the LiveData delivers anything.
        val stateMutable = mutableStateOf<UiState<HomeResponseV2Dto>>(UiState.Loading)
        // Null emissions are skipped, so the last non-null state stays on screen.
        viewModel.homeData.observe(this) { data ->
            if (data != null) {
                stateMutable.value = data
            }
        }

        binding.layoutComposeView.setContent {
            Column {
                LazyColumn {
                    // Always the first row. LoadingScreenWithError decides from the state what, if
                    // anything, it shows.
                    item {
                        LoadingErrorItem(stateMutable, this@LayoutActivity)
                    }

                    // Widgets exist only in the Success state. Loading or error gives an empty
                    // list, leaving just the first row.
                    val widgets = (stateMutable.value as? UiState.Success<HomeResponseV2Dto>)
                        ?.data?.widgets.orEmpty()

                    // Widgets are keyed by their position in the list
                    itemsIndexed(widgets, key = WidgetItemKey) { _, widget ->
                        WidgetRenderer(
                            widget = widget,
                            onInjectionCardClick = InjectionCardClickListener(this@LayoutActivity, widget),
                            onSubcollectionsTileClick = CategoryTileClickListener(
                                this@LayoutActivity,
                                widget = widget
                            ),
                            onCollectionModuleClick = OptionWidgetClickHandler(this@LayoutActivity, widget),
                            onCarouselItemClick = (widget.widgetData as? CarouselWidget1Data)?.let {
                                // Built only when the widget's data is CarouselWidget1Data.
                                // Otherwise WidgetRenderer receives null for this callback.
                                CarouselItemClickListener(
                                    this@LayoutActivity,
                                    widget = widget,
                                    carouselData = it
                                )
                            },
                            onProductTileClick = ProductTileClickListener(this@LayoutActivity, widget),
                            onHorizontalListClick = (widget.widgetData as? HorizontalListDto)?.let {
                                // Built only for HorizontalListDto data, or null otherwise. A new
                                // Gson instance is created for each widget on every composition of
                                // this item.
                                LayoutHorizontalListClickListener(this@LayoutActivity, widget, it, Gson())
                            },
                            onImageTileClick = LayoutImageTileClickHandler(this@LayoutActivity, widget),
                            onCarouselCardClick = LayoutCarouselWidget2ClickHandler(this@LayoutActivity, widget)
                        )
                    }
                }
            }
        }
    }
}
