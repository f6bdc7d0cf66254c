/*
 * Hosts the no-cost EMI flow in a navigation container and loads the payment data passed in the
 * launching intent into an activity-scoped view model. The navigation callbacks move the flow from
 * bank options to EMI options, then to the summary, then to the card screen. backToPayment ends
 * the flow by returning a result intent. The payment id is stored first, so it is echoed back as
 * "pid" even if reading the extras fails.
 */
package com.brabevex.vittie.ui.nocostemi.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.DeviceParameters
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.model.paymentconfig.PaymentSummary
import com.brabevex.vittie.ui.model.CartBreakUp
import com.brabevex.vittie.ui.nocostemi.NoCostEmiNavigation
import com.brabevex.vittie.ui.nocostemi.NoCostEmiViewModelPm
import com.brabevex.vittie.ui.nocostemi.fragment.BankOptionsFragmentPmDirections
import com.brabevex.vittie.ui.nocostemi.fragment.EmiOptionsFragmentDirections
import com.brabevex.vittie.ui.nocostemi.fragment.EmiSummaryFragmentDirections
import com.brabevex.vittie.ui.util.ThemeUtil

class NoCostEmiActivityPm : AppCompatActivity(), NoCostEmiNavigation {
	private val TAG = "NoCostEmiActivityPm"
	/**
	 * Scoped to this activity, so the view model keeps the payment data across configuration
	 * changes for the activity's lifetime.
	 */
	private val viewModel: NoCostEmiViewModelPm by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		ThemeUtil.setStatusBarColor(window)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_no_cost_emi_pm)
		// A status bar colour set on the window only shows when system bar backgrounds are drawn
		// and the status bar is not translucent.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
		viewModel.paymentId.value = PaymentModule.gePaymentId()
		// Any exception is logged and the steps after it are skipped, leaving those view model
		// fields unset while the screen still shows.
		try {
			// If the intent has no extras bundle, every argument here is null.
			viewModel.setPaymentData(
				intent.extras?.getParcelable<DetailsItem>("details-item"),
				intent.extras?.getParcelable<PaymentDetails>("payment-details"),
				intent.extras?.getParcelable<PaymentSummary>("payment-summary"),
			)
			viewModel.cartBreakUp = intent.extras?.getParcelable<CartBreakUp>("cart-break-up")
			viewModel.setCheckoutOptions(
				intent.getStringExtra("city-id"),
				intent.getStringExtra("pincode")
			)
			// An absent extra is read as false.
			viewModel.setCanProceedToPaymentGatewayValue(
				intent.getBooleanExtra(
					"can-proceed-to-payment-gateway",
					false
				)
			)
			viewModel.setDeviceParameters(intent.extras?.getParcelable<DeviceParameters>("device-parameters"))

		} catch (e: Exception) {
			Log.e(TAG, "Error getting cart breakup", e)
		}
	}

	override fun navigateFromBankOptionsToEmiOptions() {
		// Each action must start from the current destination, otherwise navigate throws
		// IllegalArgumentException.
		findNavController(R.id.nce_nav_host_container).navigate(
			BankOptionsFragmentPmDirections.actionBankOptionsFragmentToEmiOptionsFragment()
		)
	}

	override fun navigateFromEmiOptionsToSummary() {
		findNavController(R.id.nce_nav_host_container).navigate(
			EmiOptionsFragmentDirections.actionEmiOptionsFragmentToEmiSummaryFragment()
		)
	}

	override fun navigateFromSummaryToCard() {
		findNavController(R.id.nce_nav_host_container).navigate(
			EmiSummaryFragmentDirections.actionEmiSummaryFragmentToEmiCardFragment()
		)
	}

	override fun backToPayment(success: Boolean, id: String?, createCheckoutOrderSuccessful: Boolean?) {
		val intent = Intent()
		intent.putExtra("success", success)
		intent.putExtra("id", id)
		intent.putExtra("pid", viewModel.paymentId.value)
		if(createCheckoutOrderSuccessful == true) {
			intent.putExtra("create-checkout-order-success", createCheckoutOrderSuccessful)
		}
		// The result is always RESULT_OK, even when success is false, so callers must read the
		// "success" extra.
		setResult(RESULT_OK, intent)
		finish()
	}
}
