/*
 * Shows the email-or-phone and password login screen and hands every user input to a
 * LoginDispatcher taken from LoginViewModel. Button clicks are passed in as Rx streams in
 * onViewCreated, and text-change streams are bound only between onStart and onStop. LoginState
 * values come back through renderState, which toggles the progress bar, the buttons and the error
 * labels. One-off navigation events arrive as LiveData and either open OtpActivity, show
 * forgot-password, or report a password login to LoginActivity and finish it. The account passed
 * to newInstance seeds both the dispatcher and the input field.
 */
package com.brabevex.android.login.userlogin

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import butterknife.ButterKnife
import butterknife.OnClick
import com.brabevex.android.R
import com.brabevex.android.common.Analytics
import com.brabevex.android.login.otp.OtpActivity
import com.brabevex.android.model.User
import com.brabevex.android.redux.DispatcherBinder
import com.brabevex.android.redux.provider.get
import com.brabevex.android.ui.view.BrabevexCompatEditText
import com.brabevex.android.ui.view.BrabevexTextView
import android.content.Intent
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import io.reactivex.disposables.CompositeDisposable

class EmailLoginFragment : Fragment() {

    /**
     * Null when the fragment was created without newInstance.
     */
    private var account: String? = null
    private val TAG = "EmailLoginFragment"
    /**
     * Lazy, so the dispatcher is first fetched in onViewCreated, once the fragment is attached.
     */
    val loginDispatcher: LoginDispatcher by lazy {
        get(this, LoginViewModel::class.java)
    }

    /**
     * Holds only the credential binding. clear() in onStop leaves it reusable for the next
     * onStart, where dispose() would not.
     */
    private val disposables = CompositeDisposable()

    companion object Factory {
        // The account goes in the arguments bundle so it survives fragment recreation, which a
        // constructor parameter would not.
        fun newInstance(account: String): EmailLoginFragment {
            val fragment = EmailLoginFragment()
            val bundle = Bundle().apply {
                putString("account", account)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        account = arguments?.getString("account")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_email_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wires the @OnClick handler on backButton.
        ButterKnife.bind(this,view)

        observeState()
        DispatcherBinder(lifecycle, loginDispatcher, ::renderState)
        loginDispatcher.loadAccount(account)

        loginDispatcher.onEmailLoginClicks(RxView.clicks(requireView().findViewById<AppCompatTextView>(R.id.emailLoginButton)))
        loginDispatcher.onForgotPasswordClicks(
            RxView.clicks(requireView().findViewById<AppCompatTextView>(R.id.forgotPassword))
        )
        loginDispatcher.onOtpLoginClicks(RxView.clicks(requireView().findViewById<AppCompatTextView>(R.id.OTPLoginButton)))

        // The prefilled text becomes the first value that textChanges emits once onStart
        // subscribes.
        requireView().findViewById<AppCompatEditText>(R.id.emailOrPhone).setText(account)
    }

    override fun onStart() {
        super.onStart()
        // The email-or-phone initial value is kept so a prefilled account is checked at once. The
        // password's initial empty value is skipped, so no error shows before the user types.
        disposables.add(
            loginDispatcher.bindCredentials(
                RxTextView.textChanges(emailOrPhone()),
                RxTextView.textChanges(password()).skipInitialValue()
            )
        )
    }

    override fun onStop() {
        // Unsubscribes the text watchers while the fragment is not visible.
        disposables.clear()
        super.onStop()
    }

    private fun emailOrPhone() = requireView().findViewById<AppCompatEditText>(R.id.emailOrPhone)
    private fun password() = requireView().findViewById<BrabevexCompatEditText>(R.id.password)

    private fun renderState(it: LoginState) {
        requireView().findViewById<SmoothProgressBar>(R.id.loadingBar).visibility = if (it.loading) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.emailLoginButton).isEnabled = it.emailEnabled
        // OTP login needs no email-or-phone error, where null or "" both count as none. An
        // empty-string error therefore shows an empty label yet still enables OTP.
        requireView().findViewById<AppCompatTextView>(R.id.OTPLoginButton).isEnabled = TextUtils.isEmpty(it.emailOrPhoneError)
        requireView().findViewById<AppCompatTextView>(R.id.emailOrPhoneErrorMessage).text = it.emailOrPhoneError
        requireView().findViewById<AppCompatTextView>(R.id.emailOrPhoneErrorMessage).visibility =
            if (it.emailOrPhoneError == null) View.GONE else View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.passwordErrorMessage).text = it.passwordError
        requireView().findViewById<AppCompatTextView>(R.id.passwordErrorMessage).visibility =
            if (it.passwordError == null) View.GONE else View.VISIBLE
        // The general error is shown through showError. When it is null the label is hidden.
        if (it.error != null) showError(it.error.toString()) else requireView().findViewById<BrabevexTextView>(R.id.errorMessage).visibility = View.GONE
    }

    fun showError(error: String) {
        requireView().findViewById<BrabevexTextView>(R.id.errorMessage).text = error
        requireView().findViewById<BrabevexTextView>(R.id.errorMessage).visibility = View.VISIBLE
    }

    @OnClick(R.id.backButton)
    fun onBackPressed() {
        Analytics.trackScreen(TAG)
        // Throws if the fragment is no longer attached to an activity.
        activity!!.onBackPressed()
    }

    private fun observeState(){
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        loginDispatcher.navigationEvents().observe(viewLifecycleOwner, Observer {
            when (it.type) {
                "TYPE_LOGIN" -> {
                    val i = Intent(activity,OtpActivity::class.java)
                    i.putExtras(it.payload)
                    // Started on the activity, so request code 4 comes back to the activity's
                    // onActivityResult, not to this fragment.
                    activity?.startActivityForResult(i,4)
                }
                "TYPE_FORGOT_PASSWORD" -> (activity as LoginActivity).showForgotPassword(it.payload!!.getString("account"))
                "PASSWORD_LOGIN" -> {
                    val i = Intent(activity,OtpActivity::class.java)
                    i.putExtras(it.payload)
                     (activity as LoginActivity).onLoginSuccess(it.payload!!.getParcelable<User>("user")!!,it.payload!!.getString("type"))
                    (activity as LoginActivity).setLoginResult(it.payload!!.getParcelable<User>("user")!!)
                    // Before this, both LoginActivity calls throw if the payload lacks "user".
                    // Only then is the host activity closed.
                    activity?.finish()
                }

            }
        })
    }
}
