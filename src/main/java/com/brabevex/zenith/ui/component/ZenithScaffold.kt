/*
 * Wraps a Material Scaffold in a right-to-left layout direction so that its drawer and top bar
 * come out mirrored, then switches the drawer and the page content back to left-to-right.
 * ZenithScaffold remembers one drawer state, one ScaffoldState and one coroutine scope. It hands
 * those same instances to the top bar, which opens the drawer, and to the drawer, which closes it;
 * opening and closing are suspending calls, hence the scope. Taps on the title, back arrow and
 * chat button go out through the ScaffoldListener, while drawer taps run the actions from the
 * drawerOptions map.
 */
package com.brabevex.zenith.ui.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.ui.unlmtdBlue10
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DrawerValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material.SnackbarHostState as MaterialSnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.unlmtdPurple11
import com.brabevex.zenith.ui.white
import kotlinx.coroutines.launch

/**
 * Zenith custom scaffold.
 * This custom scaffold shows a zenith top-bar along with a drawer of the given options.
 *
 * @param listener [ScaffoldListener] Listener to capture interactions in Scaffold.
 * @param drawerOptions [Map] Specific drawer options
 * @param snackbarHostState [SnackbarHostState] - State of snackbar host
 * @param currentCityName [String] - Current city name in context
 * @param shouldShowUp [Boolean] - True : show up button else hide it
 * @param shouldShowOptions - True : Show drawer options else not
 * @param shouldShowChatIcon - True to show chat icon
 * @param bottomBar [Composable] - bottom bar to show below the content
 * @param fabExtraBottomPadding [Dp] - extra bottom padding for fab when any options below;
 * @param content [Composable] - content to show with given padding
 */
@Composable
fun ZenithScaffold(
    listener: ScaffoldListener,
    drawerOptions: Map<DrawerOptions, (() -> Unit)?>? = null,
    snackbarHostState: SnackbarHostState? = null,
    currentCityName: String,
    shouldShowUp: Boolean = true,
    shouldShowOptions: Boolean = true,
    shouldShowChatIcon: Boolean = true,
    fabExtraBottomPadding: Dp = 0.dp,
    onHamburgerClicked: () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (paddingValues: PaddingValues) -> Unit,
) {
    // The drawer starts closed. This same state object backs the scaffold state below, so opening
    // it from the top bar and closing it from the drawer or a back press all act on one drawer.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scaffoldState = rememberScaffoldState(drawerState)
    val coroutineScope = rememberCoroutineScope()
    // Back presses are intercepted only while the drawer is open, and then they only close it.
    // With the drawer closed the handler is disabled and back goes to any other registered
    // handler.
    BackHandler(enabled = scaffoldState.drawerState.isOpen) {
        coroutineScope.launch {
            scaffoldState.drawerState.close()
        }
    }
    // Under right-to-left direction the Material Scaffold slides the drawer in from the right
    // edge. The top bar row, which is not reset to LTR, is laid out from the right, so the menu
    // button sits on the right and the back arrow on the left.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl
    ) {
        // drawerGesturesEnabled follows shouldShowOptions, so when options are hidden the drawer
        // can be neither swiped open nor opened through the menu button, which is not composed
        // then.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                ZenithTopBar(
                    listener = listener,
                    shouldShowUp = shouldShowUp,
                    shouldShowOptions = shouldShowOptions,
                    scaffoldState = scaffoldState,
                    coroutineScope = coroutineScope,
                    onHamburgerClicked = onHamburgerClicked,
                )
            },
            bottomBar = {
                ZenithBottomBar(content = bottomBar)
            },
            snackbarHost = { hostState ->
                ZenithSnackbarHost(
                    hostState = hostState,
                    snackbarHostState = snackbarHostState,
                )
            },
            floatingActionButton = {
                ZenithFab(
                    shouldShowChatIcon = shouldShowChatIcon,
                    bottomPadding = fabExtraBottomPadding,
                    onChatClicked = listener::onChatClick,
                )
            },
            drawerContent = {
                ZenithDrawer(
                    drawerOptions = drawerOptions,
                    scaffoldState = scaffoldState,
                    coroutineScope = coroutineScope,
                )
            },
            drawerGesturesEnabled = shouldShowOptions,
            backgroundColor = unlmtdPurple11,
            content = { contentPadding ->
                ZenithContent(contentPadding = contentPadding, content = content)
            },
        )
    }
}

/**
 * The preview renders a single drawer entry inside the theme, not the whole scaffold.
 */
@Preview
@Composable
fun ScaffoldPrev() {
    ZenithTheme {
        DrawerItem(text = "Profile", onClick = {})
    }
}

/**
 * Single clickable text entry of the drawer.
 */
@Composable
internal fun DrawerItem(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .clickable { onClick() }
            .padding(top = 16.dp),
        color = white,
        style = ZenithTextStyle.H9.montserrat.medium,
    )
}

/**
 * Top bar: up arrow (onBackClick), the title (onTitleClick) and the drawer menu.
 */
@Composable
private fun ZenithTopBar(
    listener: ScaffoldListener,
    shouldShowUp: Boolean,
    shouldShowOptions: Boolean,
    scaffoldState: ScaffoldState,
    coroutineScope: CoroutineScope,
    onHamburgerClicked: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(unlmtdPurple11)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The menu button first notifies the caller through onHamburgerClicked, then starts the
        // open animation in the shared scope.
        if (shouldShowOptions) {
            IconButton(onClick = {
                onHamburgerClicked()
                coroutineScope.launch { scaffoldState.drawerState.open() }
            }) {
                Icon(Icons.Filled.Menu, contentDescription = "menu", tint = white)
            }
        }
        // The spacer takes all free width, pushing the title and back arrow to the edge opposite
        // the menu button; under the inherited RTL direction that is the left edge.
        Box(modifier = Modifier.weight(1f))
        Text(
            text = "UNLMTD",
            modifier = Modifier.clickable { listener.onTitleClick() },
            color = white,
            style = ZenithTextStyle.H11.montserrat.semiBold,
        )
        // Without the up button, the title sits directly at the edge.
        if (shouldShowUp) {
            IconButton(onClick = { listener.onBackClick() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "back", tint = white)
            }
        }
    }
}

/**
 * Passes the caller's bottom bar through unchanged; with the default empty lambda the scaffold
 * gets a bottom bar that draws nothing.
 */
@Composable
private fun ZenithBottomBar(content: @Composable () -> Unit) {
    content()
}

/**
 * The caller's host state when given, else the scaffold's own.
 */
@Composable
private fun ZenithSnackbarHost(
    hostState: MaterialSnackbarHostState,
    snackbarHostState: SnackbarHostState?,
) {
    // When the caller supplies a Material 3 host state, only that host is rendered, so snackbars
    // queued on the scaffold's own host state are not shown. Without it, the scaffold's host is
    // used.
    if (snackbarHostState != null) {
        androidx.compose.material3.SnackbarHost(hostState = snackbarHostState)
    } else {
        SnackbarHost(hostState = hostState)
    }
}

@Composable
private fun ZenithFab(
    shouldShowChatIcon: Boolean,
    bottomPadding: Dp,
    onChatClicked: () -> Unit,
) {
    // The early return composes no button at all, rather than an invisible one.
    if (!shouldShowChatIcon) return
    // The bottom padding lifts the button by fabExtraBottomPadding; for example, 56.dp raises it
    // 56dp above where the scaffold would otherwise place it.
    FloatingActionButton(
        onClick = onChatClicked,
        modifier = Modifier.padding(bottom = bottomPadding),
        backgroundColor = unlmtdBlue10,
    ) {
        Icon(Icons.Filled.Email, contentDescription = "chat", tint = white)
    }
}

/**
 * Drawer: a close button, then one item per option in the map's order. A tap closes the drawer
 * and runs the option's action.
 */
@Composable
private fun ZenithDrawer(
    drawerOptions: Map<DrawerOptions, (() -> Unit)?>?,
    scaffoldState: ScaffoldState,
    coroutineScope: CoroutineScope,
) {
    // The drawer lives inside the RTL scaffold, so its direction is reset here to keep the close
    // button and the item texts laid out left to right.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Column(
            modifier = Modifier
                .background(unlmtdBlue10)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row {
                // The weighted box pushes the close icon to the right end of the row.
                Box(modifier = Modifier.weight(1f))
                Icon(
                    Icons.Filled.Close,
                    contentDescription = "close",
                    tint = white,
                    modifier = Modifier.clickable { coroutineScope.launch { scaffoldState.drawerState.close() } }
                )
            }
            // observeAsState recomposes the drawer whenever the city id in ZenState changes. The
            // name is looked up in ZenState.cities and stays null if no entry has that id; in that
            // case the string template prints null in the Change city title.
            val cityId = ZenState.cityId.observeAsState().value
            val cityName = ZenState.cities.firstOrNull { it.id == cityId }?.name
            drawerOptions?.forEach { (key, value) ->
                val title = when (key) {
                    DrawerOptions.HOME -> "Home"
                    DrawerOptions.UNLMTD_HOME -> "UNLMTD Home"
                    DrawerOptions.BROWSE_CATALOGUE -> "Browse Catalogue"
                    DrawerOptions.CHANGE_CITY -> "Change city ($cityName)"
                    DrawerOptions.CART -> "Cart"
                    DrawerOptions.NAVIGATE_TO_BRABEVEX -> "Go to Brabevex"
                    DrawerOptions.RENT_FROM_BRABEVEX -> "Rent from Brabevex"
                    DrawerOptions.HELP_CENTER -> "Help Center"
                    DrawerOptions.LOGIN -> "Log in"
                    DrawerOptions.LOGOUT -> "Log out"
                }
                // The close is launched, not awaited, so the option's action runs at once while
                // the drawer is still animating shut. A null action just closes the drawer.
                DrawerItem(text = title, onClick = {
                    coroutineScope.launch { scaffoldState.drawerState.close() }
                    value?.invoke()
                })
            }
        }
    }
}

/**
 * Content laid out left to right again inside the mirrored scaffold, with the scaffold padding.
 */
@Composable
private fun ZenithContent(contentPadding: PaddingValues, content: @Composable (paddingValues: PaddingValues) -> Unit) {
    // The padding is passed through untouched; applying it so the content clears the top and
    // bottom bars is left to the content lambda.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        content(contentPadding)
    }
}
