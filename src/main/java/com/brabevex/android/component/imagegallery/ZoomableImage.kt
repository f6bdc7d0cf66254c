/*
 * Shows one remote image that can be pinch-zoomed, panned and double-tapped through fixed zoom
 * steps, and reports horizontal swipes at base zoom through onDrag. Zoom, angle and pan offset are
 * remembered Compose state: both gesture handlers write them, and the offset and graphicsLayer
 * modifiers read them. The box's measured size sets the pan limits.
 */
package com.brabevex.android.component.imagegallery

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.CloudinaryHelper
import android.os.Handler
import android.os.Looper
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    onDrag: (Boolean) -> Unit
) {
    // Box size in pixels. It is zero until the first layout pass, and while it is zero the pan
    // clamp range is empty, so the offsets stay at 0.
    var screenWidth by remember { mutableStateOf(0) }
    var screenHeight by remember { mutableStateOf(0) }
    var angle by remember { mutableStateOf(0f) }
    var zoom by remember { mutableStateOf(1f) }
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }
    // A plain local, not remembered state: each recomposition creates a new one set to true, and
    // the gesture lambda and delayed resets capture a specific instance.
    var flag = true
    val context = LocalContext.current

    // A null URL is passed on as an empty string, and the helper is asked for an 850-pixel-wide
    // version.
    val modifiedUrl = CloudinaryHelper.getTransformedWidthUrl(imageUrl ?: "",850)

    val imageRequest = ImageRequest.Builder(context)
        .data(modifiedUrl)
        .crossfade(250)
        .build()

    Box(modifier = modifier.onGloballyPositioned {
        screenHeight = it.size.height
        screenWidth = it.size.width
    }) {
        AsyncImage(
            modifier = Modifier
                .offset {
                    IntOffset(
                        offsetX.roundToInt(),
                        offsetY.roundToInt()
                    )
                }
                .graphicsLayer(
                    scaleX = zoom,
                    scaleY = zoom,
                    rotationZ = angle,
                )
                .pointerInput(Unit) {
                    // Each gesture frame multiplies zoom by the pinch factor and clamps it to
                    // 1..4, so 3 × 1.5 = 4.5 becomes 4. The rotation and centroid arguments are
                    // ignored.
                    detectTransformGestures(onGesture = { _, pan, gestureZoom, _ ->
                        zoom = (zoom * gestureZoom).coerceIn(1f, 4f)
                        if (zoom > 1) {
                            // Pan is scaled by the current zoom, so an enlarged image moves
                            // further per finger movement.
                            val x = pan.x * zoom
                            val y = pan.y * zoom
                            // Converts degrees to radians, then rotates the pan vector by angle;
                            // with angle 0 the pan is added unchanged.
                            val angleRad = angle * PI / 180.0
                            // The limit is ± box size × zoom, so a width of 1000 at zoom 2 allows
                            // offsetX from -2000 to 2000.
                            offsetX = (offsetX + (x * cos(angleRad) - y * sin(angleRad)).toFloat())
                                .coerceIn(-screenWidth * (zoom), screenWidth * (zoom))
                            offsetY = (offsetY + (x * sin(angleRad) + y * cos(angleRad)).toFloat())
                                .coerceIn(-screenHeight * (zoom), screenHeight * (zoom))
                        } else {
                            // At zoom 1 the image is recentred.
                            offsetX = 0f
                            offsetY = 0f
                            // At base zoom a horizontal pan reports a swipe; flag blocks repeats for 500 ms
                            if (pan.x > 0) {
                                if (flag) {
                                    onDrag(false)
                                    flag = false
                                    // The reset runs on the main thread 500 ms
                                    // later.
                                    Handler(Looper.getMainLooper()).postDelayed({ flag = true }, 500)
                                }
                            } else if (flag) {
                                // A pan.x of zero or less reports true, so a purely vertical move
                                // at base zoom also lands here.
                                onDrag(true)
                                flag = false
                                Handler(Looper.getMainLooper()).postDelayed({ flag = true }, 500)
                            }
                        }
                    })
                }
                .pointerInput(Unit) {
                    detectTapGestures(
                        onDoubleTap = {
                            when {
                                // Below 2 jumps to 2, from 2 up to below 4 jumps to 4, and exactly
                                // 4 resets to 1 and recentres. The offsets are kept on the first
                                // two steps.
                                zoom < 2f -> {
                                    zoom = 2f
                                }
                                zoom < 4f -> {
                                    zoom = 4f
                                }
                                zoom == 4f -> {
                                    zoom = 1f
                                    offsetX = 0f
                                    offsetY = 0f
                                }
                            }
                        }
                    )
                }
                .fillMaxSize(),
            model = imageRequest,
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * A preview with a fixed remote URL and a no-op swipe callback.
 */
@Preview(showBackground = true)
@Composable
fun ImageGalleryPreview() {
    ZoomableImage(
        imageUrl ="https://www.shutterstock.com/image-photo/surreal-image-african-elephant-wearing-260nw-1365289022.jpg",
        onDrag = {}
    )
}
