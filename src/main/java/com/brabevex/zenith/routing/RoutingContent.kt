/*
 * Draws the routing screen as a full-size box with a centred logo. At the bottom it shows either a
 * loading label or the error view, chosen by whether the view model's error message is empty. Two
 * LaunchedEffects run the meta and deeplink routines, and each one restarts when its key changes.
 */
package com.brabevex.zenith.routing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.unlmtdBlue7

@Composable
fun RoutingContent(activity: RoutingActivity, deeplink: String) {
    // Holds null until the LiveData first emits. Each new value recomposes and, as the key of the
    // second effect, restarts it.
    val meta = activity.viewModel.getMetaLiveData().observeAsState()
    // Handed to RoutingErrorMessage, so any write it makes to this value relaunches the meta
    // effect.
    val metaParam = remember { mutableStateOf(0) }

    // Relaunched whenever metaParam changes
    LaunchedEffect(metaParam.value, block = { RoutingMetaEffect(activity) })
    // Receives the State itself rather than a snapshot, so it can read later values of meta.
    LaunchedEffect(meta.value, block = { RoutingDeeplinkEffect(meta, activity, deeplink) })

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(unlmtdBlue7),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_unlmtd),
            contentDescription = "title",
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        )
        // Loading shows while the error message is null or empty, which includes the time before
        // the LiveData first emits.
        AnimatedVisibility(
            visible = activity.viewModel.getErrorMessage().observeAsState().value.isNullOrEmpty(),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 80.dp),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Text(text = "Loading...", fontSize = 16.sp, color = Color.White)
        }

        // This is the exact complement of the condition above, so only one bottom view is shown at
        // rest.
        AnimatedVisibility(
            visible = (!activity.viewModel.getErrorMessage().observeAsState().value.isNullOrEmpty()),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 40.dp),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            RoutingErrorMessage(activity = activity, metaParam = metaParam)
        }
    }
}
