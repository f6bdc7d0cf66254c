/*
 * Holds stateless helpers for network setup, an auto-advancing Compose pager, the status bar
 * color, URL prefixing, deep link checks and phone dialing. initializeZenithNetLink reads the
 * shared Unlmtd app state once and calls init before it sets a token and the location.
 * rememberAutoScrollPagerState keeps the page across recreation through PagerState.Saver and
 * starts InfiniteScroll on that state during each composition.
 */
package com.brabevex.zenith.util

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.core.content.ContextCompat
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.ZenithNetLinkListener
import com.brabevex.zenith.R
import com.brabevex.zenith.network.Unlmtd
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.delay

object Util {

    @JvmStatic
    fun initializeZenithNetLink(app: Application, listener: ZenithNetLinkListener) {
        val state = Unlmtd.unlmtdAppState
        ZenithNetLink.init(
            app,
            Unlmtd.getHostAppVersion(),
            listener
        )
        // A user session token wins; the ghost token is used only when there is no user token, and
        // an empty ghost token sets nothing.
        if (state?.user?.value != null && state.user?.value?.sessionToken?.token != null) {
            ZenithNetLink.setPanemToken(state.user?.value?.sessionToken?.token!!)
        } else {
            state?.ghostSession?.value?.token?.let { token ->
                if (token.isNotEmpty()) {
                    ZenithNetLink.setGhostToken(state.ghostSession?.value!!.token!!)
                }
            }
        }
        // A missing state, pincode or cityId falls back to the defaults from Const.
        ZenithNetLink.setLocation(
            state?.pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
            state?.cityId?.value ?: Const.DEFAULT_CITY_ID_INT
        )
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun rememberAutoScrollPagerState(
        initialPage: Int = 0,
        itemChangeDelay: Long = 6000,
    ): PagerState {
        return rememberSaveable(saver = PagerState.Saver) {
            PagerState(initialPage)
        }.apply { InfiniteScroll(itemChangeDelay) }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun PagerState.InfiniteScroll(itemChangeDelay: Long) {
        val currentPageState = remember { mutableStateOf(0) }
        // Writing currentPageState below changes this key, which cancels and relaunches the
        // effect, so each page change starts a new delay; when the next page equals the stored
        // value, such as with one page, the key stays the same and the loop goes on.
        LaunchedEffect(key1 = currentPageState.value) {
            /**
             * Initial infinite scroll run for 200 pages
             * */
            repeat(200) {
                delay(itemChangeDelay)
                // Wraps to the first page, e.g. at page 2 of 3 the next page is 0.
                val nextPage = if (this@InfiniteScroll.currentPage + 1 < this@InfiniteScroll.pageCount) {
                    this@InfiniteScroll.currentPage + 1
                } else 0
                this@InfiniteScroll.animateScrollToPage(
                    page = nextPage,
                )
                currentPageState.value = nextPage
            }
        }
    }

    fun setStatusBarColor(window: Window, context: Context, color: Int = R.color.dark_blue_10) {
        // Errors such as a missing color resource are printed, and the bar keeps its color.
        try {
            window.statusBarColor = ContextCompat.getColor(context, color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun ensureHttpsPrefix(url: String): String {
        return if (!url.startsWith("https:")) "https:$url" else url
    }

    fun String?.isValidZenithDeeplink(): Boolean =
        !this.isNullOrEmpty() && (this.contains("unlmtd") || this.contains("/my/payment") && this.contains("&tenant=2"))

    @JvmStatic
    fun dialPhoneNumber(phoneNumber: String, context: Context) {
        try {
            with(Intent(Intent.ACTION_DIAL)) {
                data = Uri.parse("tel:$phoneNumber")
                context.startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            // This is reached when no app handles ACTION_DIAL; nothing is opened.
            e.printStackTrace()
        }
    }
}
