/*
 * Renders a navigation drawer's contents as a composable, called with the drawer's column scope
 * and always laid out left-to-right. A close icon sits at the top, followed by one labelled item
 * per option. The icon and every item share the same coroutine scope and scaffold state to close
 * the drawer. Items then also run their mapped action. The "Change city" label follows the current
 * city id, which is observed from ZenState.
 */
package com.brabevex.zenith.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.brabevex.zenith.R
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.ui.unlmtdBlue10

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Drawer content, invoked with the drawer's ColumnScope. A null map renders only the close button;
 * each map entry becomes one item.
 */
class DrawerColumnContent(
        private val drawerOptions: Map<DrawerOptions, () -> Unit>?,
        private val coroutineScope: CoroutineScope,
        private val scaffoldState: ScaffoldState
) {


    @Composable
    operator fun invoke(p1: ColumnScope) {
        // Forcing Ltr keeps the close icon at the right edge and the labels start-aligned even
        // under a right-to-left locale.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Column(
                    modifier = Modifier
                            .background(unlmtdBlue10)
                            .fillMaxSize()
                            .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {
                Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                ) {
                    // The weighted empty Box takes all free width in the row, which pushes the
                    // cross icon to the row's end.
                    Box(modifier = Modifier.weight(1f))
                    Image(
                            painter = painterResource(id = R.drawable.ic_cross),
                            contentDescription = "close",
                            modifier = Modifier.clickable(onClick = {
                                coroutineScope.launch {
                                    // close() suspends while the drawer animates, so it needs the
                                    // launched coroutine rather than being called directly from
                                    // the click handler.
                                    scaffoldState.drawerState.close()
                                }
                            })
                    )
                }
                val cities = ZenState.cities
                // Reading observeAsState here subscribes this composition, so a new cityId value
                // recomposes the drawer and refreshes the city label.
                val city = cities.firstOrNull {
                    it.id == ZenState.cityId.observeAsState().value;
                }
                // If no city in the list matches the id, cityName is null and the template renders
                // "Change city (null)".
                val cityName = city?.name

                // Items appear in the map's iteration order.
                drawerOptions?.forEach { (key, value) ->
                    val title = when (key) {
                        DrawerOptions.HOME -> "Home"
                        DrawerOptions.UNLMTD_HOME -> "UNLMTD Home"
                        DrawerOptions.BROWSE_CATALOGUE -> "Browse Catalogue"
                        DrawerOptions.CHANGE_CITY -> "Change city ($cityName)"
                        DrawerOptions.CART ->
                            "Cart"
                        DrawerOptions.NAVIGATE_TO_BRABEVEX -> "Go to Brabevex"
                        DrawerOptions.RENT_FROM_BRABEVEX -> "Rent from Brabevex"
                        DrawerOptions.HELP_CENTER -> "Help Center"
                        DrawerOptions.LOGIN -> "Log in"
                        DrawerOptions.LOGOUT -> "Log out"
                    }
                    // The launched close is not awaited, so value() runs immediately while the
                    // drawer is still animating shut.
                    DrawerItem(text = title, onClick = {
                        coroutineScope.launch {
                            scaffoldState.drawerState.close()
                        }
                        value()
                    })
                }


            }
        }
    }
}
