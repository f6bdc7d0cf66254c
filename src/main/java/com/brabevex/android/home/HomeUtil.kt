/*
 * Builds skeleton placeholder screens from Material 3 cards that all shimmer with one shared
 * theme. Each of the three layout functions first installs shimmerTheme through LocalShimmerTheme
 * and only then lays out its cards, so every card's HomeShimmerCardContent is composed under that
 * theme. Cards in grid rows take their size from calculateImageSize, which is given the current
 * screen width in dp and the number of cards in that row. The wide cards below the grids use fixed
 * dp sizes. The preview functions at the end place these layouts inside AgoraTheme and a
 * LazyColumn.
 */
package com.brabevex.android.home

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray8
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.calculateImageSize

/**
 * Shimmer settings shared by every layout below. They are passed to copy by position, so they must
 * stay in the order the theme class declares: animation, blend mode, rotation, colors, color
 * stops, width. The animation repeats forever, and each cycle waits 300ms and then runs for 1200ms
 * with FastOutSlowIn easing. The three colors are gray8 at alpha 0, 0.15 and 0, placed at stops 0,
 * 0.5 and 1. The band is therefore brightest in its middle and fully transparent at both edges,
 * across a width of 2000dp and a rotation of 90f.
 */
private val shimmerTheme = defaultShimmerTheme.copy(
    infiniteRepeatable(tween(1200, 300, FastOutSlowInEasing)),
    BlendMode.Softlight,
    90f,
    listOf(
        gray8.copy(0.0f),
        gray8.copy(alpha = 0.15f),
        gray8.copy(0.0f),
    ),
    listOf(0.0f, 0.5f, 1.0f),
    2000.dp
)

/**
 * Lays out, from top to bottom: one full-width card 230dp tall, a centred title, two rows of four
 * cards, a row of two 248x88dp cards, and two full-width 150dp cards. The caller's modifier goes
 * on the inner title-and-grid Column and also into every HomeShimmerCardContent call, so padding
 * or size set on it applies at both levels. The outer Column takes no modifier.
 */
@Composable
fun HomeShimmer2(
    modifier: Modifier = Modifier,
    title: String = "BUY FURNITURE",
) {
    // Provided around the whole layout, so any shimmer inside a card's content that reads
    // LocalShimmerTheme gets shimmerTheme.
    CompositionLocalProvider(LocalShimmerTheme provides shimmerTheme) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The 24dp side padding comes after the 230dp height in the modifier chain. The card
            // keeps its full 230dp height but loses 48dp of width, so in a 360dp-wide column its
            // drawn surface is 312dp wide.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(230.dp)
                    .padding(
                        start = 24.dp, top = 0.dp, end = 24.dp, bottom = 0.dp
                    )
            ) {
                HomeShimmerCardContent(modifier)
            }
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier
            ) {
                // Read from LocalConfiguration, so the size is recomputed when the screen width
                // changes, for example on rotation. The 4 matches the four cards in each row
                // below.
                val shimmerSize = calculateImageSize(LocalConfiguration.current.screenWidthDp, 4)
                // The only text in the file. It uses the H9 recline medium style recoloured with
                // AgoraTheme.colors.textDarkest, and its 24dp padding above and below separates
                // the top card from the first grid row.
                Text(
                    text = title, modifier = Modifier.padding(
                        top = 24.dp, bottom = 24.dp
                    ), style = AgoraTextStyle.H9.recline.medium.setColor(AgoraTheme.colors.textDarkest)
                )
                // The row's 20dp side padding plus each card's 5dp side padding put the outer
                // cards 25dp from the row edge and neighbouring cards 10dp apart. The bottom 8dp
                // spaces this row from the next one.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.dp, top = 0.dp, end = 20.dp, bottom = 8.dp
                        ), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) gives each of the four cards an equal share of the row width, and
                    // size(shimmerSize.dp) cannot grow past that share. A card is square only when
                    // shimmerSize fits its share; otherwise it is narrower than it is tall.
                    // Example: a 360dp width minus 40dp of row padding leaves 80dp per card, so a
                    // shimmerSize of 90 gives a card 80dp wide and 90dp tall, before its 5dp side
                    // padding shrinks the drawn surface to 70dp.
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .size(shimmerSize.dp)
                            .padding(
                                start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                            )
                    ) {
                        HomeShimmerCardContent(modifier)
                    }
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .size(shimmerSize.dp)
                            .padding(
                                start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                            )
                    ) {
                        HomeShimmerCardContent(modifier)
                    }
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .size(shimmerSize.dp)
                            .padding(
                                start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                            )
                    ) {
                        HomeShimmerCardContent(modifier)
                    }
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .size(shimmerSize.dp)
                            .padding(
                                start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                            )
                    ) {
                        HomeShimmerCardContent(modifier)
                    }
                }
                // Same as the first grid row except for the 24dp top padding, which sets the gap
                // between the two rows.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.dp, top = 24.dp, end = 20.dp, bottom = 8.dp
                        ), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
                ) {
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .size(shimmerSize.dp)
                            .padding(
                                start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                            )
                    ) {
                        HomeShimmerCardContent(modifier)
                    }
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .size(shimmerSize.dp)
                            .padding(
                                start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                            )
                    ) {
                        HomeShimmerCardContent(modifier)
                    }
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .size(shimmerSize.dp)
                            .padding(
                                start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                            )
                    ) {
                        HomeShimmerCardContent(modifier)
                    }
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .size(shimmerSize.dp)
                            .padding(
                                start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                            )
                    ) {
                        HomeShimmerCardContent(modifier)
                    }
                }
            }
            // This row is not fillMaxWidth, and a Row gives each child only the width left after
            // the children before it. The first card always gets 248dp; the second gets at most
            // what remains, which in a 360dp-wide layout is 112dp. The 24dp top padding separates
            // this row from the grid.
            Row(
                modifier = Modifier.padding(
                    top = 24.dp,
                ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // The 24dp start padding and 8dp end padding come out of the 248dp width, so the
                // drawn card is 216dp wide, 88dp tall and 8dp from the next card.
                Card(
                    modifier = Modifier
                        .width(248.dp)
                        .height(88.dp)
                        .padding(
                            start = 24.dp, top = 0.dp, end = 8.dp, bottom = 0.dp
                        )
                ) {
                    HomeShimmerCardContent(modifier)
                }
                // This card has no padding. Its shape rounds only the two left corners by 10dp,
                // and the right corners stay square.
                Card(
                    modifier = Modifier
                        .width(248.dp)
                        .height(88.dp),
                    shape = RoundedCornerShape(
                        topStart = 10.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 10.dp
                    )
                ) {
                    HomeShimmerCardContent(modifier)
                }
            }
            // The card is 150dp high with its 24dp top padding inside that height, which leaves a
            // drawn card 126dp tall with 24dp margins on each side. The next card repeats these
            // settings.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .padding(
                        start = 24.dp, top = 24.dp, end = 24.dp, bottom = 0.dp
                    )
            ) {
                HomeShimmerCardContent(modifier)
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .padding(
                        start = 24.dp, top = 24.dp, end = 24.dp, bottom = 0.dp
                    )
            ) {
                HomeShimmerCardContent(modifier)
            }
        }
    }
}

/**
 * Builds a similar skeleton without a title: two rows of two cards, the same pair of 248x88dp
 * cards, then three full-width 150dp cards. As in HomeShimmer2, the caller's modifier applies to
 * the grid Column and to every card's content, but not to the outer Column.
 */
@Composable
fun HomeShimmer(
    modifier: Modifier = Modifier,
) {
    CompositionLocalProvider(LocalShimmerTheme provides shimmerTheme) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier
            ) {
                // The 2 matches the two cards per row. After 40dp of row padding, each card's
                // weight share is half of what remains, for example 160dp when the width is 360dp.
                val shimmerSize = calculateImageSize(LocalConfiguration.current.screenWidthDp, 2)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.dp, top = 0.dp, end = 20.dp, bottom = 8.dp
                        ), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
                ) {
                    // The height is 70% of shimmerSize, while the width is capped by the weight
                    // share, so these cards are wider than they are tall. With a shimmerSize of
                    // 160 a card is 160dp wide and 112dp tall, and the 5dp side padding leaves a
                    // drawn surface 150dp wide.
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .width(shimmerSize.dp)
                            .height((shimmerSize * 0.7).dp)
                            .padding(
                                start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                            )
                    ) {
                        HomeShimmerCardContent(modifier)
                    }
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .width(shimmerSize.dp)
                            .height((shimmerSize * 0.7).dp)
                            .padding(
                                start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                            )
                    ) {
                        HomeShimmerCardContent(modifier)
                    }
                }
                // Only 12dp separates this row from the first, half the 24dp gap used between grid
                // rows in the other layouts.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.dp, top = 12.dp, end = 20.dp, bottom = 8.dp
                        ), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
                ) {
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .width(shimmerSize.dp)
                            .height((shimmerSize * 0.7).dp)
                            .padding(
                                start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                            )
                    ) {
                        HomeShimmerCardContent(modifier)
                    }
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .width(shimmerSize.dp)
                            .height((shimmerSize * 0.7).dp)
                            .padding(
                                start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                            )
                    ) {
                        HomeShimmerCardContent(modifier)
                    }
                }
            }
            // The same two-card row as in HomeShimmer2. The second card again gets only the width
            // left after the first 248dp card.
            Row(
                modifier = Modifier.padding(
                    top = 24.dp,
                ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                Card(
                    modifier = Modifier
                        .width(248.dp)
                        .height(88.dp)
                        .padding(
                            start = 24.dp, top = 0.dp, end = 8.dp, bottom = 0.dp
                        )
                ) {
                    HomeShimmerCardContent(modifier)
                }
                Card(
                    modifier = Modifier
                        .width(248.dp)
                        .height(88.dp),
                    shape = RoundedCornerShape(
                        topStart = 10.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 10.dp
                    )
                ) {
                    HomeShimmerCardContent(modifier)
                }
            }
            // Each of these three cards has 32dp of top padding inside its 150dp height, so each
            // drawn card is 118dp tall and the cards stand 32dp apart.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .padding(
                        start = 24.dp, top = 32.dp, end = 24.dp, bottom = 0.dp
                    )
            ) {
                HomeShimmerCardContent(modifier)
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .padding(
                        start = 24.dp, top = 32.dp, end = 24.dp, bottom = 0.dp
                    )
            ) {
                HomeShimmerCardContent(modifier)
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .padding(
                        start = 24.dp, top = 32.dp, end = 24.dp, bottom = 0.dp
                    )
            ) {
                HomeShimmerCardContent(modifier)
            }
        }
    }
}

/**
 * Builds five rows of two cards each. Here the caller's modifier goes on the top-level Column, and
 * also into every card's content.
 */
@Composable
fun PlpShimmer(
    modifier: Modifier = Modifier,
) {
    CompositionLocalProvider(LocalShimmerTheme provides shimmerTheme) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier
        ) {
            // Computed once per composition from the screen width and reused by all ten cards, so
            // every card in the grid has the same size.
            val shimmerSize = calculateImageSize(LocalConfiguration.current.screenWidthDp, 2)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp, top = 0.dp, end = 20.dp, bottom = 8.dp
                    ), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
            ) {
                // Each card asks to be shimmerSize wide, capped at half of the padded row, and
                // 80dp taller than that requested width. With a shimmerSize of 160 a card is 160dp
                // by 240dp, and the 5dp side padding leaves a drawn surface 150dp wide.
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .size(width = shimmerSize.dp, height = shimmerSize.dp + 80.dp)
                        .padding(
                            start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                        )
                ) {
                    HomeShimmerCardContent(modifier)
                }
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .size(width = shimmerSize.dp, height = shimmerSize.dp + 80.dp)
                        .padding(
                            start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                        )
                ) {
                    HomeShimmerCardContent(modifier)
                }
            }
            // Rows two to five are identical and each has 24dp of top padding. Row one has none,
            // so the grid starts flush with the top of the Column.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp, top = 24.dp, end = 20.dp, bottom = 8.dp
                    ), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
            ) {
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .size(width = shimmerSize.dp, height = shimmerSize.dp + 80.dp)
                        .padding(
                            start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                        )
                ) {
                    HomeShimmerCardContent(modifier)
                }
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .size(width = shimmerSize.dp, height = shimmerSize.dp + 80.dp)
                        .padding(
                            start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                        )
                ) {
                    HomeShimmerCardContent(modifier)
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp, top = 24.dp, end = 20.dp, bottom = 8.dp
                    ), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
            ) {
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .size(width = shimmerSize.dp, height = shimmerSize.dp + 80.dp)
                        .padding(
                            start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                        )
                ) {
                    HomeShimmerCardContent(modifier)
                }
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .size(width = shimmerSize.dp, height = shimmerSize.dp + 80.dp)
                        .padding(
                            start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                        )
                ) {
                    HomeShimmerCardContent(modifier)
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp, top = 24.dp, end = 20.dp, bottom = 8.dp
                    ), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
            ) {
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .size(width = shimmerSize.dp, height = shimmerSize.dp + 80.dp)
                        .padding(
                            start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                        )
                ) {
                    HomeShimmerCardContent(modifier)
                }
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .size(width = shimmerSize.dp, height = shimmerSize.dp + 80.dp)
                        .padding(
                            start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                        )
                ) {
                    HomeShimmerCardContent(modifier)
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp, top = 24.dp, end = 20.dp, bottom = 8.dp
                    ), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
            ) {
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .size(width = shimmerSize.dp, height = shimmerSize.dp + 80.dp)
                        .padding(
                            start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                        )
                ) {
                    HomeShimmerCardContent(modifier)
                }
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .size(width = shimmerSize.dp, height = shimmerSize.dp + 80.dp)
                        .padding(
                            start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp
                        )
                ) {
                    HomeShimmerCardContent(modifier)
                }
            }
        }
    }
}

@Composable
fun PlpShimmerPrev() {
    AgoraTheme {
        LazyColumn {
            item {
                PlpShimmer()
            }
        }
    }
}

/**
 * Stacks HomeShimmer and then HomeShimmer2 as two items of one LazyColumn. Each layout is one
 * whole item, not one item per card.
 */
@Composable
@Preview(showBackground = true)
fun HomeShimmerPrev1() {
    AgoraTheme {
        LazyColumn {
            item {
                HomeShimmer()
            }
            item {
                HomeShimmer2()
            }
        }
    }
}

/**
 * Composes an empty LazyColumn inside AgoraTheme, so this preview shows only the preview
 * background.
 */
@Composable
@Preview(showBackground = true)
fun HomeShimmerPrev2() {
    AgoraTheme {
        LazyColumn {
        }
    }
}
