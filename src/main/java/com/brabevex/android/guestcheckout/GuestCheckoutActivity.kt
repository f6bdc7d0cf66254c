/*
 * Runs a two-step guest checkout (address, then payment) in one container. A shared view model
 * drives navigation, loading state, toasts and a cart-changed prompt. switchFragment keeps both
 * step fragments alive by hiding and showing them. It also records currentTag, which the continue
 * button reads to pick which view model step to call. navigationEvent either moves forward to
 * payment or opens PaymentActivity, and back returns to address unless a request is loading.
 */
package com.brabevex.android.guestcheckout

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.brabevex.android.R
import com.brabevex.android.guestcheckout.payment.PaymentFragment
import com.brabevex.android.guestcheckout.address.AddressFragment
import com.brabevex.android.guestcheckout.viewmodel.GuestCheckoutViewModel
import com.brabevex.android.payment.PaymentActivity

class GuestCheckoutActivity : AppCompatActivity() {

    private var viewModel: GuestCheckoutViewModel? = null
    private var currentFragment: Fragment? = null
    /**
     * Created once per activity instance and reused, so each step keeps its state while hidden.
     */
    private val addressFragment: AddressFragment = AddressFragment.newInstance()
    private var paymentFragment: PaymentFragment = PaymentFragment.newInstance()
    /**
     * Tag of the shown step; while null, the continue button does nothing.
     */
    private var currentTag: String? = null
    /**
     * Mirror of the view model's loading value, read by onBackPressed.
     */
    private var loading: Boolean = false

    /**
     * Built once in onCreate; cartChanged shows it and each redirectCountdown value rewrites its
     * text.
     */
    private lateinit var cartPromptDialog: MaterialDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guest_checkout)

        // Must run before setupViews, since the observers registered there and onDestroy use the
        // lateinit dialog.
        showCartPrompt()
        setupViews()
    }

    private fun showCartPrompt() {
        // The dialog is only built here and shown when cartChanged fires. Both the button callback
        // and dismissal finish the activity, so every way the user closes it leaves checkout.
        cartPromptDialog = MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .title(R.string.your_cart)
            .content("We noticed changes in your cart. Please confirm your order and try placing your order again. Redirecting to cart in 59 seconds…")
            .positiveText("Ok")
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    finish()
                }
            })
            .dismissListener(object : DialogInterface.OnDismissListener{
                override fun onDismiss(di: DialogInterface) {
                   finish()
                }
            })
            .build()

    }

    private fun setupViews() {
        viewModel =
            ViewModelProviders.of(this).get(GuestCheckoutViewModel::class.java)
        // After recreation, the fragment manager restores old fragments that are not the instances
        // held in these fields. They are removed first so they do not stay in the container beside
        // the newly added address step.
        removeAllFragments()
        showAddressFragment()

        // Requires extras holding total_payable_amount; either one missing throws. toString
        // accepts any type, e.g. 250.0 is shown as "250.0".
        val extras = intent.extras!!
        val totalAmount = extras.get("total_payable_amount")!!.toString()

        findViewById<TextView>(R.id.cart_total_amount)
            .text = totalAmount

        viewModel?.updateTotalAmount(totalAmount)
        viewModel?.loading?.observe(this, Observer {
            loading = it
            findViewById<FrameLayout>(R.id.progressBar)
                .visibility = if (it) View.VISIBLE else View.GONE
        })

        viewModel?.navigationEvent?.observe(this, Observer {
            when (it.first) {
                GuestCheckoutNavigation.paymentFragmentTag -> showPaymentFragment()
                // The payload must be a String, or the cast throws; other event names are ignored.
                GuestCheckoutNavigation.openPayment -> PaymentActivity.start(this, it.second as String)
            }
        })

        viewModel?.cartChanged?.observe(this, Observer {
            cartPromptDialog.show()
        })

        viewModel?.redirectCountdown?.observe(this, Observer {
            cartPromptDialog.setContent("We noticed changes in your cart. Please confirm your order and try placing your order again. Redirecting to cart in $it seconds…")
        })

        findViewById<AppCompatButton>(R.id.btn_continue)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Chooses the view model step from the shown fragment, so one button serves
                    // both steps.
                    when (currentTag) {
                        GuestCheckoutNavigation.addressFragmentTag -> viewModel?.onAddressContinue()
                        GuestCheckoutNavigation.paymentFragmentTag -> viewModel?.onPaymentContinue()
                    }
                }
            })

        // imageView6 acts as a back button, so it follows the same loading and step rules as the
        // system back key.
        findViewById<ImageView>(R.id.imageView6).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })

        viewModel?.toastMessage?.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including when the user returns from PaymentActivity.
        viewModel?.onViewResumed()
    }

    override fun onDestroy() {
        // The listener is cleared first so dismissing the dialog during teardown does not call
        // finish on an activity already being destroyed.
        cartPromptDialog.setOnDismissListener(null)
        cartPromptDialog.dismiss()
        super.onDestroy()
    }

    private fun showAddressFragment() {
        switchFragment(
            addressFragment,
            GuestCheckoutNavigation.addressFragmentTag
        )
        // Both steps set the same indicator view; only its drawable shows whether the payment step
        // has been reached.
        findViewById<TextView>(R.id.address_input_indicator)
            .background = getDrawable(R.drawable.ic_indicator_unselected)
    }

    private fun showPaymentFragment() {
        switchFragment(
            paymentFragment,
            GuestCheckoutNavigation.paymentFragmentTag
        )
        findViewById<TextView>(R.id.address_input_indicator)
            .background = getDrawable(R.drawable.ic_indicator_selected)
    }

    private fun removeAllFragments() {
        supportFragmentManager.fragments.map {
            supportFragmentManager
                .beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
    }

    private fun switchFragment(fragment: Fragment, tag: String) {
        // Reference check: asking for the step already shown does nothing, so no transaction or
        // tag change happens.
        if (currentFragment == fragment) return
        var transaction = supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.pop_in, R.anim.pop_out)
        }

        // First call after removeAllFragments: there is nothing to hide, so the fragment is only
        // added.
        if (currentFragment == null) {
            transaction.run {
                add(
                    R.id.container,
                    fragment,
                    tag
                ).commitAllowingStateLoss()
            }
        } else {
            // The tag lookup tells whether this fragment was already added. Address to payment
            // adds payment; back from payment finds the address tag and only shows it.
            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                transaction.run {
                    hide(
                        currentFragment!!
                    ).add(
                        R.id.container,
                        fragment,
                        tag
                    ).commitAllowingStateLoss()
                }
            } else {
                transaction.run {
                    hide(
                        currentFragment!!
                    ).show(
                        fragment
                    ).commitAllowingStateLoss()
                }
            }
        }

        currentFragment = fragment
        currentTag = tag
    }

    override fun onBackPressed() {
        // Back is ignored while a request is in progress
        if (loading) return
        // From payment, back returns to address; only from address does it leave the activity.
        if (currentFragment != addressFragment)
            showAddressFragment()
        else
            super.onBackPressed()
    }


}
