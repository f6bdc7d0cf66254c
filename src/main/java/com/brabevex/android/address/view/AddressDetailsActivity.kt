/*
 * Shows a screen with a toolbar and hosts AddressDetailsFragment, handing it the TOTAL_PAY integer
 * read from the launching intent.
 */
package com.brabevex.android.address.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.brabevex.android.R

class AddressDetailsActivity : AppCompatActivity() {
    private var totalPay = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_details)
        // If the launching intent has no TOTAL_PAY extra, this falls back to 0.
        totalPay = intent.getIntExtra("TOTAL_PAY", 0)
        setupToolbar()
        // This runs after totalPay is read, because newInstance receives that value when the
        // fragment is created.
        addFragment()
    }

    private fun addFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.run {
            add(R.id.fragment_holder, AddressDetailsFragment.Companion(null).newInstance(totalPay))
            commit()
        }
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.tool_bar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * The toolbar's up arrow is treated like the back button, and the event is reported as
     * handled; every other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        onBackPressed()
        true
    } else {
        super.onOptionsItemSelected(item)
    }
}
