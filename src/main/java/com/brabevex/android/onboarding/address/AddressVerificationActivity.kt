/*
 * Runs an onboarding screen where the user confirms a delivery address and gives consent. A
 * Groupie-backed RecyclerView holds a progress item, a bold header, an error controller and the
 * address-and-consent item, whose callbacks forward address, pin, city, tenant and editing changes
 * to the dispatcher. The lambda given to DispatcherBinder renders each
 * AddressVerificationViewState back onto the overlay, the next-task link, the consent section, the
 * error banner, the progress item and the address item. Location picking goes through
 * AddressSearchActivity for a result, and the returned LatLng is passed to the dispatcher.
 */
package com.brabevex.android.onboarding.address

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.ViewHolder
import com.brabevex.android.R
import com.brabevex.android.invoice.InvoiceActivity
import com.brabevex.android.onboarding.address.gpspindrop.AddressSearchActivity
import com.brabevex.android.onboarding.address.item.AddressConscentItem
import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.usertype.UserType
import com.brabevex.android.onboarding.onboardinghome.item.OnBoardingProgressItem
import com.brabevex.android.onboarding.registration.ErrorState
import com.brabevex.android.onboarding.registration.item.error.ErrorItemController
import com.brabevex.android.onboarding.registration.item.input.FormalHeader
import com.brabevex.android.redux.DispatcherBinder
import com.brabevex.android.redux.AttributeReader
import com.brabevex.android.util.SpannableBuilder
import com.google.android.gms.maps.model.LatLng
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import java.io.Serializable

class AddressVerificationActivity : AppCompatActivity() {
  /**
   * Built lazily through AttributeReader with a factory on the application; its first access is in
   * initListeners.
   */
  private val avDispatcher: AddressVerificationDispatcher by lazy {
    AttributeReader.get(
        this, AddressVerificationDispatcherHolder::class.java,
        AddressVerificationViewModelFactory(application)
    )
  }
  private val groupAdapter = GroupAdapter<ViewHolder>()

  /**
   * These lateinit fields are assigned in initAdapter, and reading any of them before that throws.
   */
  private lateinit var groupLayoutManager: LinearLayoutManager
  private lateinit var progressItem: OnBoardingProgressItem
  private lateinit var addressConscentItem: AddressConscentItem
  private lateinit var errorController: ErrorItemController

  val formalHeader: Section by lazy {
    Section(
        FormalHeader(
            SpannableBuilder().pushSpan(StyleSpan(Typeface.BOLD))
                .append("Confirm Delivery address")
                .popSpan()
                .build(), false
        )
    )
  }
  /**
   * Request code that onActivityResult matches to recognise the address search result.
   */
  private val GET_LOCATION = 14

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_address_verification)
    // initAdapter must run before DispatcherBinder, because the render lambda uses progressItem,
    // addressConscentItem and errorController. initData runs last, once rendering is wired.
    initAdapter()
    initListeners()
    DispatcherBinder(
        lifecycle, avDispatcher
    ) { it: AddressVerificationViewState ->
      val addressVerificationState = it.addressVerificationState
      findViewById<FrameLayout>(R.id.progressBarF).apply {
        isVisible = addressVerificationState.isLoading
      }
      // Shown only while showNextTask is true and the address is unchanged; for example,
      // showNextTask true with isAddressChanged true hides it.
      findViewById<TextView>(R.id.proceedToNextTask).apply {
        isVisible = addressVerificationState.showNextTask
            && !addressVerificationState.isAddressChanged
      }
      findViewById<ConstraintLayout>(R.id.consentSection).apply {
        // Hidden only when the address is under review and unchanged, so changing the address
        // during review shows consent again.
        isVisible = !(addressVerificationState.isUnderReview
            && !addressVerificationState.isAddressChanged)
      }
      findViewById<TextView>(R.id.consentText).apply {
        text = addressVerificationState.conscentText
      }
      // The error shows only on resubmission with a known rejectedType; any other case hides it.
      errorController.setState(
          if (addressVerificationState.isResubmit && addressVerificationState.rejectedType != null)
            ErrorState.SHOW(addressVerificationState.rejectedType)
          else ErrorState.HIDE
      )
      progressItem.updateProgress(addressVerificationState.overAllProgress)
      addressConscentItem.update(addressVerificationState)
      // Tells the adapter to rebind the item with an "UPDATE" payload after its data was replaced.
      addressConscentItem.notifyChanged("UPDATE")
    }
    initData()
  }

  private fun initListeners() {
    avDispatcher.toast.observe(this, Observer {
      Toast.makeText(this, it, Toast.LENGTH_SHORT)
          .show()
    })

    avDispatcher.navigateOnSuccess.observe(this, Observer {
      // The !! throws if a null is posted. Only "TYPE_ONBOARDING_PAYMENT" navigates, and any other
      // type is ignored.
      when (it!!.type) {
        "TYPE_ONBOARDING_PAYMENT" -> {
          startActivity(Intent(this, InvoiceActivity::class.java).apply {
            putExtra("source_is_onboarding", "source_is_onboarding")
            // Extras from the navigation event are copied onto the invoice intent alongside the
            // onboarding source flag.
            putExtras(it.extras)
          })
          // Finishing keeps this screen off the back stack once the invoice screen opens.
          finish()
        }
      }
    })
    findViewById<Button>(R.id.consentButton)
        .setOnClickListener {
          avDispatcher.submit()
        }
    // The dispatcher receives the view itself and attaches its own handling to it.
    avDispatcher.onNextTaskCLick(findViewById<TextView>(R.id.proceedToNextTask))
  }

  private fun initAdapter() {
    groupLayoutManager = LinearLayoutManager(this)
    findViewById<RecyclerView>(R.id.addVList).apply {
      layoutManager = groupLayoutManager
      adapter = groupAdapter

    }
    findViewById<RecyclerView>(R.id.addVList)
        .itemAnimator?.apply {
          // A change duration of zero stops the per-state rebinds from animating.
          changeDuration = 0
        }
    // The first lambda closes this screen when the user goes back to registration.
    progressItem = OnBoardingProgressItem(
        "Back to Registration",
        false,
        true,
        true,
        { finish() },
        {},
        0
    )
    val onTextChange =
      { address: String, pin: String, city: String ->
        avDispatcher.onAddressTextChanges(address, pin, city)
      }
    // The pin comes first here, unlike onTextChange, which takes the address first.
    val onPinCodeChange =
      { pin: String, address: String, city: String ->
        avDispatcher.onPinCodeTextChanges(pin, address, city)
      }
    val onCityChange =
      { it: String ->
        avDispatcher.onCityTextChanges(it)
      }
    val onSearchTap = {
      cityId: Int? ->
      openAddressSearchActivity(cityId)
    }
    val onTenantChange = { it: Boolean ->
      avDispatcher.isTenant(it)
    }
    val onEditingModeChanges = { editingActive: Boolean ->
      avDispatcher.isEditingMode(editingActive)
    }
    addressConscentItem = AddressConscentItem(
        OnAddressChanged = onTextChange,
        OnPincodeChanged = onPinCodeChange,
        OnCityChanged = onCityChange,
        OnSearchTap = onSearchTap,
        isTentant = onTenantChange,
        onEditingModes = onEditingModeChanges
    )
    // Passed to the error controller. The key "AV" scrolls to the address item's current adapter
    // position, and other keys do nothing.
    val scrollListener = { it: String ->
      when (it) {
        "AV" -> {
          findViewById<RecyclerView>(R.id.addVList).smoothScrollToPosition(
              groupAdapter.getAdapterPosition(
                  addressConscentItem
              )
          )
        }

      }
    }
    errorController = ErrorItemController(scrollListener, false)
    groupAdapter.add(progressItem)
    groupAdapter.add(formalHeader)
    groupAdapter.add(errorController)
    groupAdapter.add(addressConscentItem)
  }

  private fun openAddressSearchActivity(cityId: Int?) {
    val intent = Intent(this, AddressSearchActivity::class.java).apply {
      // A null cityId is still put as the "city_id" extra.
      putExtra("city_id", cityId as Serializable?)
    }
    this.startActivityForResult(intent, GET_LOCATION)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled results, other request codes and results without a "latlng" extra are ignored.
    if (requestCode == GET_LOCATION && resultCode == RESULT_OK) {
      val location: LatLng? = data?.getParcelableExtra<LatLng?>("latlng")
      location?.let {
        avDispatcher.onLocationChanges(it)
      }
    }
  }

  private fun initData() {
    // The !! throws if the activity starts without extras. Both keys are needed to initialise from
    // the passed onboarding and user type; otherwise the dispatcher's no-argument initData runs.
    intent.extras!!.let {
      if (
          it.containsKey("TYPE_ONBOARDING_PROCEED") &&
          it.containsKey("TYPE_USERTYPE_PROCEED")
      ) {
        // The casts throw ClassCastException if the parcelables are of other types.
        val onboarding: OnBoarding = it.getParcelable<Parcelable>("TYPE_ONBOARDING_PROCEED") as OnBoarding
        val userType: UserType = it.getParcelable<Parcelable>("TYPE_USERTYPE_PROCEED") as UserType
        avDispatcher.initData(onboarding, userType)
      } else {
        avDispatcher.initData()
      }
    }
  }


}
