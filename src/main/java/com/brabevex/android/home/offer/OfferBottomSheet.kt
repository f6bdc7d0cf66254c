/*
 * Shows a bottom sheet where the user can type an offer code or pick one from a list of vouchers.
 * newInstance packs the flag, voucher list, error message and applied code into the fragment
 * arguments. onCreateView unpacks them into fields before inflating, and onViewCreated uses those
 * fields to show or hide sections, strike through a rejected code and fill a one-column list of
 * VoucherItem rows. A typed code and a tapped voucher both go to couponChangeListener, and the
 * sheet then dismisses itself.
 */
package com.brabevex.android.home.offer

import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import com.brabevex.android.R
import com.brabevex.android.cart.VoucherItem
import com.brabevex.android.model.Voucher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OfferBottomSheet(
) : BottomSheetDialogFragment() {

    /**
     * Read from the arguments in onCreateView. When true, the sheet shows appliedCode struck
     * through, with errorMessage as the hint beside it.
     */
    var isInvalidAvailable: Boolean = false
    private var voucherList: ArrayList<Voucher> = arrayListOf()
    var errorMessage: String = ""
    var appliedCode: String = ""
    /**
     * Receives every chosen code. Because it is lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException, so whoever shows the sheet must set it before the user
     * can tap anything.
     */
    lateinit var couponChangeListener: CouponChangeEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate
        // and not later.
        setStyle(STYLE_NORMAL, R.style.OfferBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bundle = arguments
        // Without arguments, the fields keep their defaults: no invalid code, an empty voucher
        // list and empty strings.
        bundle?.apply {
            isInvalidAvailable = getBoolean(IS_INVALID_CODE_AVAILABLE)
            voucherList = getParcelableArrayList<Voucher>(VOUCHER_LIST) as ArrayList<Voucher>
            errorMessage = (getString(ERROR_MESSAGE)) ?: ""
            appliedCode = getString(APPLIED_CODE) ?: ""
        }
        return inflater.inflate(R.layout.offer_coupon_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's view property is assigned only after onCreateView returns, so the
        // visibility toggling that reads it has to happen here.
        checkConditionsAndToggleViewVisibilities()
        view.findViewById<TextView>(R.id.applyButton).setOnClickListener {
            val couponCode = view.findViewById<EditText>(R.id.couponCodeEditText).text.toString()
            // An empty field shows a toast and keeps the sheet open. Any non-empty text, including
            // only spaces, is passed on unchanged.
            if (couponCode.isNotEmpty()) {
                couponChangeListener.onApplyCouponChange(couponCode)
                clearCurrentFocus()
                dismiss()
            } else {
                Toast.makeText(context, "Invalid Offer Code", Toast.LENGTH_SHORT).show()
            }
        }
        // The strike-through flag is OR-ed into the existing paint flags, so flags already set on
        // the text view are kept.
        if (isInvalidAvailable) {
            view.findViewById<TextView>(R.id.couponCodeView).text = appliedCode
            view.findViewById<TextView>(R.id.couponCodeView).paintFlags =
                view.findViewById<TextView>(R.id.couponCodeView).paintFlags.or(
                    Paint.STRIKE_THRU_TEXT_FLAG
                )
            view.findViewById<TextView>(R.id.notApplicableHint).text = errorMessage
        }
        // Each voucher becomes one row, so three vouchers give three rows in a single-column grid.
        // The first callback applies the voucher's code and closes the sheet. The second shows the
        // voucher's terms, parsed as HTML, in a light dialog.
        if (voucherList.isNotEmpty()) {
            val couponAdapter = GroupAdapter<ViewHolder>()
            view.findViewById<RecyclerView>(R.id.validCouponRecycler).apply {
                layoutManager = GridLayoutManager(context, 1)
                adapter = couponAdapter
            }
            voucherList.forEach {
                couponAdapter.add(
                    VoucherItem(it, { couponCode: String ->
                        couponChangeListener.onApplyCouponChange(couponCode)
                        this.dismiss()
                    }, { tocString: String ->
                        MaterialDialog.Builder(activity!!).theme(Theme.LIGHT)
                            .title("Terms and Conditions").content(Html.fromHtml(tocString))
                            .positiveText("Okay")
                            .show()
                    })
                )
            }
        }
    }

    private fun clearCurrentFocus() {
        // Sets the host window's soft input mode to adjust-pan just before the sheet is dismissed
        // after a typed code.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * Each section is shown or hidden as a whole. The struck-out code and its hint follow
     * isInvalidAvailable, while the list, the divider and the other-offers hint follow whether
     * voucherList has entries.
     */
    private fun checkConditionsAndToggleViewVisibilities() {
        if (isInvalidAvailable) {
            view?.findViewById<TextView>(R.id.couponCodeView)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.notApplicableHint)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.couponCodeView)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.notApplicableHint)?.visibility = View.GONE
        }
        if (voucherList.isEmpty()) {
            view?.findViewById<RecyclerView>(R.id.validCouponRecycler)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dividerViewYellow)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.otherOffersHint)?.visibility = View.GONE
        } else {
            view?.findViewById<RecyclerView>(R.id.validCouponRecycler)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.dividerViewYellow)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.otherOffersHint)?.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Argument keys used both by newInstance when writing and by onCreateView when reading, so
         * each value must use the same key on both sides.
         */
        private const val IS_INVALID_CODE_AVAILABLE = "isInvalidAvailable"
        private const val VOUCHER_LIST = "voucherList"
        private const val ERROR_MESSAGE = "errorMessage"
        private const val APPLIED_CODE = "appliedCode"

        @JvmStatic
        fun newInstance(
            isInvalidAvailable: Boolean,
            voucherList: ArrayList<Voucher>,
            errorMessage: String,
            appliedCode: String
        ): OfferBottomSheet {
            val offerBottomSheet = OfferBottomSheet()
            val bundle = Bundle()
            bundle.putBoolean(IS_INVALID_CODE_AVAILABLE, isInvalidAvailable)
            bundle.putParcelableArrayList(VOUCHER_LIST, voucherList)
            bundle.putString(ERROR_MESSAGE, errorMessage)
            bundle.putString(APPLIED_CODE, appliedCode)
            offerBottomSheet.arguments = bundle
            return offerBottomSheet
        }
    }

    /**
     * Implemented by the host to receive the code from either the typed field or a tapped voucher.
     */
    interface CouponChangeEventListener {
        fun onApplyCouponChange(couponCode: String)
    }
}
