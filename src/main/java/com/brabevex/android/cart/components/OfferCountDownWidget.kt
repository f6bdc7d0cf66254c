/*
 * Shows a countdown pill with a clock icon until an expiry date-time string. The composable parses
 * the string, stores the milliseconds left in a remembered counter, and starts a coroutine tied to
 * the string. Once a second that coroutine rewrites the label and sets an urgency level from 0 to
 * 3. The urgency level picks the icon, the pill background and the text color through three
 * private mapping functions. Nothing is drawn if the string cannot be parsed, or before the first
 * label is written.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.util.AgoraTheme
import kotlinx.coroutines.delay
import org.joda.time.DateTime
import org.joda.time.Period
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds

@Composable
fun OfferCountDownWidget(
    time: String,
    modifier: Modifier = Modifier
) {
    // If parsing fails, the function returns before any state is created, so the widget renders
    // nothing.
    val check = getMillisOfExpiryTime(time) ?: return
    val timer = check.time - Calendar.getInstance().timeInMillis
    // Keyed on time, so a new expiry string restarts the counter with a fresh remaining time; on
    // other recompositions timer is recomputed but ignored.
    val ticks = remember(time) {
        mutableStateOf(timer)
    }
    val timeText = remember {
        mutableStateOf("")
    }
    // 0 = several days left, 1 = about a day left, 2 = less than that, 3 = expired
    val urgency = remember {
        mutableStateOf(0)
    }
    LaunchedEffect(time) {
        // If the expiry has already passed at launch, the loop is skipped and the expired state
        // below is set at once.
        while (ticks.value > 0) {
            // The period runs from the expiry to now, so its fields are negative while the offer
            // is live; hence the abs calls below.
            val period = Period(getDateTime(time), DateTime.now())
            // The day count and the one-day hours come from ticks, which is the time left as the
            // countdown runs.
            var d = TimeUnit.MILLISECONDS.toDays(ticks.value).toInt()
            var h: Int
            var m: Int
            var s: Int
            // With 24 to 48 hours left, the day is folded into hours: with 30h 15m left, d becomes
            // 0 and h becomes 30, so the label reads "30h 15m ...s" with no day part.
            if (d == 1) {
                d = 0
                h = TimeUnit.MILLISECONDS.toHours(ticks.value).toInt()
                m = abs(period.minutes)
                s = abs(period.seconds)
            } else {
                h = abs(period.hours)
                m = abs(period.minutes)
                s = abs(period.seconds)
            }

            val sb: StringBuilder = StringBuilder("")

            if (d != 0) sb.append(d).append("d ")
            if (h != 0) sb.append(h).append("h ")
            sb.append(m).append("m ").append(s).append("s ")

            timeText.value = sb.toString()
            // A "d" appears only when d is 2 or more, since a single day was folded into hours
            // above; the whole label is then replaced, e.g. "3 days left".
            if (timeText.value.contains("d")) {

                val splits = timeText.value.split("d")

                if (splits[0].trim().toInt() > 1) {
                    timeText.value = splits[0] + " days left"
                    urgency.value = 0
                }
            } else {
                // h is 23 or more either with 23 to 24 hours left or in the folded 24 to 48 hour
                // case; both show as urgency 1, and anything shorter is urgency 2.
                if (h >= 23) {
                    urgency.value = 1
                } else {
                    urgency.value = 2
                }
            }
            // The counter goes down by a fixed second each pass instead of being re-read from the
            // clock, while m and s are taken from the live clock on every pass.
            delay(1.seconds)
            ticks.value = ticks.value - 1000
        }

        // Reached both when the loop ends and when the expiry had already passed at launch.
        if (ticks.value <= 0) {
            timeText.value = "00s"
            urgency.value = 3
        }
    }

    // timeText starts empty, so nothing is drawn until the effect's first pass writes a label.
    if (timeText.value.isNotEmpty()) {
        Column(
            modifier = modifier.background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Box(
                modifier = Modifier.background(Color.Transparent), contentAlignment = Alignment.TopEnd
            ) {
                Row(Modifier.padding(top = 3.dp)) {
                    Text(
                        text = timeText.value,
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape(
                                    topStart = 10f.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 10f.dp
                                )
                            )
                            .background(getBackground(urgency.value))
                            .padding(
                                vertical = 2.dp, horizontal = 6.dp
                            ),
                        style = TextStyleUtil.setColor(
                                AgoraTextStyle.Tiny.workSans.regular, getTextColor(urgency.value)
                            ),
                        textAlign = TextAlign.Center
                    )
                    // Leaves room at the pill's right end, which the 23dp icon, aligned to the
                    // Box's end, overlaps.
                    Spacer(modifier = Modifier.width(19.dp))
                }
                Image(
                    painter = getDrawable(urgency.value),
                    contentDescription = "timer", modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(23.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

@Preview
@Composable
fun OfferCountDownPreview(){
    AgoraTheme {

    }
}

/**
 * Urgency levels 0 to 2 each get their own icon; 3, the expired state, and any other value fall to
 * the last branch.
 */
@Composable
private fun getDrawable(urgency: Int): Painter {
    return when (urgency) {
        0 -> painterResource(com.brabevex.android.R.drawable.clock_yellow)
        1 -> painterResource(com.brabevex.android.R.drawable.clock_orange)
        2 -> painterResource(com.brabevex.android.R.drawable.clock_red)
        else -> painterResource(com.brabevex.android.R.drawable.clock_green)
    }
}
/**
 * Pill background for each urgency level, with the same fallback for the expired state as
 * getDrawable.
 */
private fun getBackground(timerType: Int): Color {
    return when (timerType) {
        0 -> "#FFEE93".getAsColor()
        1 -> "#FAD27A".getAsColor()
        2 -> "#FEAFA8".getAsColor()
        else -> "#BCBCBC".getAsColor()
    }
}
/**
 * Label color for each urgency level, paired with getBackground so text and fill change together.
 */
private fun getTextColor(timerType: Int): Color {
    return when (timerType) {
        0 -> "#7A5D0E".getAsColor()
        1 -> "#713707".getAsColor()
        2 -> "#940924".getAsColor()
        else -> "#555555".getAsColor()
    }
}
/**
 * Returns the parsed Date, not millis. From API 24 the pattern needs a zone offset such as +05:30
 * or Z. On earlier versions the pattern has no offset, so the device's default zone is used and
 * any trailing offset text is not parsed. A failure is logged and gives null.
 */
private fun getMillisOfExpiryTime(endTime: String): Date? {
    val endFormat: SimpleDateFormat = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
    } else {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    }

    try {
        return endFormat.parse(endTime)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
/**
 * Parses the same way as getMillisOfExpiryTime, but a failure falls back to the current time
 * instead of null.
 */
private fun getDateTime(time: String): DateTime {
    return try {
        val endFormat: SimpleDateFormat = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
        } else {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        }
        DateTime(endFormat.parse(time))
    } catch (e: Exception) {
        DateTime()
    }
}
