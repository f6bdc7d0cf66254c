/*
 * Gathers stateless helpers used across the app: mapping product-group values to labels, enums and
 * themes, and pushing the stored user or ghost session, pin code and city into the network,
 * payment and state-listener modules. It also fires platform intents for the store, dialer, email
 * and payment, and shows update dialogs. Compose helpers build styled text, blend colours and
 * auto-advance a pager. The session helpers read the application's state only when the passed
 * Application is an AgoraApplication; otherwise every lookup is null and the defaults are used.
 */
package com.brabevex.android.util

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.AnnotatedString
import com.brabevex.android.AgoraApplication
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.toUser
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.remoteconfig.model.CityDto
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.home.TextItem
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.FurlinkListener
import com.brabevex.android.network.meta.GhostUserDto
import com.brabevex.android.network.meta.MetaResponseDto
import com.brabevex.android.util.Const.DEFAULT_PIN_CODE
import com.brabevex.android.util.Const.DEFAULT_PIN_CODE_INT
import com.brabevex.android.util.Const.DEFAULT_TEXT_COLOR
import com.brabevex.android.util.Const.DEFAULT_TEXT_STYLE
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.ui.listener.VittiePaymentListener
import com.brabevex.zenith.network.Unlmtd
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.android.material.animation.ArgbEvaluatorCompat
import kotlinx.coroutines.delay

object Util {

    /**
     * The `when` covers every ProductGroup constant, so adding a constant makes this stop
     * compiling until it gets a label.
     */
    fun getConditionName(condition: Const.ProductGroup): String {
        return when(condition) {
            Const.ProductGroup.BUY_NEW -> "BRAND NEW"
            Const.ProductGroup.BUY_REFURBISHED -> "REFURBISHED"
            Const.ProductGroup.RENT -> "RENT"
        }
    }
    /**
     * Unknown strings fall back to RENT rather than failing, so callers can't tell a real RENT
     * from a bad value.
     */
    fun getConditionEnum(name: String): Const.ProductGroup {
        return when(name) {
            Const.ProductGroup.BUY_NEW.value -> Const.ProductGroup.BUY_NEW
            Const.ProductGroup.BUY_REFURBISHED.value -> Const.ProductGroup.BUY_REFURBISHED
            Const.ProductGroup.RENT.value -> Const.ProductGroup.RENT
            else -> Const.ProductGroup.RENT
        }
    }

    fun getTheme(condition:String?):ThemeType{
        // Null or empty input and any unmatched value both give GENERIC, so a theme is always
        // returned.
        if (condition.isNullOrEmpty()) return ThemeType.GENERIC
        return when(condition){
            Const.ProductGroup.BUY_NEW.value -> ThemeType.BUY_NEW
            Const.ProductGroup.BUY_REFURBISHED.value -> ThemeType.BUY_REFURB
            Const.ProductGroup.RENT.value -> ThemeType.RENT
            else -> ThemeType.GENERIC
        }
    }
    /**
     * Each item becomes its own span: its style, or the default, with its colour, or the default,
     * laid over it. A null item pushes default styling around empty text, so it adds nothing
     * visible.
     */
    fun getCombinedAnnotatedString(items: List<TextItem?>): AnnotatedString {
        val annotatedString = AnnotatedString.Builder()

        items.forEach {

            annotatedString.pushStyle((it?.style ?: DEFAULT_TEXT_STYLE).toSpanStyle().copy(color = it?.color ?: DEFAULT_TEXT_COLOR))
            annotatedString.append(it?.text?.toString() ?: "")
            // Popping after each append keeps one item's style from leaking into the next.
            annotatedString.pop()
        }

        return annotatedString.toAnnotatedString()
    }

    @JvmStatic
    fun updateGhostToken(data: GhostUserDto, app: Application) {
        // The same token object goes to the app state first and then to the state listener; either
        // step is skipped when its target is null.
        SessionToken("", data.medium, data.cityId, data.ghostIdentifier).apply {
            (app as? AgoraApplication)?.appState?.updateGhostSession(this)
            Unlmtd.unlmtdStateListener?.onGhostSessionUpdate(this)
        }
    }

    fun updateUser(data: MetaResponseDto, app: Application) {
        val appState = (app as? AgoraApplication)?.appState
        // Nothing is updated when the response has no meta, no user, or the conversion yields
        // null.
        data.meta?.user?.toUser()?.let {
            appState?.updateUser(it)
            Unlmtd.unlmtdStateListener?.onUserUpdate(it)
        }
    }

    @JvmStatic
    fun initializeFurlinkAndVittie(app: Application, listener: FurlinkListener) {

        val appState = (app as? AgoraApplication)?.appState

        // Initialisation runs before any key or location is set.
        Furlink.init(app, "11.12.0", listener)

        var token: String? = null
        // A logged-in user's session token wins. If the user exists but its token string is null,
        // the code falls through to the ghost token.
        if (appState?.user?.value != null) {
            token = appState.user?.value?.sessionToken?.token
        }
        if(token != null){
            Furlink.setKey(token)
        } else {
            token = appState?.ghostSession?.value?.token
            // An empty ghost token sets no key at all.
            if (!token.isNullOrEmpty())
                Furlink.setGhostKey(token)
        }
        // Missing state falls back to DEFAULT_PIN_CODE and city 1 here and in the payment and
        // listener calls below, so all three modules get the same pair.
        Furlink.setLocation(appState?.pinCode?.value?.toString() ?: DEFAULT_PIN_CODE, appState?.cityId?.value ?: 1)
        PaymentModule.setPinCode(appState?.pinCode?.value?.toString() ?: DEFAULT_PIN_CODE)
        PaymentModule.setCityId(appState?.cityId?.value?.toString() ?: "1")
        Unlmtd.updateCity(appState?.cityId?.value ?: 1, appState?.pinCode?.value ?: DEFAULT_PIN_CODE_INT)

    }

    @JvmStatic
    fun doesTokenExist(app: Application): Boolean {
        val appState = (app as? AgoraApplication)?.appState
        // A user counts when it has a session token object, even if the token string inside is
        // null. A ghost session counts only when its token is non-empty.
        return (appState?.user?.value != null && appState.user?.value?.sessionToken != null) ||
                (appState?.ghostSession?.value != null && !appState.ghostSession?.value?.token.isNullOrEmpty())
    }

    @JvmStatic
    fun List<CityDto>?.toCityList(): List<String>? {
        // A null list gives null rather than an empty list; a null name becomes "". For example,
        // names "Mumbai" and null give ["mumbai", ""].
        return this?.map { cityDto ->
            cityDto.name?.lowercase() ?: ""
        }
    }

    fun getConditionContent(condition: String): String {
        // Stays "" when remote config has no PDP data, the condition is unknown, or that
        // condition's text is missing.
        var conditionText = ""
        RemoteConfig.getPdpExtraData()?.apply {
            conditionText = when (condition) {
                Const.ProductGroup.RENT.value -> this.pdpComponents?.conditions?.rent
                Const.ProductGroup.BUY_NEW.value -> this.pdpComponents?.conditions?.buyNew
                Const.ProductGroup.BUY_REFURBISHED.value -> this.pdpComponents?.conditions?.buyRefurbished
                else -> null
            } ?: ""
        }
        return conditionText
    }

    fun showUpdateDialog(
        title: String,
        ctaText: String,
        canDismiss: Boolean,
        activity: Activity,
    ) {
        // The CTA first tries the store app's market scheme and falls back to the store's web page
        // when no app handles it. The positive button closes the dialog after the click.
        AlertDialog.Builder(activity).setTitle(title).setPositiveButton(ctaText) { dialog, _ ->
            val appPackageName =
                activity.packageName
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }.setCancelable(canDismiss).create().apply {
            show()
        }
    }
    fun showUpdateDialog(
        title: String,
        ctaText: String,
        canDismiss: Boolean,
        activity: Activity,
        onDismiss: () -> Unit,
        onCtaClick: () -> Unit,
    ) {
        // Showing a dialog on a finishing activity would fail to attach to its window, so the call
        // does nothing instead.
        if(activity.isFinishing)
            return

        AlertDialog.Builder(activity).setTitle(title).setPositiveButton(ctaText) { dialog, _ ->
            onCtaClick()
            val appPackageName =
                activity.packageName
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }.setCancelable(canDismiss).setOnDismissListener { onDismiss() }.create().apply {
            show()
        }
    }

    @JvmStatic
    fun dialPhoneNumber(phoneNumber: String, context: Context) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no dialer installed, the exception is logged and nothing else happens.
            e.printStackTrace()
        }
    }
    @JvmStatic
    fun launchPayment(paymentUri: Uri?, listener: VittiePaymentListener) {
        try {
            // A missing or non-numeric tenant gives 1; for example "tenant=abc" yields 1.
            val tenant = (paymentUri?.getQueryParameter("tenant")?.toIntOrNull()) ?: 1
            val paymentId = paymentUri?.getQueryParameter("payment_id")
            // The listener is registered even when there is no payment_id, but launch happens only
            // when one is present.
            PaymentModule.setPaymentListener(listener)
            if (paymentId != null) {
                PaymentModule.setPaymentId(paymentId)
                PaymentModule.launch(tenant)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun launchEmailClient(email:String,subject:String?=null,body:String?=null, context: Context?){
        // SENDTO with a mailto URI limits the choice to email apps; the chooser is shown even when
        // only one app matches.
        val intent=Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        if(subject!=null)
            intent.putExtra(Intent.EXTRA_SUBJECT,subject)
        if(body!=null)
            intent.putExtra(Intent.EXTRA_TEXT,body)

        // A null context makes this a no-op.
        context?.startActivity(Intent.createChooser(intent,"Email"))
    }

    /**
     * @param initialPage the page the pager starts on
     * @param itemChangeDelay the delay between scrolling to new item
     *
     ***/
    @ExperimentalPagerApi
    @Composable
    fun rememberAutoScrollPagerState(initialPage: Int = 0, itemChangeDelay: Long = 6000L): PagerState {
        // The saver keeps the current page across configuration changes, so initialPage applies
        // only the first time.
        return rememberSaveable(saver = PagerState.Saver) {
            PagerState(initialPage)
        }.apply {
            // Called on every composition; the remembered key below keeps the effect from
            // restarting each time.
            InfiniteScroll(itemChangeDelay)
        }
    }

    @ExperimentalPagerApi
    @Composable
    fun PagerState.InfiniteScroll(itemChangeDelay: Long) {
        // Acts as the LaunchedEffect key, so writing a new index restarts the effect.
        val changeIndexOnAnotherValue  = remember {
            mutableStateOf(0)
        }
        LaunchedEffect(key1 = changeIndexOnAnotherValue.value){
            // Writing a changed index below cancels this loop at its next suspension and starts a
            // fresh one, so each run usually advances one page. When the index is unchanged, as
            // with a one-page pager that stays on 0, the loop keeps going for up to 200 steps.
            for (i in 0 until 200){
                // Move to the next page, wrapping back to the first one
                delay(itemChangeDelay)
                // Wraps around: with 3 pages, page 2 moves to 0.
                val index = if (currentPage +1 < pageCount) currentPage +1 else 0
                animateScrollToPage(index)
                changeIndexOnAnotherValue.value = index
            }
        }
    }


    fun animateColorBetween(
        offset: Float,
        startColor: Color,
        endColor: Color
    ): Color {
        // The absolute offset lets negative pager offsets blend the same way, so -0.3 and 0.3 give
        // the same colour. The evaluator interpolates each ARGB channel by that fraction.
        return Color(
            ArgbEvaluatorCompat.getInstance().evaluate(
                Math.abs(offset),
                startColor.toArgb(),
                endColor.toArgb()
            )
        )
    }

    fun String.hasHtmlContent(): Boolean {
        // Only checks for a closing-tag opener, so "<br>" alone returns false while "<b>x</b>"
        // returns true.
        return this.contains("</")
    }

    /**
     * Only "ORDER" is renamed to "new_order"; any other key is lowercased, for example "RENT"
     * becomes "rent".
     */
    fun getOrderTypeAttributeValue(key: String) = when(key){
        "ORDER" -> "new_order"
        else -> key.lowercase()
    }
}
