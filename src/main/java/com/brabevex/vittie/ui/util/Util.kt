/*
 * Turns bank names and card brands into drawable resource ids, puts card icons on views, offers
 * small display and keyboard helpers, and turns payment downtime data into UI state: a warning
 * text, a text color resource and a disable flag. Every downtime function reads
 * PaymentData.downTime as an untyped map. Per-item entries are keyed by UPI app name or bank code,
 * option-level entries by "all", and card entries sit in lists under "high", "medium" and "low".
 * Each downtime function is gated by RemoteConfigService.shouldShowPaymentDownTimeSeverity() and
 * returns a neutral default when that is false or a cast fails. The lookups all end in the same
 * three base mappings from severity to text, color and disable flag.
 */
package com.brabevex.vittie.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.PaymentData
import com.brabevex.vittie.domain.util.RemoteConfigService
import java.util.Locale

/**
 * Holds no state; every lookup table is rebuilt on each call.
 */
object Util {

    /**
     * Finds the logo by substring match of the lowercased name against fixed fragments, e.g. "HDFC
     * Bank Ltd" contains "hdfc" and gets ic_hdfc; a null name or no match gets ic_bank_default.
     */
    fun getBankLogo(bankName: String?): Int {
        val logoMap = HashMap<String, Int>()

        logoMap["hdfc"] = R.drawable.ic_hdfc
        logoMap["punjab"] = R.drawable.ic_pnb
        logoMap["state bank of india"] = R.drawable.ic_sbi
        logoMap["standard"] = R.drawable.ic_standard_chartered
        logoMap["citi"] = R.drawable.ic_citi
        logoMap["icic"] = R.drawable.ic_icici
        logoMap["axis"] = R.drawable.ic_axis
        logoMap["yes"] = R.drawable.ic_yes
        logoMap["kotak"] = R.drawable.ic_kotak
        logoMap["none"] = R.drawable.ic_bank_default

        if (bankName == null)
            return logoMap["none"]!!

        // Keys come out in HashMap order, not insertion order, so a name that contains two
        // fragments gets whichever key the map yields first.
        for (b in logoMap.keys) {
            if (bankName.lowercase(Locale.getDefault()).contains(b))
                return logoMap[b]!!
        }
        return logoMap["none"]!!
    }

    /**
     * Matching is exact and case-sensitive: "VISA" gives ic_visa, while "visa" or any unlisted
     * brand gives the generic ic_credit_card.
     */
    fun getCardBrandLogo(Brand: String): Int {
        val logoMap = hashMapOf<String, Int>()

        logoMap["VISA"] = R.drawable.ic_visa
        logoMap["MASTERCARD"] = R.drawable.ic_master_card
        logoMap["AMEX"] = R.drawable.ic_amex
        logoMap["MAESTRO"] = R.drawable.ic_maestro
        logoMap["JCB"] = R.drawable.ic_jcb
        logoMap["DINER"] = R.drawable.ic_diners_club
        logoMap["RUPAY"] = R.drawable.ic_rupay
        logoMap["NONE"] = R.drawable.ic_credit_card

        // The when lists exactly the map's keys, so the !! lookups always find an entry and any
        // other string falls back to NONE.
        return when (Brand) {
            "VISA", "MASTERCARD", "AMEX", "MAESTRO", "JCB", "NONE", "DINER","RUPAY" -> logoMap[Brand]!!
            else -> logoMap["NONE"]!!
        }
    }

    /**
     * Shows the brand icon for cardType on an edit text (end side), text view (start side) or
     * image view; any other view type is left unchanged.
     */
    fun setCardTypeImage(cardType: String?, view: View) {

        // A null cardType leaves icon null, which clears the edit text's icon but leaves text and
        // image views as they were.
        val icon = cardType?.let { getCardBrandLogo(it) }

        when (view) {
            is AppCompatEditText -> (view).let {
                // post defers the change to the view's message queue, so it runs later on the UI
                // thread rather than during this call.
                it.post {
                    // The error and any old compound drawables are cleared before the new icon is
                    // set, so a stale brand or error icon never stays next to the new one.
                    it.error = null
                    it.setCompoundDrawables(null, null, null, null)
                    icon?.let { icon ->
                        it.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
                    }
                }
            }
            is AppCompatTextView -> (view).let {
                // Only sets the start drawable when there is an icon; existing drawables stay when
                // cardType is null.
                it.post {
                    icon?.let { ic ->
                        it.setCompoundDrawablesWithIntrinsicBounds(ic, 0, 0, 0)
                    }
                }
            }
            is AppCompatImageView -> view.let {
                // The image is replaced only when an icon was resolved.
                it.post {
                    icon?.let { ic ->
                        it.setImageResource(ic)
                    }
                }
            }
        }
    }

    /**
     * Returns null for null input; otherwise returns the same drawable instance with a
     * desaturating color filter applied.
     */
    fun convertToGrayscale(drawable: Drawable?): Drawable? {
        drawable ?: return null

        // mutate() gives this drawable its own state, so the filter does not spread to other
        // drawables loaded from the same resource; the caller's drawable itself turns gray.
        val newDrawable = drawable.mutate()
        val matrix = ColorMatrix().apply {
            // Saturation 0 removes all color and keeps brightness.
            setSaturation(0f)
        }
        newDrawable.colorFilter = ColorMatrixColorFilter(matrix)

        return newDrawable
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline, e.g. 16 dp on a 480 dpi screen gives 16 * 3
     * = 48 px.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources: Resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Requests the soft keyboard for the given view with no extra flags, through the system input
     * method service.
     */
    fun showKeyboard(view: View?, context: Context) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    fun hideSoftKeyboard(activity: Activity?) {
        // Needs an activity, a focused view and that view's window token; if any is missing the
        // method does nothing.
        if (activity != null && activity.currentFocus != null && activity.currentFocus!!
                .windowToken != null
        ) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The focused view's window token identifies which window's keyboard to hide.
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Base mapping from severity to warning text, ignoring case: "medium" and "high" get a
     * sentence, while null, "low", any other value or the flag being off give an empty string.
     */
    fun getPaymentDownTimeSeverityText(severity: String? = null): String {
        var severityText = ""
        // Same feature-flag gate that guards every downtime function below.
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            when (severity?.lowercase(Locale.ROOT)) {
                "medium" -> {
                    severityText = "Currently facing low success, but you can still use this option"
                }
                "high" -> {
                    severityText = "Currently facing low success, and has been temporarily disabled"
                }
            }
        }
        return severityText
    }

    /**
     * Only "high", in any case, disables an item; "medium" stays enabled and only gets the warning
     * text.
     */
    fun shouldDisablePaymentItem(severity: String? = null): Boolean {
        var shouldDisablePaymentItem = false
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            when (severity?.lowercase(Locale.ROOT)) {
                "high" -> {
                    shouldDisablePaymentItem = true
                }
            }
        }
        return shouldDisablePaymentItem
    }

    /**
     * Returns a color resource id, e.g. "MEDIUM" gives brand_rent_orange, "high" gives darker_red,
     * and "low", null or the flag being off give defaultColor.
     */
    fun getPaymentDownTimeSeverityTextColor(severity: String? = null, defaultColor: Int = R.color.white): Int {
        var severityTextColor = defaultColor
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            when (severity?.lowercase(Locale.ROOT)) {
                "medium" -> {
                    severityTextColor = R.color.brand_rent_orange
                }
                "high" -> {
                    severityTextColor = R.color.darker_red
                }
            }
        }
        return severityTextColor
    }

    /**
     * Returns the raw severity string, in its original case, of the downtime entry whose key
     * equals upiAppName ignoring case; otherwise null.
     */
    fun getUpiDownTimeSeverity(paymentData: PaymentData?, upiAppName: String?): String? {
        var severity: String? = null
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity() && upiAppName != null) {
            try {
                // as? gives null when downTime is missing or not a map, so the lookup returns the
                // default instead of throwing.
                val downtime = paymentData?.downTime as? Map<*, *>
                // Takes the first entry whose key matches; a key that is not a string throws
                // ClassCastException, which the catch below absorbs.
                val upiApp = downtime?.entries?.find {
                    (it.key as String?)?.equals(upiAppName, true) == true
                }
                if (upiApp != null) {
                    // This is a hard cast: a non-map value throws ClassCastException and the
                    // result stays null.
                    val upiData = upiApp.value as Map<*, *>?
                    if (upiData?.containsKey("severity") == true) {
                        severity = upiData["severity"] as String?
                    }
                }
            } catch (e: Exception) {
                // Any failure is only printed, so callers always get the default rather than an
                // exception.
                e.printStackTrace()
            }
        }
        return severity
    }

    /**
     * Same lookup as getUpiDownTimeSeverity, then mapped to text, e.g. downTime {"AppA":
     * {"severity": "High"}} with upiAppName "appa" gives the "temporarily disabled" sentence.
     */
    fun getUpiDownTimeSeverityText(paymentData: PaymentData?, upiAppName: String?): String {
        var severityText = ""
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity() && upiAppName != null) {
            try {
                val downtime = paymentData?.downTime as? Map<*, *>
                val upiApp = downtime?.entries?.find {
                    (it.key as String?)?.equals(upiAppName, true) == true
                }
                if (upiApp != null) {
                    val upiData = upiApp.value as Map<*, *>?
                    if (upiData?.containsKey("severity") == true) {
                        val severity = upiData["severity"] as String?
                        severityText = getPaymentDownTimeSeverityText(severity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return severityText
    }

    /**
     * True only when the app's entry has severity "high" in any case; a null app name, missing
     * entry or missing severity gives false.
     */
    fun shouldDisableUpiPaymentItem(paymentData: PaymentData?, upiAppName: String?): Boolean {
        var shouldDisablePaymentItem = false
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity() && upiAppName != null) {
            try {
                val downtime = paymentData?.downTime as? Map<*, *>
                val upiApp = downtime?.entries?.find {
                    (it.key as String?)?.equals(upiAppName, true) == true
                }
                if (upiApp != null) {
                    val upiData = upiApp.value as Map<*, *>?
                    if (upiData?.containsKey("severity") == true) {
                        val severity = upiData["severity"] as String?
                        shouldDisablePaymentItem = shouldDisablePaymentItem(severity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return shouldDisablePaymentItem
    }

    /**
     * Same lookup, mapped to a color resource; defaultColor is passed through so unknown
     * severities keep the caller's fallback.
     */
    fun getUpiDownTimeSeverityTextColor(paymentData: PaymentData?, upiAppName: String?, defaultColor: Int = R.color.white): Int {
        var severityTextColor = defaultColor
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity() && upiAppName != null) {
            try {
                val downtime = paymentData?.downTime as? Map<*, *>
                val upiApp = downtime?.entries?.find {
                    (it.key as String?)?.equals(upiAppName, true) == true
                }
                if (upiApp != null) {
                    val upiData = upiApp.value as Map<*, *>?
                    if (upiData?.containsKey("severity") == true) {
                        val severity = upiData["severity"] as String?
                        severityTextColor = getPaymentDownTimeSeverityTextColor(severity, defaultColor)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return severityTextColor
    }

    /**
     * Decides whether the whole UPI option is disabled from the "all" entries of the collect and
     * intent data; both must exist and both must be "high".
     */
    fun shouldDisableUpiPaymentOption(upiCollectPaymentData: PaymentData?, upiIntentPaymentData: PaymentData?): Boolean {
        var shouldDisablePaymentOption = false

        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            try {
                val upiCollectDowntime = upiCollectPaymentData?.downTime as? Map<*, *>
                val upiCollectApp = upiCollectDowntime?.entries?.find {
                    (it.key as String?)?.equals("all", true) == true
                }

                val upiIntentDowntime = upiIntentPaymentData?.downTime as? Map<*, *>
                val upiIntentApp = upiIntentDowntime?.entries?.find {
                    (it.key as String?)?.equals("all", true) == true
                }
                // If either side has no "all" entry the option stays enabled, even when the other
                // side is "high".
                if (upiCollectApp != null && upiIntentApp != null) {
                    val upiCollectData = upiCollectApp.value as Map<*, *>?
                    if (upiCollectData?.containsKey("severity") == true) {
                        val upiIntentData = upiIntentApp.value as Map<*, *>?
                        if (upiIntentData?.containsKey("severity") == true) {
                            val upiCollectSeverity = upiCollectData["severity"] as String?
                            val upiIntentSeverity = upiIntentData["severity"] as String?

                            if (shouldDisablePaymentItem(upiCollectSeverity) && shouldDisablePaymentItem(upiIntentSeverity))
                                shouldDisablePaymentOption = true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return shouldDisablePaymentOption
    }

    /**
     * Unlike shouldDisableUpiPaymentOption, either side may be missing; the text follows the more
     * severe of the two "all" severities.
     */
    fun getUpiOptionDownTimeSeverityText(upiCollectPaymentData: PaymentData?, upiIntentPaymentData: PaymentData?): String {
        var severityText = ""
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            try {
                val upiCollectDowntime = upiCollectPaymentData?.downTime as? Map<*, *>
                val upiCollectApp = upiCollectDowntime?.entries?.find {
                    (it.key as String?)?.equals("all", true) == true
                }
                // Safe calls give null for a missing entry, but a present non-map value still
                // throws and is caught, leaving the text empty.
                val upiCollectData = upiCollectApp?.value as Map<*, *>?

                val upiIntentDowntime = upiIntentPaymentData?.downTime as? Map<*, *>
                val upiIntentApp = upiIntentDowntime?.entries?.find {
                    (it.key as String?)?.equals("all", true) == true
                }
                val upiIntentData = upiIntentApp?.value as Map<*, *>?

                severityText = getPaymentDownTimeSeverityText(getHigherSeverity(
                    upiCollectData?.get("severity") as String?,
                    upiIntentData?.get("severity") as String?
                ))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return severityText
    }

    /**
     * Color counterpart of getUpiOptionDownTimeSeverityText, built on the same higher-of-two
     * severity.
     */
    fun getUpiOptionDownTimeSeverityTextColor(upiCollectPaymentData: PaymentData?, upiIntentPaymentData: PaymentData?, defaultColor: Int = R.color.white): Int {
        var severityTextColor = defaultColor
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            try {
                val upiCollectDowntime = upiCollectPaymentData?.downTime as? Map<*, *>
                val upiCollectApp = upiCollectDowntime?.entries?.find {
                    (it.key as String?)?.equals("all", true) == true
                }
                val upiCollectData = upiCollectApp?.value as Map<*, *>?

                val upiIntentDowntime = upiIntentPaymentData?.downTime as? Map<*, *>
                val upiIntentApp = upiIntentDowntime?.entries?.find {
                    (it.key as String?)?.equals("all", true) == true
                }
                val upiIntentData = upiIntentApp?.value as Map<*, *>?

                severityTextColor = getPaymentDownTimeSeverityTextColor(getHigherSeverity(
                    upiCollectData?.get("severity") as String?,
                    upiIntentData?.get("severity") as String?
                ), defaultColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return severityTextColor
    }

    // Returns the first severity level, checked from highest to lowest, that lists a downtime entry matching the card
    fun getCardPaymentDownTimeSeverity(paymentData: PaymentData?, bankCode: String?, network: String?, type: String?): String? {
        var severity: String? = null

        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            try {
                // Groups are tried from most to least severe, so an entry listed under both
                // "medium" and "low" gives "medium"; "low" can be returned, and the text and color
                // helpers treat it as no warning.
                val severityCategories = listOf("high", "medium", "low")
                val downtime = paymentData?.downTime as? Map<*, *>

                for (category in severityCategories) {
                    // Each group is a list of card maps; a non-list value throws
                    // ClassCastException before severity is set, so the result is null.
                    val cardsInSeverityGroup = downtime?.get(category) as List<*>?

                    val exactMatchCards = cardsInSeverityGroup?.filter { cardItem ->
                        val card = cardItem as Map<*, *>?
                        val matchesBankCode = (card?.get("bankCode") as String?)?.equals(bankCode, true) == true
                        // Comparisons ignore case, and a null argument never matches a field that
                        // is present.
                        val matchesNetwork = (card?.get("network") as String?)?.equals(network, true) == true
                        val matchesType = (card?.get("type") as String?)?.equals(type, true) == true

                        (matchesBankCode || card?.get("bankCode") == null) &&
                                matchesNetwork &&
                                (matchesType || card?.get("type") == null)
                    }

                    // Partial match: the bank code must match, and network and type must match or
                    // be absent.
                    val partialMatchCards = cardsInSeverityGroup?.filter { cardItem ->
                        val card = cardItem as Map<*, *>?
                        val matchesBankCode = (card?.get("bankCode") as String?)?.equals(bankCode, true) == true
                        val matchesNetwork = (card?.get("network") as String?)?.equals(network, true) == true
                        val matchesType = (card?.get("type") as String?)?.equals(type, true) == true

                        matchesBankCode &&
                                (matchesNetwork || card?.get("network") == null) &&
                                (matchesType || card?.get("type") == null)
                    }

                    // Type match: the type must match, and bank code and network must match or be
                    // absent.
                    val cardTypeMatchCards = cardsInSeverityGroup?.filter { cardItem ->
                        val card = cardItem as Map<*, *>?
                        val matchesBankCode = (card?.get("bankCode") as String?)?.equals(bankCode, true) == true
                        val matchesNetwork = (card?.get("network") as String?)?.equals(network, true) == true
                        val matchesType = (card?.get("type") as String?)?.equals(type, true) == true

                        (matchesBankCode || card?.get("bankCode") == null) &&
                                (matchesNetwork || card?.get("network") == null) &&
                                matchesType
                    }

                    // Together the three filters accept an entry when none of its present fields
                    // contradicts the card and at least one matches. Example: card ("hdfc",
                    // "VISA", "credit") matches {bankCode: "HDFC"} but not {bankCode: "HDFC",
                    // network: "AMEX"}. An entry with none of these fields never matches.
                    if ((exactMatchCards?.size ?: 0) + (partialMatchCards?.size ?: 0) + (cardTypeMatchCards?.size ?: 0) > 0) {
                        severity = category
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return severity
    }

    /**
     * Maps the card's severity to text; "low" or no match gives an empty string.
     */
    fun getCardDownTimeSeverityText(paymentData: PaymentData?, bankCode: String?, network: String?, type: String?): String {
        var severityText = ""
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            try {
                severityText = getPaymentDownTimeSeverityText(getCardPaymentDownTimeSeverity(paymentData, bankCode, network, type))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return severityText
    }

    /**
     * Maps the card's severity to a color resource, falling back to defaultColor for "low", no
     * match or the flag being off.
     */
    fun getCardDownTimeSeverityTextColor(paymentData: PaymentData?, bankCode: String?, network: String?, type: String?, defaultColor: Int = R.color.white): Int {
        var severityTextColor = defaultColor
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            try {
                severityTextColor = getPaymentDownTimeSeverityTextColor(getCardPaymentDownTimeSeverity(paymentData, bankCode, network, type), defaultColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return severityTextColor
    }

    /**
     * Not gated by the downtime flag; the offer type is matched upper-cased, e.g. "warning" gives
     * amber, and null or unknown types give defaultColor.
     */
    fun getCardOfferTextColor(type: String?, defaultColor: Int = R.color.black): Int {
        var severityTextColor = defaultColor
        try {
            when (type?.uppercase(Locale.ROOT)) {
                "SUCCESS" -> {
                    severityTextColor = R.color.green_6
                }
                "ERROR" -> {
                    severityTextColor = R.color.darker_red
                }
                "WARNING" -> {
                    severityTextColor = R.color.amber
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return severityTextColor
    }

    /**
     * True only for "high" in any case, and only while the downtime flag is on.
     */
    fun shouldDisableCardPaymentOption(severity: String?): Boolean {
        var shouldDisablePaymentOption = false
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            try {
                shouldDisablePaymentOption = shouldDisablePaymentItem(severity?.lowercase(Locale.ROOT))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return shouldDisablePaymentOption
    }

    /**
     * Returns the raw severity of the downtime entry keyed by bankCode, ignoring case; a null
     * bankCode returns null without reading the data.
     */
    fun getNetbankingItemDownTimeSeverity(paymentData: PaymentData?, bankCode: String?): String? {
        var severity: String? = null
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity() && bankCode != null) {
            try {
                val downtime = paymentData?.downTime as? Map<*, *>
                // Same first-match rule and cast behaviour as the UPI lookups; a non-map value is
                // caught and leaves null.
                val netbankingItem = downtime?.entries?.find {
                    (it.key as String?)?.equals(bankCode, true) == true
                }
                if (netbankingItem != null) {
                    val netbankingData = netbankingItem.value as Map<*, *>?
                    if (netbankingData?.containsKey("severity") == true) {
                        severity = netbankingData["severity"] as String?
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return severity
    }

    /**
     * Same netbanking lookup as getNetbankingItemDownTimeSeverity, mapped to the warning text.
     */
    fun getNetbankingItemDownTimeSeverityText(paymentData: PaymentData?, bankCode: String?): String {
        var severityText = ""
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity() && bankCode != null) {
            try {
                val downtime = paymentData?.downTime as? Map<*, *>
                val netbankingItem = downtime?.entries?.find {
                    (it.key as String?)?.equals(bankCode, true) == true
                }
                if (netbankingItem != null) {
                    val netbankingData = netbankingItem.value as Map<*, *>?
                    if (netbankingData?.containsKey("severity") == true) {
                        val severity = netbankingData["severity"] as String?
                        severityText = getPaymentDownTimeSeverityText(severity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return severityText
    }

    /**
     * Same netbanking lookup, mapped to a color resource with defaultColor as fallback.
     */
    fun getNetbankingItemDownTimeSeverityTextColor(paymentData: PaymentData?, bankCode: String?, defaultColor: Int = R.color.white): Int {
        var severityTextColor = defaultColor
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity() && bankCode != null) {
            try {
                val downtime = paymentData?.downTime as? Map<*, *>
                val netbankingItem = downtime?.entries?.find {
                    (it.key as String?)?.equals(bankCode, true) == true
                }
                if (netbankingItem != null) {
                    val netbankingData = netbankingItem.value as Map<*, *>?
                    if (netbankingData?.containsKey("severity") == true) {
                        val severity = netbankingData["severity"] as String?
                        severityTextColor = getPaymentDownTimeSeverityTextColor(severity, defaultColor)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return severityTextColor
    }

    /**
     * There is no null check on bankCode here, but a null bankCode equals no key, so the result is
     * false.
     */
    fun shouldDisableNetbankingItem(paymentData: PaymentData?, bankCode: String?): Boolean {
        var shouldDisablePaymentItem = false
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            try {
                val downtime = paymentData?.downTime as? Map<*, *>
                val netbankingItem = downtime?.entries?.find {
                    (it.key as String?)?.equals(bankCode, true) == true
                }
                if (netbankingItem != null) {
                    val netbankingData = netbankingItem.value as Map<*, *>?
                    if (netbankingData?.containsKey("severity") == true) {
                        val severity = netbankingData["severity"] as String?
                        shouldDisablePaymentItem = shouldDisablePaymentItem(severity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return shouldDisablePaymentItem
    }

    /**
     * Option-level text comes from the "all" entry, not from any single bank's entry.
     */
    fun getNetbankingOptionDownTimeSeverityText(paymentData: PaymentData?): String {
        var severityText = ""
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            try {
                val downtime = paymentData?.downTime as? Map<*, *>
                val netbankingItem = downtime?.entries?.find {
                    (it.key as String?)?.equals("all", true) == true
                }
                if (netbankingItem != null) {
                    val netbankingData = netbankingItem.value as Map<*, *>?
                    if (netbankingData?.containsKey("severity") == true) {
                        val severity = netbankingData["severity"] as String?
                        severityText = getPaymentDownTimeSeverityText(severity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return severityText
    }

    /**
     * Color for the whole netbanking option from the "all" entry, with defaultColor as fallback.
     */
    fun getNetbankingOptionDownTimeSeverityTextColor(paymentData: PaymentData?, defaultColor: Int = R.color.white): Int {
        var severityTextColor = defaultColor
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            try {
                val downtime = paymentData?.downTime as? Map<*, *>
                val netbankingItem = downtime?.entries?.find {
                    (it.key as String?)?.equals("all", true) == true
                }
                if (netbankingItem != null) {
                    val netbankingData = netbankingItem.value as Map<*, *>?
                    if (netbankingData?.containsKey("severity") == true) {
                        val severity = netbankingData["severity"] as String?
                        severityTextColor = getPaymentDownTimeSeverityTextColor(severity, defaultColor)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return severityTextColor
    }

    /**
     * The whole netbanking option is disabled only when the "all" entry has severity "high".
     */
    fun shouldDisableNetbankingOption(paymentData: PaymentData?): Boolean {
        var shouldDisablePaymentItem = false
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            try {
                val downtime = paymentData?.downTime as? Map<*, *>
                val netbankingItem = downtime?.entries?.find {
                    (it.key as String?)?.equals("all", true) == true
                }
                if (netbankingItem != null) {
                    val netbankingData = netbankingItem.value as Map<*, *>?
                    if (netbankingData?.containsKey("severity") == true) {
                        val severity = netbankingData["severity"] as String?
                        shouldDisablePaymentItem = shouldDisablePaymentItem(severity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return shouldDisablePaymentItem
    }

    // Picks the more severe of two levels; unknown or missing levels are ignored
    private fun getHigherSeverity(severity1: String?, severity2: String?): String? {
        var higherSeverity: String? = null
        // Also gated: with the flag off it returns null, and the text and color callers then fall
        // back too.
        if (RemoteConfigService.shouldShowPaymentDownTimeSeverity()) {
            try {
                // Position in this list is the rank: low 0, medium 1, high 2; null or unknown
                // values rank -1.
                val severityPrecedence = listOf("low", "medium", "high")
                val severityIndex1 = severity1?.let { severityPrecedence.indexOf(it.lowercase(Locale.ROOT)) } ?: -1
                val severityIndex2 = severity2?.let { severityPrecedence.indexOf(it.lowercase(Locale.ROOT)) } ?: -1
                // Example: "Medium" and null give ranks 1 and -1, so the result is "medium"; "LOW"
                // and "high" give "high". The result is always the lowercase form.
                val higherIndex = maxOf(severityIndex1, severityIndex2)

                // When both inputs are unknown or null, both ranks are -1 and the result stays
                // null.
                if (higherIndex != -1) {
                    higherSeverity = severityPrecedence[higherIndex]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return higherSeverity
    }
}
