/*
 * Runs the onboarding checklist screen: a RecyclerView of step items whose states come from a
 * dispatcher's view state, plus panels for load errors, a roadblock and completion. onCreate
 * builds the adapter items, subscribes the relays, registers navigation, and only then binds the
 * dispatcher. Each state the dispatcher emits then drives the section toggles, view visibility and
 * item states through updateOnBoarding and getState. Item button clicks go into PublishRelays
 * handed to the dispatcher, which answers through a navigation LiveData that initNavigation turns
 * into activity starts. onStart asks for fresh details each time the screen becomes visible.
 */
package com.brabevex.android.onboarding.onboardinghome

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import com.brabevex.android.R
import com.brabevex.android.common.Analytics
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.invoice.InvoiceActivity
import com.brabevex.android.onboarding.OHAStatus
import com.brabevex.android.onboarding.getDefaultOHAState
import com.brabevex.android.onboarding.additionaldoc.AdditionalDocActivity
import com.brabevex.android.onboarding.address.AddressVerificationActivity
import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.onboardinghome.delivery.DelieveryOnHoldAct
import com.brabevex.android.onboarding.onboardinghome.item.AdditionalDocMsg
import com.brabevex.android.onboarding.onboardinghome.item.OnBoardingProcessItem
import com.brabevex.android.onboarding.onboardinghome.item.OnBoardingProgressItem
import com.brabevex.android.onboarding.onboardinghome.item.ResubmitError
import com.brabevex.android.onboarding.onboardinghome.item.UnderReviewMsg
import com.brabevex.android.onboarding.onboardinghome.viewmodel.OnBoardingViewModelFactory
import com.brabevex.android.onboarding.registration.RegistrationActivity
import com.brabevex.android.onboarding.registration.item.ColoredDescription
import com.brabevex.android.onboarding.registration.item.ColoredExpandableHeader
import com.brabevex.android.onboarding.registration.item.HelpItem
import com.brabevex.android.onboarding.survey.SurveyQuestionsActivity
import com.brabevex.android.redux.AttributeReader
import com.brabevex.android.redux.DispatcherBinder
import com.brabevex.android.subscription.SubscriptionActivity
import com.brabevex.android.ui.activity.BrabevexAuthenticatedActivity
import com.brabevex.android.ui.activity.WebViewActivity
import com.brabevex.android.util.section.CollapsibleSection
import com.brabevex.android.util.DimensionUtils
import com.brabevex.android.util.LinearLayoutManagerWithSmoothScroller
import com.brabevex.android.util.SharedPreferencesManager
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import android.content.Intent
import io.reactivex.Observable

class OnBoardingHomeActivity : BrabevexAuthenticatedActivity() {

    /**
     * Created on first access, so the first call to onBoardDispatcher decides when AttributeReader
     * builds or fetches it.
     */
    private val onBoardDispatcher: OnBoardingHomeDispatcher by lazy {
        AttributeReader.getDispatcher(this, OnBoardingHomeDispatchHolder::class.java, OnBoardingViewModelFactory(application))
    }

    private val groupAdapter = GroupAdapter<ViewHolder>()

    // The views of activity_onboarding_home.
    private val onBoardingRecyclerView by lazy { findViewById<RecyclerView>(R.id.onBoardingRecyclerView) }
    private val errorView by lazy { findViewById<View>(R.id.errorView) }
    private val progressBar by lazy { findViewById<View>(R.id.progressBar) }
    private val roadBlockView by lazy { findViewById<View>(R.id.roadBlockView) }
    private val roadBlockTv by lazy { findViewById<TextView>(R.id.roadBlockTv) }
    private val completeView by lazy { findViewById<View>(R.id.completeView) }
    private val retryButton by lazy { findViewById<View>(R.id.retryButton) }
    private val subClick by lazy { findViewById<View>(R.id.subClick) }
    /**
     * Each section wraps one message or item in the adapter. Expanding or collapsing it on every
     * state decides whether that row is part of the list.
     */
    private val errorToggle = CollapsibleSection()
    private val underReviewToggle = CollapsibleSection()
    private val additionalDocMsgToggle = CollapsibleSection()
    private val additionalDocToggle = CollapsibleSection()
    private val emailResendToggle = CollapsibleSection()

    private lateinit var groupLayoutManager: LinearLayoutManager

    private lateinit var onBoardingProgressItem: OnBoardingProgressItem
    private lateinit var onBoardingIdentityItem: OnBoardingProcessItem
    private lateinit var onBoardingAddressItem: OnBoardingProcessItem
    private lateinit var onBoardingAdvanceRentItem: OnBoardingProcessItem
    private lateinit var onBoardingAdditionalQuestionItem: OnBoardingProcessItem
    private lateinit var onBoardingAdditionalDoc: OnBoardingProcessItem

    /**
     * Click relays for the step items. They are handed to the dispatcher in initClickListeners, so
     * a click only reaches the dispatcher after that call.
     */
    private val identityProceedClick = PublishRelay.create<Unit>()
    private val addressProofProceedClick = PublishRelay.create<Unit>()
    private val surveyProceedClick = PublishRelay.create<Unit>()
    private val advanceRentProceedClick = PublishRelay.create<Unit>()
    private val additionalDocClick = PublishRelay.create<Unit>()
    private val scrolTr = PublishRelay.create<Unit>()
    /**
     * State-derived relays, fed at the top of every bound state. Their subscribers in
     * initClickListeners must already exist, because a PublishRelay drops values emitted while
     * nothing is subscribed.
     */
    private val resbmitTrigger = PublishRelay.create<Boolean>()
    private val onHoldDialogTrigger = PublishRelay.create<OnBoardHomeViewState>()
    private val isCompletedTrigger = PublishRelay.create<Boolean>()
    private val isCompletedOrBlocked = PublishRelay.create<Boolean>()

    /**
     * Holds every Rx subscription made in initAdapter and initClickListeners.
     */
    val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_home)
        Analytics.logOnBoardingHomeOpened()

        // The order matters: initAdapter sets the lateinit items that updateOnBoarding writes, and
        // initClickListeners subscribes the relays, before DispatcherBinder delivers the first
        // state.
        initAdapter()
        initClickListeners()
        initNavigation()

        DispatcherBinder(lifecycle, onBoardDispatcher) {

            // Push the state into the relays first; their subscribers filter and dedupe on their
            // own, so sending every state here is expected.
            resbmitTrigger.accept(it.isResubmit)
            onHoldDialogTrigger.accept(it)
            isCompletedTrigger.accept(it.isCompleted)
            isCompletedOrBlocked.accept(it.isCompleted || it.isRoadBloacked)

            if (it.isResubmit) {
                errorToggle.expand()
            } else {
                errorToggle.collapse()
            }

            // The under-review message is shown only when there is no resubmit request. For
            // example, isUnderReview true with isResubmit true leaves just the resubmit error
            // visible.
            if (it.isUnderReview && !it.isResubmit) {
                underReviewToggle.expand()
            } else {
                underReviewToggle.collapse()
            }

            val additionalDocItemList = it.onBoarding?.additionalDoc?.requirements

            // The additional-document message needs three things at once: no resubmit, at least
            // one requirement, and the status string exactly "PENDING". An empty or null
            // requirements list collapses it.
            if (!it.isResubmit && !additionalDocItemList.isNullOrEmpty() && it.onBoarding?.additionalDoc?.status == "PENDING") {
                additionalDocMsgToggle.expand()
            } else {
                additionalDocMsgToggle.collapse()
            }

            progressBar.visibility = if (it.isLoading) View.VISIBLE else View.GONE

            // A non-null error swaps the list for the error view. retryButton in that view asks
            // the dispatcher to load again.
            if (it.error == null) {
                onBoardingRecyclerView.visibility = View.VISIBLE
                errorView.visibility = View.GONE
            } else {
                onBoardingRecyclerView.visibility = View.GONE
                errorView.visibility = View.VISIBLE
            }

            // Runs even while loading or on error, so with a null onBoarding every step falls back
            // to getState's default and the progress falls back to 0.
            updateOnBoarding(it.onBoarding, it.isLoading)

            // These checks run after the error branch so that a roadblock or completion overrides
            // it. This block only ever sets roadBlockView and completeView to VISIBLE and never
            // sets them back to GONE.
            if (it.isRoadBloacked) {
                onBoardingRecyclerView.visibility = View.GONE
                errorView.visibility = View.GONE
                roadBlockView.visibility = View.VISIBLE
            }

            if (it.isCompleted) {
                onBoardingRecyclerView.visibility = View.GONE
                errorView.visibility = View.GONE
                completeView.visibility = View.VISIBLE
            }
        }

        subClick.setOnClickListener {
            val intent = Intent(this, SubscriptionActivity::class.java)
            startActivity(intent)
        }

        // Asks for the details again; the result arrives through the same DispatcherBinder
        // callback.
        retryButton.setOnClickListener {
            onBoardDispatcher.getOnBoardingDetails()
        }
    }

    /**
     * Builds the on-hold dialog from doh_dialog and wires its dismiss button.
     */
    private fun initOnHoldDialog() {
        val dialog = MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .customView(R.layout.doh_dialog, false)
            .build()

        dialog.customView?.findViewById<Button>(R.id.dismissButton)?.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun initAdapter() {

        // The smooth-scrolling layout manager is what scrolTr's smoothScrollToPosition relies on.
        groupLayoutManager = LinearLayoutManagerWithSmoothScroller(this)
        onBoardingRecyclerView.layoutManager = groupLayoutManager
        onBoardingRecyclerView.adapter = groupAdapter

        // The first lambda closes this screen; the second reports a truck click to the dispatcher.
        onBoardingProgressItem = OnBoardingProgressItem(
            "Registration", true, false, true,
            { finish() },
            { onBoardDispatcher.onTruckClicked() },
            0
        )

        // Each step item starts in the default state until updateOnBoarding replaces its
        // viewState. Its first lambda shows the locked dialog and its second emits into that
        // step's click relay.
        onBoardingIdentityItem = OnBoardingProcessItem(
            getDefaultOHAState(),
            resources.getDrawable(R.drawable.ic_identity_proof),
            getString(R.string.register_your_subscription),
            getString(R.string.verify_your_identity),
            { showLockedDialog() },
            { identityProceedClick.accept(Unit) }
        )

        onBoardingAddressItem = OnBoardingProcessItem(
            getDefaultOHAState(),
            resources.getDrawable(R.drawable.ic_address_proof),
            getString(R.string.upload_address_proof),
            getString(R.string.upload_proof_of_address),
            { showLockedDialog() },
            { addressProofProceedClick.accept(Unit) }
        )

        onBoardingAdvanceRentItem = OnBoardingProcessItem(
            getDefaultOHAState(),
            resources.getDrawable(R.drawable.ic_rent),
            getString(R.string.pay_first_month_rent),
            getString(R.string.select_suitable_payment),
            { showLockedDialog() },
            { advanceRentProceedClick.accept(Unit) }
        )

        onBoardingAdditionalQuestionItem = OnBoardingProcessItem(
            getDefaultOHAState(),
            resources.getDrawable(R.drawable.ic_additional_questions),
            getString(R.string.additional_questions),
            getString(R.string.just_few_questions),
            { showLockedDialog() },
            { surveyProceedClick.accept(Unit) }
        )

        onBoardingAdditionalDoc = OnBoardingProcessItem(getDefaultOHAState(), resources.getDrawable(R.drawable.ic_additional_docs_red), getString(R.string.additional_documents), getString(R.string.we_need_more),
            { showLockedDialog() },
            { additionalDocClick.accept(Unit) })

        // The additional-document item sits inside its own section, so updateOnBoarding can remove
        // the whole row when there are no requirements.
        additionalDocToggle.add(onBoardingAdditionalDoc)

        // The group starts expanded (groupie's second argument). Clicking its header emits
        // scrolTr, which scrolls the list to this group.
        val yourConveninceHeader = ExpandableGroup(
            ColoredExpandableHeader(
                "Your convenience first!",
                resources.getColor(R.color.light_red),
                null,
                {
                    scrolTr.accept(Unit)
                }
            ), true)

        yourConveninceHeader.add(
            ColoredDescription(
                R.color.lazy_yellow,
                " We understand that the registration process can be a bit tedious. You don't have to complete it in one go. Just be sure to submit the section you're working on to save your progress"
            )
        )

        errorToggle.add(ResubmitError())
        underReviewToggle.add(UnderReviewMsg())
        additionalDocMsgToggle.add(AdditionalDocMsg())

        // The order of these add calls is the order on screen: progress, the three messages, the
        // four steps, additional documents, the convenience group, then help.
        groupAdapter.add(onBoardingProgressItem)
        groupAdapter.add(errorToggle)
        groupAdapter.add(underReviewToggle)
        groupAdapter.add(additionalDocMsgToggle)
        groupAdapter.add(onBoardingIdentityItem)
        groupAdapter.add(onBoardingAddressItem)
        groupAdapter.add(onBoardingAdvanceRentItem)
        groupAdapter.add(onBoardingAdditionalQuestionItem)
        groupAdapter.add(additionalDocToggle)
        groupAdapter.add(yourConveninceHeader)
        groupAdapter.add(HelpItem {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("source", "Home")
            intent.putExtra("WEB_URL", "https://www.home-rentals.example/registration/faqs")
            this.startActivity(intent)
        })

        // getAdapterPosition is looked up at click time, so it stays correct when the sections
        // above expand or collapse.
        disposable.add(scrolTr.subscribe {
            onBoardingRecyclerView.smoothScrollToPosition(groupAdapter.getAdapterPosition(yourConveninceHeader))
        })

        // The roadblock greeting is written once, at creation, from the stored user. With no
        // stored user the text keeps its layout value. The empty error handler ignores any failure
        // while reading the name.
        if (SharedPreferencesManager.getInstance().user != null) {
            disposable.add(Observable.just(SharedPreferencesManager.getInstance().user)
                .map { user -> user.name }
                .subscribe({ name -> roadBlockTv.text = "Hi $name, it seems we've hit a roadblock while processing your order. Our team will call you shortly to give you an update." }, {}))
        }
    }

    private fun initClickListeners() {
        // distinctUntilChanged lets resetUploads run on the first state and then only when
        // isResubmit flips. For example, states false, false, true call it twice.
        disposable.add(resbmitTrigger.distinctUntilChanged().subscribe({fetch ->
            onBoardDispatcher.resetUploads()
        }))

        // Only states that are loaded, not completed and not roadblocked pass. The dialog is
        // rebuilt only when such a state differs from the last one that passed, as judged by the
        // state's equals.
        disposable.add(onHoldDialogTrigger
            .filter { !it.isCompleted && it.onBoarding != null && !it.isRoadBloacked }
            .distinctUntilChanged()
            .subscribe { _ ->
                initOnHoldDialog()
            }
        )

        // After filter only true values remain, so distinctUntilChanged lets just the first one
        // through. Logout therefore runs once per activity instance, on the first completed or
        // roadblocked state. The map performs the side effect and the empty subscribe is what
        // starts it.
        disposable.add(isCompletedOrBlocked
            .filter { it }
            .distinctUntilChanged()
            .map {
                SharedPreferencesManager.getInstance().logout()
            }
            .subscribe {})

        // Same pattern: completion is logged once per activity instance, however many completed
        // states arrive.
        disposable.add(isCompletedTrigger
            .filter { it }
            .distinctUntilChanged()
            .subscribe {
                Analytics.logOnBoardingCompleted()
            }
        )

        // Handing each relay to the dispatcher lets it decide what a click means. Results come
        // back through getNavigateOnSuccess.
        onBoardDispatcher.onIdentityProceedClick(identityProceedClick)
        onBoardDispatcher.onAddressProofProceedClick(addressProofProceedClick)
        onBoardDispatcher.onAdvanceRentalProceedClick(advanceRentProceedClick)
        onBoardDispatcher.onSurveyProceedClick(surveyProceedClick)
        onBoardDispatcher.onAdditionalDocClick(additionalDocClick)
    }

    private fun initNavigation() {
        // Observing with this activity as owner means navigation events are delivered only while
        // the activity is at least started.
        onBoardDispatcher.getNavigateOnSuccess().observe(this, Observer {
            // Each type starts one screen and passes the event payload on as extras. A type with
            // no branch here does nothing.
            when (it!!.type) {
                "TYPE_IDENTITY_PROCEED" -> {
                    Analytics.logIdentityProceed()
                    val intent = Intent(this, RegistrationActivity::class.java)
                    intent.putExtras(it.payload)
                    startActivity(intent)
                }

                "TYPE_ADVANCE_RENTAL_PROCEED" -> {
                    Analytics.logAdvanceRentalProceed()
                    val intent = Intent(this, InvoiceActivity::class.java)
                    intent.putExtra("source_is_onboarding", "source_is_onboarding")
                    intent.putExtras(it.payload)
                    startActivity(intent)
                }

                "TYPE_SURVEY_PROCEED" -> {
                    Analytics.logSurveyProceed()
                    val intent = Intent(this, SurveyQuestionsActivity::class.java)
                    intent.putExtras(it.payload)
                    startActivity(intent)
                }

                "TYPE_ADDRESS_PROCEED" -> {
                    Analytics.logAddressProceed()
                    val intent = Intent(this, AddressVerificationActivity::class.java)
                    intent.putExtras(it.payload)
                    startActivity(intent)
                }

                "TYPE_ADDITIONAL_DOC_PROCEED" -> {
                    val intent = Intent(this, AdditionalDocActivity::class.java)
                    intent.putExtras(it.payload)
                    startActivity(intent)
                }

                "TYPE_DELIEVRY_TRUCK" -> {
                    val intent = Intent(this, DelieveryOnHoldAct::class.java)
                    intent.putExtras(it.payload)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * Fetching in onStart, not onCreate, reloads the checklist when the user returns from any step
     * screen.
     */
    override fun onStart() {
        super.onStart()
        onBoardDispatcher.getOnBoardingDetails()
    }

    private fun updateOnBoarding(onBoarding: OnBoarding?, isLoading: Boolean) {

        // The items are mutable and are updated in place; notifyDataSetChanged at the end redraws
        // them.
        onBoardingProgressItem.updateProgress(onBoarding?.totalProgress ?: 0)

        // Every step reads its own status and progress from onBoarding. A null onBoarding or a
        // null sub-status gives getState a null status, which takes the else branch.
        onBoardingIdentityItem.viewState = getState(
            onBoarding?.regStatus?.status,
            onBoarding?.regStatus?.progress,
            isLoading
        )
        onBoardingAddressItem.viewState = getState(
            onBoarding?.addressVerificationStatus?.status,
            onBoarding?.addressVerificationStatus?.progress,
            isLoading
        )
        onBoardingAdvanceRentItem.viewState = getState(
            onBoarding?.paymentStatus?.status,
            onBoarding?.paymentStatus?.progress,
            isLoading
        )
        onBoardingAdditionalQuestionItem.viewState = getState(
            onBoarding?.surveyStatus?.status,
            onBoarding?.surveyStatus?.progress,
            isLoading
        )

        onBoardingAdditionalDoc.viewState = getState(
            onBoarding?.additionalDoc?.status,
            onBoarding?.additionalDoc?.progress,
            isLoading
        )

        val additionalDocItemList = onBoarding?.additionalDoc?.requirements

        // The additional-document row is shown whenever requirements is non-empty, whatever the
        // status. The top message in the bound state also needs "PENDING".
        if (!additionalDocItemList.isNullOrEmpty()) {
            additionalDocToggle.expand()
        } else {
            additionalDocToggle.collapse()
        }

        // Needed because the view states were changed in place, which the adapter cannot detect by
        // itself.
        groupAdapter.notifyDataSetChanged()
    }

    // Maps a step's status from the server to the view state of its item
    private fun getState(
        status: String?,
        progress: Int? = 0,
        isLoading: Boolean
    ): OHAStatus {
        // Each known status copies the default state with its flags and button text; isLoading is
        // passed through in every branch. "NOT_REQUIRED" maps the same as "LOCKED". For "PENDING",
        // progress 0 gives "Start Now", progress 40 gives "Continue", and a negative value gives
        // empty text. Any other string, or null, yields the default state with only isLoading set.
        return when (status) {
            "COMPLETE" -> getDefaultOHAState().copy(
                isLoading = isLoading,
                verifiedText = "Completed",
                isVerified = true
            )
            "VERIFIED" -> getDefaultOHAState().copy(
                isLoading = isLoading,
                isVerified = true,
                verifiedText = "Verified"
            )
            "LOCKED" -> getDefaultOHAState().copy(isLoading = isLoading, isLocked = true)
            "NOT_PAID" -> getDefaultOHAState().copy(
                isLoading = isLoading,
                isPending = true,
                buttonText = "Pay Now"
            )
            "NOT_REQUIRED" -> getDefaultOHAState().copy(isLoading = isLoading, isLocked = true)
            "PAID" -> getDefaultOHAState().copy(isLoading = isLoading, isPaid = true)
            "PENDING" -> getDefaultOHAState().copy(
                isLoading = isLoading,
                progress = progress!!,
                isPending = true,
                buttonText = if (progress == 0) "Start Now" else if (progress > 0) "Continue" else ""
            )
            "APPROVED" -> getDefaultOHAState().copy(
                isLoading = isLoading,
                verifiedText = "Verified",
                isVerified = true
            )
            "RESUBMIT" -> getDefaultOHAState().copy(
                isLoading = isLoading,
                isResubmit = true,
                buttonText = "View"
            )
            "REVIEW_PENDING" -> getDefaultOHAState().copy(
                isLoading = isLoading,
                isUnderReview = true,
                buttonText = "View"
            )
            else -> getDefaultOHAState().copy(isLoading = isLoading)
        }
    }

    /**
     * Shown when a step item reports a locked click. The dismiss button closes the dialog.
     */
    private fun showLockedDialog() {
        val dialog = MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .customView(R.layout.lock_dialog, false)
            .build()

        dialog.customView?.findViewById<Button>(R.id.dismissButton)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun isViewVisible(view: View?): Boolean {
        if (view == null) return false
        if (!view.isShown) return false
        val actualPosition = Rect()
        view.getGlobalVisibleRect(actualPosition)
        val screen = Rect(
            0, 0, DimensionUtils.getScreenDimension(
                this,
                1
            ), DimensionUtils.getScreenDimension(this, 2)
        )
        return actualPosition.intersect(screen)
    }

    override fun onBackPressed() {
        // Without the flag, back behaves as the platform default.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            // Opened from a deep link: start a fresh task at the home screen
            val intent = Intent(this, HomeActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes the old task, this activity included, so
            // HomeActivity becomes the only screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }
}
