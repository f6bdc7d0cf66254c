/*
 * Shows a full-screen translucent dialog whose Compose UI is a modal bottom sheet for picking a
 * renewal tenure. The init block settles the chosen tenure against the offer's default, then
 * stores the offer as JSON in the fragment arguments. onCreateView reads that JSON back into
 * Compose state before it builds the UI. A string key in showBottomSheet decides which sheet
 * opens, and every key shares one sheet state. Back presses and handleBackForBottomSheet clear the
 * key and currentInfo, then hide the sheet.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.network.cart.UpfrontDto
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.pdp.toTenurePlans
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RenewalsTenureFragment(
    offer: UpfrontDto = UpfrontDto(), private var selectedTenure: Int? = null,
    internal val tenureListener: OnSelectTenureListener? = null
) :
    DialogFragment() {

    /**
     * Key of the "Tenure" LaunchedEffect, so replacing it while that sheet is open runs show
     * again; cleared on back.
     */
    internal var currentInfo: TenureCardData? = null
    /**
     * Held in Compose state so that replacing the whole DTO recomposes anything that reads it.
     */
    internal var upfrontOffers by mutableStateOf(UpfrontDto())

    init {
        // With no explicit choice, the offer's default becomes the selection. Otherwise the choice
        // overwrites the offer's default before serialisation: default 12 and selected 24 write 24
        // into the JSON.
        if (selectedTenure == null) {
            selectedTenure = offer.defaultTenure
        } else {
            offer.defaultTenure = selectedTenure!!
        }

        // Arguments are kept when the framework recreates the fragment, while constructor values
        // are not.
        arguments = Bundle().apply {
            putString("tenureData", Gson().toJson(offer))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The translucent theme lets the sheet's own scrim cover the screen underneath.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        // Re-created by the framework (rotation, process restore), it has no listener to report a
        // pick to, so it closes.
        if (tenureListener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must run before setContent, because the remembered initial tenure is read from
        // upfrontOffers.
        getDataFromArguments()
        return ComposeView(context = requireContext()).apply {
            setContent {
                // Refusing HalfExpanded leaves the sheet only Hidden or fully expanded.
                val sheetState =
                    rememberModalBottomSheetState(
                        initialValue = ModalBottomSheetValue.Hidden,
                        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
                    )
                val coroutineScope = rememberCoroutineScope()

                // Null means no sheet is requested; the other values are the literal labels
                // matched below.
                val showBottomSheet = remember { mutableStateOf<String?>(null) }

                // The first plan flagged isSelected gives the start value, or null if there is
                // none. It is remembered once, so later offer updates don't reset it.
                val mSelectedTenure = remember {
                    mutableStateOf(
                        upfrontOffers.toTenurePlans()
                            ?.firstOrNull { it?.isSelected == true }?.tenure
                    )
                }

                // Each branch calls show only when the composition enters it. The three null-keyed
                // effects never restart while their branch stays active.
                when (showBottomSheet.value) {
                    "Tenure" -> {
                        LaunchedEffect(currentInfo) {
                            coroutineScope.launch { sheetState.show() }
                        }
                    }

                    "How it works" -> {
                        LaunchedEffect(null){
                            coroutineScope.launch { sheetState.show() }
                        }
                    }
                    "Know more" -> {
                        LaunchedEffect(null){
                            coroutineScope.launch { sheetState.show() }
                        }
                    }
                    "FAQs" -> {
                        LaunchedEffect(null){
                            coroutineScope.launch { sheetState.show() }
                        }
                    }
                }

                // Enabled only while the sheet is visible. Otherwise back falls through to the
                // dialog's default handling.
                BackHandler(sheetState.isVisible) {
                    handleBackForBottomSheet(
                        showBottomSheet = showBottomSheet,
                        coroutineScope = coroutineScope,
                        state = sheetState
                    )
                }

                // The sheet lambda invokes TenureBottomSheetContent's result with the sheet's
                // column scope. The content lambda draws the page behind it.
                ModalBottomSheetLayout(
                    modifier = Modifier
                        .fillMaxSize(),
                    sheetBackgroundColor = Gray8.copy(alpha = 0.02f),
                    scrimColor = Gray8.copy(alpha = 0.5f),
                    sheetState = sheetState,
                    sheetContent = {
                        TenureBottomSheetContent(
                            showBottomSheet = showBottomSheet,
                            fragment = this@RenewalsTenureFragment,
                            scope = coroutineScope,
                            sheetState = sheetState
                        )(this)
                    },
                    content = {
                        ContentForSheet(
                            showBottomSheet = showBottomSheet,
                            coroutineScope = coroutineScope,
                            sheetState = sheetState,
                            mSelectedTenure = mSelectedTenure,
                            fragment = this@RenewalsTenureFragment
                        )
                    }
                )
            }
        }
    }

    /**
     * A missing key leaves the empty UpfrontDto default in place.
     */
    private fun getDataFromArguments() {
        if (arguments?.containsKey("tenureData") == true) {
            upfrontOffers =
                Gson().fromJson(arguments?.getString("tenureData"), UpfrontDto::class.java)
        }
    }

    /**
     * The key is cleared before hiding, so no branch effect can reopen the sheet while it animates
     * away.
     */
    internal fun handleBackForBottomSheet(
        showBottomSheet: MutableState<String?>,
        coroutineScope: CoroutineScope,
        state: ModalBottomSheetState
    ) {
        showBottomSheet.value = null
        currentInfo = null
        coroutineScope.launch {
            state.hide()
        }
    }

    /**
     * The callback passes a nullable TenureCardData.
     */
    interface OnSelectTenureListener {
        fun onTenureSelected(tenureCardData: TenureCardData?)
    }
}
