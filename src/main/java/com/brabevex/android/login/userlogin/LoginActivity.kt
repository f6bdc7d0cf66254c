/*
 * Hosts the login flow: onCreate chooses between a spinner-only start and the visible login form,
 * then adds the first LoginFragment, and later screens swap inside R.id.login_container through
 * the show methods. Results from started activities come back through onActivityResult, which for
 * a successful login runs onLoginSuccess, sets the user as this activity's result, posts a cart
 * event and finishes. onLoginSuccess stores the session token, marks the application user as
 * logged in, reports analytics and requests the cart summary, whose id SaveCartIdConsumer saves
 * asynchronously.
 */
package com.brabevex.android.login.userlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.ButterKnife
import butterknife.OnClick

import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.cart.CartService
import com.brabevex.android.cart.data.model.CartSummary
import com.brabevex.android.common.Analytics
import com.brabevex.android.common.serviceresumption.ServiceResumption
import com.brabevex.android.network.PanemTokenHolder
import com.brabevex.android.model.User
import com.brabevex.android.payment.PaymentEvents.CartEvent
import com.brabevex.android.util.FragmentTransactions
import com.brabevex.android.util.LocalCache
import com.brabevex.android.util.SharedPreferencesManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class LoginActivity : AppCompatActivity() {
    private val logTag: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        // With direct_social_login set, the form starts INVISIBLE and only the progress bar shows;
        // otherwise the bar is GONE and the form is visible. Both branches inflate the same layout
        // before anything else.
        if (intent.getBooleanExtra("direct_social_login", false)) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_login)
            val loginContainer = findViewById<ConstraintLayout>(R.id.root_login_view)
            loginContainer.visibility = View.INVISIBLE
            val progressBar = findViewById<FrameLayout>(R.id.progressBarF)
            progressBar.visibility = View.VISIBLE
        } else {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_login)
            val progressBar = findViewById<FrameLayout>(R.id.progressBarF)
            progressBar.visibility = View.GONE
            val loginContainer = findViewById<ConstraintLayout>(R.id.root_login_view)
            loginContainer.visibility = View.VISIBLE
        }

        ButterKnife.bind(this)
        // A missing skippable extra defaults to true, info_msg stays null when absent, and both
        // social-login flags default to false before all four are handed to LoginFragment.
        val skippable = intent.getBooleanExtra("skippable", true)

        var msg: String? = null
        if (intent.hasExtra("info_msg")) {
            msg = intent.getStringExtra("info_msg")
        }
        if (intent.hasExtra("arg_cart")) {
            val cartMessage = findViewById<LinearLayout>(R.id.cartMessage)
            cartMessage.visibility = View.VISIBLE
        }
        FragmentTransactions.addFragment(supportFragmentManager, LoginFragment.newInstance(skippable, msg, intent.getBooleanExtra("fb_social_login", false), intent.getBooleanExtra("google_social_login", false)), R.id.login_container)

        val bundle = intent.extras
        if ("" != bundle?.getString("source", "")) {
            var source: String
            source = ""

            if (bundle != null) {
                // The value is read with get and converted by toString; if it is missing, source
                // stays an empty string.
                val `object` = bundle.get("source")
                if (`object` != null) {
                    source = `object`.toString()
                }
            }
            Analytics.trackSource(logTag, source)
        }
    }

    fun showEmailLogin(account: String) {
        FragmentTransactions.replaceFragment(supportFragmentManager, EmailLoginFragment.newInstance(account), R.id.login_container)
    }

    fun showForgotPassword(account: String) {
        FragmentTransactions.replaceFragment(supportFragmentManager, ForgotpasswordFragment.factory.create(account), R.id.login_container)
    }

    fun showSetPassword(resetToken: String) {
        FragmentTransactions.replaceFragment(supportFragmentManager, SetPasswordFragment.newInstance(resetToken), R.id.login_container)
    }

    fun showUserFragment(user: User) {
        FragmentTransactions.addFragment(supportFragmentManager, UserFragment.newInstance(user), R.id.login_container)
    }

    fun showUpdatePassword() {
        FragmentTransactions.replaceFragment(supportFragmentManager, UpdatePasswordFragment.newInstance(), R.id.login_container)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 4, 5 and 6 are handled; any other code is ignored, as is a result other
        // than OK for 4 and 5.
        when (requestCode) {
            4 -> {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Missing extras or a wrong type throw here and reach the outer catch, so
                        // no result is set and the activity stays open.
                        val user = data!!.extras!!.get("user") as User
                        val loginType = data.extras!!.get("type") as String
                        // A failure inside onLoginSuccess is only logged; the result is still set,
                        // the event posted and the activity finished.
                        try {
                            onLoginSuccess(user, loginType)
                        } catch (e: Exception) {
                            Log.d(logTag, "User login error")
                        }
                        setLoginResult(user)
                        postLoginEvent()
                        finish()
                    } catch (ignored: Exception) {
                        Log.d(logTag,"User login error");
                    }

                }
            }
            5 -> {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        val resetToken = data!!.extras!!.get("reset_token") as String
                        showSetPassword(resetToken)
                    } catch (ignored: Exception) {
                        Log.d(logTag,"User login error");
                    }

                }
            }
            6 -> {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        showUpdatePassword()
                    } catch (ignored: Exception) {
                        Log.d(logTag,"User login error");
                    }

                } else {
                    finish()
                }
            }
        }
    }

    fun onLoginSuccess(user: User, loginType: String) {
        if (user.name == null) {
            user.name = user.firstName
        }

        // The token comes from user.panemToken when present, otherwise from
        // sessionToken.panemToken; with both absent nothing is stored and the saved session keeps
        // its previous token.
        if (user.panemToken == null) {
            user.sessionToken?.let { storePanemToken(it.panemToken) }
        } else {
            storePanemToken(user.panemToken!!)
        }
        (application as AgoraApplication).user = user
        (application as AgoraApplication).isLoggedIn = true
        val notificationToken = SharedPreferencesManager.getInstance().fcmToken()

        Analytics.trackLoginType(loginType)
        // New users are "new"; other users are "existing" with a subscription and "lost" without
        // one.
        val userType = if (user.isNewUser) {
            "new"
        } else {
            if (user.isHasSubscription) {
                "existing"
            } else {
                "lost"
            }
        }
        // The !! throws when no city has been saved; when called from onActivityResult that
        // exception is caught and logged after the login state is already set, skipping the
        // analytics and cart steps below.
        val city = SharedPreferencesManager.getInstance().selectedCity()!!

        // fur_id and FurID carry the same identifier; a null or empty FCM token is sent as an
        // empty string.
        val params = mapOf<String, Any>("name" to user.name, "fur_id" to user.userIdentifier, "FurID" to user.userIdentifier, "user_type" to userType, "login_registration_method" to loginType, "city_selected" to city.name, "fcm_token" to if (TextUtils.isEmpty(notificationToken)) "" else notificationToken)

        Analytics.trackLogin(user, params)

        ServiceResumption.relay(user)

        // A stored cart id of -1 is sent as null, a null id stays null, and any other id is sent
        // unchanged, e.g. 42 stays 42.
        val cartID = if (null == SharedPreferencesManager.getInstance().cartId() || SharedPreferencesManager.getInstance().cartId().toInt() != -1) SharedPreferencesManager.getInstance().cartId() else null

        // The request runs on the io scheduler and its result is handled on the main thread,
        // possibly after this activity has finished; both consumers are objects holding no
        // reference to the activity.
        CartService.getInstance()
                .getCartSummary(cartID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveCartIdConsumer, LogErrorConsumer)
    }


    /**
     * Finishing here keeps whatever result was set earlier, such as by onPhoneUpdated; with none
     * set the caller receives RESULT_CANCELED.
     */
    @OnClick(R.id.btnClose)
    fun closeLogin() {
        Analytics.trackLoginClosed()
        finish()
    }

    /** The phone-update screen saved the number (the session user has it): the login ends as a success. */
    fun onPhoneUpdated() = setResult(Activity.RESULT_OK)

    fun setLoginResult(user: User) {
        val intent = Intent()
        intent.putExtra("user", user as Parcelable)
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Only panemToken is overwritten in the saved session; the other session fields are kept as
     * loaded.
     */
    fun storePanemToken(panemToken: String) {
        val session = SharedPreferencesManager.getInstance().session()
        session.panemToken = panemToken
        SharedPreferencesManager.getInstance().saveSession(session)
        (application as AgoraApplication).session = session
        PanemTokenHolder.panemToken = panemToken
        LocalCache.clear()
    }

    /**
     * A summary without a cartId throws at !!, which RxJava passes on to LogErrorConsumer;
     * otherwise the stored id is replaced by the returned one.
     */
    private object SaveCartIdConsumer : io.reactivex.functions.Consumer<CartSummary?> {
        override fun accept(cartSummary: CartSummary?) = saveCartId(cartSummary)

        private fun saveCartId(cartSummary: CartSummary?) {
            if (cartSummary != null) {
                SharedPreferencesManager.getInstance().setCartId(cartSummary.cartId!!)
            }
        }
    }

    private object LogErrorConsumer : io.reactivex.functions.Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) = logError(throwable)

        private fun logError(throwable: Throwable) {
            when {
                // Errors without a message are logged as a missing network response; others log
                // their message under the network tag.
                throwable.message == null -> Log.d("Exception", "No Network Response")
                else -> Log.d("network", throwable.message)
            }
        }
    }

    fun postLoginEvent() {
        EventBus.getDefault().post(CartEvent());
    }

    fun showToast(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        // Back first pops entries from the fragment back stack and leaves the activity only when
        // none remain.
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }
}
