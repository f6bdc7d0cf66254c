/*
 * Lists the user's saved addresses and reports the chosen one to AddressModule.addressListener.
 * onCreate copies the cart id, the returns flag and the default-address flag from AddressModule.
 * On composition, addresses are fetched if none are loaded yet. An empty list sends the user once
 * to the place picker, and for tenant 1 a default address with a cart id is reported and written
 * to the cart without any tap. The Next button reports the selection; for tenant 1 it also updates
 * the cart, then signals completion and finishes the activity, while tenant 2 finishes right away.
 * A loading screen shows until the address state is SUCCESS.
 */
package com.brabevex.android.address.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.address.AddressActivity
import com.brabevex.android.address.AddressModule
import com.brabevex.android.address.components.LoadingScreenForAddress
import com.brabevex.android.address.components.NextButton
import com.brabevex.android.address.components.SavedAddressList
import com.brabevex.android.address.components.SearchAddressBox
import com.brabevex.android.address.components.UiState
import com.brabevex.android.address.mapper.toSavedAddressesData
import com.brabevex.android.address.viewmodel.AddressViewModel
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.unlmtdBlue2
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Const
import com.brabevex.android.widget.TopBarWithUp

public const val SHOULD_CHECK_DEFAULT_ADDRESS: String = "SHOULD_CHECK_DEFAULT_ADDRESS"

class SelectAddressFragment : Fragment() {
    /**
     * Either null or non-empty, because onCreate never copies an empty id.
     */
    private var cartId: String? = null
    private var shouldCheckDefaultAddress: Boolean? = null
    private var fromReturnsFlow: Boolean? = null
    /**
     * Kept on the fragment instance, which survives on the back stack, so coming back from the
     * picker to the same empty list does not redirect a second time.
     */
    private var redirectedToPicker = false

    private val viewModel: AddressViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance() = SelectAddressFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // True for null or non-empty ids: null copies null and "abc" copies "abc", while "" is
        // skipped and cartId stays null.
        if (AddressModule.cartId?.isEmpty() != true) {
            cartId = AddressModule.cartId
        }

        // A null value leaves fromReturnsFlow null, which the Next button treats as false.
        if (AddressModule.fromReturns != null) {
            fromReturnsFlow = AddressModule.fromReturns
        }

        // Any set value is copied, so a false value skips the "!= false" check in the
        // default-address effect. A null value leaves the check passing whenever cartId is set.
        if (AddressModule.shouldCheckForDefaultAddress != null) {
            shouldCheckDefaultAddress = AddressModule.shouldCheckForDefaultAddress
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // With no activity or a different Application class, appState is null and the cart update
        // falls back to city "1" and Const.DEFAULT_PIN_CODE.
        val application = activity?.application
        val appState = (application as? AgoraApplication)?.appState

        return ComposeView(requireContext()).apply {
            setContent {
                // Kept as State objects, not delegated values, so the effects below can be keyed
                // on either the state or its current value.
                val addressData = viewModel.addressData.observeAsState()
                val selectedAddressData = viewModel.selectedSavedAddressData.observeAsState()
                val defaultAddressData = viewModel.defaultAddressData.observeAsState()
                val brabevexAddressState = viewModel.brabevexAddressState.observeAsState()

                // Keyed on the State object, which stays the same across recompositions, so this
                // runs once per composition. Data already held by the activity-scoped view model
                // is reused.
                LaunchedEffect(addressData) {
                    if (addressData.value == null) {
                        viewModel.getUserAddressesData(Furlink.addressNetworkDataSource)
                    }
                }

                // No saved addresses: go straight to the place picker
                LaunchedEffect(addressData.value) {
                    // Fires only for a loaded but empty list; a null addressData or a null
                    // deliveryAddresses does not redirect.
                    if (!redirectedToPicker && addressData.value?.deliveryAddresses?.isEmpty() == true) {
                        redirectedToPicker = true
                        // Tells PlacePickerFragment to finish the activity on back, because this
                        // screen has no list to return to.
                        AddressModule.skipAddressSelection = true
                        findNavController().navigate(R.id.action_selectAddressFragment_to_placePickerFragment)
                    }
                }

                // Runs again for each new default address value, and only when tenant 1 is active,
                // the default has an id, a cart id is set and the flag is not false. Example: id
                // 42, cartId "abc", flag null leads to reporting 42 and updating the cart.
                LaunchedEffect(defaultAddressData.value) {
                    if (defaultAddressData.value != null && activity != null && AddressModule.tenantId == 1) {
                        if (defaultAddressData.value?.id != null) {
                            if (cartId.isNullOrEmpty().not() && shouldCheckDefaultAddress != false) {
                                // Missing fields fall back to id 0, address "", city id 1 and
                                // Const.DEFAULT_PIN_CODE_INT.
                                AddressModule.addressListener?.onAddressIdCreationOrSelectionSuccess(
                                    addressId = (defaultAddressData.value?.id ?: 0),
                                    address = defaultAddressData.value?.address ?: "",
                                    cityId = defaultAddressData.value?.cityId ?: 1,
                                    pincode = defaultAddressData.value?.pincode
                                        ?: Const.DEFAULT_PIN_CODE_INT,
                                )
                                // City and pin come from appState, not from the address; "ALL" is
                                // passed positionally after shippingAddressId.
                                viewModel.updateCart(
                                    addressDataSource = Furlink.addressNetworkDataSource,
                                    cityId = appState?.cityId?.value?.toString() ?: "1",
                                    pinCode = appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                                    cartId = cartId ?: "",
                                    shippingAddressId = defaultAddressData.value?.id ?: 0,
                                    "ALL",
                                ) {
                                    // Completion is reported only if the fragment is still
                                    // attached; unlike the Next path, the activity is not finished
                                    // here.
                                    if (activity != null) {
                                        AddressModule.addressListener?.onAddressFlowCompletionSuccess()
                                    }
                                }
                            }
                        }
                    }
                }

                AgoraTheme(themeType = ThemeType.GENERIC) {
                    AgoraSurface {
                        Box(contentAlignment = Alignment.TopStart) {
                            // Any state other than SUCCESS, null included, shows the loading
                            // screen with that state.
                            if (brabevexAddressState.value != UiState.SUCCESS) {
                                LoadingScreenForAddress(brabevexAddressState.value)
                            } else {
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(if (AddressModule.tenantId == 2) unlmtdBlue2 else AgoraTheme.colors.background),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // The up arrow goes through the activity's back handling, so
                                    // registered back callbacks apply.
                                    TopBarWithUp(
                                        title = "Select Address",
                                        onUpClick = { activity?.onBackPressed() },
                                        modifier = Modifier.padding(
                                            horizontal = 12.dp,
                                            vertical = 8.dp,
                                        ),
                                        tenantId = AddressModule.tenantId,
                                    )

                                    // weight(1f) lets the list take the space left over, keeping
                                    // NextButton below it.
                                    LazyColumn(
                                        Modifier.weight(1f),
                                    ) {
                                        item { SearchAddressBox() }

                                        item {
                                            Text(
                                                text = "+ ADD A NEW ADDRESS",
                                                style = if (AddressModule.tenantId == 2) AgoraTextStyle.Small.montserrat.semiBold.setColor(
                                                    white
                                                ) else AgoraTextStyle.P.workSans.semiBold.setColor(
                                                    minty7
                                                ),
                                                modifier = Modifier
                                                    .padding(
                                                        start = 24.dp,
                                                        bottom = 32.dp,
                                                    )
                                                    .clickable {
                                                        // Opens the picker with no "eloc", so the picker
                                                        // starts from the device location.
                                                        findNavController().navigate(
                                                            R.id.action_selectAddressFragment_to_placePickerFragment
                                                        )
                                                    },
                                            )
                                        }

                                        item {
                                            // Nothing is listed until addressData has a value.
                                            addressData.value?.let {
                                                SavedAddressList(
                                                    addresses = it.toSavedAddressesData(),
                                                    selectedAddress = selectedAddressData.value,
                                                    setSelectedAddress = { savedAddressData ->
                                                        viewModel.setSelectedSavedAddress(
                                                            savedAddressData
                                                        )
                                                    },
                                                    modifier = Modifier.padding(
                                                        start = 24.dp,
                                                        end = 24.dp,
                                                    ),
                                                    tenantId = AddressModule.tenantId,
                                                )
                                            }
                                        }
                                    }

                                    // Disabled until an address is selected, so the branches below
                                    // always find a selection.
                                    NextButton(
                                        enabled = selectedAddressData.value != null,
                                        onClick = {
                                            sendDeliveryDetailsEnteredEvent(
                                                requireContext(),
                                                AddressModule.tenantId,
                                            )

                                            when (AddressModule.tenantId) {
                                                // Tenant 1 reports the selection and finishes at
                                                // once in the returns flow; with a cart id it then
                                                // updates the cart. Tenants other than 1 and 2 get
                                                // only the analytics event.
                                                1 -> {
                                                    selectedAddressData.value?.let {
                                                        AddressModule.addressListener?.onAddressIdCreationOrSelectionSuccess(
                                                            addressId = it.id,
                                                            address = it.address ?: "",
                                                            cityId = it.cityId,
                                                            pincode = it.pincode,
                                                        )
                                                        // finish() does not return, so with a cart id the
                                                        // cart update below still starts after it.
                                                        if (fromReturnsFlow == true) activity?.finish()
                                                        if (cartId.isNullOrEmpty().not()) {
                                                            viewModel.updateCart(
                                                                addressDataSource = Furlink.addressNetworkDataSource,
                                                                cityId = appState?.cityId?.value?.toString()
                                                                    ?: "1",
                                                                pinCode = appState?.pinCode?.value?.toString()
                                                                    ?: Const.DEFAULT_PIN_CODE,
                                                                cartId = cartId ?: "",
                                                                shippingAddressId = it.id,
                                                                "ALL",
                                                            ) {
                                                                // Completion is reported and the activity finished
                                                                // only if the fragment is still attached when the
                                                                // update calls back.
                                                                if (activity != null) {
                                                                    AddressModule.addressListener?.onAddressFlowCompletionSuccess()
                                                                    activity?.finish()
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // Tenant 2 reports the selection and finishes with
                                                // no cart update.
                                                2 -> {
                                                    selectedAddressData.value?.let {
                                                        AddressModule.addressListener?.onAddressIdCreationOrSelectionSuccess(
                                                            addressId = it.id,
                                                            address = it.address ?: "",
                                                            cityId = it.cityId,
                                                            pincode = it.pincode,
                                                        )
                                                        activity?.finish()
                                                    }
                                                }
                                            }
                                        },
                                        modifier = Modifier.padding(
                                            start = 24.dp,
                                            end = 24.dp,
                                            top = 12.dp,
                                            bottom = 12.dp,
                                        ),
                                        tenantId = AddressModule.tenantId,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on each view creation, including a return from the back stack.
        sendPageLoadedEvent(requireContext(), AddressModule.tenantId)
    }

    private fun sendPageLoadedEvent(context: Context, tenantId: Int) {
        val map = hashMapOf<String, Any?>("tenant_id" to tenantId)
        Events.sendEvent(context, "Address Selection", "Address Selection Page Opened", map)
    }

    private fun sendDeliveryDetailsEnteredEvent(context: Context, tenantId: Int) {
        // address_type "existing" tells these events apart from PlacePickerFragment's "new";
        // activity extras merged after it can replace either key.
        val map = hashMapOf<String, Any?>("tenant_id" to tenantId, "address_type" to "existing")
        (activity as? AddressActivity)?.extraAttributesForEvents?.let {
            map.putAll(it)
        }
        Events.sendEvent(context, "Address Selection", "Delivery Details Entered", map)
    }
}
