/*
 * Shows the summary screen of a no-cost EMI flow, with its price breakdown, EMI details and notes.
 * onCreateView inflates the binding. onActivityCreated then gets the activity-scoped view model,
 * styles each view through ThemeUtil, binds the chosen EMI item, wires the back and continue
 * clicks, and sends a page-opened event. Data comes only from that shared view model, so anything
 * earlier screens did not store arrives here as null. The binding exists from onCreateView until
 * onDestroyView, and every view access uses a safe call.
 */
package com.brabevex.vittie.ui.nocostemi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.databinding.FragmentEmiSummaryPmBinding
import com.brabevex.vittie.helper.EventHelper
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.nocostemi.NoCostEmiNavigation
import com.brabevex.vittie.ui.nocostemi.NoCostEmiViewModelPm
import com.brabevex.vittie.ui.util.ThemeUtil

class EmiSummaryFragment : Fragment() {

    /**
     * Holds the view binding only while the view exists: set in onCreateView and cleared in
     * onDestroyView.
     */
    private var binding : FragmentEmiSummaryPmBinding? = null
    /**
     * Scoped to the host activity rather than this fragment, so it is the same instance other
     * screens of the flow read and write.
     */
    private var viewModel: NoCostEmiViewModelPm? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passing the activity as the owner returns the shared instance. If the fragment has no
        // activity, viewModel stays null and every later read through it yields null.
        viewModel = activity?.let { ViewModelProvider(it).get(NoCostEmiViewModelPm::class.java) }

        // Every styling call is wrapped in a safe call, so a missing binding or a nullable view
        // property simply skips that view instead of throwing.
        binding?.emiSummaryToolbar?.let { ThemeUtil.setBackground1(it) }
        binding?.emiSummaryBack?.let { ThemeUtil.setAppBarBackArrow(it) }
        binding?.emiSummaryTitle?.let {ThemeUtil.decorateTextView(it, ThemeUtil.TvProperty(isSoft = false, isBold = true))}
        binding?.noteTitle?.let{
            ThemeUtil.setTextColor1(it)
            ThemeUtil.setFontFamily(it, FontType.MEDIUM)
        }
        binding?.linearLayout8?.let { ThemeUtil.setTopCollapsibleBackground(it) }
        binding?.view7?.let {ThemeUtil.setNoteTopDividerColor(it)}
        binding?.divider1?.let { ThemeUtil.setSectionDividerColor(it) }
        binding?.divider2?.let { ThemeUtil.setSectionDividerColor(it) }
        // This group of views is styled only while the fragment is attached to an activity.
        // Otherwise the whole block is skipped and those views keep their inflated appearance.
        binding?.let {
            if (activity != null) {
                it.emiSummaryRootLayout?.let { rootLayout ->
                    ThemeUtil.setEmiOptionsBackgroundColor(rootLayout)
                }
                it.noteText1?.let{tv ->
                    ThemeUtil.setEmiHeadingColor(tv)
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                }
                it.noteText2?.let{tv ->
                    ThemeUtil.setEmiHeadingColor(tv)
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                }
                it.noteText3?.let{tv ->
                    ThemeUtil.setEmiHeadingColor(tv)
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                }
                it.noteBullet1 ?.let{tv ->
                    ThemeUtil.setEmiHeadingColor(tv)
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                }
                it.noteBullet2 ?.let{tv ->
                    ThemeUtil.setEmiHeadingColor(tv)
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                }
                it.noteBullet3 ?.let{tv ->
                    ThemeUtil.setEmiHeadingColor(tv)
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                }
                it.payableAmountHeading?.let { tv ->
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                    ThemeUtil.setNoteDescriptionTextColor(tv)
                }
                it.payableAmount?.let { tv ->
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                    ThemeUtil.setNoteDescriptionTextColor(tv)
                }
                it.ncemiDiscountHeading?.let { tv ->
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                    ThemeUtil.setNoteDescriptionTextColor(tv)
                }
                it.ncemiDiscount?.let { tv ->
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                }
                it.interestHeading?.let { tv ->
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                    ThemeUtil.setNoteDescriptionTextColor(tv)
                }
                it.interestAmount?.let { tv ->
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                }
                it.totalCostHeading?.let { tv ->
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                    ThemeUtil.setTextColor1(tv)
                }
                it.totalCostAmount?.let { tv ->
                    ThemeUtil.setFontFamily(tv, FontType.REGULAR)
                    ThemeUtil.setTextColor1(tv)
                }
            }
        }
        binding?.priceDetailTitle?.let {item ->
            ThemeUtil.setTextColor1(item)
            ThemeUtil.setFontFamily(item, FontType.MEDIUM)
        }

        binding?.priceCard?.let{
            ThemeUtil.setPriceCardColor(it)
            ThemeUtil.removeCardBorder(it)
        }
        binding?.priceLayout?.let{
            ThemeUtil.setPriceCardColor(it)
        }
        binding?.emiLayout?.let{
            ThemeUtil.setEmiSectionBackground(it)
        }
        binding?.linearLayout7?.let { ThemeUtil.setTopCollapsibleBackground(it)}

        binding?.finalTotalHeading?.let {
            ThemeUtil.setTextColor1(it)
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
        }
        binding?.amountFinal?.let {
            ThemeUtil.setTextColor1(it)
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
        }
        binding?.emiHeading?.let {
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
            ThemeUtil.setEmiTextColor(it)
        }
        binding?.emiAmount?.let {
            ThemeUtil.setFontFamily(it, FontType.REGULAR)
            ThemeUtil.setEmiTextColor(it)
        }
        binding?.emiSummaryButtonContinue?.let {
            ThemeUtil.setPrimaryButtonColor(it)
            ThemeUtil.setFontFamily(it, FontType.MEDIUM)
        }

        // Hands the selected EMI item to the layout's data-binding variable, from which the
        // layout's expressions fill the displayed amounts. A null item reaches the layout as null.
        binding?.emiItem = viewModel?.finalEmiItem

        // Back uses the activity's own back handling, so it behaves like the system back button.
        binding?.emiSummaryBack?.setOnClickListener {
            activity?.onBackPressed()
        }
        // Navigation happens only if the host activity implements NoCostEmiNavigation. With any
        // other host the safe cast gives null and the click does nothing.
        binding?.emiSummaryButtonContinue?.setOnClickListener {
            (activity as? NoCostEmiNavigation)?.let {
                it.navigateFromSummaryToCard()
            }
        }

        // Sent after all setup, once for every call of onActivityCreated, including when the view
        // is recreated.
        sendPageLoadedEvent()
    }

    /**
     * The payment method's display name is mapped to a short code: "Debit Card" becomes "DEBIT",
     * "Credit Card" becomes "CREDIT", and anything else, including null, becomes an empty string.
     * billingCity goes through Kotlin's nullable toString(), so a missing city is sent as the text
     * "null". The bank, tenure, interest, amount, action type and attributes are passed as they
     * are and may be null.
     */
    private fun sendPageLoadedEvent(){
        EventHelper.eMISummaryPageOpenedEvent(
            PaymentModule.getTenantId(),
            viewModel?.paymentDetails?.billingCity.toString() ,
            when(viewModel?.selectedMethodType?.displayName){
                "Debit Card" -> "DEBIT"
                "Credit Card" -> "CREDIT"
                else -> ""
            },
            viewModel?.selectedBankEmiItem?.bankCode,
            viewModel?.selectedBankEmiItem?.tenure,
            viewModel?.selectedBankEmiItem?.interest,
            viewModel?.paymentDetails?.amount,
            viewModel?.paymentDetails?.userActionType,
            viewModel?.paymentSummary?.eventAttributes
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without a parent container; the fragment framework attaches the returned root
        // itself.
        binding = FragmentEmiSummaryPmBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding avoids holding views after they are destroyed. From then on, the
        // safe calls above reach no views.
        binding = null
    }

    companion object {
        /**
         * Lets Java code call newInstance as a static method without going through the companion
         * object.
         */
        @JvmStatic
        fun newInstance() = EmiSummaryFragment()
    }
}
