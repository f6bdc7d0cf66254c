/*
 * Holds Compose UI lambdas as fixed values on one object, so each is built once and the same
 * instance is reused on every use. Most are instances of separate lambda classes. lambda15,
 * lambda16 and lambda17 are written inline. lambda15 passes lambda14 as the content of a first
 * timeline node. lambda17 shows lambda16 inside a white card.
 */
package com.brabevex.android.common.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object TimelineComponentSingletons {

  /**
   * The receiver type sets where each lambda can run. ColumnScope ones fit as Card content, and
   * LazyItemScope ones fit as lazy list items. BoxScope and RowScope ones also take a Modifier
   * from their caller.
   */
  internal val lambda1: @Composable ColumnScope.() -> Unit =
      TimelineComponentLambda1()
  internal val lambda2: @Composable BoxScope.(Modifier) -> Unit = TimelineComponentLambda2()
  internal val lambda3: @Composable LazyItemScope.() -> Unit = TimelineComponentLambda3()
  internal val lambda4: @Composable ColumnScope.() -> Unit = TimelineComponentLambda4()
  internal val lambda5: @Composable BoxScope.(Modifier) -> Unit = TimelineComponentLambda5()
  internal val lambda6: @Composable LazyItemScope.() -> Unit = TimelineComponentLambda6()
  internal val lambda7: @Composable ColumnScope.() -> Unit = TimelineComponentLambda7()
  internal val lambda8: @Composable BoxScope.(Modifier) -> Unit = TimelineComponentLambda8()
  internal val lambda9: @Composable LazyItemScope.() -> Unit = TimelineComponentLambda9()
  internal val lambda10: @Composable () -> Unit = TimelineComponentLambda10()
  internal val lambda11: @Composable BoxScope.(Modifier) -> Unit = TimelineComponentLambda11()
  internal val lambda12: @Composable LazyItemScope.() -> Unit = TimelineComponentLambda12()
  internal val lambda13: @Composable ColumnScope.() -> Unit =
      TimelineComponentLambda13()
  internal val lambda14: @Composable BoxScope.(Modifier) -> Unit = TimelineComponentLambda14()
  /**
   * Both gradient stops are Color.Green, so the vertical brush paints one even green. lambda14 is
   * read when this lambda runs, not when the object is set up.
   */
  internal val lambda15: @Composable LazyItemScope.() -> Unit = {
    TimelineNode(
      nodePosition = TimelineNodePosition.FIRST,
      spacer = 42.dp,
      circleParameters = CircleParameters(
        radius = 12.dp,
        color = Color.Red
      ),
      lineParameters = LineParameters(
        strokeWidth = 2.dp,
        brush = Brush.verticalGradient(listOf(Color.Green, Color.Green))
      ),
      content = lambda14
    )
  }
  /**
   * The title and description are fixed text, so every place that uses this lambda shows the same
   * delivery entry.
   */
  internal val lambda16: @Composable ColumnScope.() -> Unit = {
    TimeLineContent(
      title = "Delivery",
      description = "Yet to be scheduled"
    )
  }
  /**
   * The caller's modifier is kept and wrapContentHeight is added to it, so the card is only as
   * tall as lambda16's content needs.
   */
  internal val lambda17: @Composable RowScope.(Modifier) -> Unit = { modifier ->
    Card(
      modifier = modifier.wrapContentHeight(),
      colors = CardDefaults.cardColors(
        containerColor = Color.White
      ),
      content = lambda16
    )
  }

  internal val lambda18: @Composable LazyItemScope.() -> Unit = TimelineComponentLambda18()
  internal val lambda19: @Composable () -> Unit =
      TimelineComponentLambda19()
}
