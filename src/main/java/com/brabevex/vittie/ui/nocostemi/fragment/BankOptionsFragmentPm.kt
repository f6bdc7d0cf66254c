/*
 * Shows the banks that offer no-cost EMI as separate credit card and debit card lists, and lets
 * the user search them by bank name or open the EMI terms. The data comes from
 * NoCostEmiViewModelPm, which is scoped to the activity. onActivityCreated styles the views and
 * wires the back, terms and search handlers. It then calls attachListeners, which fills
 * creditCardOptions, debitCardOptions and bankCodeToBankDetailsMap once; setupListViews and
 * filterLists later rebuild or refill the list adapters from those fields. Tapping a bank stores
 * it and its card type in the view model, then asks the host activity to navigate. All view access
 * goes through binding, which exists only between onCreateView and onDestroyView.
 */
package com.brabevex.vittie.ui.nocostemi.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.databinding.FragmentBankOptionsPmBinding
import com.brabevex.vittie.domain.model.paymentconfig.BankItem
import com.brabevex.vittie.domain.model.paymentconfig.EmiItem
import com.brabevex.vittie.domain.model.paymentconfig.EmiOptions
import com.brabevex.vittie.domain.model.paymentconfig.EventAttributesItems
import com.brabevex.vittie.helper.EventHelper
import com.brabevex.vittie.ui.bottomsheet.BottomSheetHtml
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.nocostemi.EmiMethod
import com.brabevex.vittie.ui.nocostemi.ListUtils
import com.brabevex.vittie.ui.nocostemi.NoCostEmiNavigation
import com.brabevex.vittie.ui.nocostemi.NoCostEmiViewModelPm
import com.brabevex.vittie.ui.nocostemi.view.BankListAdapter
import com.brabevex.vittie.ui.nocostemi.view.ItemClickListener
import com.brabevex.vittie.ui.util.ThemeUtil

class BankOptionsFragmentPm : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView, so every view access uses a safe call and
     * quietly does nothing outside that window.
     */
    private var binding : FragmentBankOptionsPmBinding? = null
    private var viewModel: NoCostEmiViewModelPm? = null

    private var creditCardOptions: List<EmiItem>? = null
    private var debitCardOptions: List<EmiItem>? = null
    /**
     * Bank code to bank details, handed to both adapters; stays empty until attachListeners copies
     * banksMap in.
     */
    private var bankCodeToBankDetailsMap: Map<String, BankItem?> = HashMap()

    /**
     * Decides which analytics event the next sendEvent call logs.
     */
    private var isPageOpenedEvent = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this fragment shares the same instance and state with any
        // other fragment in that activity that requests NoCostEmiViewModelPm.
        viewModel = activity?.let { ViewModelProvider(it).get(NoCostEmiViewModelPm::class.java) }
        activity?.let {
            binding?.title?.let { title -> ThemeUtil.decorateTextView(title, ThemeUtil.TvProperty(false, true)) }
            binding?.textView?.let { textView -> ThemeUtil.setFontFamily(textView, FontType.BOLD)}
            binding?.nceTncText?.let { nonCostEmiTC -> ThemeUtil.setFontFamily(nonCostEmiTC, FontType.BOLD)}
            binding?.nceTncText?.paint?.isUnderlineText = true
            // creditCardHeading
            binding?.creditCardHeading?.let { creditCardHeading -> ThemeUtil.setEmiHeadingColor(creditCardHeading)}
            binding?.creditCardHeading?.let { creditCardHeading -> ThemeUtil.setFontFamily(creditCardHeading, FontType.REGULAR)}
            binding?.creditCardCardView?.let { creditCardCardView -> ThemeUtil.removeCardBorder(creditCardCardView) }
            // debitCardHeading
            binding?.debitCardHeading?.let { debitCardHeading -> ThemeUtil.setEmiHeadingColor(debitCardHeading)}
            binding?.debitCardHeading?.let { debitCardHeading -> ThemeUtil.setFontFamily(debitCardHeading, FontType.REGULAR)}
            binding?.debitCardCardView?.let { debitCardCardView -> ThemeUtil.removeCardBorder(debitCardCardView) }
        }
        binding?.emiOptionsToolbar?.let { nceToolbar -> ThemeUtil.setBackground1(nceToolbar)}
        binding?.back?.let { appBarBack -> ThemeUtil.setAppBarBackArrow(appBarBack)}
        binding?.emiRootLayout?.let { emiRootLayout -> ThemeUtil.setBackground1(emiRootLayout)}
        binding?.emptyMessage?.let { emptyMessage -> ThemeUtil.setFontFamily(emptyMessage, FontType.REGULAR)}

        // Back first closes an open search and restores the full lists. Only when search is
        // already collapsed does the activity handle back.
        binding?.back?.setOnClickListener {
            val searchView = binding?.searchView
            if (searchView != null && !searchView.isIconified) {
                searchView.isIconified = true
                setupListViews()
            } else {
                activity?.onBackPressed()
            }
        }

        // A missing terms list becomes a single empty entry. After joining, every comma is
        // removed, including any inside a term, so ["a", "b"] joins to "a, b" and ends as "a b".
        val eligibleTermsAndCondition: List<String?> = viewModel?.detailsItem?.data?.ncemiMeta?.termsAndCondition ?: listOf("")
        val joinedString : String = TextUtils.join(", ", eligibleTermsAndCondition)
        val tncText = joinedString.replace(",", "")
        // show and hide terms and conditions
        binding?.ncemiTncView?.visibility = if (viewModel?.detailsItem?.data?.ncemiMeta?.isEligible == true) View.VISIBLE else View.GONE
        binding?.nceTncText?.setOnClickListener {
            sendEvent()
            // fromHtml(...).toString() drops the markup, so the sheet gets plain text.
            val bottomSheetHtml = BottomSheetHtml("Terms and Conditions", Html.fromHtml(tncText).toString())
            bottomSheetHtml.show(parentFragmentManager, null)
        }
        // attachListeners reads the options synchronously and hides this bar again right away.
        binding?.progressBar?.visibility = View.VISIBLE
        attachListeners()

        val queryListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                filterLists(query ?: "")
                return false
            }

            // Clearing the query rebuilds the full lists. Any other text filters them. Returning
            // false keeps the SearchView's default handling.
            override fun onQueryTextChange(query: String?): Boolean {
                if(query.isNullOrEmpty()) {
                    setupListViews()
                } else {
                    filterLists(query)
                }
                return false
            }
        }
        binding?.searchView?.setOnQueryTextListener(queryListener)
        // Lets the expanded search take the whole toolbar width.
        binding?.searchView?.maxWidth = Int.MAX_VALUE
        binding?.searchView?.setOnCloseListener {
            // An empty query matches every bank with a non-null name, because contains("") is
            // true. Returning false lets SearchView run its normal close.
            filterLists("")
            binding?.back?.visibility = View.VISIBLE
            binding?.title?.visibility = View.VISIBLE
            false
        }
        // Reset so each onActivityCreated, including one after the view is recreated, logs a
        // page-opened event first.
        isPageOpenedEvent = true
        sendEvent()
    }

    private fun sendEvent() {
        val tenantId = PaymentModule.tenantId
        // toString on a null city gives the text "null", not null.
        val cityName = viewModel?.paymentDetails?.billingCity.toString()
        val amount = viewModel?.paymentDetails?.amount
        val eventAttributes: List<EventAttributesItems>? = viewModel?.paymentSummary?.eventAttributes
        val productType = viewModel?.paymentDetails?.userActionType
        // The call made at the end of each onActivityCreated counts as the page-opened
        // event. Each later call comes from a terms click and is logged as a terms-viewed event.
        if (isPageOpenedEvent) {
            isPageOpenedEvent = false
            EventHelper.bankSelectionPageOpenedEvent(tenantId, cityName, amount, productType, eventAttributes)
        } else {
            EventHelper.emiTnCViewedEvent(tenantId, cityName, amount, productType, eventAttributes)
        }
    }

    /**
     * Removes duplicate entries that share a bankCode, then keeps banks whose name contains the
     * query in any case. For example, "hd" matches "HDFC Bank"; entries with a null name never
     * match. The existing adapters are updated in place.
     */
    private fun filterLists(query: String?) {
        val filteredDebitCardOptions = debitCardOptions
            ?.distinctBy { it.bankCode }
            ?.filter {
                query != null && it.bankName?.contains(query, ignoreCase = true) == true
            } ?: emptyList()
        val filteredCreditCardOptions = creditCardOptions
            ?.distinctBy { it.bankCode }
            ?.filter {
                query != null && it.bankName?.contains(query, ignoreCase = true) == true
            } ?: emptyList()

        (binding?.debitCardsList?.adapter as? BankListAdapter)?.updateList(filteredDebitCardOptions)
        (binding?.creditCardsList?.adapter as? BankListAdapter)?.updateList(filteredCreditCardOptions)

        // Also hides the message again as soon as either list has a match.
        if (filteredDebitCardOptions.isEmpty() && filteredCreditCardOptions.isEmpty()) {
            binding?.emptyMessage?.visibility = View.VISIBLE
        } else {
            binding?.emptyMessage?.visibility = View.GONE
        }
    }

    private fun attachListeners() {
        // Uses only the value present right now. There is no observer on emiOptions, so later
        // updates are not shown.
        val emiOptionsLiveData: EmiOptions? = viewModel?.emiOptions?.value
        binding?.progressBar?.visibility = View.GONE
        // Merges every list in the map into one list; entries for the same bank code may repeat
        // until they are de-duplicated.
        creditCardOptions = emiOptionsLiveData?.creditCardEmiOptions?.flatMap { it.value }
        debitCardOptions = emiOptionsLiveData?.debitCardEmiOptions?.flatMap { it.value }
        // Only when both lists exist and are empty. If emiOptions is null, both are null and no
        // message is shown.
        if (creditCardOptions?.isEmpty() == true && debitCardOptions?.isEmpty() == true) {
            binding?.emptyMessage?.visibility = View.VISIBLE
        }
        bankCodeToBankDetailsMap = emiOptionsLiveData?.banksMap ?: HashMap()
        setupListViews()

        // Bound to the view lifecycle. A non-blank error leaves the screen, shows a toast, and is
        // cleared so the same message isn't handled again.
        viewModel?.errorMessage?.observe(viewLifecycleOwner) { errorMessage ->
            if (!errorMessage.isNullOrBlank()) {
                activity?.onBackPressed()
                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                viewModel?.resetError()
            }
        }
    }

    /**
     * Builds new adapters from the full lists each time. This undoes any filter, and a heading is
     * hidden when its list has no banks.
     */
    private fun setupListViews() {
        // one entry per bank
        val creditCardBanks = creditCardOptions?.distinctBy { it.bankCode } ?: emptyList()
        val debitCardBanks = debitCardOptions?.distinctBy { it.bankCode } ?: emptyList()

        if (creditCardBanks.isEmpty()) binding?.creditCardHeading?.visibility = View.GONE
        else binding?.creditCardHeading?.visibility = View.VISIBLE
        if (debitCardBanks.isEmpty()) binding?.debitCardHeading?.visibility = View.GONE
        else binding?.debitCardHeading?.visibility = View.VISIBLE

        binding?.creditCardsList?.adapter = BankListAdapter(
            ItemClickListener { emiItem, _ ->
                viewModel?.setSelectedBank(emiItem)
                viewModel?.setEmiMethod(EmiMethod.CREDIT_CARD)
                (activity as? NoCostEmiNavigation)?.navigateFromBankOptionsToEmiOptions()
            },
            creditCardBanks, bankCodeToBankDetailsMap
        )

        binding?.debitCardsList?.adapter = BankListAdapter(
            ItemClickListener { emiItem, _ ->
                viewModel?.setSelectedBank(emiItem)
                viewModel?.setEmiMethod(EmiMethod.DEBIT_CARD)
                (activity as? NoCostEmiNavigation)?.navigateFromBankOptionsToEmiOptions()
            },
            debitCardBanks, bankCodeToBankDetailsMap
        )
        // Recomputed after each new adapter so the list height follows its row count.
        binding?.creditCardsList?.let { ListUtils.setDynamicHeight(it) }
        binding?.debitCardsList?.let { ListUtils.setDynamicHeight(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the fragment attaches the returned root.
        binding = FragmentBankOptionsPmBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so no views are held once the view is destroyed.
        binding = null
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the shared view model.
         */
        @JvmStatic fun newInstance() = BankOptionsFragmentPm()
    }

}
