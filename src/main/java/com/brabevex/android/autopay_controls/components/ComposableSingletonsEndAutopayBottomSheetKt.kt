/*
 * Holds ready-made composable pieces for the end-autopay bottom sheet, plus one lambda that puts
 * them together into a complete sheet. The third lambda passes the first as the header, which is a
 * title with a stop icon, and the second as the body, which holds the warning text. It also sets
 * the two button labels. Every click and dismiss handler here is an empty lambda, so taps reach no
 * outside code.
 */
package com.brabevex.android.autopay_controls.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.pdp.component.BottomSheetHeader1
import com.brabevex.android.pdp.component.BottomSheetHeader1Data

object `ComposableSingletons$EndAutopayBottomSheetKt` {
  internal val `lambda-1`: @Composable () -> Unit =
      {
        val title =
            BottomSheetHeader1Data("End Autopay", R.drawable.ic_blue_stop)
        BottomSheetHeader1(
            data = title,
            onDismissed = {},
        )
      }

  /**
   * The body shows two lines of small gray text with a 16sp line height, a 20dp gap, the
   * confirmation question in semi-bold, and then a 100dp spacer at the bottom.
   */
  internal val `lambda-2`: @Composable () -> Unit =
      {
          Text(
              text = "Ending Autopay, only stops the automatic payments,",
              style =
                  TextStyleUtil.setColor(
                      AgoraTextStyle.Small.workSans.regular,
                      gray7,
                  ),
              lineHeight = 16.sp,
          )
          Text(
              text = "Your subscription will still be active!",
              style =
                  TextStyleUtil.setColor(
                      AgoraTextStyle.Small.workSans.semiBold,
                      gray7,
                  ),
              lineHeight = 16.sp,
          )
          Spacer(modifier = Modifier.height(20.dp))
          Text(
              text = "Are you sure you want to end your Autopay?",
              style =
                  TextStyleUtil.setColor(
                      AgoraTextStyle.Small.workSans.semiBold,
                      gray7,
                  ),
              lineHeight = 16.sp,
          )
          Spacer(modifier = Modifier.height(100.dp))
      }

  internal val `lambda-3`: @Composable () -> Unit =
      {
        EndAutopayBottomSheet(
            header = `lambda-1`,
            content = `lambda-2`,
            cta1Text = "CANCEL AUTOPAY",
            cta2Text = "No",
            onCtaClick1 = {},
            onCtaClick2 = {},
        )
      }
}
