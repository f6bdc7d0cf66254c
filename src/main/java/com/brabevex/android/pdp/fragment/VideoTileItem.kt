/*
 * Builds the video tile list item from remote config data, keeps the playback position in state
 * the caller owns, and logs the chosen configuration when playback starts.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.pdp.component.VideoTile
import com.brabevex.android.widget.ProductConfigSelectorData
import kotlin.jvm.internal.Ref

@Composable
internal fun LazyItemScope.VideoTileItem(
    playbackPosition: MutableState<Long>,
    fragment: PdpMainFragment,
    configData: Ref.ObjectRef<ProductConfigSelectorData>
) {
    val knowYourFurniture = RemoteConfig.getPdpExtraData()?.pdpComponents?.knowYourFurniture
    // The remembered listener keeps one lambda across recompositions, and configData's element is
    // read only when the video plays, so the latest selection is what gets logged.
    VideoTile(
        knowYourFurniture!!,
        Modifier.padding(24.dp),
        playbackPosition.value,
        remember { playbackPositionListener(playbackPosition) },
        { fragment.logVideoPlayed(configData) },
        false
    )
}
