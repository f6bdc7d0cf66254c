/*
 * Shows the loyalty store: a list of packages and discount packs, the fCash balance card, an
 * optional remote-config alert and a banner explaining why rewards are unavailable. The host
 * passes in data and listeners through setters before the view is created. onViewCreated builds
 * the adapter from that data and then asks the server for the loyalty account. The account answer
 * decides whether to show an unlock-date banner or to check invoices for an outstanding amount,
 * and either banner grays the list. Taps on packages and discount packs are passed on to the host
 * listeners and logged.
 */
package com.brabevex.android.loyalty;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.GlideApp;
import com.brabevex.android.listener.DiscountPackClickListener;
import com.brabevex.android.listener.PackageActionListener;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.network.AccountApiClient;
import com.brabevex.android.network.SubscriptionService;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.invoice.InvoiceActivity;
import com.brabevex.android.invoice.data.InvoiceData;
import com.brabevex.android.loyalty.data.DiscountPack;
import com.brabevex.android.loyalty.data.LoyaltyAccount;
import com.brabevex.android.loyalty.data.LoyaltyPackageGroup;
import com.brabevex.android.model.AlertObj;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.ImageUrls;
import com.brabevex.android.util.SessionManager;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoyaltyPackageFragment extends BaseFragment implements DiscountPackClickListener, PackageActionListener {
    @BindView(R.id.defaulter_view)
    LinearLayout mDefaulterView;
    @BindView(R.id.defaulter_message)
    BrabevexTextView mDefaulterMessage;
    @BindView(R.id.pay_bill_button)
    BrabevexButton mPayNowButton;
    @BindView(R.id.packages_list)
    RecyclerView mPackagesRecycleView;
    @BindView(R.id.fcash_amount)
    BrabevexTextView mFCashAmount;
    @BindView(R.id.fcash_amount_card)
    CardView mFCashAmountCard;
    @BindView(R.id.warning)
    ImageView alertIcon;
    @BindView(R.id.alertText)
    TextView alertText;
    /**
     * Must be set before onViewCreated; otherwise no adapter is created.
     */
    LoyaltyPackageGroup packageData;
    /**
     * Created only when package data is present. The banner methods below call it, so they expect
     * it to exist.
     */
    LoyaltyPackageAdapter adapter;
    /**
     * Host callbacks that receive the taps this fragment gets from the adapter. Both are called
     * without a null check, so they must be set before the list can be tapped.
     */
    PackageActionListener listener;
    DiscountPackClickListener discountListener;
    /**
     * Becomes true only once an outstanding balance is shown and is never reset for this instance.
     */
    boolean isDefaulter;
    /**
     * Kept so onDestroyView can stop an invoice lookup that outlives the view.
     */
    io.reactivex.disposables.Disposable invoiceDisposable;

    public void setPackageListener(PackageActionListener listener) {
        this.listener = listener;
    }

    public void setDiscountListener(DiscountPackClickListener listener) {
        discountListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty_packages, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setPackageData(LoyaltyPackageGroup packageData) {
        this.packageData = packageData;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // set a linear layout manager for recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
        mPackagesRecycleView.setLayoutManager(layoutManager);

        if (packageData != null) {
            // The adapter reports taps to this fragment, which passes them on to the host
            // listeners set above.
            adapter = new LoyaltyPackageAdapter((ArrayList) packageData.getPackages(), (ArrayList) packageData.getDiscountPacks());
            adapter.setPackageListener(this);
            adapter.setDiscountPackListener(this);

            mPackagesRecycleView.setAdapter(adapter);

            // Any exception in the alert block, such as Color.parseColor rejecting the message
            // color, is ignored. It stops the setup at that point, before the alert view is made
            // visible.
            try {
                AlertObj alert = RemoteConfigService.getAlertObject("loyalty_store");
                // getShowAlert returns a Boolean, so the null check avoids unboxing null.
                if (alert != null && alert.getShowAlert() != null && alert.getShowAlert()) {
                    alertText.setText(alert.getMessage());
                    alertText.setTextColor(Color.parseColor(alert.getMessageColor()));
                    GlideApp.with(LoyaltyPackageFragment.this)
                            .load(ImageUrls.getImageUrl(alert.getImgUrl()))
                            .placeholder(R.drawable.ic_warning)
                            .error(R.drawable.ic_warning)
                            .into(alertIcon);

                    // The alert view can be clicked only when a link is configured, but it is
                    // still shown without one.
                    if (alert.getLink() != null) {
                        view.findViewById(R.id.alert_view).setOnClickListener(v -> openAlertLink(alert, v));
                    }

                    view.findViewById(R.id.alert_view).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }

        // Runs even when no package data was given.
        loadRewardsStatus();
    }

    private void openAlertLink(AlertObj alert, View v) {
        DimensionUtils.openLink(
                alert.getLink(),
                LoyaltyPackageFragment.this.getActivity());
    }

    public void loadRewardsStatus() {
        // Without a signed-in user no request is made, and the balance card stays as laid out.
        if (SessionManager.getInstance().getUser() != null) {
            AccountApiClient.AuthApi
                    .getService()
                    .getLoyaltyAccount()
                    .enqueue(new Callback<LoyaltyAccount>() {
                        @Override
                        public void onResponse(Call<LoyaltyAccount> call, Response<LoyaltyAccount> response) {
                            if (response.body() != null && response.isSuccessful()) {

                                // A locked account due to unlock within 180 days gets the unlock
                                // banner and skips the dues check. At 200 days to unlock, no
                                // unlock banner is shown and pending dues lead to the invoice
                                // check. Any successful body still shows the balance below.
                                if (!response.body().isUnlocked() && response.body().getDaysToUnlock() <= 180) {
                                    showRewardsUnlockDate(response.body());
                                } else if (response.body().hasPendingDues()) {
                                    checkOutstandingInvoice();
                                }

                                showRewardsAmount(response.body());
                            }
                        }

                        // Failures are ignored, so the screen stays as it was.
                        @Override
                        public void onFailure(Call<LoyaltyAccount> call, Throwable t) {

                        }
                    });
        }
    }

    private void showRewardsAmount(LoyaltyAccount rewardStatus) {
        expandView(mFCashAmountCard, 200);
        // %.0f rounds to a whole number, so 1234.6 shows as "1235".
        mFCashAmount.setText(String.format(Locale.ENGLISH, "%.0f", rewardStatus.getFCashBalance()));
    }

    public void checkOutstandingInvoice() {
        // Both filter arguments are null. The result is delivered on the main thread because it
        // updates views.
        invoiceDisposable = SubscriptionService
                .Companion
                .getInstance()
                .getInvoices(null, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<InvoiceData>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(InvoiceData o) {
                        handleInvoice(o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleInvoice(InvoiceData invoiceData) {
                        // Only a positive outstanding amount counts; null or zero leaves the
                        // screen unchanged. A non-null summary is assumed.
                        if (invoiceData != null && invoiceData.getSummary().getOutstandingAmount() != null && invoiceData.getSummary().getOutstandingAmount() > 0) {
                            showOutstandingBalance(invoiceData);
                        }
                    }
                });
    }

    public void showOutstandingBalance(InvoiceData invoiceData) {
        // Sets the flag that decides the analytics label logged on later taps.
        isDefaulter = true;
        mDefaulterView.setVisibility(View.VISIBLE);
        // %.2f prints two decimals, so 1500.0 shows as "1500.00".
        mDefaulterMessage.setText(String.format(Locale.ENGLISH, "Your Outstanding amount of ₹%.2f is due. Please pay to enjoy these benefits.", invoiceData.getSummary().getOutstandingAmount()));
        mPayNowButton.setOnClickListener(this::openInvoice);
        // Grays every row and redraws the whole list, since the state applies to all items.
        adapter.setGrayscale(true);
        adapter.notifyDataSetChanged();
    }

    private void openInvoice(View v) {
        Intent intent = new Intent(getActivity(), InvoiceActivity.class);
        startActivity(intent);
    }

    public void showRewardsUnlockDate(LoyaltyAccount loyaltyStatus) {
        mDefaulterView.setVisibility(View.VISIBLE);
        mDefaulterMessage.setText(String.format(Locale.ENGLISH, "Your Rewards will unlock on %s, till then have a sneak peek at the awesomeness that awaits you.", DimensionUtils.formatDate(loyaltyStatus.getUnlockDate())));
        // The pay button is hidden in this banner.
        mPayNowButton.setVisibility(View.GONE);
        adapter.setGrayscale(true);
        adapter.notifyDataSetChanged();
    }

    public void expandView(final View v, int duration) {
        // Measures at the parent's exact width with unbounded height to learn how tall the view
        // wants to be before it is shown. The parent must already be laid out, or its width is 0.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Starting at 0 height keeps the view from appearing at full size for a moment when it is
        // made visible.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows in proportion to the animation's progress: with a 120 px target,
                // progress 0.5 gives 60 px. At the end it switches to WRAP_CONTENT so later text
                // changes can resize the card.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Reports that the animation changes the view's bounds, so the height change is
                // laid out on each frame.
                return true;
            }
        };

        animation.setDuration(duration);
        v.startAnimation(animation);
    }

    @Override
    public void onDestroyView() {
        // Disposed before super so a late invoice result cannot touch views that are being torn
        // down. Setting it to null makes a second call do nothing.
        if (invoiceDisposable != null) {
            invoiceDisposable.dispose();
            invoiceDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPackageClicked(CIPackage pack) {
        // Passes the tap on first, then logs the first loyalty config's points as a string, so 500
        // becomes "500".
        listener.onPackageClicked(pack);

        // Logs "eligible" when isDefaulter is true and "ineligible" otherwise.
        Analytics.logPackageClick(
                "furniture",
                isDefaulter ? "eligible" : "ineligible",
                "" + pack.getLoyaltyConfigs().get(0).getLoyaltyPoints(),
                pack.getName());
    }

    @Override
    public void onDiscountClicked(DiscountPack pack) {
        // Same forwarding and logging as for packages, under the "dicount" category with the
        // pack's points and title.
        discountListener.onDiscountClicked(pack);

        Analytics.logPackageClick(
                "dicount",
                isDefaulter ? "eligible" : "ineligible",
                "" + pack.getPoints(),
                pack.getTitle());
    }

}
