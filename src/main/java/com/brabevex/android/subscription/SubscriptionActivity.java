/*
 * Shows the signed-in user's subscription screen and sends pause, swap and return requests through
 * SubscriptionPresenter. onCreate binds the views and wires the three service rows to request
 * overlays. It then either hands a single-subscription "pause" deep link to the React Native
 * "DIYRetention" screen and finishes, or asks the presenter to load the subscription, which comes
 * back through showSubscription. Three containers are in use: subs_container holds the package
 * list or a package's pending items, overlay_container slides up request, termination-details and
 * bank-details screens, and termination_container holds TerminationFragment. The stored
 * subscription and the addToBackStack flag carry state between these calls.
 */
package com.brabevex.android.subscription;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.loyalty.data.LoyaltyAccount;
import com.brabevex.android.model.AlertObj;
import com.brabevex.android.model.Service;
import com.brabevex.android.reactnative.ReactNativeActivity;
import com.brabevex.android.subscription.data.Subscription;
import com.brabevex.android.subscription.data.SubscriptionDetails;
import com.brabevex.android.subscription.data.SubscriptionPackage;
import com.brabevex.android.ui.activity.BrabevexAuthenticatedActivity;
import com.brabevex.android.ui.view.CollapsibleSuccessView;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.DeepLinkUtils;
import com.brabevex.android.util.SessionManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Serves as the presenter's view and as the callback target for the package lists, since
 * SubscriptionFragment forwards its adapter events here.
 */
public class SubscriptionActivity extends BrabevexAuthenticatedActivity implements LoyaltySubscriptionRecyclerAdapter.PackageActionListener,SubscriptionRecyclerAdapter.Listener, SubscriptionContract.View, SubscriptionScreen {

    @BindView(R.id.subscription_pause) RelativeLayout subscriptionPause;
    @BindView(R.id.subscription_swap) RelativeLayout subscriptionSwap;
    @BindView(R.id.subscription_terminate) RelativeLayout subscriptionTerminate;
    @BindView(R.id.subscription_services) CardView subscriptionServicesView;
    @BindView(R.id.subscription_empty_view) LinearLayout subscriptionEmptyView;
    /**
     * Hidden while a package's pending items are shown and made visible again by refreshView or
     * showTerminationView.
     */
    @BindView(R.id.termination_container) FrameLayout mTerminationView;

    Toolbar toolbar;
    /**
     * Set by showSubscription and passed into every request fragment, so a request opened before
     * the presenter delivers data gets null.
     */
    Subscription subscription;
    SubscriptionPresenter presenter;
    SubscriptionFragment subscriptionFragment;

    /**
     * Kept in a field because this activity holds the only reference to the presenter it builds
     * for the bank-details fragment.
     */
    AddBankDetailsPresenter bankDetailsPresenter;
    ProgressDialog progressDialog;
    /**
     * Stays true unless the presenter turns it off, and refreshView reads it so the services card
     * reappears only when enabled.
     */
    private boolean servicesEnabled = true;
    /**
     * Deep-link routing clears this so the request fragment it opens gets no back stack entry.
     * It is set back to true once that fragment is committed, so later taps get a back stack entry.
     */
    private boolean addToBackStack = true;

    static {
        // Lets AppCompat load vector drawables from resources on platform versions without native
        // vector support, for every instance of this activity.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_activity);
        ButterKnife.bind(this);
        // Must be created before handleInitialRoute, which calls presenter.loadSubscription on the
        // normal path.
        presenter = new SubscriptionPresenter(this);
        toolbar = (Toolbar) findViewById(R.id.subscription_tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        final RemoteConfigService remoteConfigService = RemoteConfigService.INSTANCE;
        // Request types 1, 2 and 3 mean pause, swap and return, and each row reads its service and
        // alert from remote config under the matching key.
        subscriptionPause.setOnClickListener(v -> {
            this.showRequestFragment(1, RemoteConfigService.getServiceObjectFromType("pause"), RemoteConfigService.getAlertObject("pause"));
        });

        subscriptionSwap.setOnClickListener(v -> {
            this.showRequestFragment(2, RemoteConfigService.getServiceObjectFromType("swap"), RemoteConfigService.getAlertObject("swap"));
        });

        subscriptionTerminate.setOnClickListener(v -> {
            this.showRequestFragment(3, RemoteConfigService.getServiceObjectFromType("return"), RemoteConfigService.getAlertObject("return"));
        });

        // Runs before the termination fragment is set up, and setupTerminationFragment still runs
        // when this call has already finished the activity.
        handleInitialRoute();

        setupTerminationFragment();

        // Only launches that carry a "source" extra are reported to analytics.
        if (getIntent().getExtras().get("source") != null)
            Analytics.trackEvent("My Subscriptions", getIntent().getExtras().get("source").toString());
    }

    public void setToolbarTitle(String title){
        if (toolbar != null)
            toolbar.setTitle(title);
    }

    @Override
    public void showSubscription(Subscription subscription) {
        // Stored even when the activity is finishing, so later request fragments still receive it.
        this.subscription = subscription;
        if (!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            subscriptionFragment = SubscriptionFragment.newInstance(subscription);
            fragmentTransaction.replace(R.id.subs_container, subscriptionFragment);
            // Replaces whatever subs_container held, including pending items. Allowing state loss
            // means a late presenter callback after onSaveInstanceState does not throw.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void showLoyaltyAccount(LoyaltyAccount loyaltyAccount) {
        // The account is dropped if it arrives before any subscription has been shown.
        if(subscriptionFragment != null){
            subscriptionFragment.setLoyaltyAccount(loyaltyAccount);
        }
    }

    public void setupTerminationFragment(){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        TerminationFragment terminationFragment = new TerminationFragment();
        // The termination fragment gets its own presenter, which is separate from the activity's
        // presenter.
        TerminationPresenter presenter1 = new TerminationPresenter(terminationFragment);
        terminationFragment.setPresenter(presenter1);
        ft.replace(R.id.termination_container,terminationFragment);
        ft.commitAllowingStateLoss();
    }

    public void showTerminationDetails(SubscriptionDetails details){
        showOverlay();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        TerminationDetailsFragment terminationDetails = TerminationDetailsFragment.newInstance();
        terminationDetails.setDetails(details);
        // The "termination_details" back stack entry lets Back pop this overlay.
        ft.replace(R.id.overlay_container, terminationDetails).addToBackStack("termination_details");
        ft.commitAllowingStateLoss();
    }

    public void showAddBankDetails(){
        showOverlay();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        AddBankDetailsFragment addBankDetailsFragment = new AddBankDetailsFragment();
        bankDetailsPresenter = new AddBankDetailsPresenter(addBankDetailsFragment);
        addBankDetailsFragment.setPresenter(bankDetailsPresenter);
        // Back pops this entry and removes the bank-details form.
        ft.replace(R.id.overlay_container, addBankDetailsFragment).addToBackStack("add_bank_details");
        ft.commitAllowingStateLoss();
    }

    public void hideOverlay() {
        // Only hides the container and plays the slide-down animation. Fragments and back stack
        // entries in the overlay stay where they are.
        findViewById(R.id.overlay_container).setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down_anim));
        findViewById(R.id.overlay_container).setVisibility(View.GONE);
    }

    public void showOverlay() {
        findViewById(R.id.overlay_container).setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up_anim));
        findViewById(R.id.overlay_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // A single dialog is built lazily and reused, so repeated showProgress calls do not stack
        // dialogs.
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please wait");
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if(progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void showEmptyView() {
        subscriptionEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setServicesEnabled(boolean scriptionServicesEnabled) {
        this.servicesEnabled = scriptionServicesEnabled;
    }

    @Override
    public void handleDeepLink() {
        // A missing extra becomes an empty route. Any route other than pause, swap or terminate
        // matches no case and does nothing.
        String deepLinkUri = getIntent().getExtras().getString("deep_link_uri", "");
        deepLinkUri = DeepLinkUtils.getRoute(deepLinkUri);
        switch (deepLinkUri){
            case "pause":
                // performClick runs the row's listener right away, so showRequestFragment sees the
                // flag cleared and then sets it back.
                addToBackStack = false;
                subscriptionPause.performClick();
                break;
            case "swap":
                addToBackStack = false;
                subscriptionSwap.performClick();
                break;
            case "terminate":
                addToBackStack = false;
                subscriptionTerminate.performClick();
                break;
        }
    }

    private void handleInitialRoute() {
        String deepLinkUri = getIntent().getExtras().getString("deep_link_uri", "");
        deepLinkUri = DeepLinkUtils.getRoute(deepLinkUri);
        // The React Native hand-off happens only when the DIY flow is on, a user is signed in,
        // that user lacks multiple subscriptions, and the route is exactly "pause". Any other case
        // loads the subscription natively.
        if (RemoteConfigService.getDiyFlow() && SessionManager.getInstance().getUser() != null && !SessionManager.getInstance().getUser().isHasMultipleSubscription()
                && "pause".equals(deepLinkUri)) {
            Bundle bundle = new Bundle();
            bundle.putString("initialRoute", deepLinkUri);
            // Uses the first active subscription id, relying on the single-subscription check
            // above.
            bundle.putInt("subscriptionId", SessionManager.getInstance().getUser().getActiveSubscriptionIds().get(0));
            ReactNativeActivity.launch(this.getApplicationContext(),"DIYRetention",bundle);
            // Finishing removes this screen, so Back from the React Native screen does not return
            // here.
            finish();
        } else
            presenter.loadSubscription();
    }

    /** Back from a package's items: the screen's own title. */
    public void restoreToolbar() {
        setToolbarTitle("My Subscription");
    }

    /** Back from a package's items: the services and termination sections that the items hid. */
    public void refreshView() {
        // Example: if the presenter called setServicesEnabled(false), only the termination section
        // comes back and the services card stays hidden.
        if (servicesEnabled) subscriptionServicesView.setVisibility(View.VISIBLE);
        mTerminationView.setVisibility(View.VISIBLE);
    }

    public void hideServicesView() {
        subscriptionServicesView.setVisibility(View.GONE);
    }

    public void hideTerminationView() { mTerminationView.setVisibility(View.GONE); }

    @Override
    public void showTerminationView() { mTerminationView.setVisibility(View.VISIBLE); }

    /**
     * The activity builds its own presenter in onCreate, so the presenter passed in here is
     * ignored.
     */
    @Override
    public void setPresenter(SubscriptionContract.Presenter presenter) {

    }

    public void showPendingItems(SubscriptionPackage subscriptionPackage){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = PendingItemFragment.newInstance(subscriptionPackage);
        // The "pending_items" entry lets Back bring the package list back into subs_container.
        fragmentTransaction.replace(R.id.subs_container, fragment).addToBackStack("pending_items");
        fragmentTransaction.commit();
    }

    @Override
    public void onPackageSelected(SubscriptionPackage subscriptionPackage) {
        // The services and termination sections are hidden while the items show, and refreshView
        // restores them.
        showPendingItems(subscriptionPackage);
        this.hideServicesView();
        this.hideTerminationView();
    }

    @Override
    public void onNoData() {

    }

    public void callCustomerCare(){
        // Check whether the permission is already granted or not.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 11 is matched in onRequestPermissionsResult, which calls this method
            // again once permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 11);
        } else {
            //Open call function
            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The number comes from the remote config key "customer_care_contact_no" and is
                // dialed directly with ACTION_CALL.
                intent.setData(Uri.parse("tel:" + FirebaseRemoteConfig.getInstance().getString("customer_care_contact_no")));
                startActivity(intent);
            } catch (SecurityException ignored) {
            }
        }
    }

    @Override
    public void showTicketDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.subscription_dialog);
        dialog.show();
        // The listener is set after show, and any dismissal, including back or a tap outside,
        // finishes the activity.
        dialog.setOnDismissListener(this::onTicketDialogDismissed);
        BrabevexTextView subsTicketInfo = dialog.findViewById(R.id.ticket_msg);
        subsTicketInfo.setText(message);

        // done button
        AppCompatButton doneBtn = dialog.findViewById(R.id.subs_done_btn);
        doneBtn.setOnClickListener(view -> {
            onTicketDoneClicked(dialog, view);
        });
    }

    private void onTicketDialogDismissed(DialogInterface dialogInterface) {
        finish();
    }

    private void onTicketDoneClicked(Dialog dialog, View view) {
        // Dismissing fires the dismiss listener, which also calls finish.
        dialog.dismiss();
        finish();
    }

    public void showRequestFragment(int requestType, Service service, AlertObj alert) {
        showOverlay();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Passes the subscription last given to showSubscription.
        RequestFragment requestFragment = RequestFragment.newInstance(requestType, service, alert, subscription);
        requestFragment.setListener(this);
        // A request reached by deep link replaces the overlay without a back stack entry, while
        // one opened by tap gets a "request" entry.
        if (addToBackStack)
            ft.replace(R.id.overlay_container, requestFragment).addToBackStack("request");
        else
            ft.replace(R.id.overlay_container, requestFragment);
        ft.commitAllowingStateLoss();
        addToBackStack = true;
    }

    @Override
    public void submitRequest(int requestType, String reason) {
        // The reason and request type go straight to the presenter, which submits the request.
        presenter.submitRequest(requestType, reason);
    }

    @Override
    public void showSnackbar(String message) {
        Snackbar.make(findViewById(R.id.subscription_container), message, Snackbar.LENGTH_LONG).show();
    }

    public void showSuccessMessage(String message){
        CollapsibleSuccessView successView = (CollapsibleSuccessView) findViewById(R.id.success_text);
        successView.setText(message);
        // The message is shown and then hidden after 1000 passed to showThenHide.
        successView.showThenHide(1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 11 is the CALL_PHONE request. An empty result array, which a cancelled request
        // gives, takes the denied branch.
        if (requestCode == 11) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // We can now safely use the API we requested access to
                callCustomerCare();

            } else {
                // Permission was denied or request was cancelled
                Toast.makeText(SubscriptionActivity.this, "Please allow Roomora to make calls from app settings.", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every menu item, so the menu event is consumed even when it is not Up.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it does not outlive the destroyed activity's
        // window.
        hideProgress();

    }

    @Override
    public void onPackageAction(SubscriptionPackage subscriptionPackage, int loyaltyAction, LoyaltyAccount loyaltyAcc) {
        // The package travels inside a nested Bundle under "bundle", next to the action code and
        // the account's fcash value. loyaltyAcc must be non-null here.
        Intent intent = new Intent(this,LoyaltySubscriptionPackageActionActivity.class);
        intent.putExtra("loyalty_action",loyaltyAction);
        intent.putExtra("loyalty_fcash", loyaltyAcc.getFcash());
        Bundle bundle = new Bundle();
        bundle.putParcelable("loyalty_package",subscriptionPackage);
        intent.putExtra("bundle",bundle);
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        // Satisfies the view contract by handing the activity itself to callers that need a
        // Context.
        return this;
    }
}
