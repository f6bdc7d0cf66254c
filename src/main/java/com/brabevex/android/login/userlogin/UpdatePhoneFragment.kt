/*
 * Shows a phone-number entry screen that feeds the view's click, text and focus streams into a
 * login dispatcher and renders the dispatcher's state back onto the view. The user comes in
 * through the fragment arguments and is used only to show a first name. When the dispatcher's
 * state emits UpdatePhoneEvent.Done, the fragment opens the Play Services phone hint picker, and
 * on a successful result it writes the formatted number into the phone field. A navigation
 * emission tells the host LoginActivity that the phone was updated and finishes it. The terms-link
 * subscription lives from onStart to onStop in a CompositeDisposable.
 */
package com.brabevex.android.login.userlogin

import android.app.Activity
import androidx.lifecycle.Observer
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.ButterKnife
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.analytics.Analytics
import com.brabevex.android.login.LoginRequestCodes
import com.brabevex.android.model.User
import com.brabevex.android.redux.DispatcherBinder
import com.brabevex.android.redux.DispatcherProviders
import com.brabevex.android.ui.activity.WebViewActivity
import com.brabevex.android.ui.view.BrabevexCompatEditText
import com.brabevex.android.ui.view.BrabevexTextView
import com.brabevex.android.util.DimensionUtils
import com.brabevex.android.util.SpanBuilder
import com.brabevex.android.util.ViewLifecycleFragment
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class UpdatePhoneFragment : ViewLifecycleFragment() {

    companion object Factory {
        /**
         * Stores the user under the "user" key that onCreate reads back, so a fragment the
         * framework recreates gets the same user.
         */
        fun create(user: User): UpdatePhoneFragment {
            val phoneFragment = UpdatePhoneFragment()
            val bundle = Bundle()
            bundle.putParcelable("user", user)
            phoneFragment.arguments = bundle
            return phoneFragment
        }

    }

    /**
     * Stays null if no arguments were set, and then showUserName shows no name.
     */
    private var user: User? = null
    /**
     * Set in onViewCreated. startPhoneHintRequest asserts it is non-null, so a null client throws
     * inside that method's try and is only logged.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Lazy, so the holder lookup runs on first use in onViewCreated, when the fragment is already
     * attached.
     */
    private val loginDispatcher: LoginDispatcher by lazy {
        DispatcherProviders.ofHolder(this, LoginDispatchHolder::class.java)
    }

    /**
     * Holds only the subscriptions made in onStart. onStop clears it rather than disposing it, so
     * it can be reused on the next start.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            user = it.getParcelable<User?>("user")
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_update_phone, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * The terms text, the API client and the observers are set up before the state binder runs and
     * the view streams are handed to the dispatcher.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTermsText()
        initGoogleApiClient()
        observeState()
        observeNavigation()
        showUserName()
        // BIND state
        DispatcherBinder(lifecycle, loginDispatcher) { state ->
            requireView().findViewById<SmoothProgressBar>(R.id.loadingBar).visibility = if (state.isLoading) View.VISIBLE else View.GONE
            // Each rendered state sets the progress bar, the button, the general error and the
            // phone error from scratch.
            requireView().findViewById<Button>(R.id.setPhone).isEnabled = state.isSetPhoneEnabled()
            if (null != state.error()) {
                showError(state.error().toString())
            } else {
                requireView().findViewById<BrabevexTextView>(R.id.errorMessage).visibility = View.GONE
            }
            // The text is replaced only when an error exists, and the next line hides any old text
            // once the error clears.
            if (null != state.phoneError()) {
                requireView().findViewById<AppCompatTextView>(R.id.phoneErrorMessage).text = state.phoneError()
            }
            requireView().findViewById<AppCompatTextView>(R.id.phoneErrorMessage).visibility = if (state.phoneError() == null) View.GONE else View.VISIBLE
        }

        // Each call looks up the view again and passes a fresh stream, and the dispatcher decides
        // what the events mean.
        loginDispatcher.onSetPhoneClicks(RxView.clicks(requireView().findViewById(R.id.setPhone)))
        loginDispatcher.onPhoneTextChanges(RxTextView.textChanges(requireView().findViewById(R.id.userPhoneTv)))
        loginDispatcher.onPhoneFocusChanges(RxView.focusChanges(requireView().findViewById(R.id.userPhoneTv)))
    }

    private fun setupTermsText() {
        val text = requireView().findViewById<TextView>(R.id.tocText)
        // Each pushSpan is matched by a popSpan, so only "Terms & Conditions" is bold and coloured
        // and the trailing " ." is plain.
        text.text = SpanBuilder()
                .append("By clicking on Verify button, you agree to Roomwell’s ")
                .pushSpan(StyleSpan(Typeface.BOLD))
                .pushSpan(ForegroundColorSpan(resources.getColor(R.color.tocColor)))
                .append("Terms & Conditions")
                .popSpan()
                .popSpan()
                .append(" .")
                .build()

    }

    override fun onStart() {
        super.onStart()

        // This subscribes again on every start because onStop clears the previous subscription.
        val clicks = RxView.clicks(requireView().findViewById<View>(R.id.termsClick))
        disposables.add(openTermsOnClick(clicks))
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    private fun openTermsOnClick(clicks: Observable<Any>): Disposable {
        return clicks
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Opens the terms URL from resources in WebViewActivity and tags the source as
                    // "Home".
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("source", "Home")
                    intent.putExtra("WEB_URL", resources.getString(R.string.t_n_c_link))
                    startActivity(intent)
                }
    }

    private fun showUserName() {
        requireView().findViewById<AppCompatTextView>(R.id.userName).text = user?.firstName
    }

    private fun observeState() {
        // lifecycleOwner is asserted non-null. Only the Done event triggers an action, and any
        // other state is ignored here.
        loginDispatcher.state().observe(lifecycleOwner!!, Observer { s ->
            when (s) {
                UpdatePhoneEvent.Done -> startPhoneHintRequest()
            }
        })
    }

    private fun observeNavigation() {
        // Any navigation emission ends the flow whatever its value, and the cast throws if the
        // host is not a LoginActivity.
        loginDispatcher.navigation().observe(lifecycleOwner!!, Observer {
            (activity as LoginActivity).onPhoneUpdated()
            activity?.finish()
        })
    }

    private fun startPhoneHintRequest() {
        try {
            // Asks the picker for phone-number identifiers.
            val hintRequest = HintRequest.Builder()
                    .setPhoneNumberIdentifierSupported(true)
                    .build()

            val intent = Auth.CredentialsApi.getHintPickerIntent(
                    googleApiClient!!, hintRequest)
            // The chosen hint returns to onActivityResult with the phoneHint request code.
            startIntentSenderForResult(intent.intentSender,
                    LoginRequestCodes.RequestCodes.phoneHint(), null, 0, 0, 0,null)
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, e.toString())
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(javaClass.simpleName, "onActivityResult:${requestCode}:${resultCode}:${data}")
        // Other request codes and cancelled results are ignored. A missing credential or id also
        // leaves the field unchanged and skips the analytics call.
        if (requestCode == LoginRequestCodes.RequestCodes.phoneHint() && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)?.id?.let {
                requireView().findViewById<BrabevexCompatEditText>(R.id.userPhoneTv).setText(DimensionUtils.formatPhoneNumber(it))
                Analytics.trackPhoneHintSelected()
            }
        }
    }

    fun initGoogleApiClient() {
        // Stays null when the fragment has no activity.
        googleApiClient = activity?.let { (it.application as AgoraApplication).googleApiHelperInstance.createClient() }
    }

    /**
     * Called by the state binder, which hides this view again when the state has no error.
     */
    fun showError(error: String) {
        requireView().findViewById<BrabevexTextView>(R.id.errorMessage).text = error
        requireView().findViewById<BrabevexTextView>(R.id.errorMessage).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
