/*
 * Shows a product video inside a card sized from the screen width and the item's aspect ratio, and
 * plays it through an ExoPlayer hosted in a PlayerView. Player events, touch events and the
 * lifecycle all write to shared Compose state (buffering, playing, controls visible), and that
 * state drives a loading spinner and a play/pause overlay. When the tile leaves composition, it
 * reports the player's last position to the caller, detaches its lifecycle observer and releases
 * the player. The caller can pass that position back as startTime so playback resumes where it
 * stopped.
 */
package com.brabevex.android.pdp.component

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PauseCircleOutline
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.network.pdp.MediaItemDto
import com.brabevex.android.util.AgoraTheme
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule

/**
 * Each tile owns one player for as long as it stays in composition. onDispose receives the final
 * playback position in milliseconds, and onClicked fires on each finger lift that happens while
 * the video is not buffering.
 */
@Composable
fun VideoTile(
    data: MediaItemDto,
    modifier: Modifier = Modifier,
    startTime: Long = 0,
    onDispose: (Long) -> Unit,
    onClicked: () -> Unit,
    shouldPlay: Boolean = false,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    val configuration = LocalConfiguration.current
    // The 48 dp subtracted here is horizontal room left around the card.
    val width = configuration.screenWidthDp - 48
    // Height is width divided by the aspect ratio, and a missing ratio falls back to 0.75. For
    // example, a 408 dp screen gives a width of 360; with no ratio that yields 480 dp, and with a
    // ratio of 1.5 it yields 240 dp.
    val height = (width * (1 / (data.aspectRatio ?: 0.75))).toInt()
    var areControlsVisible by remember { mutableStateOf(false) }
    var isBuffering by remember { mutableStateOf(true) }
    // This starts out matching shouldPlay, so the overlay's first icon agrees with whether play()
    // is called below.
    var isPlaying by remember { mutableStateOf(shouldPlay) }
    // The Timer returns this handle, and it is kept so that a new tap can cancel a pending hide
    // before scheduling another one.
    var timer: TimerTask? = null

    AgoraTheme(themeType) {
        Card(modifier = modifier.width(width.dp).height(height.dp)) {
            Box {
                val context = LocalContext.current
                var playWhenReady by remember { mutableStateOf(true) }
                var playbackPosition by remember { mutableStateOf(startTime) }

                // Remembering the player keeps one instance across recompositions. It is built
                // once with the saved start position and released only in the DisposableEffect
                // below.
                val player = remember {
                    ExoPlayer.Builder(context)
                        .build()
                        .apply {
                            setMediaItem(
                                MediaItem.fromUri(data.url.orEmpty()),
                                playbackPosition,
                            )
                            addListener(
                                object : Player.Listener {
                                    override fun onPlaybackStateChanged(playbackState: Int) {
                                        super.onPlaybackStateChanged(playbackState)
                                        // Every playback state except buffering clears the flag,
                                        // which hides the spinner and re-enables touch handling.
                                        isBuffering = playbackState == Player.STATE_BUFFERING
                                    }
                                },
                            )
                            // With REPEAT_MODE_ALL the video loops instead of stopping at its end.
                            repeatMode = Player.REPEAT_MODE_ALL
                            this.setPlayWhenReady(playWhenReady)
                            playbackPosition = currentPosition
                            prepare()
                            // Calling pause() right after setPlayWhenReady(true) turns
                            // playWhenReady off again. Playback therefore begins only when
                            // shouldPlay calls play().
                            pause()
                            if (shouldPlay) {
                                play()
                            }
                        }
                }
                val lifecycle = LocalLifecycleOwner.current.lifecycle
                var lifecycleObserver by remember { mutableStateOf<LifecycleEventObserver?>(null) }

                AndroidView(
                    factory = {
                        PlayerView(context).apply {
                            this.player = player
                            useController = false
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )
                            // The listener always returns true, so it consumes every touch.
                            // Touches that arrive while buffering are swallowed without showing
                            // controls or reporting a click.
                            setOnTouchListener { view, motionEvent ->
                                if (!isBuffering) {
                                    when (motionEvent?.action) {
                                        MotionEvent.ACTION_DOWN -> {
                                            areControlsVisible = true
                                            timer?.cancel()
                                            // The hide task runs on the Timer's own thread 2500 ms
                                            // after the latest press. Earlier tasks are cancelled,
                                            // so rapid taps extend the visible time instead of
                                            // stacking hides.
                                            timer = Timer().schedule(2500) {
                                                areControlsVisible = false
                                            }
                                        }

                                        MotionEvent.ACTION_UP -> {
                                            // performClick keeps the view's standard click
                                            // handling in step with the consumed touch before the
                                            // caller is told.
                                            view?.performClick()
                                            onClicked()
                                        }
                                    }
                                }
                                true
                            }
                            // The observer is created inside the view factory and saved in state
                            // so that the dispose block can remove it. On ON_PAUSE, a playing
                            // video is paused and the overlay flips to the play icon.
                            lifecycle.addObserver(
                                object : LifecycleEventObserver {
                                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                        if (event == Lifecycle.Event.ON_PAUSE && player.isPlaying) {
                                            player.pause()
                                            isPlaying = false
                                        }
                                    }
                                }.also { lifecycleObserver = it },
                            )
                        }
                    },
                    modifier = Modifier
                        .width(width.dp)
                        .height(height.dp),
                )
                // Because the key is Unit, this effect is set up once. Its cleanup runs only when
                // the tile leaves composition.
                DisposableEffect(Unit) {
                    onDispose {
                        // The position and playWhenReady must be read before release(), which
                        // comes last, so that the values come from a live player.
                        playbackPosition = player.currentPosition
                        playWhenReady = player.playWhenReady
                        onDispose(player.currentPosition)
                        // Removing the observer stops lifecycle events from reaching a player that
                        // is about to be released.
                        lifecycleObserver?.let { lifecycle.removeObserver(it) }
                        player.release()
                    }
                }
                // The spinner is drawn over the video for as long as the player reports
                // STATE_BUFFERING.
                if (isBuffering) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(30.dp),
                            color = minty3,
                        )
                    }
                }
                PlayerControls(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .align(Alignment.Center),
                    isVisible = areControlsVisible,
                    isPlaying = isPlaying,
                    onPauseToggle = {
                        if (player.isPlaying) {
                            player.pause()
                            isPlaying = false
                        } else {
                            player.play()
                            isPlaying = true
                        }
                    },
                )
            }
        }
    }
}

/**
 * Draws a dimmed overlay holding one full-size button. It shows a pause icon while playing and a
 * play icon otherwise, and both call onPauseToggle.
 */
@Composable
fun PlayerControls(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    isPlaying: Boolean,
    onPauseToggle: () -> Unit,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(themeType) {
        AnimatedVisibility(
            visible = isVisible || !isPlaying,
            modifier = modifier,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(
                modifier = Modifier
                    .background(Color.Black.copy(alpha = 0.6f)),
            ) {
                // These two nested visibilities are exact opposites, so exactly one icon is shown
                // at a time, and each one fades as the state flips.
                AnimatedVisibility(
                    visible = isPlaying,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    IconButton(
                        onClick = { onPauseToggle() },
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        content = {
                            Icon(
                                Icons.Filled.PauseCircleOutline,
                                contentDescription = "",
                                tint = Color.White,
                            )
                        },
                    )
                }
                AnimatedVisibility(
                    visible = !isPlaying,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // The play button fills the overlay, so a tap anywhere on a paused video
                    // resumes playback.
                    IconButton(
                        onClick = { onPauseToggle() },
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        content = {
                            Icon(
                                Icons.Filled.PlayCircleOutline,
                                contentDescription = "",
                                tint = Color.White,
                            )
                        },
                    )
                }
            }
        }
    }
}
