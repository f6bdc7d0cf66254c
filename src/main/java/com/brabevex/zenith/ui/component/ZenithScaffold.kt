package com.brabevex.zenith.ui.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DrawerValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.SnackbarHostState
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
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    // One drawer state is shared by the back handler, the top bar and the drawer, so all three see
    // the same open or closed value.
    val scaffoldState = rememberScaffoldState(drawerState)
    val coroutineScope = rememberCoroutineScope()
    // Enabled only while the drawer is open, so back closes the drawer first. When it is closed,
    // back falls through to the next handler.
    BackHandler(enabled = scaffoldState.drawerState.isOpen) {
        // close() suspends while it animates, so it runs in the composition's scope and is
        // cancelled if the scaffold leaves composition.
        coroutineScope.launch {
            scaffoldState.drawerState.close()
        }
    }
    // Right-to-left is forced on everything inside, so the Material drawer, which opens from the
    // start edge, slides in from the right. The top bar, the FAB and the content are mirrored too
    // unless they set their own direction.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl
    ) {
        // When options are hidden, drawer gestures are turned off, so swiping cannot open the
        // drawer.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                ZenithTopBar(
                    listener = listener,
                    shouldShowUp = shouldShowUp,
                    shouldShowOptions = shouldShowOptions,
                    scaffoldState = scaffoldState,
                    coroutineScope = coroutineScope,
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
                    onChatClicked = listener::onChatClicked,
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
 * Previews only a single drawer item, not the whole scaffold.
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
private fun DrawerItem(text: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 16dp top padding is part of the tap area.
    Text(
        text = text,
        modifier = Modifier
            .clickable { onClick() }
            .padding(top = 16.dp),
        color = white,
        style = ZenithTextStyle.H9.montserrat.medium,
    )
}
