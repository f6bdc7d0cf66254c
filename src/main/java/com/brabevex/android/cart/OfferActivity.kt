/*
 * Shows the vouchers offered by OfferViewModel and lets the user apply a coupon, either by typing
 * a code or by tapping a listed voucher. Every view update is driven by OfferViewModel LiveData
 * that onCreate observes: loading state, clearing the input, snackbar messages, the voucher list
 * and hiding the keyboard. A "success" snackbar schedules a timer that leaves the screen after
 * three seconds. Every exit goes through onBackPressed, which cancels pending timers and finishes
 * with RESULT_OK.
 */
package com.brabevex.android.cart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import com.brabevex.android.R
import com.brabevex.android.model.Voucher
import com.brabevex.android.ui.activity.BrabevexBaseActivity
import com.brabevex.android.ui.view.BrabevexCompatEditText
import com.brabevex.android.ui.view.BrabevexTextView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class OfferActivity : BrabevexBaseActivity() {
    lateinit var viewModel: OfferViewModel
    /**
     * The same adapter is attached once in onCreate, and updateOffers replaces its whole contents
     * on each voucher emission.
     */
    private val adapter = GroupAdapter<ViewHolder>()
    /**
     * Holds the auto-exit timer so that clearing it cancels a pending onBackPressed.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activtiy_offer)
        setupToolbar()
        findViewById<RecyclerView>(R.id.validCouponRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OfferActivity.adapter
        }
        viewModel = ViewModelProviders.of(this).get(OfferViewModel::class.java)

        findViewById<BrabevexTextView>(R.id.apply_coupon).setOnClickListener {
            val text = findViewById<BrabevexCompatEditText>(R.id.couponCodeEditText)
            // Blank input is ignored, so no request is made for an empty code.
            if (!text.text.isNullOrEmpty()) {
                viewModel.applyCoupon(text.text.toString())
            }
        }

        viewModel.isLoading.observe(this, Observer { loading ->
            findViewById<FrameLayout>(R.id.progressBar).visibility =
                    if (loading) View.VISIBLE else View.GONE
        })

        viewModel.clearCouponText.observe(this, Observer {
            findViewById<BrabevexCompatEditText>(R.id.couponCodeEditText).setText("")
        })

        // The first value of the pair is the message text, and the second is the state key that
        // showSnackbar uses to pick colours.
        viewModel.snackbarMessage.observe(this, Observer<Pair<String, String>> {
            showSnackbar(it.first, it.second)
        })

        // A null or empty list shows the no-offer text and also empties the adapter.
        viewModel.vouchers.observe(this, Observer {
            findViewById<TextView>(R.id.noOfferText).visibility =
                    if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            updateOffers(it)
        })

        // The keyboard is hidden only when some view has focus, and any failure while hiding it is
        // ignored.
        viewModel.hideKeyboard.observe(this, Observer {
            try {
                val view = this.currentFocus
                if (view != null) {
                    val imm: InputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            } catch (e: Exception) {
            }
        })

    }

    /**
     * Each voucher gets two callbacks: one applies its code, with a null code passed as "", and
     * one shows the terms as HTML in a dialog.
     */
    private fun updateOffers(it: List<Voucher>?) {
        val items = ArrayList<VoucherItem>()
        it?.let {
            for (offer in it) {
                items.add(VoucherItem(offer, { code ->
                    viewModel.applyCoupon(code ?: "")
                }, { tAndC ->
                    MaterialDialog.Builder(this)
                            .theme(Theme.LIGHT)
                            .title("Terms and Conditions")
                            .content(Html.fromHtml(tAndC))
                            .positiveText("Okay")
                            .show()
                }))
            }
        }
        adapter.update(items)
    }

    /**
     * Home finishes the screen through onBackPressed, but the return value still comes from the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).title = "Offers"

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * The "warn" and "success" states set their own text and background colours, and any other
     * state shows the default style; any exception is swallowed, so no snackbar appears.
     */
    fun showSnackbar(message: String, state: String) {
        try {

            val snackbar = Snackbar
                    .make(findViewById<CoordinatorLayout>(R.id.cart_snackbar_layout), message, Snackbar.LENGTH_LONG)
            val sbView = snackbar.view
            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
            // Each "success" adds a new timer to disposables, so clear() cancels all of them
            // together.
            when (state) {
                "warn" -> {
                    textView.setTextColor(ContextCompat.getColor(this, R.color.black))
                    sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.invalid_offer_info))
                }

                "success" -> {
                    textView.setTextColor(ContextCompat.getColor(this, R.color.white))
                    sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.bright_green))
                    // Leave the screen three seconds after a successful coupon
                    disposables.add(Observable.
                            timer(3, TimeUnit.SECONDS).
                            subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe({ onBackPressed() }))
                }
            }
            snackbar.show()
        } catch (e: Exception) {
        }
    }

    /**
     * The timers are cleared first so a pending one cannot call this method again, and the result
     * is RESULT_OK whether or not a coupon was applied.
     */
    override fun onBackPressed() {
        disposables.clear()
        setOkResult()
        finish()
    }

    private fun setOkResult() {
        // The result intent carries no extras, so callers learn only that the screen closed.
        val intent = Intent()
        setResult(RESULT_OK, intent)
    }

    /**
     * clear() rather than dispose() leaves the container reusable, and pending timers are
     * cancelled before the activity is torn down.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
