/*
 * Lets the user pick one EMI plan for a bank chosen earlier, showing the matching plans in two
 * lists: no-cost plans and plans with interest. Everything comes from the activity-scoped
 * NoCostEmiViewModelPm: the options map, the selected bank and card method, the payment details
 * and the cart breakup. The pick is written back to its finalEmiItem for the screens that follow.
 * onCreateView must inflate the binding before onActivityCreated does all the setup; there,
 * setupLists must run before setupListView, because the list view reads the lists it fills.
 * Tapping a row stores the item, shows its amount and syncs the radio buttons across both lists,
 * and Continue navigates only once an item is stored.
 */
package com.brabevex.vittie.ui.nocostemi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.databinding.FragmentEmiOptionsPmBinding
import com.brabevex.vittie.domain.model.paymentconfig.EmiItem
import com.brabevex.vittie.domain.util.RemoteConfigService
import com.brabevex.vittie.helper.EventHelper
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.nocostemi.EmiMethod
import com.brabevex.vittie.ui.nocostemi.InterestMethod
import com.brabevex.vittie.ui.nocostemi.ListUtils
import com.brabevex.vittie.ui.nocostemi.NoCostEmiNavigation
import com.brabevex.vittie.ui.nocostemi.NoCostEmiViewModelPm
import com.brabevex.vittie.ui.nocostemi.view.EmiListAdapter
import com.brabevex.vittie.ui.nocostemi.view.ItemClickListener
import com.brabevex.vittie.ui.util.ThemeUtil
import com.brabevex.vittie.R

internal class EmiOptionsFragment : Fragment() {

    /**
     * Lives from onCreateView to onDestroyView and is null outside that span, so every access uses
     * a safe call and does nothing once the view is gone.
     */
    private var binding: FragmentEmiOptionsPmBinding? = null
    /**
     * Obtained from the activity rather than the fragment, so the same instance and its
     * finalEmiItem are shared with the other screens hosted by that activity.
     */
    private var viewModel: NoCostEmiViewModelPm? = null

    /**
     * Filled by setupLists by splitting the bank's options on ncemiAvailable, so each option lands
     * in exactly one of the two lists; both stay null if no options map is present.
     */
    private var noCostEmiOptions: List<EmiItem>? = null
    private var interestEmiOptions: List<EmiItem>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the fragment has no activity, viewModel stays null and every later read in this class
        // yields null.
        viewModel = activity?.let { ViewModelProvider(it).get(NoCostEmiViewModelPm::class.java) }
        binding?.viewModel = viewModel
        // Clears a pick left over from an earlier visit, so the total and the Continue check start
        // empty.
        viewModel?.finalEmiItem = null

        // With the pick just cleared, this hides the total heading and amount until a row is
        // tapped.
        setAmount()
        // Stays disabled until setChecked enables it on the first tap of any row.
        binding?.buttonContinue?.isEnabled = false
        binding?.emiNote?.text = RemoteConfigService.getNoCostEmiMessage()

        binding?.back?.setOnClickListener {
            activity?.onBackPressed()
        }

        binding?.buttonContinue?.setOnClickListener {
            // Still checks for a pick even though the button starts disabled, and shows a toast
            // instead of navigating when none is stored.
            if (viewModel?.finalEmiItem == null) {
                Toast.makeText(activity?.baseContext, "Please select one option", Toast.LENGTH_SHORT)
                    .show()
            } else {
                (activity as? NoCostEmiNavigation)?.navigateFromEmiOptionsToSummary()
            }
        }

        activity?.apply {
            binding?.emiOptionsRootLayout?.let {
                ThemeUtil.setEmiOptionsBackgroundColor(it)
            }
            binding?.emiNote?.let {
                ThemeUtil.setEmiHeadingColor(it)
            }
        }
        binding?.emiOptionsToolbar?.let {
            ThemeUtil.setBackground1(it)
        }
        binding?.back?.let {
            ThemeUtil.setAppBarBackArrow(it)
        }
        binding?.noCostListHeading?.let {
            ThemeUtil.setTextColor1(it)
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
            ThemeUtil.setTopCollapsibleBackground(it)
        }
        binding?.noCostListCard?.let {
            ThemeUtil.removeCardBorder(it)
        }
        binding?.interestListCard?.let {
            ThemeUtil.removeCardBorder(it)
        }
        binding?.interestListHeading?.let {
            ThemeUtil.setTextColor1(it)
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
            ThemeUtil.setTopCollapsibleBackground(it)
        }
        binding?.interestListSubheading?.let {
            ThemeUtil.setTextColor1(it)
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
            ThemeUtil.setTopCollapsibleBackground(it)
        }
        binding?.noteLayout?.let {
            ThemeUtil.setTopCollapsibleBackground(it)
        }
        binding?.noteTitle?.let{
            ThemeUtil.setTextColor1(it)
            ThemeUtil.setFontFamily(it, FontType.MEDIUM)
        }
        binding?.emiNote?.let {
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
        }
        binding?.emiOptionsBottomLayout?.let {
            ThemeUtil.setTopCollapsibleBackground(it)
        }
        binding?.finalTotalHeading?.let {
            ThemeUtil.setTextColor1(it)
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
        }
        binding?.amountFinal?.let {
            ThemeUtil.setTextColor1(it)
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
        }
        binding?.buttonContinue?.let {
            ThemeUtil.setPrimaryButtonColor(it)
            ThemeUtil.setFontFamily(it, FontType.MEDIUM)
        }
        binding?.noteTopDivider?.let {
            ThemeUtil.setNoteTopDividerColor(it)
        }

        binding?.title?.let {
            ThemeUtil.decorateTextView(it, ThemeUtil.TvProperty(isSoft = false, isBold = true))
        }
        // The bank name is looked up in banksMap by the selected bank's code; if the map lacks
        // that code, or a value is missing, a null argument goes to the format string.
        binding?.title?.text = getString(
            R.string.emi_option_heading,
            viewModel
                ?.emiOptions
                ?.value
                ?.banksMap
                ?.get(viewModel?.selectedBankEmiItem?.bankCode)
                ?.name,
            viewModel?.selectedMethodType?.displayName
        )

        // Order matters: setupLists fills the fields that setupListView reads, and the page event
        // goes out last, after the screen is populated.
        setupLists()
        setupListView()
        setupAmountBreakup()
        sendPageLoadedEvent()
    }

    private fun sendPageLoadedEvent() {
        // cardType maps the display name "Debit Card" to DEBIT and "Credit Card" to CREDIT, and
        // anything else to an empty string. A null billing city is sent as the text "null" because
        // toString is applied to the nullable value.
        EventHelper.eMIOptionsPageOpenedEvent(
            tenantId = PaymentModule.getTenantId(),
            city = viewModel?.paymentDetails?.billingCity.toString(),
            cardType = if (viewModel?.selectedMethodType?.displayName == "Debit Card") {
                "DEBIT"
            } else if (viewModel?.selectedMethodType?.displayName == "Credit Card") {
                "CREDIT"
            } else {
                ""
            },
            optionSource = viewModel?.selectedBankEmiItem?.bankCode,
            amount = viewModel?.paymentDetails?.amount,
            flow = viewModel?.paymentDetails?.userActionType,
            eventAttributes = viewModel?.paymentSummary?.eventAttributes
        )
    }

    private fun setupLists() {
        // DEBIT_CARD selects the debit map; any other method, null included, falls through to the
        // credit map. All the map's value lists are merged into one, keeping only items whose
        // bankCode equals the selected bank's. For example, two keys holding three items each,
        // with two items for the chosen bank, yield those two items.
        val emiOptions = if (viewModel?.selectedMethodType == EmiMethod.DEBIT_CARD) {
            viewModel
                ?.emiOptions
                ?.value
                ?.debitCardEmiOptions
        } else {
            viewModel
                ?.emiOptions
                ?.value
                ?.creditCardEmiOptions
        }?.values
            ?.flatten()
            ?.filter {
                it.bankCode == viewModel?.selectedBankEmiItem?.bankCode
            }

        noCostEmiOptions = emiOptions?.filter { it.ncemiAvailable }
        interestEmiOptions = emiOptions?.filter { !it.ncemiAvailable }
    }

    private fun setupListView() {
        // An empty or null section loses its heading; its list then gets a null adapter below.
        if (noCostEmiOptions.isNullOrEmpty())
            binding?.noCostListHeading?.visibility = View.GONE
        if (interestEmiOptions.isNullOrEmpty()) {
            binding?.interestListHeading?.visibility = View.GONE
            binding?.interestListSubheading?.visibility = View.GONE
        }
        binding?.noCostList?.apply {
            // The adapter is built only for a non-null list. The click callback gets the tapped
            // item and its position i within that same list, which setChecked needs together with
            // the list's InterestMethod.
            adapter = noCostEmiOptions?.let { EmiListAdapter(ItemClickListener { item, i ->
                viewModel?.finalEmiItem = item
                setAmount()
                setChecked(i, InterestMethod.NO_COST)
            }, it) }
        }
        binding?.interestList?.apply {
            adapter = interestEmiOptions?.let { EmiListAdapter(ItemClickListener { item, i ->
                viewModel?.finalEmiItem = item
                setAmount()
                setChecked(i, InterestMethod.WITH_INTEREST)
            }, it) }
        }
        // Both heights are set after both adapters have been assigned.
        binding?.noCostList?.let { ListUtils.setDynamicHeight(it) }
        binding?.interestList?.let { ListUtils.setDynamicHeight(it) }
    }

    /**
     * Shows the total rows only while a pick exists. The text here is paymentAmount's plain
     * toString, which replaces the rupee-formatted text written by setupAmountBreakup.
     */
    private fun setAmount() {
        if (viewModel?.finalEmiItem == null) {
            binding?.finalTotalHeading?.visibility = View.GONE
            binding?.amountFinal?.visibility = View.GONE
        } else {
            binding?.finalTotalHeading?.visibility = View.VISIBLE
            binding?.amountFinal?.visibility = View.VISIBLE
            binding?.amountFinal?.text = viewModel?.finalEmiItem?.paymentAmount.toString()
        }
    }

    /**
     * i is a position in the list named by interestType. Every current child row in both lists is
     * visited, only the row at i in the matching list is checked, and every other row is
     * unchecked. For example, tapping position 2 of the interest list checks that row and clears
     * all no-cost rows, so at most one radio button is on.
     */
    private fun setChecked(i: Int, interestType: InterestMethod) {
        binding?.buttonContinue?.isEnabled = true
        binding?.noCostList?.children?.forEachIndexed { pos, it ->
            val isChecked = interestType == InterestMethod.NO_COST && pos == i

            it.findViewById<RadioButton>(R.id.emi_option_radio).isChecked = isChecked
        }
        binding?.interestList?.children?.forEachIndexed { pos, it ->
            val isChecked = interestType == InterestMethod.WITH_INTEREST && pos == i
            it.findViewById<RadioButton>(R.id.emi_option_radio).isChecked = isChecked
        }
    }

    private fun setupAmountBreakup() {
        // Each breakup value may be null when cartBreakUp or the field is missing; it is passed to
        // the format string as it is.
        binding?.breakupBaseRentalHeading?.text = getString(R.string.base_rent_heading, viewModel?.cartBreakUp?.tenureActiveUpfront)
        binding?.breakupBaseRentalFinal?.text =
            getString(R.string.amount_float_with_rupee_symbol, viewModel?.cartBreakUp?.preOfferTotalAmountActiveUpfront)
        binding?.breakupSaverDiscountFinal?.text =
            getString(R.string.discount_float_with_rupee_symbol, viewModel?.cartBreakUp?.savingsActiveUpfront)
        binding?.breakupCurrentOfferDiscountFinal?.text =
            getString(R.string.discount_float_with_rupee_symbol, viewModel?.cartBreakUp?.cartDiscountAmount)
        binding?.breakupOffPercentage?.text = getString(R.string.offer_percentage, viewModel?.cartBreakUp?.planDiscountPercentage)
        binding?.breakupAmountFinal?.text =
            getString(R.string.amount_float_with_rupee_symbol, viewModel?.cartBreakUp?.paymentAmountActiveUpfront)
        // Gives amountFinal a formatted value even though setAmount has already hidden it; it
        // becomes visible only after a pick, which overwrites this text.
        binding?.amountFinal?.text =
            getString(R.string.amount_float_with_rupee_symbol, viewModel?.cartBreakUp?.paymentAmountActiveUpfront)
        binding?.breakupBaseRentalMonthly?.text = getString(R.string.base_rent_multiplication,
            viewModel?.cartBreakUp?.preOfferAmountActiveUpfront, viewModel?.cartBreakUp?.tenureActiveUpfront)

        // Without a cart discount amount, all three current-offer rows are hidden; otherwise the
        // subheading shows only when a label exists.
        if (viewModel?.cartBreakUp?.cartDiscountAmount == null) {
            binding?.breakupCurrentOfferHeading?.visibility = View.GONE
            binding?.breakupCurrentOfferSubheading?.visibility = View.GONE
            binding?.breakupCurrentOfferDiscountFinal?.visibility = View.GONE
        } else {
            binding?.breakupCurrentOfferHeading?.visibility = View.VISIBLE
            if (viewModel?.cartBreakUp?.cartDiscountLabel != null) {
                binding?.breakupCurrentOfferSubheading?.visibility = View.VISIBLE
                // Shows the part of the label between "for " and " will"
                binding?.breakupCurrentOfferSubheading?.text = with(viewModel?.cartBreakUp?.cartDiscountLabel) {
                    // For example, "Extra 10% off for new users will apply" becomes "new users".
                    // If "for " is absent, substringAfter returns the whole label, and if " will"
                    // is absent, substringBefore keeps the whole remainder.
                    this?.substringAfter("for ")?.substringBefore(" will")
                }
            } else {
                binding?.breakupCurrentOfferSubheading?.visibility = View.GONE
            }
            binding?.breakupCurrentOfferDiscountFinal?.visibility = View.VISIBLE
            binding?.breakupCurrentOfferDiscountFinal?.text =
                getString(R.string.discount_float_with_rupee_symbol, viewModel?.cartBreakUp?.cartDiscountAmount)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without a parent container and keeps the binding, which onActivityCreated then
        // uses.
        binding = FragmentEmiOptionsPmBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold destroyed views; later safe
        // calls on the binding then do nothing.
        binding = null
    }

    companion object {
        /**
         * Takes no arguments, since all data comes from the shared view model.
         */
        @JvmStatic
        fun newInstance() = EmiOptionsFragment()
    }
}
