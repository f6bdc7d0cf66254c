/*
 * Maps the current tenant to colors, fonts, drawables and tints for the payment screens, and
 * either applies them straight onto the view it is given or returns a resource id for the caller
 * to resolve. Nearly every method reads PaymentModule.getTenantId() at call time and branches to a
 * rental value, an unlmtd value or an else fallback. In most methods the fallback repeats the
 * rental value; getOptionImageDrawable, getFontFile, setRightChevronDrawable and
 * setNoteTopDividerColor do not. The object keeps no state of its own, so a view styled before a
 * tenant change keeps its old look until it is styled again. The methods that take a view change
 * it, so callers use them on the UI thread.
 */
package com.brabevex.vittie.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.util.Constant
import com.brabevex.vittie.domain.util.PaymentMethod
import com.brabevex.vittie.ui.model.FontType

import com.google.android.material.card.MaterialCardView

/**
 * Tenant ids: 1 is the rentals theme, 2 is the unlmtd theme, anything else falls back to rentals.
 */
object ThemeUtil {

    /**
     * Input to decorateTextView. isBold only picks the typeface (bold or semibold versus regular)
     * and isSoft only picks the text color (the secondary "_text_2" color versus the primary
     * "_text_1" color), so the four combinations are independent. For example, a rental view with
     * isSoft = true and isBold = false gets worksans_regular in rentals_text_2.
     */
    data class TvProperty(val isSoft: Boolean, val isBold: Boolean)

    /**
     * Set status bar color with respect to different theme and versions
     * @param window window of the activity
     */
    fun setStatusBarColor(window: Window) {
        /**
         * The tenant is read on every call rather than cached, so a status bar restyled after the
         * tenant changes picks up the new colors.
         */
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices get
                // the white bar without dark icons. On those devices white icons may be hard to
                // see against it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This is an assignment, not a bitwise OR, so it replaces every
                    // systemUiVisibility flag already set on the decor view (for example
                    // fullscreen or layout flags) with the light-status-bar flag alone.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                // The color is resolved through the window's own context, so theme-dependent color
                // resources resolve against the activity theme.
                window.statusBarColor = ContextCompat.getColor(window.context, R.color.white)
            }
            Constant.TENANT_UNLMTD -> {
                // This branch does not touch systemUiVisibility. If an earlier call or the theme
                // set the light-status-bar flag, dark icons stay on the darker unlmtd bar.
                window.statusBarColor =
                    ContextCompat.getColor(window.context, R.color.unlmtd_primary_darker)
            }
            else -> {
                // The fallback repeats the rental branch step for step: light icons flag first
                // (API 23 and up), then the white bar color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                window.statusBarColor = ContextCompat.getColor(window.context, R.color.white)
            }
        }
    }

    /**
     * Set text view text appearance and color with respect to different theme and versions
     * @param view represents text view
     * @param props contains boolean values for bold and soft
     */
    fun decorateTextView(view: TextView, props: TvProperty) {
        // Dispatches to one of the two private setup helpers, each of which sets both the typeface
        // and the text color. Any tenant id that is neither rental nor unlmtd is styled as rental.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                // The view's own context is passed so that fonts and colors resolve against the
                // theme the view was inflated with.
                setupTvForRental(view.context, view, props)
            }
            Constant.TENANT_UNLMTD -> {
                setupTvForUnlmtd(view.context, view, props)
            }
            else -> {
                setupTvForRental(view.context, view, props)
            }
        }
    }

    /**
     * Set color for divider in different modes
     * @param view View that is to be colored
     **/
    fun setSectionDividerColor(view: View) {
        // Only the background color changes. Padding, size and any drawable other than the
        // background are left as they were.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.gray_3))
            }

            Constant.TENANT_UNLMTD -> {
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.unlmtd_text_4))
            }

            else -> {
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.gray_3))
            }
        }
    }

    /**
    * Set back arrow drawable with respect to different theme and versions
    * @param imageView represents the image view
    */
    fun setAppBarBackArrow(imageView: ImageView) {
        // Assigns the background, not the image source, so the arrow drawable is stretched to the
        // view's bounds and any src set in layout is drawn on top of it.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                // ContextCompat.getDrawable returns a drawable themed by the image view's context.
                // The result is nullable, and a null clears the background.
                imageView.background =
                    ContextCompat.getDrawable(imageView.context, R.drawable.ic_rentals_back_arrow)
            }
            Constant.TENANT_UNLMTD -> {
                imageView.background =
                    ContextCompat.getDrawable(imageView.context, R.drawable.ic_unlmtd_back_arrow)
            }
            else -> {
                imageView.background =
                    ContextCompat.getDrawable(imageView.context, R.drawable.ic_rentals_back_arrow)
            }
        }
    }

    /**
     * Set progress loader color with respect to different theme and versions
     * @param progress represents the circular progress loader
     */
    fun setLoaderColor(progress: ProgressBar) {
        // Tints only the indeterminate (spinning) drawable. A determinate progress bar's progress
        // drawable keeps its own color.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                // ColorStateList.valueOf builds a single-color list, so the loader has the same
                // tint in every state.
                progress.indeterminateTintList = android.content.res.ColorStateList.valueOf(
                    ContextCompat.getColor(progress.context, R.color.minty_7)
                )
            }
            Constant.TENANT_UNLMTD -> {
                progress.indeterminateTintList = android.content.res.ColorStateList.valueOf(
                    ContextCompat.getColor(progress.context, R.color.light_purple)
                )
            }
            else -> {
                progress.indeterminateTintList = android.content.res.ColorStateList.valueOf(
                    ContextCompat.getColor(progress.context, R.color.minty_7)
                )
            }
        }
    }

    /**
     * Get the image drawable for different payment options
     * @param paymentMethod selected payment method option
     */
    fun getOptionImageDrawable(paymentMethod: PaymentMethod): Int {
        // The tenant is read once up front so that every payment-method branch below uses the same
        // value.
        val tenantId = PaymentModule.getTenantId()
        // The outer switch is on the payment method and the inner one on the tenant, the reverse
        // of the other methods. Any tenant other than rental or unlmtd gets 0 for every method,
        // and so does any PaymentMethod value not listed here. Since 0 is not a valid resource id,
        // callers that pass the result to a drawable lookup need to handle 0 first.
        return when (paymentMethod) {
            PaymentMethod.WALLET -> {
                // Example: WALLET with the unlmtd tenant returns R.drawable.ic_unlmtd_wallet,
                // while WALLET with any other tenant id returns 0 instead of the rental icon.
                when (tenantId) {
                    Constant.TENANT_RENTAL -> R.drawable.ic_rentals_wallet
                    Constant.TENANT_UNLMTD -> R.drawable.ic_unlmtd_wallet
                    else -> 0
                }
            }
            PaymentMethod.CARD -> {
                when (tenantId) {
                    Constant.TENANT_RENTAL -> R.drawable.ic_rentals_credit_card
                    // The unlmtd card icon uses the unprefixed resource name; the rental tenant
                    // gets its own ic_rentals_credit_card.
                    Constant.TENANT_UNLMTD -> R.drawable.ic_credit_card
                    else -> 0
                }
            }
            PaymentMethod.NET_BANKING -> {
                when (tenantId) {
                    Constant.TENANT_RENTAL -> R.drawable.ic_rentals_net_banking
                    Constant.TENANT_UNLMTD -> R.drawable.ic_unlmtd_net_banking
                    else -> 0
                }
            }
            PaymentMethod.EMI -> {
                when (tenantId) {
                    Constant.TENANT_RENTAL -> R.drawable.ic_rentals_ncemi
                    Constant.TENANT_UNLMTD -> R.drawable.ic_unlmtd_ncemi
                    else -> 0
                }
            }
            PaymentMethod.UPI -> {
                when (tenantId) {
                    Constant.TENANT_RENTAL -> R.drawable.ic_rentals_upi
                    Constant.TENANT_UNLMTD -> R.drawable.ic_unlmtd_upi
                    else -> 0
                }
            }
            PaymentMethod.PAY_LATER -> {
                when (tenantId) {
                    Constant.TENANT_RENTAL -> R.drawable.ic_rentals_pay_later
                    Constant.TENANT_UNLMTD -> R.drawable.ic_unlmtd_pay_later
                    else -> 0
                }
            }
            else -> 0
        }
    }

    /**
     * Set the font family
     * @param view text view in which font has to set
     * @param fontType font type which is to be applied
     */
    fun setFontFamily(view: TextView, fontType: FontType) {
        // The body-text counterpart of setHeaderFontFamily. Both switches over FontType are
        // exhaustive without an else, so adding a FontType value will not compile until each
        // tenant block maps it.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                when (fontType) {
                    // The rental family has no light weight in use here, so LIGHT falls back to
                    // the same regular face as REGULAR, and BOLD maps to semibold rather than a
                    // true bold.
                    FontType.LIGHT -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.worksans_regular)

                    FontType.REGULAR -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.worksans_regular)

                    FontType.MEDIUM -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.worksans_medium)

                    FontType.BOLD -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.worksans_semibold)
                }
            }

            Constant.TENANT_UNLMTD -> {
                when (fontType) {
                    // Montserrat is mapped one to one: each FontType gets its own weight.
                    FontType.LIGHT -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.montserrat_light)

                    FontType.REGULAR -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.montserrat_regular)

                    FontType.MEDIUM -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.montserrat_medium)

                    FontType.BOLD -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.montserrat_bold)
                }
            }

            else ->  {
                // The fallback uses the same Work Sans mapping as the rental block, which differs
                // from getFontFile, whose fallback returns Roboto ids.
                when (fontType) {
                    FontType.LIGHT -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.worksans_regular)
                    FontType.REGULAR -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.worksans_regular)
                    FontType.MEDIUM -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.worksans_medium)
                    FontType.BOLD -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.worksans_semibold)
                }
            }
        }
    }

    /**
     * Set the header font family
     * @param view text view in which font has to set
     * @param fontType font type which is to be applied
     */
    fun setHeaderFontFamily(view: TextView, fontType: FontType) {
        // Same structure as setFontFamily, but the rental and fallback headers use the Recline
        // family while unlmtd headers keep Montserrat, so unlmtd body and header text share one
        // family.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                when (fontType) {
                    // LIGHT and REGULAR both resolve to recline_regular, and BOLD to
                    // recline_semibold.
                    FontType.LIGHT -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.recline_regular)

                    FontType.REGULAR -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.recline_regular)

                    FontType.MEDIUM -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.recline_medium)

                    FontType.BOLD -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.recline_semibold)
                }
            }

            Constant.TENANT_UNLMTD -> {
                when (fontType) {
                    FontType.LIGHT -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.montserrat_light)

                    FontType.REGULAR -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.montserrat_regular)

                    FontType.MEDIUM -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.montserrat_medium)

                    FontType.BOLD -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.montserrat_bold)
                }
            }

            else ->  {
                when (fontType) {
                    FontType.LIGHT -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.recline_regular)
                    FontType.REGULAR -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.recline_regular)
                    FontType.MEDIUM -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.recline_medium)
                    FontType.BOLD -> view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.recline_semibold)
                }
            }
        }
    }

    /**
     * Get the font file
     * @param fontType Font type
     */
    fun getFontFile(fontType: FontType): Int {
        // Returns a font resource id instead of applying it, for callers that load the font
        // themselves. For rental and unlmtd the ids match those setFontFamily applies.
        return when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                when (fontType) {
                    FontType.LIGHT -> R.font.worksans_regular
                    FontType.REGULAR -> R.font.worksans_regular
                    FontType.MEDIUM -> R.font.worksans_medium
                    FontType.BOLD -> R.font.worksans_semibold
                }
            }
            Constant.TENANT_UNLMTD -> {
                when (fontType) {
                    FontType.LIGHT -> R.font.montserrat_light
                    FontType.REGULAR -> R.font.montserrat_regular
                    FontType.MEDIUM -> R.font.montserrat_medium
                    FontType.BOLD -> R.font.montserrat_bold
                }
            }
            else -> {
                // Unlike setFontFamily, any tenant other than rental or unlmtd gets Roboto ids
                // here. For an unknown tenant, a view styled with setFontFamily and one built from
                // getFontFile will use different families.
                when (fontType) {
                    FontType.LIGHT -> R.font.roboto_light
                    FontType.REGULAR -> R.font.roboto_regular
                    FontType.MEDIUM -> R.font.roboto_medium
                    FontType.BOLD -> R.font.roboto_bold
                }
            }
        }
    }

    /**
     * Set text color for payment failure text
     * @param view text view to which color is to be applied
     */
    fun setPaymentFailureTextColor(view: TextView) {
        // Rental and the fallback share rentals_text_3. Only unlmtd uses a distinct color.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.rentals_text_3))
            Constant.TENANT_UNLMTD ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.light_purple))
            else -> view.setTextColor(ContextCompat.getColor(view.context, R.color.rentals_text_3))
        }
    }

    /**
     * Set text color
     * @param  view Handed over view w.r.t theme
     */
    fun setTextColor1(view: TextView) {
        // The rental and fallback branches resolve gray_8, and unlmtd uses its primary text color.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> view.setTextColor(ContextCompat.getColor(view.context, R.color.gray_8))
            Constant.TENANT_UNLMTD -> view.setTextColor(ContextCompat.getColor(view.context, R.color.unlmtd_text_1))
            else -> view.setTextColor(ContextCompat.getColor(view.context, R.color.gray_8))
        }
    }


    /**
     * Set text color for EMI text
     * @param  view Handed over view w.r.t theme
     */
    fun setEmiTextColor(view: TextView) {
        // Rental uses blue_8 for EMI text, while unlmtd reuses its primary text color, so unlmtd
        // EMI text looks like setTextColor1 text.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> view.setTextColor(ContextCompat.getColor(view.context, R.color.blue_8))
            Constant.TENANT_UNLMTD -> view.setTextColor(ContextCompat.getColor(view.context, R.color.unlmtd_text_1))
            else -> view.setTextColor(ContextCompat.getColor(view.context, R.color.blue_8))
        }
    }
    /**
     * Set text color
     * @param  view Handed over view w.r.t theme
     */
    fun setTextColor3(view: TextView) {
        // Tenant-specific third-level text color: rentals_text_3 for rental and the fallback,
        // unlmtd_text_3 for unlmtd.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> view.setTextColor(ContextCompat.getColor(view.context, R.color.rentals_text_3))
            Constant.TENANT_UNLMTD -> view.setTextColor(ContextCompat.getColor(view.context, R.color.unlmtd_text_3))
            else -> view.setTextColor(ContextCompat.getColor(view.context, R.color.rentals_text_3))
        }
    }

    /**
     * Set text color for edit text hint text
     * @param editText Handed over EditText w.r.t theme
     */
    fun setHintTextColor(editText: EditText) {
        // All three branches resolve the same color, so hint text looks the same under every
        // tenant. The switch only gives each tenant its own slot.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> editText.setHintTextColor(
                ContextCompat.getColor(
                    editText.context,
                    R.color.rentals_text_3
                )
            )
            Constant.TENANT_UNLMTD -> editText.setHintTextColor(
                ContextCompat.getColor(
                    editText.context,
                    R.color.rentals_text_3
                )
            )
            else -> editText.setHintTextColor(
                ContextCompat.getColor(
                    editText.context,
                    R.color.rentals_text_3
                )
            )
        }
    }

    /**
     * Set custom drawable rounded bg edit text
     * @param editText Handed over EditText w.r.t theme
     */
    fun setEditTextDrawable(editText: EditText) {
        // Replacing the background also replaces the EditText's default underline and its
        // state-dependent padding with whatever the rounded drawable defines.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                editText.background =
                    ContextCompat.getDrawable(editText.context, R.drawable.rounded_grey_edit_text)
            Constant.TENANT_UNLMTD ->
                editText.background =
                    ContextCompat.getDrawable(editText.context, R.drawable.rounded_light_purple_edit_text)
            else ->
                editText.background =
                    ContextCompat.getDrawable(editText.context, R.drawable.rounded_grey_edit_text)
        }
    }

    /**
     * Set right chevron drawable
     * @param imageView Handed over ImageView w.r.t theme
     */
    fun setRightChevronDrawable(imageView: ImageView) {
        // Sets the chevron as the background rather than the image. The fallback uses a different
        // drawable from the rental branch, so an unknown tenant does not look like rental here.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                imageView.background =
                    ContextCompat.getDrawable(
                        imageView.context,
                        R.drawable.ic_filled_cyan_chevron_right
                    )
            // Unlmtd gets the purple filled chevron, rental the cyan one.
            Constant.TENANT_UNLMTD ->
                imageView.background =
                    ContextCompat.getDrawable(
                        imageView.context,
                        R.drawable.ic_filled_purple_chevron_right
                    )
            else ->
                imageView.background =
                    ContextCompat.getDrawable(
                        imageView.context,
                        R.drawable.ic_rentals_next_arrow
                    )
        }
    }

    /**
     * Set radio button tinting
     * @param radioButton Handed over RadioButton w.r.t theme
     */
    fun setRadioButtonColor(radioButton: RadioButton) {
        // Rental and the fallback build a two-state tint; unlmtd uses one color for both states.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                // A negative attribute means "state not set", so the first row matches unchecked
                // buttons and the second matches checked ones.
                val states = arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                )
                // Colors pair with the states array by index: rentals_text_2 when unchecked,
                // new_rentals_primary_button_enabled when checked.
                val colors = intArrayOf(
                    ContextCompat.getColor(radioButton.context, R.color.rentals_text_2),
                    ContextCompat.getColor(
                        radioButton.context,
                        R.color.new_rentals_primary_button_enabled
                    )
                )
                // ColorStateList uses the first row that matches. A checked button fails the "not
                // checked" row and takes the second color; an unchecked one matches the first row
                // at once.
                val myList = ColorStateList(states, colors)
                radioButton.buttonTintList = myList
            }
            Constant.TENANT_UNLMTD -> {
                // A single color for every state, so checked and unchecked unlmtd radio buttons
                // differ only by the button drawable's shape, not its tint.
                radioButton.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(radioButton.context, R.color.unlmtd_text_2)
                )
            }
            else -> {
                val states = arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                )
                val colors = intArrayOf(
                    ContextCompat.getColor(radioButton.context, R.color.rentals_text_2),
                    ContextCompat.getColor(
                        radioButton.context,
                        R.color.new_rentals_primary_button_enabled
                    )
                )
                val myList = ColorStateList(states, colors)
                radioButton.buttonTintList = myList
            }
        }
    }

    /**
     * Set checkbox tinting
     * @param checkBox Handed over CheckBox w.r.t theme
     */
    fun setCheckBoxColor(checkBox: CheckBox) {
        // Mirrors setRadioButtonColor for checkboxes. The only difference is the unlmtd tint,
        // which is unlmtd_text_3 here instead of unlmtd_text_2.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                // Row order matters as in the radio button version: unchecked first, then checked,
                // each paired with the color at the same index below.
                val states = arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                )
                val colors = intArrayOf(
                    ContextCompat.getColor(checkBox.context, R.color.rentals_text_2),
                    ContextCompat.getColor(
                        checkBox.context,
                        R.color.new_rentals_primary_button_enabled
                    )
                )
                val myList = ColorStateList(states, colors)
                checkBox.buttonTintList = myList
            }
            Constant.TENANT_UNLMTD -> {
                // One flat tint, so a checked and an unchecked unlmtd checkbox share the same
                // color.
                checkBox.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(checkBox.context, R.color.unlmtd_text_3)
                )
            }
            else -> {
                val states = arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                )
                val colors = intArrayOf(
                    ContextCompat.getColor(checkBox.context, R.color.rentals_text_2),
                    ContextCompat.getColor(
                        checkBox.context,
                        R.color.new_rentals_primary_button_enabled
                    )
                )
                val myList = ColorStateList(states, colors)
                checkBox.buttonTintList = myList
            }
        }
    }

    /**
     * Set primary button color
     * @param view Handed over view w.r.t theme
     */
    fun setPrimaryButtonColor(view: Button) {
        // Sets both the background drawable and the text color, so the label stays readable on the
        // tenant's filled button. Calling only one half can leave the text unreadable on the new
        // background.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                // The rental text color is the rentals_background_2 color, so the label takes the
                // page background color against the filled drawable.
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.rentals_primary_button)
                view.setTextColor(
                    ContextCompat.getColor(view.context, R.color.rentals_background_2)
                )
            }
            Constant.TENANT_UNLMTD -> {
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.unlmtd_light_purple_button)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.unlmtd_text_1))
            }
            else -> {
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.rentals_primary_button)
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.rentals_background_2
                    )
                )
            }
        }
    }

    /**
     * Setting primary Border button color
     * @param  view Handed over view w.r.t theme
     *
     */
    fun setPrimaryBorderButtonColor(view: Button) {
        // Outlined variant of setPrimaryButtonColor: it reuses the rounded edit-text outline
        // drawables as the button background and colors the text to match the outline.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.rounded_cyan_edit_text)
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.new_rentals_primary_button_enabled
                    )
                )
            }
            Constant.TENANT_UNLMTD -> {
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.rounded_light_purple_edit_text)
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.light_purple
                    )
                )
            }
            else -> {
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.rounded_cyan_edit_text)
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.new_rentals_primary_button_enabled
                    )
                )
            }
        }
    }

    /**
     * Setting Background color
     * @param  view Handed over view w.r.t theme
     *
     */
    fun setBackground1(view: View) {
        // Page-level background color. The same three-way mapping is repeated in
        // setTopCollapsibleBackground and setEmiOptionsBackgroundColor.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.new_rentals_background)
                )
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.unlmtd_background_1)
                )
            else -> view.setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.new_rentals_background
                )
            )
        }
    }

    /**
     * Setting Background color
     * @param  view Handed over view w.r.t theme
     *
     */
    fun setBackground2(view: View) {
        // Secondary background color. Rental uses the same rentals_background_2 value that
        // setPrimaryButtonColor uses for the rental button text.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.rentals_background_2)
                )
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.unlmtd_background_2)
                )
            else -> view.setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.rentals_background_2
                )
            )
        }
    }

    /**
     * Setting background color for the collapsible top section
     * @param  view Handed over view w.r.t theme
     *
     */
    fun setTopCollapsibleBackground(view: View) {
        // Same colors as setBackground1 for every tenant, kept as a separate entry point for the
        // collapsible header.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.new_rentals_background))
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.unlmtd_background_1))
            else -> view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.new_rentals_background))
        }
    }

    /**
     * Setting background color for the top section
     * @param  view Handed over view w.r.t theme
     */
    fun setTopBackground(view: View) {
        // The unlmtd top section has its own color, while rental reuses rentals_background_2.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.rentals_background_2))
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.unlmtd_top_background))
            else -> view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.rentals_background_2))
        }
    }


    /**
     * Setting background color for the list in the collapsible top section
     * @param  view Handed over view w.r.t theme
     *
     */
    fun setTopCollapsibleRecyclerBackground(view: View) {
        // For unlmtd the list under the collapsible header uses a card color, not a background
        // color, so it reads as a raised surface.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.rentals_background_2))
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.unlmtd_card_4))
            else -> view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.rentals_background_2))
        }
    }

    /**
     * Setting rupee symbol image
     * @param  view Handed over view w.r.t theme
     */
    fun setTopCollapsibleImage(view: ImageView) {
        // Unlike the back arrow and chevron helpers, this sets the image source, so the view's
        // scaleType applies and any background is kept.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_rentals_rupee_symbol))
            Constant.TENANT_UNLMTD ->
                view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_rupee_symbol))
            else -> view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_rentals_rupee_symbol))
        }
    }

    /**
     * Setting primary text color
     * @param  view Handed over view w.r.t theme
     *
     */
    fun setTextColorPrimary(view: TextView) {
        // Applies the tenant's primary brand color to text, with rentals_primary as the fallback.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.rentals_primary))
            Constant.TENANT_UNLMTD ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.unlmtd_primary))
            else -> view.setTextColor(ContextCompat.getColor(view.context, R.color.rentals_primary))
        }
    }

    /**
     * Setting background Border
     * @param  view Handed over view w.r.t theme
     *
     */
    fun setTopCollapsibleButtonBackground(view: View) {
        // Replaces the whole background with a bordered drawable, so any ripple or state list that
        // was on the view is lost.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.blue_border_button)
            Constant.TENANT_UNLMTD ->
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.purple_border_button)
            else ->
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.blue_border_button)
        }
    }

    /**
     *  Setting chevron down Image
     * @param view Handed over view w.r.t theme
     */
    fun setTopCollapsibleChevronDown(view: ImageView) {
        // Uses Context.getDrawable (API 21 and up) rather than ContextCompat. Call it together
        // with setTopCollapsibleChevronUp when toggling, since each sets only its own arrow.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_chevron_down_rentals))
            Constant.TENANT_UNLMTD ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_chevron_down_unlmtd))
            else ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_chevron_down_rentals))
        }
    }

    /**
     *  Setting chevron up Image
     * @param view Handed over view w.r.t theme
     */
    fun setTopCollapsibleChevronUp(view: ImageView) {
        // The counterpart of setTopCollapsibleChevronDown. Only the drawable changes; expand and
        // collapse logic stays with the caller.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_chevron_up_rentals))
            Constant.TENANT_UNLMTD ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_chevron_up_unlmtd))
            else ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_chevron_up_rentals))
        }
    }

    /**
     * Setting dismiss cross image
     * @param view Handed over view w.r.t theme
     */
    fun setDismissCross(view: ImageView) {
        // The rental and fallback branches show the grey cross, and unlmtd shows the purple one.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_cross_grey))
            Constant.TENANT_UNLMTD ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_cross_purple))
            else ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_cross_grey))
        }
    }

    /**
     * @return required Color
     */
    fun getSearchEditTextHintColor(): Int {
        // Returns a color resource id, not a resolved color int. Pass it through
        // ContextCompat.getColor before any setHintTextColor call, or the raw id will be taken as
        // an ARGB value.
        return when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> R.color.rentals_text_3
            Constant.TENANT_UNLMTD -> R.color.light_purple
            else -> R.color.rentals_text_3
        }
    }

    /**
     * @return required drawable
     */
    fun getSearchEditTextDrawable(): Int {
        // Returns a drawable resource id for the caller to inflate. Here the unlmtd drawable has
        // the unprefixed name.
        return when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> R.drawable.bg_edittext_round_corners_rentals
            Constant.TENANT_UNLMTD -> R.drawable.bg_edittext_round_corners
            else -> R.drawable.bg_edittext_round_corners_rentals
        }
    }

    /**
     * To set net banking items text color
     * @param view Handed over view w.r.t theme
     */
    fun setNetBankingItemTextColor(view: TextView) {
        // Bank list rows use the primary rental text color, but the secondary unlmtd text color.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.rentals_text_1
                    )
                )
            }
            Constant.TENANT_UNLMTD ->
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.unlmtd_text_2
                    )
                )
            else -> view.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.rentals_text_1
                )
            )
        }
    }

    /**
     * To set emi Head text color
     * @param view Handed over view w.r.t theme
     */
    fun setEmiHeadingColor(view: TextView) {
        // Rental and the fallback use dark_grey, and unlmtd uses its primary text color, so EMI
        // headings stay the most prominent text under unlmtd.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.dark_grey
                    )
                )
            }
            Constant.TENANT_UNLMTD -> {
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.unlmtd_text_1
                    )
                )
            }
            else -> {
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.dark_grey
                    )
                )
            }
        }
    }

    /**
     * To set Background color
     * @param view Handed over view w.r.t theme
     */
    fun setEmiOptionsBackgroundColor(view: View) {
        // Same color mapping as setBackground1 for each tenant, kept as a separate hook for the
        // EMI options container.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.new_rentals_background)
                )
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.unlmtd_background_1)
                )
            else ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.new_rentals_background)
                )
        }
    }
    /**
     * To set text color for note description text
     * @param view Handed over view w.r.t theme
     */
    fun setNoteDescriptionTextColor(view: TextView) {
        // Rental uses dark_grey and unlmtd uses its secondary text color.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.dark_grey))
            Constant.TENANT_UNLMTD ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.unlmtd_text_2))
            else -> view.setTextColor(ContextCompat.getColor(view.context, R.color.dark_grey))
        }
    }

    /**
     * To set topDivider for Note
     * @param view Handed over view w.r.t theme
     */
    fun setNoteTopDividerColor(view: View) {
        // All three branches use different colors. The fallback uses R.color.primary rather than
        // the rental light blue, so an unknown tenant gets a different divider here.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.auto_pay_light_blue))
            // Under unlmtd the divider is white.
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
            else -> view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.primary))
        }
    }

    /**
     * To set price card color
     * @param view Handed over view w.r.t theme
     */
    fun setPriceCardColor(view: View) {
        // Rental and the fallback share rentals_background_2, the same color as setBackground2, so
        // the price card blends into that background.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.rentals_background_2))
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.unlmtd_card_6))
            else -> view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.rentals_background_2))
        }
    }

    /**
     * To set Emi Section background
     * @param view Handed over view w.r.t theme
     */
    fun setEmiSectionBackground(view: View) {
        // Sets a rounded drawable, not a flat color, so the section gets the drawable's corner
        // shape as well as its fill.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.rounded_bg_light_blue_pm)
            Constant.TENANT_UNLMTD ->
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.rounded_bg_dark_blue_pm)
            else ->
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.rounded_bg_light_blue_pm)
        }
    }

    /**
     * To set Emi card background
     * @param view Handed over view w.r.t theme
     */
    fun setEmiCardBackground(view: View) {
        // The rental drawable carries a "_rentals" suffix, while the unlmtd one uses the base
        // name.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.background =
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.bg_emi_card_round_corners_rentals
                    )
            Constant.TENANT_UNLMTD ->
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.bg_emi_card_round_corners)
            else ->
                view.background =
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.bg_emi_card_round_corners_rentals
                    )
        }
    }

    /**
     * To set text color for edit text hint text
     * @param editText Handed over EditText w.r.t theme
     */
    fun setEmiCardHintTextColor(editText: EditText) {
        // Unlike setHintTextColor, this one varies by tenant: gray_6 for rental and the fallback,
        // unlmtd_text_3 for unlmtd.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> editText.setHintTextColor(
                ContextCompat.getColor(
                    editText.context,
                    R.color.gray_6
                )
            )
            Constant.TENANT_UNLMTD -> editText.setHintTextColor(
                ContextCompat.getColor(
                    editText.context,
                    R.color.unlmtd_text_3
                )
            )
            else -> editText.setHintTextColor(
                ContextCompat.getColor(
                    editText.context,
                    R.color.gray_6
                )
            )
        }
    }

    /**
     * To set text color for TextViews
     * @param view Handed over TextView w.r.t theme
     */
    fun setCheckboxTextColor(view: TextView) {
        // Colors the label next to a checkbox, not the box itself; the box tint comes from
        // setCheckBoxColor.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.dark_grey))
            Constant.TENANT_UNLMTD ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.light_purple))
            else -> view.setTextColor(ContextCompat.getColor(view.context, R.color.dark_grey))
        }
    }

    /**
     * To set Emi card error state border
     * @param view Handed over view w.r.t theme
     */
    fun setEmiCardErrorBackground(view: View) {
        // Swaps in a bordered drawable for the EMI card error state. Nothing here switches back,
        // so restoring the normal look takes a call to setEmiCardBackground.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.background =
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.custom_rounded_border_grey_filled_pm_rentals
                    )
            Constant.TENANT_UNLMTD ->
                view.background =
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.custom_rounded_border_grey_filled_pm
                    )
            else ->
                view.background =
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.custom_rounded_border_grey_filled_pm_rentals
                    )
        }
    }

    /**
     * To set dismiss cross
     * @param view Handed over view w.r.t theme
     */
    fun setEmiDismissCross(view: ImageView) {
        // Same pattern as setDismissCross but with EMI-specific drawables, using
        // Context.getDrawable directly.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_dismiss_rentals))
            Constant.TENANT_UNLMTD ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_dismiss))
            else ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_dismiss_rentals))
        }
    }

    /**
     * To set text color for textViews
     * @param view Handed over textView w.r.t theme
     */
    fun setTAndCTextConditionsColor(view: TextView) {
        // The unlmtd branch uses a rentals-named color, rentals_text_2, while rental and the
        // fallback use rentals_text_3.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.rentals_text_3))
            Constant.TENANT_UNLMTD ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.rentals_text_2))
            else -> view.setTextColor(ContextCompat.getColor(view.context, R.color.rentals_text_3))
        }
    }

    /**
     * To set Payment failure image
     * @param view Handed over view w.r.t theme
     */
    fun setErrorPopUpImage(view: ImageView) {
        // Selects the failure illustration per tenant. Unlmtd gets a different image asset, not
        // just a recolored one.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_payment_failure_rentals))
            Constant.TENANT_UNLMTD ->
                view.setImageDrawable(view.context.getDrawable(R.drawable.ic_sad_pm))
            else -> view.setImageDrawable(view.context.getDrawable(R.drawable.ic_payment_failure_rentals))
        }
    }

    /**
     * To set Payment failure view background
     * @param view Handed over view w.r.t theme
     */
    fun setErrorPopUpBackground(view: View) {
        // Both drawables are named for rounded top corners, fitting a panel anchored at the bottom
        // of the screen. Rental is white and unlmtd dark blue.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.bg_top_round_white)
            Constant.TENANT_UNLMTD ->
                view.background =
                    ContextCompat.getDrawable(view.context, R.drawable.bg_top_round_dark_blue)
            else -> view.background =
                ContextCompat.getDrawable(view.context, R.drawable.bg_top_round_white)
        }
    }

    /**
     * To set subtitle text color for Failure view
     * @param view Handed over view w.r.t theme
     */
    fun setErrorPopUpSubtitleTextColor(view: TextView) {
        // The unlmtd branch uses base_grey_light1, a color that does not carry the unlmtd prefix.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.rentals_text_1_light))
            Constant.TENANT_UNLMTD ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.base_grey_light1))
            else -> view.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.rentals_text_1_light
                )
            )
        }
    }

    /**
     * To set simple  view textColor
     * @param view Handed over view w.r.t theme
     */
    fun setErrorQAndATextColor(view: TextView) {
        // Rental and the fallback use rentals_text_3, and unlmtd uses its primary text color.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.rentals_text_3))
            Constant.TENANT_UNLMTD ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.unlmtd_text_1))
            else -> view.setTextColor(ContextCompat.getColor(view.context, R.color.rentals_text_3))
        }
    }

    /**
     * To set text color for offers sections
     * @param view Handed over view w.r.t theme
     */
    fun setOfferTextColor(view: TextView) {
        // Offer text is green for every tenant, but each tenant resolves its own green resource.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.green_6))
            Constant.TENANT_UNLMTD ->
                view.setTextColor(ContextCompat.getColor(view.context, R.color.unlmtd_offer_green))
            else -> view.setTextColor(ContextCompat.getColor(view.context, R.color.green_6))
        }
    }

    /**
     * To set text and background color for the top offer view
     * @param view Handed over view w.r.t theme
     */
    fun setTopOfferView(view: TextView) {
        // Sets the text color and the background together, since the green offer text is tuned to
        // sit on its paired background. For unlmtd the background is the plain page background
        // color.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.rentals_top_offer_green
                    )
                )
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.rentals_top_offer_green_background
                    )
                )
            }
            Constant.TENANT_UNLMTD -> {
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.unlmtd_offer_green
                    )
                )
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.unlmtd_background_1
                    )
                )
            }
            else -> {
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.rentals_top_offer_green
                    )
                )
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.rentals_top_offer_green_background
                    )
                )
            }
        }
    }

    /**
     * To set background color for card
     * @param view Handed over view w.r.t theme
     */
    fun setCardBackground1(view: View) {
        // Card backgrounds 1, 2, 3 and 5 are all white for rental and the fallback; only unlmtd
        // tells them apart with its numbered card colors.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.unlmtd_card_1)
                )
            else -> view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
        }
    }

    /**
     * To set background color for card
     * @param view Handed over view w.r.t theme
     */
    fun setCardBackground2(view: View) {
        // Rental and the fallback are white; unlmtd uses unlmtd_card_2.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.unlmtd_card_2)
                )
            else -> view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
        }
    }

    /**
     * To set background color for card
     * @param view Handed over view w.r.t theme
     */
    fun setCardBackground3(view: View) {
        // Rental and the fallback are white; unlmtd uses unlmtd_card_3.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.unlmtd_card_3)
                )
            else -> view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
        }
    }

    /**
     * To set background color for card
     * @param view Handed over view w.r.t theme
     */
    fun setCardBackground4(view: View) {
        // Unlike cards 1, 2, 3 and 5, card 4 has its own rental color, rentals_card_4, not white.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.rentals_card_4
                    )
                )
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.unlmtd_card_4)
                )
            else -> view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.rentals_card_4))
        }
    }

    /**
     * To set background color and border for credit card view
     * @param view Handed over view w.r.t theme
     */
    fun setCreditCardBackground(view: MaterialCardView) {
        // Rental and the fallback set a fill and a thin gray stroke. Unlmtd only changes the fill.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL -> {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.new_rentals_background
                    )
                )
                // Rental cards get a gray_3 stroke, the same gray that setSectionDividerColor uses
                // for rental dividers.
                view.strokeColor = ContextCompat.getColor(view.context, R.color.gray_3)
                // The stroke width is in raw pixels, so the border is one device pixel wide on any
                // screen density.
                view.strokeWidth = 1
            }
            // This branch leaves strokeColor and strokeWidth unchanged, so a stroke from the
            // layout or an earlier call remains; removeCardBorder clears it for unlmtd.
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.unlmtd_card_4)
                )
            else -> {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.new_rentals_background
                    )
                )
                view.strokeColor = ContextCompat.getColor(view.context, R.color.gray_3)
                view.strokeWidth = 1
            }
        }
    }

    /**
     * To set background color for card
     * @param view Handed over view w.r.t theme
     */
    fun setCardBackground5(view: View) {
        // Rental and the fallback are white; unlmtd uses unlmtd_card_5.
        when (PaymentModule.getTenantId()) {
            Constant.TENANT_RENTAL ->
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
            Constant.TENANT_UNLMTD ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.unlmtd_card_5)
                )
            else -> view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
        }
    }

    /**
     * To remove card border for the unlmtd theme
     * @param view Handed over view w.r.t theme
     */
    fun removeCardBorder(view: MaterialCardView) {
        // Does nothing for other tenants. A width of 0 hides the stroke but keeps strokeColor, so
        // a later non-zero width brings back the old color.
        if (PaymentModule.getTenantId() == Constant.TENANT_UNLMTD) {
            view.strokeWidth = 0
        }
    }

    /**
     * Called only from decorateTextView. It sets the typeface first, then the color, from the two
     * independent flags in props.
     */
    private fun setupTvForUnlmtd(context: Context, view: TextView, props: TvProperty) {
        // There is no semibold in the Montserrat mapping, so bold text gets the full bold face,
        // the same one setFontFamily uses for FontType.BOLD.
        if (props.isBold) {
            view.typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold)
        } else {
            view.typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular)
        }
        // Soft text takes the secondary unlmtd color and normal text the primary one, the same
        // pair setNetBankingItemTextColor and setEmiHeadingColor use.
        if (props.isSoft) {
            view.setTextColor(ContextCompat.getColor(context, R.color.unlmtd_text_2))
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.unlmtd_text_1))
        }
    }

    /**
     * The rental counterpart of setupTvForUnlmtd, and also what decorateTextView uses for any
     * unknown tenant.
     */
    private fun setupTvForRental(context: Context, view: TextView, props: TvProperty) {
        if (props.isBold) {
            // "Bold" means Work Sans semibold here, matching the FontType.BOLD entry in
            // setFontFamily.
            view.typeface = ResourcesCompat.getFont(context, R.font.worksans_semibold)
        } else {
            view.typeface = ResourcesCompat.getFont(context, R.font.worksans_regular)
        }
        // Soft text gets rentals_text_2 and normal text rentals_text_1. For example, isSoft =
        // false with isBold = true gives semibold text in rentals_text_1.
        if (props.isSoft) {
            view.setTextColor(ContextCompat.getColor(context, R.color.rentals_text_2))
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.rentals_text_1))
        }
    }
}
