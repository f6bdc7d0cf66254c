/*
 * Bottom sheet that shows a payment summary's line items, totals and footer texts as rows of one
 * Groupie adapter inside a RecyclerView. The adapter is created along with the fragment, so
 * updateSummary can store a summary and fill rows before the view exists. onViewCreated then
 * attaches the adapter and calls updateViews again, which rebuilds every row from the stored
 * summary. Each rebuild clears the adapter first, so later updates replace rows rather than append
 * to them.
 */
package com.brabevex.vittie.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.PaymentSummary
import com.brabevex.vittie.ui.items.payment.BreakupFooterItem
import com.brabevex.vittie.ui.items.payment.BreakupLineItem
import com.brabevex.vittie.ui.items.payment.TotalsLineItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class BottomSheetBreakup : BottomSheetDialogFragment() {

    private lateinit var bottomView: View
    /**
     * Stays null until updateSummary runs; while it is null, updateViews leaves the adapter empty.
     */
    private var summary: PaymentSummary? = null

    private val breakupAdapter: GroupAdapter<ViewHolder> = GroupAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bottomView = inflater.inflate(R.layout.bottomsheet_breakup, container, false)
        return bottomView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val breakupRecycler: RecyclerView = view.findViewById<RecyclerView>(R.id.breakup_recycler)
        with(breakupRecycler) {
            layoutManager = LinearLayoutManager(context)
            adapter = breakupAdapter
            isNestedScrollingEnabled = false
        }

        val gotIt = view.findViewById<Button>(R.id.got_it)
        gotIt.setOnClickListener {
            dismiss()
        }

        updateViews()
    }

    private fun updateViews() {
        // Clearing first means two calls to updateSummary show only the second summary's rows.
        breakupAdapter.clear()

        // Line and totals rows need a Context, so while the view is null they are skipped but
        // footer rows are still added; the full rebuild in onViewCreated then adds them in order.
        summary?.lineItems?.forEach { item ->
            if (item != null && view?.context != null) {
                breakupAdapter.add(BreakupLineItem(item, view?.context!!))
            }
        }

        summary?.summaryTotals?.forEach { item ->
            if (item != null && view?.context != null) {
                breakupAdapter.add(TotalsLineItem(item, view?.context!!))
            }
        }

        summary?.footerTexts?.forEach { item ->
            if (item != null) {
                breakupAdapter.add(BreakupFooterItem(item))
            }
        }
    }

    fun updateSummary(summary: PaymentSummary) {
        this.summary = summary
        updateViews()
    }
}
