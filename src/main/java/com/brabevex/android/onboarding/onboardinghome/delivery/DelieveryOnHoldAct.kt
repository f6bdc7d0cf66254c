/*
 * Shows the orders from an onboarding payload passed in the launching intent as a scrolling list,
 * under a progress header and a static header that receives the total package count. onCreate sets
 * the layout, then runs initAdapter before initData, because initData adds sections to
 * groupAdapter and updates the lateinit dohStatic. The payload's orders become one header item per
 * order on the main thread. The subscription is held in a CompositeDisposable that onDestroy
 * disposes.
 */
package com.brabevex.android.onboarding.onboardinghome.delivery

import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import com.brabevex.android.R
import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.OrdersItem
import com.brabevex.android.onboarding.onboardinghome.item.DOHStaticHeader
import com.brabevex.android.onboarding.onboardinghome.item.DeiveryHeader
import com.brabevex.android.onboarding.onboardinghome.item.OnBoardingProgressItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

class DelieveryOnHoldAct : AppCompatActivity() {

    /**
     * Items show in insertion order: progress item, static header, then one Section per order.
     */
    private val groupAdapter = GroupAdapter<ViewHolder>()
    private lateinit var groupLayoutManager: LinearLayoutManager
    private lateinit var progressItem: OnBoardingProgressItem
    private lateinit var dohStatic: DOHStaticHeader

    /**
     * Holds the order-loading subscription so it can be disposed with the activity.
     */
    private val disp = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doha)
        initAdapter()
        initData()


        // Gives the same exit as the progress item's first callback.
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

        // The first lambda finishes the activity and the second does nothing.
        progressItem = OnBoardingProgressItem(
            "Back to Registration", false, true, false,
            { finish() },
            {
            }, 0)

        dohStatic = DOHStaticHeader()

        groupAdapter.run {
            add(progressItem)
            add(dohStatic)
        }


    }


    private fun initData() {
        // The !! throws if the activity was started without extras, and a missing key leaves only
        // the two headers.
        intent.extras!!.run {
            if (this.containsKey("TYPE_ONBOARDING_PROCEED")) {

                val dataGet =
                    this.getParcelable<Parcelable>("TYPE_ONBOARDING_PROCEED") as OnBoarding

                // A null orders list is filtered out, so nothing is emitted and dohStatic is never
                // updated.
                disp.add(Observable.just(dataGet).filter(Predicate<OnBoarding> { it.orderDetails.orders != null })
                    .map(Function<OnBoarding, List<OrdersItem>> { it.orderDetails.orders!! })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<List<OrdersItem>> {

                        // Counts packages across all orders, not orders. For example, two orders
                        // with 2 and 3 packages give 5.
                        var iterator = 0

                        it.forEach {
                            // Each name gets a trailing newline, so packages A and B give
                            // "A\nB\n". Null packages leave it empty, and the order still shows.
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
                            groupAdapter.add(Section().apply { add(item) })
                        }

                        // update header with pack count

                        dohStatic.update(iterator)
                    }, Consumer<Throwable> {
                        // Headers added before a failure stay on screen.
                        Toast.makeText(this@DelieveryOnHoldAct, "Something went wrong, try again ", Toast.LENGTH_SHORT).show()
                    }))

            }
        }
    }

    override fun onDestroy() {
        disp.dispose()
        super.onDestroy()
    }

}
