/*
 * Order tracking screen: a ViewPager of order fragments with linked tabs, a chat button for
 * subscribed users, and a progress overlay. onCreate gets the OrderTrackingViewModel and observes
 * three of its streams; update states show or hide the overlay and open confirmation dialogs,
 * activity load states only toggle the overlay, and time slot events show a fixed toast.
 * showReschedulePrompt asks yes or no, and yes starts an update in the view model whose outcome
 * returns through the update state. openActivityDetails starts the details screen for a result,
 * and onActivityResult refreshes the activities when that screen returns 101.
 */
package com.brabevex.android.ordertracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brabevex.android.R;
import com.brabevex.android.home.HomeActivity;
import com.brabevex.android.model.User;
import com.brabevex.android.ordertracking.activitydetails.ActivityDetailsActivity;
import com.brabevex.android.ordertracking.viewmodel.OrderTrackingViewModel;
import com.brabevex.android.ordertracking.viewmodel.OrderTrackingViewState;
import com.brabevex.android.ui.activity.BrabevexAuthenticatedActivity;
import com.brabevex.android.util.LiveEvent;
import com.brabevex.android.util.LocalCache;
import com.brabevex.android.util.SessionManager;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class OrderTrackingActivity extends BrabevexAuthenticatedActivity {
   /**
    * Map from view id to View, created on first use in findCachedView.
    */
   private HashMap _$_findViewCache;
   /**
    * Set in onCreate; until then getViewModel returns null and callers skip their work.
    */
   private OrderTrackingViewModel viewModel;

   /**
    * Shown when the update state becomes Success; a tap anywhere on the dialog's custom view
    * dismisses it.
    */
   private final void buildConfirmDialog() {
      final MaterialDialog md = (new MaterialDialog.Builder((Context)this)).theme(Theme.LIGHT).customView(R.layout.confirm_dialog, false).show();
      Intrinsics.checkExpressionValueIsNotNull(md, "md");
      View customView = md.getCustomView();
      if (customView != null) {
         customView.setOnClickListener((View.OnClickListener)(new ConfirmDialogListener(md)));
      }

   }

   /**
    * Shown when the update state becomes Dismissed; like the confirm dialog, a tap on its custom
    * view closes it.
    */
   private final void buildRescheduleConfirm() {
      final MaterialDialog md = (new MaterialDialog.Builder((Context)this)).theme(Theme.LIGHT).customView(R.layout.reschedule_confirm, false).show();
      Intrinsics.checkExpressionValueIsNotNull(md, "md");
      View customView = md.getCustomView();
      if (customView != null) {
         customView.setOnClickListener((View.OnClickListener)(new RescheduleConfirmListener(md)));
      }

   }

   /**
    * Static bridges that let the anonymous observers in onCreate reach the private dialog and
    * progress methods.
    */
   public static final void setProgressVisibility(OrderTrackingActivity activity, boolean visible) {
      activity.setProgressVisible(visible);
   }

   public static final void showConfirmDialog(OrderTrackingActivity activity) {
      activity.buildConfirmDialog();
   }

   public static final void showRescheduleConfirm(OrderTrackingActivity activity) {
      activity.buildRescheduleConfirm();
   }

   /**
    * GONE, not INVISIBLE, so the hidden overlay takes no space in the layout.
    */
   private final void setProgressVisible(boolean visible) {
      if (visible) {
         FrameLayout progressView = (FrameLayout)this.findCachedView(R.id.progressView);
         Intrinsics.checkExpressionValueIsNotNull(progressView, "progressView");
         progressView.setVisibility(View.VISIBLE);
      } else {
         FrameLayout progressView = (FrameLayout)this.findCachedView(R.id.progressView);
         Intrinsics.checkExpressionValueIsNotNull(progressView, "progressView");
         progressView.setVisibility(View.GONE);
      }
   }

   /**
    * Both buttons come from the dialog's custom view; if there is no custom view, neither button
    * gets a listener and the dialog stays open until it is dismissed another way.
    */
   public final void showReschedulePrompt(final int activityId) {
      final MaterialDialog md = (new MaterialDialog.Builder((Context)this)).theme(Theme.LIGHT).customView(R.layout.dialog_reschedule_prompt, false).show();
      Intrinsics.checkExpressionValueIsNotNull(md, "md");
      View customView = md.getCustomView();
      Object yesButton;
      if (customView != null) {
         yesButton = (Button)customView.findViewById(R.id.yesButton);
      } else {
         yesButton = null;
      }

      View promptView = md.getCustomView();
      Button noButton;
      if (promptView != null) {
         noButton = (Button)promptView.findViewById(R.id.noButton);
      } else {
         noButton = null;
      }

      if (noButton != null) {
         noButton.setOnClickListener((View.OnClickListener)(new RescheduleNoListener(md)));
      }

      if (yesButton != null) {
         ((Button)yesButton).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // The dialog is closed before the update starts, so Loading, Success and Dismissed
               // states then drive the progress overlay and the follow-up dialogs through the
               // observer set in onCreate.
               md.dismiss();
               Toast.makeText((Context)OrderTrackingActivity.this, (CharSequence)"Updating...", Toast.LENGTH_SHORT).show();
               // If the view model has not been set yet, only the dialog closes and the toast
               // appears; no update is sent.
               OrderTrackingViewModel model = OrderTrackingActivity.getViewModel(OrderTrackingActivity.this);
               if (model != null) {
                  model.updateActivity(activityId, null, false);
               }

            }
         }));
      }

   }

   /**
    * Static accessor used by the yes-button listener to reach the private viewModel field.
    */
   public static final OrderTrackingViewModel getViewModel(OrderTrackingActivity activity) {
      return activity.viewModel;
   }

   // 12975 is the request code used when opening ActivityDetailsActivity
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Trace: request 12975 with result 101 refreshes the activities; result 100, or 101 with any
      // other request, is consumed with no action and no call to super; any other result goes to
      // super.
      if (resultCode == 100 || resultCode == 101) {
         if (requestCode == 12975 && resultCode == 101) {
            OrderTrackingViewModel model = this.viewModel;
            if (model != null) {
               model.refreshActivities();
            }
         }
      } else {
         super.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public void onBackPressed() {
      // When the intent carries the deep link flag, back starts HomeActivity with flags 268468224
      // instead of the default back handling.
      if (this.getIntent().getBooleanExtra("is_deep_link_flag", false)) {
         Intent intent = new Intent((Context)this, HomeActivity.class);
         intent.setFlags(268468224);
         this.startActivity(intent);
      } else {
         super.onBackPressed();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before any findCachedView call, or the lookups find nothing.
      this.setContentView(R.layout.activity_order_tracking);
      this.setSupportActionBar((Toolbar)this.findCachedView(R.id.orderToolbar));
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // The provider is scoped to this activity, so the same view model comes back after a
      // configuration change and its LiveData keep their values.
      this.viewModel = (OrderTrackingViewModel)ViewModelProviders.of((FragmentActivity)this).get(OrderTrackingViewModel.class);
      TextView chatButton = (TextView)this.findCachedView(R.id.chat_button);
      Intrinsics.checkExpressionValueIsNotNull(chatButton, "chat_button");
      // The chat button is visible only when a stored user exists and has a subscription; a null
      // user leaves it INVISIBLE.
      SessionManager sessionManager = SessionManager.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(sessionManager, "SharedPreferencesManager.getInstance()");
      User user = sessionManager.getUser();
      boolean hasSubscription = false;
      int visibility;
      if (user != null) {
         hasSubscription = user.isHasSubscription();
      }

      if (hasSubscription) {
         visibility = View.VISIBLE;
      } else {
         // INVISIBLE, so the button keeps its space in the layout but cannot be seen.
         visibility = View.INVISIBLE;
      }

      chatButton.setVisibility(visibility);
      ((TextView)this.findCachedView(R.id.chat_button)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            LocalCache.openChat((Activity)OrderTrackingActivity.this, "Order Tracking");
         }
      }));
      ViewPager pager = (ViewPager)this.findCachedView(R.id.orderTrackingPager);
      Intrinsics.checkExpressionValueIsNotNull(pager, "orderTrackingPager");
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
      // The tab layout is linked to the same pager, so its tabs follow the adapter's pages.
      pager.setAdapter((PagerAdapter)(new OrderTrackingPagerAdapter(fragmentManager)));
      ((TabLayout)this.findCachedView(R.id.orderTabLayout)).setupWithViewPager((ViewPager)this.findCachedView(R.id.orderTrackingPager));
      OrderTrackingViewModel stateModel = this.viewModel;
      MutableLiveData updateState;
      if (stateModel != null) {
         updateState = stateModel.getUpdateState();
      } else {
         updateState = null;
      }

      // Each stream is read through the view model set above; a null stream throws at once instead
      // of leaving the screen without an observer.
      if (updateState == null) {
         Intrinsics.throwNpe();
      }

      // Loading shows the overlay; Failure shows the state's message in a long toast and hides it;
      // Success hides it and opens the confirm dialog; Dismissed hides it and opens the reschedule
      // confirmation; any other state changes nothing.
      updateState.observe((LifecycleOwner)this, (Observer)(new Observer() {
         @Override
         public void onChanged(Object value) {
            this.handleState((OrderTrackingViewState)value);
         }

         public final void handleState(OrderTrackingViewState state) {
            if (state == null) {
               Intrinsics.throwNpe();
            }

            if (state instanceof OrderTrackingViewState.Loading) {
               OrderTrackingActivity.setProgressVisibility(OrderTrackingActivity.this, true);
            } else if (state instanceof OrderTrackingViewState.Failure) {
               Toast.makeText((Context)OrderTrackingActivity.this, (CharSequence)((OrderTrackingViewState.Failure)state).getMessage(), Toast.LENGTH_LONG).show();
               OrderTrackingActivity.setProgressVisibility(OrderTrackingActivity.this, false);
            } else if (state instanceof OrderTrackingViewState.Success) {
               OrderTrackingActivity.setProgressVisibility(OrderTrackingActivity.this, false);
               OrderTrackingActivity.showConfirmDialog(OrderTrackingActivity.this);
            } else if (state instanceof OrderTrackingViewState.Dismissed) {
               OrderTrackingActivity.setProgressVisibility(OrderTrackingActivity.this, false);
               OrderTrackingActivity.showRescheduleConfirm(OrderTrackingActivity.this);
            }

         }
      }));
      OrderTrackingViewModel activityModel = this.viewModel;
      MutableLiveData activityLoadState;
      if (activityModel != null) {
         activityLoadState = activityModel.getActivityLoadState();
      } else {
         activityLoadState = null;
      }

      if (activityLoadState == null) {
         Intrinsics.throwNpe();
      }

      // Activity loading only toggles the overlay; Failure shows no message here, unlike a failed
      // update.
      activityLoadState.observe((LifecycleOwner)this, (Observer)(new Observer() {
         @Override
         public void onChanged(Object value) {
            this.handleActivityState((ActivityLoadState)value);
         }

         public final void handleActivityState(ActivityLoadState state) {
            if (state == null) {
               Intrinsics.throwNpe();
            }

            if (state instanceof ActivityLoadState.Loading) {
               OrderTrackingActivity.setProgressVisibility(OrderTrackingActivity.this, true);
            } else if (state instanceof ActivityLoadState.Failure) {
               OrderTrackingActivity.setProgressVisibility(OrderTrackingActivity.this, false);
            } else if (state instanceof ActivityLoadState.Success) {
               OrderTrackingActivity.setProgressVisibility(OrderTrackingActivity.this, false);
            }

         }
      }));
      OrderTrackingViewModel timeSlotModel = this.viewModel;
      LiveEvent timeSlotEvent;
      if (timeSlotModel != null) {
         timeSlotEvent = timeSlotModel.getTimeSlotEvent();
      } else {
         timeSlotEvent = null;
      }

      if (timeSlotEvent == null) {
         Intrinsics.throwNpe();
      }

      // The event's string payload is ignored; every event shows the same fixed toast.
      timeSlotEvent.observe((LifecycleOwner)this, (Observer)(new Observer() {
         @Override
         public void onChanged(Object value) {
            this.handleTimeSlot((String)value);
         }

         public final void handleTimeSlot(String message) {
            Toast.makeText((Context)OrderTrackingActivity.this, (CharSequence)"Please Select a time slot", Toast.LENGTH_LONG).show();
         }
      }));
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Integer itemId;
      if (item != null) {
         itemId = item.getItemId();
      } else {
         itemId = null;
      }

      boolean handled;
      // A null item skips the id check and goes to super with null.
      if (itemId != null && itemId == 16908332) {
         this.onBackPressed();
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   /**
    * A logistic activity id, when present, is sent alone as the int extra "id"; otherwise the
    * whole activity goes as the Parcelable extra "activity". Request code 12975 is the value
    * onActivityResult checks before refreshing.
    */
   public final void openActivityDetails(com.brabevex.android.ordertracking.model.Activity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intent intent = new Intent((Context)this, ActivityDetailsActivity.class);
      Bundle extras;
      if (activity.getLogisticActivityId() != null) {
         extras = new Bundle();
         extras.putInt("id", activity.getLogisticActivityId());
         intent.putExtras(extras);
      } else {
         extras = new Bundle();
         extras.putParcelable("activity", (Parcelable)activity);
         intent.putExtras(extras);
      }

      this.startActivityForResult(intent, 12975);
   }

   // Looks each view up once and caches it by id
   public View findCachedView(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(id);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }
}
