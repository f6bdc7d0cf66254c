package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brabevex.android.widget.TopBarWithUp

/**
 * Back arrow and title heading the PDP sheets and screens; the arrow calls onNavigationIconClick.
 */
@Composable
fun BasicTopBar(
    onNavigationIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String
) = TopBarWithUp(title = title, onUpClick = onNavigationIconClick, modifier = modifier)
