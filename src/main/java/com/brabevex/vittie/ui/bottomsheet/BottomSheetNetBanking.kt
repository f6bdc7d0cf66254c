/*
 * Bottom sheet that lists net-banking banks and filters them by name as the user types in a search
 * field. The details, bank list and click callback arrive through the constructor and go to a
 * NetBankingAdapter built along with the fragment. Each query re-filters the stored options and
 * passes the result to that adapter through updateList, showing an empty-state message when
 * nothing matches. updateNetBankingOptions replaces the list used by later filters but does not
 * refresh the visible rows itself. The sheet themes its views through ThemeUtil and closes at once
 * if the system re-creates it from saved state.
 */
package com.brabevex.vittie.ui.bottomsheet

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.BankItem
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetNetBanking(
    private val detailsItem: DetailsItem = DetailsItem(),
    private val netBankingOptionsList: List<BankItem> = emptyList(),
    private val dispatchClick: (
        result: String?,
        code: String?,
        bottomSheet: BottomSheetNetBanking
    ) -> Unit = { _, _, _ -> }
) : BottomSheetDialogFragment() {

    // The list that filterLists searches, starting as the constructor list;
    // updateNetBankingOptions can replace it with one that holds null entries.
    private var netBankingOptions: List<BankItem?> = netBankingOptionsList
    private lateinit var bottomView: View
    private lateinit var netBankingRootLayout: FrameLayout
    private lateinit var netBankingTopText: TextView
    private lateinit var emptyMessage: TextView

    // Built once from the constructor list with nulls dropped, and given this sheet so that the
    // callback's third argument can be filled.
    private var adapter = NetBankingAdapter(detailsItem, netBankingOptions.filterNotNull(), dispatchClick, this)
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, so it is called here rather than in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogThemeNetBanking)
        // A sheet the system re-creates has lost its banks and callback, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bottomView = inflater.inflate(R.layout.dialog_bottom_netbanking, container, false)
        return bottomView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val searchView: SearchView = view.findViewById<SearchView>(R.id.et_search_bank)
        setCustomFontToSearchView(searchView)
        netBankingRootLayout = view.findViewById(R.id.net_banking_bs_root_layout)
        netBankingTopText = view.findViewById(R.id.net_banking_top_text)
        emptyMessage = view.findViewById(R.id.empty_message)
        recyclerView = view.findViewById<RecyclerView>(R.id.net_banking_options_recycler)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.isNestedScrollingEnabled = false

        val dismissIcon = view.findViewById<ImageView>(R.id.net_banking_dismiss)
        ThemeUtil.setTopCollapsibleRecyclerBackground(netBankingRootLayout)
        ThemeUtil.setFontFamily(netBankingTopText, FontType.BOLD)
        ThemeUtil.setTextColor1(netBankingTopText)
        ThemeUtil.setDismissCross(dismissIcon)
        ThemeUtil.setTextColor3(emptyMessage)
        ThemeUtil.setFontFamily(emptyMessage, FontType.LIGHT)
        with(searchView) {
            this.background = ContextCompat.getDrawable(
                view.context,
                ThemeUtil.getSearchEditTextDrawable()
            )
        }

        dismissIcon.setOnClickListener {
            dismiss()
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query becomes "", and every non-null name contains "", so clearing the
                // search shows each named bank again.
                filterLists(query ?: "")
                // Returning false leaves the SearchView's own default handling of the event in
                // place.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                filterLists(newText ?: "")
                return false
            }
        })

        // Keep the list from shrinking below its initial height while filtering
        recyclerView.post {
            // Posting delays the read until after layout, when height holds the measured size
            // rather than zero.
            val height = recyclerView.height
            recyclerView.setMinimumHeight(height)
        }
    }

    private fun setCustomFontToSearchView(searchView: SearchView?) {
        try {
            // The SearchView's inner text field is only reachable through its platform id
            val searchEditId =
                searchView?.context?.resources?.getIdentifier(
                    "android:id/search_src_text",
                    null,
                    null
                )
            // Gives null if the platform id lookup fails or no such child exists, and the later
            // safe calls then skip the styling.
            val searchEdit =
                if (searchView != null && searchEditId != null) searchView.findViewById<TextView>(searchEditId) as TextView? else null
            // requireActivity throws when the fragment is detached; the catch below turns that
            // into a printed stack trace instead of a crash.
            val light = ResourcesCompat.getFont(requireActivity(), ThemeUtil.getFontFile(FontType.LIGHT))
            // The light font is requested in bold style; Android synthesizes bold when the font
            // has no bold face.
            searchEdit?.setTypeface(light, Typeface.BOLD)
            searchEdit?.apply {
                ThemeUtil.setTextColor1(this)
                this.setHintTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ThemeUtil.getSearchEditTextHintColor()
                    )
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun filterLists(
        query: String
    ) {
        // De-duplication runs before the name match and keeps the first bank per code. With "A
        // Bank" and "A Bank Corp" both under code X, the query "corp" finds nothing, because only
        // "A Bank" survived the de-duplication.
        val filtered = netBankingOptions.distinctBy { it?.code }.filter { item ->
            item?.name?.contains(query, ignoreCase = true) == true
        }
        (recyclerView.adapter as? NetBankingAdapter)?.updateList(filtered.filterNotNull())
        // A null entry never matches the name check, so filtered is empty exactly when the adapter
        // got an empty list.
        if (filtered.isEmpty()) emptyMessage.visibility = View.VISIBLE
        else emptyMessage.visibility = View.GONE
    }

    fun updateNetBankingOptions(options: List<BankItem?>) {
        // The visible rows only change on the next search query, when filterLists reads this list.
        netBankingOptions = options
    }
}
