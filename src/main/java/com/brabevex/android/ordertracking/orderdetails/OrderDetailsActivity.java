/*
 * Shows one order's details. onCreate sets up the toolbar with an up arrow and reads the order id,
 * taking the saved state first and then the "id" extra. It also reads an optional "packageId"
 * extra, gets an OrderDetailsViewModel built for that order, and attaches summaryAdapter and
 * orderAdapter to two RecyclerViews. No rows are built here. PendingOrderObserver, registered on
 * the view model's pending order, fills both adapters on each change and reaches this class's
 * private state through the static access$ methods. updatePackageShipments and
 * updateOrderShipments set each shipment's flags before its rows are made, and isActivityShown and
 * isScheduledStatus choose which row types a shipment gets. Only orderId is kept across
 * recreation, in the saved-state bundle.
 */
package com.brabevex.android.ordertracking.orderdetails;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.d.a.e;
import com.d.a.l;
import com.brabevex.android.R;
import com.brabevex.android.ordertracking.model.PackageItem;
import com.brabevex.android.ordertracking.model.PendingOrder;
import com.brabevex.android.ordertracking.model.Shipment;
import com.brabevex.android.ordertracking.model.ShipmentGroup;
import com.brabevex.android.ordertracking.orderdetails.viewmodel.OrderDetailsViewModel;
import com.brabevex.android.ordertracking.orderdetails.viewmodel.OrderDetailsViewModelFactory;
import com.brabevex.android.ui.activity.BrabevexBaseActivity;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailsActivity extends BrabevexBaseActivity {
    /**
     * The two list adapters are attached to RecyclerViews in onCreate and refilled only by
     * PendingOrderObserver through the access$ getters.
     */
    private final e<l> summaryAdapter = new e<>();
    private final e<l> orderAdapter = new e<>();
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    @org.jetbrains.annotations.Nullable
    private OrderDetailsViewModel viewModel;
    /**
     * Maps a package or shipment-group id to its position among the order's packages or groups.
     * The observer clears and refills it on each emission, and ScrollToPackageListener reads it
     * after layout; the LinkedHashMap keeps insertion order.
     */
    private final HashMap<Integer, Integer> shipmentIndexByPackageId = new LinkedHashMap<>();
    /**
     * Bundle key that onSaveInstanceState writes orderId under and onCreate reads back.
     */
    private final String orderIdKey = "ORDER_ID";
    /**
     * -1 marks an id that was not supplied: an orderId of -1 is not saved, and a packageId of -1
     * stops the observer's listener from scrolling.
     */
    private int orderId = -1;
    private int packageId = -1;
    /**
     * Created on first use by findCachedView.
     */
    private HashMap<Integer, View> viewCache;
    
    public OrderDetailsActivity() {
        super();
    }
    
    @java.lang.Override
    protected void onCreate(@org.jetbrains.annotations.Nullable
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setSupportActionBar((Toolbar) findCachedView(R.id.orderDetailsToolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // A saved id wins over the launch intent's "id" extra, so a recreated activity keeps the
        // order it was showing; with neither present, orderId stays -1.
        orderId = savedInstanceState != null && savedInstanceState.containsKey(orderIdKey)
                ? savedInstanceState.getInt(orderIdKey, -1)
                : getIntent().getIntExtra("id", -1);
        // packageId is read from the intent on every onCreate and never saved; its only use is
        // deciding, after layout, whether the page scrolls down.
        packageId = getIntent().getIntExtra("packageId", -1);
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                // snap to start
                return -1;
            }
        };
        linearLayoutManager = new LinearLayoutManager(this);
        Application application = getApplication();
        // The factory receives orderId, but ViewModelProviders returns the stored instance when
        // this activity already has one, so the id only matters on first creation.
        viewModel = ViewModelProviders.of(this, new OrderDetailsViewModelFactory(application, orderId))
                .get(OrderDetailsViewModel.class);
        if (viewModel != null) {
            MutableLiveData<PendingOrder> pendingOrder = viewModel.getPendingOrder();
            if (pendingOrder != null) {
                // With this activity as lifecycle owner, updates follow the activity's lifecycle;
                // each new PendingOrder rebuilds both adapters.
                pendingOrder.observe(this, new PendingOrderObserver<>(this));
            }
        }
        RecyclerView orderList = (RecyclerView) findCachedView(R.id.orderDetailslist);
        // findCachedView can return null, so each list is configured only when its view is found.
        if (orderList != null) {
            orderList.setLayoutManager(linearLayoutManager);
            orderList.setAdapter(orderAdapter);
            // With no item animator, the rows that replace the old ones on each refill appear
            // without change animations.
            orderList.setItemAnimator(null);
            orderList.setNestedScrollingEnabled(false);
        }
        RecyclerView summaryList = (RecyclerView) findCachedView(R.id.summaryList);
        if (summaryList != null) {
            summaryList.setLayoutManager(new LinearLayoutManager(summaryList.getContext()));
            summaryList.setAdapter(summaryAdapter);
            summaryList.setNestedScrollingEnabled(false);
        }
    }
    
    // Scheduled or completed activities, and pending ones that already list items, get the expandable shipment row.
    private final boolean isActivityShown(com.brabevex.android.ordertracking.model.Shipment shipment) {
        String activityType = shipment != null ? shipment.getActivityType() : null;
        List<Integer> itemIds = shipment != null ? shipment.getItemIds() : null;
        // A null or empty itemIds list gives false.
        boolean hasItems = itemIds != null && !((Collection) itemIds).isEmpty();
        // && binds tighter than ||, so hasItems applies only to the three pending types. A null
        // shipment gives a null type and so false. Example: ACTIVITY_PICKUP_PENDING with itemIds
        // [] gives false, and with [4] it gives true.
        return Intrinsics.areEqual(activityType, "ACTIVITY_DELIVERY_SCHEDULED")
                || Intrinsics.areEqual(activityType, "ACTIVITY_DELIVERY_COMPLETED")
                || Intrinsics.areEqual(activityType, "ACTIVITY_PICKUP_SCHEDULED")
                || Intrinsics.areEqual(activityType, "ACTIVITY_PICKUP_COMPLETED")
                || Intrinsics.areEqual(activityType, "ACTIVITY_REPLACEMENT_SCHEDULED")
                || Intrinsics.areEqual(activityType, "ACTIVITY_REPLACEMENT_COMPLETED")
                || Intrinsics.areEqual(activityType, "ACTIVITY_DELIVERY_PENDING") && hasItems
                || Intrinsics.areEqual(activityType, "ACTIVITY_PICKUP_PENDING") && hasItems
                || Intrinsics.areEqual(activityType, "ACTIVITY_REPLACEMENT_PENDING") && hasItems;
    }
    
    /**
     * Only the three scheduled activity types pass, and null gives false. The observer adds an
     * ActionRow2 after each shipment that passes.
     */
    private final boolean isScheduledStatus(java.lang.String status) {
        return Intrinsics.areEqual(status, "ACTIVITY_DELIVERY_SCHEDULED")
                || Intrinsics.areEqual(status, "ACTIVITY_PICKUP_SCHEDULED")
                || Intrinsics.areEqual(status, "ACTIVITY_REPLACEMENT_SCHEDULED");
    }
    
    @java.lang.Override
    public boolean onOptionsItemSelected(@org.jetbrains.annotations.Nullable
    android.view.MenuItem item) {
        Integer itemId = item != null ? item.getItemId() : null;
        // A null item gives a null id and goes to the superclass, as does any item other than the
        // up arrow enabled in onCreate.
        if (itemId == null || itemId.intValue() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // The up arrow closes this screen instead of navigating to a parent activity.
        finish();
        return true;
    }
    
    // Each shipment takes over the completion flag of the one after it; a cancelled shipment marks all of them.
    private final void updatePackageShipments(com.brabevex.android.ordertracking.model.PackageItem pack) {
        List<Shipment> shipments;
        Integer count;
        if (pack != null && (shipments = pack.getShipments()) != null) {
            count = shipments.size();
        } else {
            count = null;
        }
        // A null package or a null shipment list throws through Intrinsics.throwNpe, so callers
        // must pass a package whose shipment list is set.
        if (count == null) {
            Intrinsics.throwNpe();
        }
        // The loop stops one short of the end because each step reads index + 1, so the last
        // shipment's nextCompleted is never set. Example: 3 shipments give lastIndex 1, so indexes
        // 0 and 1 take the flags of indexes 1 and 2. With 1 or 0 shipments the loop does not run.
        int lastIndex = count.intValue() - 2;
        boolean hasCancelled = false;
        for (int index = 0; index <= lastIndex; index++) {
            Shipment shipment = pack.getShipments().get(index);
            // A null entry is skipped, and with it the check of the shipment that follows it.
            if (shipment != null) {
                Shipment next = pack.getShipments().get(index + 1);
                boolean nextCompleted;
                // Status is tested only on the following shipment, so hasCancelled reflects
                // shipments at index 1 and later. A cancelled follower counts as completed for the
                // shipment before it.
                if (Intrinsics.areEqual(next != null ? next.getStatus() : null, "cancelled")) {
                    hasCancelled = true;
                    nextCompleted = true;
                } else {
                    Boolean completed = next != null ? next.getCompleted() : null;
                    // A following shipment that is not cancelled must carry a completed flag; a
                    // null flag throws.
                    if (completed == null) {
                        Intrinsics.throwNpe();
                    }
                    nextCompleted = completed;
                }
                // Example: for [A, B, C] where B is completed and C is cancelled, A gets
                // nextCompleted true from B, B gets true from C's cancellation, and then A, B and
                // C all get hasCancellation.
                shipment.setNextCompleted(nextCompleted);
            }
        }
        // Marking waits until after the loop so that every non-null shipment, the last one
        // included, is flagged.
        if (hasCancelled) {
            for (Shipment shipment : pack.getShipments()) {
                if (shipment != null) {
                    shipment.setHasCancellation(true);
                }
            }
        }
    }
    
    // Same as updatePackageShipments, for the shipments of a shipment group.
    private final void updateOrderShipments(com.brabevex.android.ordertracking.model.ShipmentGroup group) {
        List<Shipment> shipments;
        Integer count;
        if (group != null && (shipments = group.getShipments()) != null) {
            count = shipments.size();
        } else {
            count = null;
        }
        // A null group or a null shipment list throws here; the observer calls this only after it
        // has checked that the group is non-null.
        if (count == null) {
            Intrinsics.throwNpe();
        }
        int lastIndex = count.intValue() - 2;
        boolean hasCancelled = false;
        for (int index = 0; index <= lastIndex; index++) {
            Shipment shipment = group.getShipments().get(index);
            if (shipment != null) {
                Shipment next = group.getShipments().get(index + 1);
                boolean nextCompleted;
                if (Intrinsics.areEqual(next != null ? next.getStatus() : null, "cancelled")) {
                    hasCancelled = true;
                    nextCompleted = true;
                } else {
                    Boolean completed = next != null ? next.getCompleted() : null;
                    if (completed == null) {
                        Intrinsics.throwNpe();
                    }
                    nextCompleted = completed;
                }
                // These flags are set on each Shipment before the observer passes that shipment to
                // ShipmentHeaderRow.
                shipment.setNextCompleted(nextCompleted);
            }
        }
        if (hasCancelled) {
            for (Shipment shipment : group.getShipments()) {
                if (shipment != null) {
                    shipment.setHasCancellation(true);
                }
            }
        }
    }
    
    @java.lang.Override
    protected void onSaveInstanceState(@org.jetbrains.annotations.NotNull
    android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        // A -1 id is not stored, so on recreation onCreate falls back to the intent's "id" extra.
        if (orderId != -1) {
            outState.putInt(orderIdKey, orderId);
        }
    }
    
    /**
     * Each view id is looked up once and the result is kept in viewCache. This must run after
     * setContentView, as it does in onCreate, or the lookup finds nothing. A null result is
     * stored, but since get returns null for it, the lookup is retried on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
    /**
     * These static accessors let PendingOrderObserver, a separate class in this package, read the
     * private adapters, map and ids and call the private helpers.
     */
    public static final e access$getSummaryAdapter$p(OrderDetailsActivity activity) {
        return activity.summaryAdapter;
    }
    
    public static final void access$updatePackageShipments(OrderDetailsActivity activity, com.brabevex.android.ordertracking.model.PackageItem pack) {
        activity.updatePackageShipments(pack);
    }
    
    public static final void access$updateOrderShipments(OrderDetailsActivity activity, com.brabevex.android.ordertracking.model.ShipmentGroup group) {
        activity.updateOrderShipments(group);
    }
    
    public static final boolean access$isActivityShown(OrderDetailsActivity activity, com.brabevex.android.ordertracking.model.Shipment shipment) {
        return activity.isActivityShown(shipment);
    }
    
    public static final boolean access$isScheduledStatus(OrderDetailsActivity activity, java.lang.String status) {
        return activity.isScheduledStatus(status);
    }
    
    public static final HashMap access$getShipmentIndexByPackageId$p(OrderDetailsActivity activity) {
        return activity.shipmentIndexByPackageId;
    }
    
    public static final int access$getOrderId$p(OrderDetailsActivity activity) {
        return activity.orderId;
    }
    
    public static final int access$getPackageId$p(OrderDetailsActivity activity) {
        return activity.packageId;
    }
    
    public static final e access$getOrderAdapter$p(OrderDetailsActivity activity) {
        return activity.orderAdapter;
    }
}
