/*
 * Draws a scratch card: a ring backdrop whose colors pulse once revealed, a centered content card,
 * and a scratch overlay image on top that fades out when its reveal flag turns false. ScratchView
 * holds the shared state (the scratched path, the last moved offset and an internal revealed flag)
 * and passes it to ScratchingCanvas. ScratchingCanvas sends touches into the path and keeps its
 * own showPath flag. When that flag turns false, the content box grows and onReveal runs from an
 * effect. getRegion and calculateArea turn a Path into an integer Region and add up the pixel area
 * it covers.
 */
package com.brabevex.android.returns.components

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.RegionIterator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.amber1
import com.brabevex.android.common.ui.theme.amber2
import com.brabevex.android.common.ui.theme.amber3
import com.brabevex.android.common.ui.theme.amber4
import com.brabevex.android.common.ui.theme.amber5
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.network.returns.models.ScratchCardDetails
import com.brabevex.android.util.AgoraTheme

@Composable
fun ScratchView(
    data: ScratchCardDetails,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    isRevealed: Boolean = false,
    onReveal: () -> Unit,
    onCopyCodeClick: (code: String) -> Unit
) {
    // All four colors share one infinite transition, each running 1000 ms linear and reversing, so
    // every ring swings between two neighbouring ambers in step. They are only used once
    // isRevealedState is true; before that the rings show fixed amber1 and amber2.
    val infiniteTransition = rememberInfiniteTransition()
    val ringOuterColor by infiniteTransition.animateColor(
        initialValue = amber1,
        targetValue = amber2,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    val ring1InnerColor by infiniteTransition.animateColor(
        initialValue = amber2,
        targetValue = amber3,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    val ring2InnerColor by infiniteTransition.animateColor(
        initialValue = amber3,
        targetValue = amber4,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    val ring3InnerColor by infiniteTransition.animateColor(
        initialValue = amber4,
        targetValue = amber5,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    val scratchOverlayImage = ImageBitmap.imageResource(R.drawable.ic_scratch_overlay)
    // These three states are remembered without keys, so they survive recomposition and are seeded
    // once. A later change to the isRevealed parameter does not reset isRevealedState.
    val scratchedPath = remember { mutableStateOf(ScratchedPath(Path())) }
    val downOffset = remember { mutableStateOf<Offset?>(null) }
    val isRevealedState = remember {
        mutableStateOf(isRevealed)
    }

    AgoraTheme(themeType) {
        Box(
            modifier = modifier.size(320.dp)
        ) {
            // Each border is drawn inside the current bounds and the following 10dp padding
            // shrinks them, so the rings sit edge to edge. Three 10dp rings fill 320dp to 260dp,
            // then a 100dp band fills the remaining 260dp circle.
            Box(modifier = Modifier
                .size(320.dp)
                .border(
                    10.dp,
                    if (isRevealedState.value) ringOuterColor else amber1,
                    CircleShape
                )
                .padding(10.dp)
                .border(
                    10.dp,
                    if (isRevealedState.value) ring1InnerColor else amber1,
                    CircleShape
                )
                .padding(10.dp)
                .border(
                    10.dp,
                    if (isRevealedState.value) ring2InnerColor else amber2,
                    CircleShape
                )
                .padding(10.dp)
                .border(
                    100.dp,
                    if (isRevealedState.value) ring3InnerColor else amber2,
                    CircleShape
                )) {
            }

            Box(modifier = Modifier.fillMaxSize()) {
                // ScratchingCanvas emits two sibling nodes into this Box and applies the same
                // align(Center) modifier to each, so both the content card and the overlay stay
                // centered on the rings.
                ScratchingCanvas(
                    scratchOverlayImage,
                    modifier = Modifier.align(Alignment.Center),
                    downOffset.value,
                    remember { MovedOffsetUpdater(downOffset) },
                    scratchedPath.value.path,
                    220.dp,
                    remember(onReveal) {
                        // Remembered with onReveal as its key, so a new callback builds a new
                        // RevealAction while the same isRevealedState object is kept.
                        RevealAction(
                            onReveal = onReveal,
                            isRevealedInternal = isRevealedState,
                        )
                    },
                    isRevealed = isRevealed,
                    content = scratchCardContent(
                        data,
                        isRevealedState,
                        onCopyCodeClick
                    )
                )
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ScratchingCanvas(
    overlayImage: ImageBitmap,
    modifier: Modifier = Modifier,
    movedOffset: Offset?,
    onMovedOffset: (x: Float, y: Float) -> Unit,
    currentPath: Path,
    cardSize: Dp = 200.dp,
    onReveal: (() -> Unit)? = null,
    isRevealed: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    // Seeded once from isRevealed; a later change to that parameter does not reset it. Once it is
    // false, onReveal runs once, not on every recomposition of this function.
    val showPath = remember { mutableStateOf(!isRevealed) }
    LaunchedEffect(showPath.value) {
        if (!showPath.value) {
            // Runs as an effect keyed on the reveal state, not during composition.
            onReveal?.invoke()
        }
    }
    // snap() makes the size jump with no animation. For example, cardSize 220dp gives 242dp as
    // soon as showPath turns false.
    val size = animateDpAsState(
        targetValue = if (showPath.value) cardSize else (cardSize.value * 1.1).dp,
        animationSpec = snap()
    )

    // Composed before the overlay, so the AnimatedVisibility below is drawn over this content
    // until it fades out.
    Box(
        modifier = modifier
            .size(size.value)
            .clip(RoundedCornerShape(16.dp))
            .clipToBounds(),
        content = content
    )

    AnimatedVisibility(
        visible = showPath.value,
        modifier = modifier
            .size(cardSize)
            .clip(RoundedCornerShape(16.dp))
            .clipToBounds(),
        exit = fadeOut()
    ) {
        // A new ScratchTouchHandler wraps the shared currentPath each time this content
        // recomposes. Raw touch events go to it, not to Compose gesture detection.
        Canvas(
            modifier = Modifier
                .pointerInteropFilter(onTouchEvent = ScratchTouchHandler(currentPath, onMovedOffset))
        ) {
            // The drawer is handed the showPath state itself. Nothing else in this function writes
            // showPath after it is seeded, so hiding the overlay and firing onReveal can only
            // start from here.
            ScratchOverlayDrawer(
                movedOffset,
                currentPath,
                70f,
                showPath,
                overlayImage
            ).invoke(this)
        }
    }
}

/**
 * Builds a Region covering the path's filled area, clipped to the path's bounds rounded to whole
 * pixels.
 */
fun getRegion(sourcePath: Path): Region {
    val reg = Region() // creates an empty region
    val bounds = RectF()

    sourcePath.computeBounds(
        bounds,
        true
    ) // calculates the control points bounding rectangle
    // toInt truncates toward zero. For example, bounds 10.7 to 50.3 become 10 to 50, so a partial
    // pixel at the right or bottom edge falls outside the clip.
    val rect = Rect(
        bounds.left.toInt(),
        bounds.top.toInt(),
        bounds.right.toInt(),
        bounds.bottom.toInt()
    ) // region applies only to integers
    // The result is the path's fill intersected with that clip. An empty path gives an empty
    // bounds rect and therefore an empty region.
    reg.setPath(sourcePath, Region(rect)) // calculates the region using regions's clip path
    return reg
}

/**
 * The region's rectangles from RegionIterator do not overlap, so adding width times height counts
 * each pixel once. An empty region returns 0.
 */
internal fun calculateArea(region: Region): Float {
    val iterator = RegionIterator(region)
    val tmp = android.graphics.Rect()
    var area = 0F

    // The same tmp Rect is overwritten on each next() call, and the loop ends when next() returns
    // false.
    while (iterator.next(tmp)) {
        // For example, rectangles 10x20 and 5x5 add up to 200 + 25 = 225. The product is an Int
        // and is converted to Float only after multiplying.
        area += (tmp.width() * tmp.height()).toFloat()
    }
    return area
}
