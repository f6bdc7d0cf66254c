/*
 * A payment-method selection screen that, each time it resumes, places a new selectable, compact
 * SavedCardFragment in the saved_card_fragment container. A tap on proceed goes to the
 * PaymentSettingsListener given through setPaymentListener. A tap on the card label asks the host
 * to select option 1, so the host activity must be a PaymentSettingsActivity. ButterKnife binds
 * the view field and both click handlers in onCreateView.
 */
package com.brabevex.android.paymentsetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.R;
import com.brabevex.android.payment.SavedCardFragment;
import com.brabevex.android.ui.fragment.BaseFragment;

public class PaymentMethodSelectionFragment extends BaseFragment {
    @BindView(R.id.card_label)
    AppCompatRadioButton mCardRadioButton;
    /**
     * Must be set before proceed is tapped, since onProceedClicked calls it directly.
     */
    PaymentSettingsListener paymentListener;
    /**
     * Replaced with a new instance on every resume.
     */
    SavedCardFragment savedCardFragment;

    public PaymentMethodSelectionFragment() {
        // Required empty public constructor
    }

    public void setPaymentListener(PaymentSettingsListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        showSavedCards();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_payment_method_selection, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    void showSavedCards(){
        if(  getActivity() != null ){
            // Uses the activity's fragment manager rather than a child manager, so the container
            // id is resolved in the activity's view hierarchy.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            savedCardFragment = new com.brabevex.android.payment.SavedCardFragment();
            savedCardFragment.setSelectable(true);
            savedCardFragment.setCompact(true);
            // replace removes whatever fragment already occupies the container, so repeated
            // resumes do not stack card lists.
            transaction.replace(R.id.saved_card_fragment,savedCardFragment);
            transaction.commit();

        }

    }

    @OnClick(R.id.proceed)
    void onProceedClicked() {
         paymentListener.onProceed(true, false);
    }

    @OnClick(R.id.card_label)
    void onCardClicked(){
        // The cast throws ClassCastException if any other activity hosts this fragment.
        if(  getActivity() != null ) {
           ((PaymentSettingsActivity)getActivity()).selectOption(1);
        }
    }
}
