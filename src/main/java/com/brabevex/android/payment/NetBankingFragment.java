/*
 * Shows net-banking choices in two lists and forwards the chosen one to the host activity. A fixed
 * static list of four banks fills the popular list as soon as the view is built. The full list
 * stays empty until a sticky PaymentMethodsEvent.Loaded arrives on the main thread through
 * EventBus. Its methods are then sorted by bank name, filtered to type "NB" in an Rx chain and
 * shown, and the progress bar is hidden. Tapping the pay button sends the last selected option to
 * the activity listener captured in onAttach.
 */
package com.brabevex.android.payment;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brabevex.android.R;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.payment.NetBankingListener;
import com.brabevex.android.model.PaymentMethod;
import com.brabevex.android.paymentsetting.model.NetBankingOption;
import com.brabevex.android.paymentsetting.model.PaymentOption;
import com.brabevex.android.ui.fragment.BrabevexFragment;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetBankingFragment extends BrabevexFragment implements NetBankingListener {

    RecyclerView popularBanksList, allBanksList;
    NetBankingListener listener;
    BankListAdapter allBanksAdapter, popularBanksAdapter;
    ProgressBar progressBar;
    /**
     * Set only by onPaymentMethodSelected; while it is still null the pay button does nothing.
     */
    PaymentOption selectedMethod;

    /**
     * Holds the filtering subscription; onStop clears it, so a result that arrives after the
     * fragment stops never reaches the adapter.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Shared by every instance and filled once when the class loads; it is handed to the popular
     * list's adapter.
     */
    static ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();

    static {
        paymentMethods.add(new PaymentMethod("HDFC Bank", "NB_HDFC", "NB"));
        paymentMethods.add(new PaymentMethod("ICICI Netbanking", "NB_ICICI", "NB"));
        paymentMethods.add(new PaymentMethod("State Bank of India", "NB_SBI", "NB"));
        paymentMethods.add(new PaymentMethod("Axis Bank", "NB_AXIS", "NB"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_netbanking, container, false);
        bindViews(view);
        setupBankLists();
        // The views must already be bound: a sticky Loaded event posted earlier is delivered to
        // populateAllBanksList as soon as registration happens, and that handler touches
        // allBanksList and progressBar.
        EventBus.getDefault().register(this);
        return view;
    }

    void bindViews(View view) {
        popularBanksList = view.findViewById(R.id.popular_banklist);
        allBanksList = view.findViewById(R.id.all_banklist);
        progressBar = view.findViewById(R.id.netbanking_progress_bar);
        view.findViewById(R.id.netbanking_pay).setOnClickListener(v -> confirmSelectedMethod());
    }

    public void setupBankLists() {

        // Only this adapter is marked selectable; the all-banks adapter built in
        // populateAllBanksList never calls setSelectable.
        popularBanksAdapter = new BankListAdapter(paymentMethods);

        popularBanksAdapter.setListener(this);
        popularBanksAdapter.setSelectable(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        popularBanksList.setLayoutManager(mLayoutManager);
        popularBanksList.setNestedScrollingEnabled(false);
        popularBanksList.setAdapter(popularBanksAdapter);
    }

    /**
     * Because it is sticky, an event posted before this fragment registered is still delivered.
     * Each delivery builds a fresh, empty all-banks adapter and then fills it asynchronously.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void populateAllBanksList(final PaymentMethodsEvent.Loaded paymentMethodsEvent) {

        allBanksAdapter = new BankListAdapter(new ArrayList<PaymentMethod>());
        allBanksAdapter.setListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        allBanksList.setLayoutManager(mLayoutManager);
        allBanksList.setNestedScrollingEnabled(false);
        allBanksList.setAdapter(allBanksAdapter);
        progressBar.setVisibility(View.GONE);

        // Collections.sort reorders the list in place before the chain below reads it, so the
        // filtered result keeps BankNameComparator order when getPaymentMethods yields the same
        // list.
        Collections.sort(paymentMethodsEvent.getPaymentMethods(), PaymentMethod.BankNameComparator);
        // The filter runs on an io thread, and toList emits a single list that showAllBanks
        // receives on the main thread. For example, methods of types NB, NB and one other type
        // give a two-item list. On failure the error is only logged and the all-banks list stays
        // empty.
        disposables.add(
                Observable.fromIterable(paymentMethodsEvent.getPaymentMethods())
                        .filter((io.reactivex.functions.Predicate<PaymentMethod>) method -> isNetBanking(method))
                        .toList()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                list -> showAllBanks(list),
                                e -> logError(e)
                        )
        );
    }

    private static boolean isNetBanking(PaymentMethod method) {
        // This is an exact, case-sensitive match, and a null type throws inside the filter, which
        // ends the chain in logError.
        return method.getPaymentMethodType().equals("NB");
    }

    private void showAllBanks(List list) {
        allBanksAdapter.setItems(list);
        allBanksAdapter.notifyDataSetChanged();
    }

    private static void logError(Throwable e) {
        Log.d("NetBankingFragment", e.toString());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement NetBankingListener fails here, at attach time, rather
            // than later when pay is tapped.
            listener = (NetBankingListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement AddonEventListener");
        }
    }

    public void confirmSelectedMethod() {
        if (selectedMethod != null) {
            listener.onPaymentMethodSelected(selectedMethod, false, false, 2, true);
            try {
                // Any exception from tracking is swallowed, including a failed cast when the
                // option is not a NetBankingOption, so the selection already sent to the listener
                // stands.
                Analytics.track(((NetBankingOption) selectedMethod).getPaymentMethodId(), true);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration, and onCreateView has already registered on first
        // show. After onStop unregisters, this call re-registers the fragment and the sticky event
        // is delivered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending work is disposed before unregistering so that nothing lands in the adapter while
        // the fragment is stopped.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by both adapters. It stores the option, then resets one adapter's selectedPosition to
     * -1 and redraws it: the all-banks adapter when isForAllBanks is true (skipped while the
     * Loaded event has not built it yet), otherwise the popular adapter.
     */
    @Override
    public void onPaymentMethodSelected(PaymentOption paymentOption, Boolean isForAllBanks, Boolean isForPopularBanks, int position, boolean isInitiatedFromSavedMethodsAdapter) {
        this.selectedMethod = paymentOption;
        if (isForAllBanks) {
            if (allBanksAdapter != null) {
                allBanksAdapter.selectedPosition = -1;
                allBanksAdapter.notifyDataSetChanged();
            }
        } else {
            popularBanksAdapter.selectedPosition = -1;
            popularBanksAdapter.notifyDataSetChanged();
        }
    }
}
