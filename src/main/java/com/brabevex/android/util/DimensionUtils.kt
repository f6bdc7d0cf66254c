package com.brabevex.android.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.LocationManager
import android.net.Uri
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.net.URLDecoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The older screens' shared helpers: sizes, keyboard, links, input checks and date text. Dates
 * come from the server as "yyyy-MM-dd" (optionally with a time) and read as "d MMM, yyyy".
 */
object DimensionUtils {

    /** The package groups of a package list (none when it has none). */
    @JvmStatic
    fun extractPackageGroups(list: com.brabevex.android.model.CI.CIPackageList): List<com.brabevex.android.model.CI.PackageGroup> =
        list.packageGroup ?: emptyList()

    /** The vouchers still open: those with a code whose end time, if it has one, has not passed. */
    @JvmStatic
    fun filterVouchers(vouchers: List<*>): List<*> = vouchers.filter { voucher ->
        voucher is com.brabevex.android.model.Voucher && !voucher.code.isNullOrEmpty() && !hasEnded(voucher.endTime)
    }

    /** The vouchers that have a description to show on the offer card. */
    @JvmStatic
    fun prepareVouchers(vouchers: List<*>): List<*> = vouchers.filter { it is com.brabevex.android.model.Voucher && !it.description.isNullOrBlank() }

    /** The open vouchers with a description, in the server's order (its rank): the home's offer text is the first. */
    @JvmStatic
    fun getOfferByRank(vouchers: List<com.brabevex.android.model.Voucher>): List<com.brabevex.android.model.Voucher> =
        prepareVouchers(filterVouchers(vouchers)).filterIsInstance<com.brabevex.android.model.Voucher>()

    /** The products of the remote AR list that the city's packages hold (by permalink), at most [max]. */
    @JvmStatic
    fun filterArList(list: com.brabevex.android.model.CI.CIPackageList, arList: List<com.brabevex.android.model.AR>, max: Int): List<com.brabevex.android.model.AR> {
        val links = extractPackageGroups(list).flatMap { it.packages ?: emptyList() }.mapNotNull { it.url?.substringAfterLast('/') }.toSet()
        return arList.filter { it.activeUrl in links }.take(max)
    }

    /** The package groups tagged as award winners. */
    @JvmStatic
    fun filterAwardWinners(list: com.brabevex.android.model.CI.CIPackageList): List<com.brabevex.android.model.CI.PackageGroup> =
        extractPackageGroups(list).filter { group -> group.packages.orEmpty().any { p -> p.tags.orEmpty().any { it.equals("Award Winners", true) } } }

    /** The home categories of the remote config that can be shown as rooms: those with a name. */
    @JvmStatic
    fun mapHomeCategories(categories: List<com.brabevex.android.home.statichome.Room>): List<com.brabevex.android.home.statichome.Room> =
        categories.filter { !it.name.isNullOrBlank() }

    /** Package groups shown as rooms: the group's name (also its tag) and its feature image. */
    @JvmStatic
    fun toRooms(groups: List<com.brabevex.android.model.CI.PackageGroup>): List<com.brabevex.android.home.statichome.Room> =
        groups.filter { !it.name.isNullOrBlank() }.map { com.brabevex.android.home.statichome.Room(it.name, it.name, it.featureUrl) }

    private fun hasEnded(end: String?): Boolean {
        if (end.isNullOrEmpty()) return false
        val date = runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH).parse(end) }.getOrNull()
            ?: runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(end) }.getOrNull()
            ?: return false
        return date.before(Date())
    }
    private const val SCREEN_WIDTH = 1
    private val SERVER_DATE = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    private val SERVER_TIME = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH)
    private val DISPLAY_DATE = SimpleDateFormat("d MMM, yyyy", Locale.ENGLISH)
    private val SHORT_DATE = SimpleDateFormat("d MMM", Locale.ENGLISH)

    @JvmStatic fun dpToPxFloat(dp: Float, context: Context?): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics)
    @JvmStatic fun dpToPx(dp: Number, context: Context?): Int = dpToPxFloat(dp.toFloat(), context).toInt()
    @JvmStatic fun toPx(dp: Float, context: Context?): Float = dpToPxFloat(dp, context)

    /** [dimension] 1 is the screen width, otherwise the height, in pixels. */
    @JvmStatic fun getScreenDimension(context: Context, dimension: Int): Int =
        context.resources.displayMetrics.let { if (dimension == SCREEN_WIDTH) it.widthPixels else it.heightPixels }

    @JvmStatic fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
        hideKeyboard(view, activity)
    }
    @JvmStatic fun hideKeyboard(view: View?, context: Context?) {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        manager.hideSoftInputFromWindow(view?.windowToken, 0)
    }
    @JvmStatic fun showKeyboard(view: View?, context: Context?) {
        view?.requestFocus()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic fun openLink(link: String?, context: Context?) {
        if (link.isNullOrEmpty() || context == null) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try { context.startActivity(intent) } catch (e: ActivityNotFoundException) { }
    }
    @JvmStatic fun openLink(uri: Uri?, context: Context?) = openLink(uri?.toString(), context)
    /** The contact-us dialog on [context]'s screen, tagged [title]; [onShow] runs once it is shown. */
    @JvmStatic fun showTitledDialog(context: Context?, title: String, onShow: () -> Unit) {
        val activity = context as? androidx.fragment.app.FragmentActivity ?: return
        com.brabevex.android.ui.fragment.ContactUsDialogFragment.newInstance().show(activity.supportFragmentManager, title)
        onShow()
    }


    @JvmStatic fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    @JvmStatic fun isValidEmail(email: String?): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    @JvmStatic fun isValidPhone(phone: String?): Boolean = phone != null && Regex("[6-9][0-9]{9}").matches(phone)
    @JvmStatic fun isValidName(name: String?): Boolean = !name.isNullOrBlank() && Regex("[A-Za-z .]+").matches(name.trim())
    @JvmStatic fun isValidPan(pan: String?): Boolean = pan != null && Regex("[A-Z]{5}[0-9]{4}[A-Z]").matches(pan.uppercase(Locale.ENGLISH))
    @JvmStatic fun isValidAadhaar(aadhaar: String?): Boolean = aadhaar != null && Regex("[2-9][0-9]{11}").matches(aadhaar.replace(" ", ""))
    @JvmStatic fun isValidDate(date: String, pattern: String): Boolean = try {
        SimpleDateFormat(pattern, Locale.ENGLISH).apply { isLenient = false }.parse(date) != null
    } catch (e: ParseException) {
        false
    }

    /** The last ten digits of a number as a phone hint gives it (+91 and spaces dropped). */
    @JvmStatic fun formatPhoneNumber(phone: String?): String = phone.orEmpty().filter { it.isDigit() }.takeLast(10)

    @JvmStatic fun format(date: Date?): String = date?.let { DISPLAY_DATE.format(it) }.orEmpty()
    @JvmStatic fun formatDate(date: Date?): String = format(date)
    @JvmStatic fun formatDate(date: String?): String = parse(date)?.let { format(it) } ?: date.orEmpty()
    @JvmStatic fun formatDisplayDate(date: String?): String = formatDate(date)
    @JvmStatic fun formatShortDate(date: String?): String = parse(date)?.let { SHORT_DATE.format(it) } ?: date.orEmpty()

    /** Milliseconds from now until [endTime]; 0 or less once it has passed or can't be read. */
    @JvmStatic fun getTimeLeft(endTime: String?): Long = parse(endTime)?.let { it.time - System.currentTimeMillis() } ?: 0L

    /** "PAUSE_REQUESTED" reads "Pause Requested". */
    @JvmStatic fun toReadableText(text: String?): String =
        text.orEmpty().split('_', ' ').filter { it.isNotEmpty() }.joinToString(" ") { w -> w.lowercase(Locale.ENGLISH).replaceFirstChar { it.titlecase(Locale.ENGLISH) } }
    @JvmStatic fun formatStatus(status: String?): String = toReadableText(status)
    /** A ledger entry's description as a sentence: trimmed, its first letter capital. */
    @JvmStatic fun formatDescription(text: String?): String = text.orEmpty().trim().replaceFirstChar { it.titlecase(Locale.ENGLISH) }

    /** This year and the next 20, for a card's expiry. */
    @JvmStatic fun getYearList(): List<String> = Calendar.getInstance().get(Calendar.YEAR).let { year -> (year..year + 20).map { it.toString() } }

    @JvmStatic fun parseQuery(query: String?): Map<String, String> = query.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val key = it.substringBefore('=')
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    /** A [width] x [height] tile with [letter] drawn in its middle, for a user without a photo. */
    @JvmStatic fun createLetterBitmap(width: Int, height: Int, letter: String): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.GRAY)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = height / 2f; textAlign = Paint.Align.CENTER }
        canvas.drawText(letter.uppercase(Locale.ENGLISH), width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return bitmap
    }

    private fun parse(date: String?): Date? {
        if (date.isNullOrEmpty()) return null
        return try {
            if (date.length > 10) SERVER_TIME.parse(date) else SERVER_DATE.parse(date)
        } catch (e: ParseException) {
            try { SERVER_DATE.parse(date.take(10)) } catch (e: ParseException) { null }
        }
    }
}
