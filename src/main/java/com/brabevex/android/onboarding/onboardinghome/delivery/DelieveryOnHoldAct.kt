package com.brabevex.android.onboarding.onboardinghome.delivery

import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.d.a.e
import com.d.a.k
import com.d.a.l
import com.brabevex.android.R
import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.OrdersItem
import com.brabevex.android.onboarding.onboardinghome.item.DOHStaticHeader
import com.brabevex.android.onboarding.onboardinghome.item.DeiveryHeader
import com.brabevex.android.onboarding.onboardinghome.item.OnBoardingProgressItem
import io.reactivex.b.a_2
import io.reactivex.c.f
import io.reactivex.c.g
import io.reactivex.c.i
import io.reactivex.p

class DelieveryOnHoldAct : AppCompatActivity() {

    private val groupAdapter = e<l>()
    private lateinit var groupLayoutManager: LinearLayoutManager
    private lateinit var progressItem: OnBoardingProgressItem
    /**
     * Kept as a field so the package count can be pushed into it after the order rows are built.
     */
    private lateinit var dohStatic: DOHStaticHeader

    private val disp = a_2()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doha)
        // initData calls dohStatic.update, and dohStatic is set in initAdapter, so reversing these
        // two calls risks an uninitialized-property error.
        initAdapter()
        initData()


        findViewById<TextView>(R.id.pTNT).setOnClickListener {
            finish()
        }
    }

    private fun initAdapter() {
        groupLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.orderRecycler).apply {
            layoutManager = groupLayoutManager
            adapter = groupAdapter
        }

        progressItem = OnBoardingProgressItem(
            title = "Back to Registration",
            noAction = false,
            ctaActionEnabled = true,
            switchActionEnabled = false,
            ctaActionBlock = { finish() },
            switchActionAction = {
            })

        dohStatic = DOHStaticHeader()

        groupAdapter.run {
            b(progressItem)
            b(dohStatic)
        }


    }


    private fun initData() {
        // The !! throws if the activity is started without extras; without the
        // TYPE_ONBOARDING_PROCEED key only the two header items are shown.
        intent.extras!!.run {
            if (this.containsKey("TYPE_ONBOARDING_PROCEED")) {

                // Fails if the extra is missing or is not an OnBoarding.
                val dataGet =
                    this.getParcelable<Parcelable>("TYPE_ONBOARDING_PROCEED") as OnBoarding

                // The !! in the second lambda depends on the null test on orders in the first.
                disp.a(p.b(dataGet).a(i<OnBoarding> { it.orderDetails.orders != null })
                    .e(g<OnBoarding, List<OrdersItem>> { it.orderDetails.orders!! })
                    .b(io.reactivex.h.a_2.b())
                    .a(io.reactivex.a.b.a_2.a()).a(f<List<OrdersItem>> {

                        // Counts packages across all orders, not orders: orders with 2 and 3
                        // packages give 5. Orders with null packages add 0.
                        var iterator = 0

                        it.forEach {
                            // Every name is followed by a newline, so packages Sofa and Bed give
                            // "Sofa\nBed\n".
                            var pckgName = ""
                            it.packages?.let {
                                it.forEach {
                                    pckgName += it.packageName + "\n"
                                    iterator++

                                }
                            }
                            val item = DeiveryHeader(
                                "Date ${it.transactionDate} (Order ID: ${it.orderIdentifier}) ",
                                "$pckgName"
                            )
                            groupAdapter.b(k(item))
                        }

                        // update header with pack count

                        dohStatic.update(iterator)
                    }, f<Throwable> {
                        // Only a toast is shown; the two header items stay in place.
                        Toast.makeText(this@DelieveryOnHoldAct, "Something went wrong, try again ", Toast.LENGTH_SHORT).show()
                    }))

            }
        }
    }

    override fun onDestroy() {
        disp.c()
        super.onDestroy()
    }

}
