/*
 * The host wires a listener and pushes data in through showLoyaltyAccount and showCashBalance,
 * which may arrive before or after the view exists. Each stores its value and calls refresh.
 * refresh draws only once the views are bound and an account is known. onCreateView binds the
 * views and then calls refresh, so data that came early is shown then. hideContent hides the whole
 * view; the next refresh that draws shows it again.
 */
package com.brabevex.android.loyalty;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.invoice.InvoiceActivity;
import com.brabevex.android.loyalty.data.LoyaltyAccount;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.ResizableImageView;
import com.brabevex.android.ui.view.YoutubeView;

import java.util.Locale;

/**
 * The loyalty home: the fCash balance, redeem (opens the store of what fCash buys), the passbook,
 * and for a defaulter the pay-bill button. Redeeming stays locked while the rewards are locked or
 * dues are pending.
 */
public class LoyaltyFragment extends BaseFragment {

    /** The host: opens the store. */
    public interface LoyaltyFragmentListener {
        /**
         * Called with true by the redeem button, asking for what fCash can buy.
         */
        void loadPackages(boolean fcash);

        void onAccountCleared();
    }

    YoutubeView mLoyaltyVideo;
    RecyclerView mRewardsRecyclerView;
    RecyclerView mPrivilegesRecyclerView;
    BrabevexButton mPayBill;
    AppCompatImageView mCompleteProfileImage;
    BrabevexTextView mCompleteProfileTitle;
    BrabevexTextView mCompleteProfileDescription;
    BrabevexButton mCompleteProfile;
    BrabevexButton mKnowMore;
    BrabevexButton mRedeemNow;
    CardView mFCashAmountCard;
    BrabevexTextView mFCashAmount;
    ResizableImageView mLoyaltyBanner;

    private LoyaltyFragmentListener listener;
    private LoyaltyAccount account;
    /**
     * A boxed Double so that null means "not loaded yet". Until it arrives, the redeem label keeps
     * its layout text.
     */
    private Double cashBalance;

    public void setListener(LoyaltyFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty, container, false);
        // Fills the m-fields from the layout. Before this, mFCashAmount is null, which is the
        // guard refresh checks.
        ButterKnife.bind(this, view);
        mRedeemNow.setOnClickListener(v -> {
            if (listener != null) listener.loadPackages(true);
        });
        mKnowMore.setOnClickListener(v -> startActivity(new Intent(getActivity(), LoyaltyPassBookActivity.class)));
        mPayBill.setOnClickListener(v -> startActivity(new Intent(getActivity(), InvoiceActivity.class)));
        refresh();
        return view;
    }

    public void showLoyaltyAccount(LoyaltyAccount loyaltyAccount) {
        account = loyaltyAccount;
        refresh();
    }

    public void showCashBalance(double balance) {
        cashBalance = balance;
        refresh();
    }

    public void hideContent() {
        if (getView() != null) getView().setVisibility(View.GONE);
    }

    /** Shows the account and balance last given (once the views are there). */
    public void refresh() {
        // With no bound views or no account yet, nothing is drawn; a later show call or
        // onCreateView draws it.
        if (mFCashAmount == null || account == null) return;
        if (getView() != null) getView().setVisibility(View.VISIBLE);
        mFCashAmountCard.setVisibility(View.VISIBLE);
        // "%.0f" rounds to whole units, e.g. 1234.6 shows "1235". Locale.ENGLISH keeps ASCII
        // digits.
        mFCashAmount.setText(String.format(Locale.ENGLISH, "%.0f", account.getFCashBalance()));
        // Either condition locks: an unlocked account that is a defaulter is still locked, with
        // redeem disabled and pay-bill shown.
        boolean locked = !account.isUnlocked() || account.isDefaulter();
        mRedeemNow.setEnabled(!locked);
        mPayBill.setVisibility(account.isDefaulter() ? View.VISIBLE : View.GONE);
        // The label changes only when a balance is known and redeeming is open, e.g. 250.0 gives
        // "REDEEM ₹250 NOW". Otherwise the previous text stays.
        if (cashBalance != null && !locked) {
            mRedeemNow.setText(String.format(Locale.ENGLISH, "REDEEM ₹%.0f NOW", cashBalance));
        }
    }
}
