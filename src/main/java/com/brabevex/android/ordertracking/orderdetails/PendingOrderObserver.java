/*
 * Turns each PendingOrder emitted by the activity's view model into rows for the activity's two
 * lists. bindPendingOrder builds a summary section from the order lines, plus an order section
 * whose shape follows the order status. For the four package statuses it builds one block per
 * package, with expandable shipments, items and actions; for ShipmentGroups it builds one block
 * per group, with shipment headers. Before each block's rows are made, the activity's update
 * methods set the shipments' nextCompleted and hasCancellation, and the activity's id-to-index map
 * is refilled. Nested callbacks handle shipment toggles within a package, pass tracking taps to
 * LocalCache, and scroll the page once after layout.
 */
package com.brabevex.android.ordertracking.orderdetails;


import com.brabevex.android.R;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.d.a.b_2;
import com.d.a.k;
import com.brabevex.android.ordertracking.model.OrdItem;
import com.brabevex.android.ordertracking.model.OrderLine;
import com.brabevex.android.ordertracking.model.PackageItem;
import com.brabevex.android.ordertracking.model.PendingOrder;
import com.brabevex.android.ordertracking.model.Shipment;
import com.brabevex.android.ordertracking.model.ShipmentGroup;
import com.brabevex.android.ordertracking.rows.ActionRow2;
import com.brabevex.android.ordertracking.rows.ButtonRow;
import com.brabevex.android.ordertracking.rows.DividerRow;
import com.brabevex.android.ordertracking.rows.ExpandableHeaderRow;
import com.brabevex.android.ordertracking.rows.ItemsRow;
import com.brabevex.android.ordertracking.rows.PackageRow2;
import com.brabevex.android.ordertracking.rows.SectionHeaderRow;
import com.brabevex.android.ordertracking.rows.ShipmentDetailsRow;
import com.brabevex.android.ordertracking.rows.ShipmentHeaderRow;
import com.brabevex.android.ordertracking.rows.ShipmentRow;
import com.brabevex.android.ordertracking.rows.SpacerRow;
import com.brabevex.android.ordertracking.rows.SummaryRow;
import com.brabevex.android.ordertracking.status.OrderStatus;
import com.brabevex.android.ordertracking.status.ShipmentStatus;
import com.brabevex.android.util.LocalCache;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds only the activity. Every emission goes through bindPendingOrder, which reads and writes
 * the activity's state through its access$ methods.
 */
final class PendingOrderObserver<T>
    implements Observer
{

    final OrderDetailsActivity activity;

    PendingOrderObserver(OrderDetailsActivity orderDetailsActivity)
    {
        activity = orderDetailsActivity;
    }

    @Override
    public void onChanged(Object value)
    {
        // The LiveData value is cast to PendingOrder. A null value is accepted: it yields a
        // summary header with no lines and an order list holding only the closing divider.
        bindPendingOrder((PendingOrder)value);
    }

    /**
     * Both sections are built from scratch on every call; apart from the adapters and the shared
     * map, nothing is carried over from a previous emission.
     */
    public final void bindPendingOrder(PendingOrder pendingOrder)
    {
        k summarySection = new k();
        k orderSection = new k();
        b_2 summaryGroup = new b_2(new SectionHeaderRow(null, null, true));
        if (pendingOrder != null)
        {
            // A null order or a null line list leaves the summary with just its header row.
            List<OrderLine> orderLines = pendingOrder.getOrderLines();
            if (orderLines != null)
            {
                for (OrderLine orderLine : orderLines)
                {
                    summaryGroup.add(new SummaryRow(orderLine.getTitle(), orderLine.getText()));
                }
            }
        }
        summarySection.add(summaryGroup);
        // Runs on every emission in this order: c(), then b() with the new summary section, then
        // b() with a divider row.
        OrderDetailsActivity.access$getSummaryAdapter$p(activity).c();
        OrderDetailsActivity.access$getSummaryAdapter$p(activity).b(summarySection);
        OrderDetailsActivity.access$getSummaryAdapter$p(activity).b(new DividerRow(false, false, 2, null));
        // The map is emptied before refilling so that ids from an earlier emission cannot steer
        // the scroll listener.
        OrderDetailsActivity.access$getShipmentIndexByPackageId$p(activity).clear();
        OrderStatus orderStatus;
        if (pendingOrder != null)
        {
            orderStatus = pendingOrder.getOrderStatus();
        } else
        {
            orderStatus = null;
        }
        // All four package statuses take the package path. Any other status, including a null
        // order, adds no blocks and leaves only the closing rows.
        if (Intrinsics.areEqual(orderStatus, OrderStatus.PackagesOne.INSTANCE) || Intrinsics.areEqual(orderStatus, OrderStatus.PackagesTwo.INSTANCE) || Intrinsics.areEqual(orderStatus, OrderStatus.PackagesThree.INSTANCE) || Intrinsics.areEqual(orderStatus, OrderStatus.PackagesFour.INSTANCE))
        {
            if (pendingOrder != null)
            {
                List<PackageItem> packages = pendingOrder.getPackages();
                if (packages != null)
                {
                    // packageIndex counts every package, so the map stores each package's position
                    // among all packages.
                    int packageIndex = 0;
                    for (PackageItem packageItem : packages)
                    {
                        orderSection.add(new SpacerRow(null, null, null, true));
                        // Parallel per-package lists: entry i of each belongs to the same shown
                        // shipment.
                        List<ShipmentRow> shipmentRows = new ArrayList<>();
                        List<b_2> shipmentGroups = new ArrayList<>();
                        // Each package row is given the package itself, a null group,
                        // OrderStatus.PackagesOne and PackageRowNoOp as its callback.
                        PackageRow2 packageRow = new PackageRow2(true, OrderStatus.PackagesOne.INSTANCE, null, packageItem, false, false, null, PackageRowNoOp.INSTANCE, 112, null);
                        k packageSection = new k(packageRow);
                        // A null package or a null package id throws, so every package must carry
                        // an id.
                        if (packageItem == null)
                        {
                            Intrinsics.throwNpe();
                        }
                        Integer packageId = packageItem.getPackageId();
                        if (packageId == null)
                        {
                            Intrinsics.throwNpe();
                        }
                        // Example: packages with ids 7 and 9 give {7:0, 9:1}. A launch packageId
                        // of 9 then finds index 1, and the listener scrolls down.
                        OrderDetailsActivity.access$getShipmentIndexByPackageId$p(activity).put(packageId, packageIndex);
                        orderSection.add(packageSection);
                        // This runs before the shipment rows are built, so every Shipment handed
                        // to a row already has nextCompleted and hasCancellation set.
                        OrderDetailsActivity.access$updatePackageShipments(activity, packageItem);
                        List<Shipment> shipments = packageItem.getShipments();
                        if (shipments != null)
                        {
                            int shipmentIndex = 0;
                            for (Shipment shipment : shipments)
                            {
                                if (OrderDetailsActivity.access$isActivityShown(activity, shipment))
                                {
                                    ShipmentStatus shipmentStatus = packageItem.getShipmentStatus();
                                    // first marks index 0 among all of the package's shipments,
                                    // counting those shown only as a ShipmentHeaderRow.
                                    boolean first = shipmentIndex == 0;
                                    Integer orderId = OrderDetailsActivity.access$getOrderId$p(activity);
                                    // The callback holds the two lists themselves, not copies, so
                                    // it also sees shipments added after it was created. It spans
                                    // this package only.
                                    ShipmentRow shipmentRow = new ShipmentRow(shipmentStatus, first, shipment, orderId, new CollapseExpandedShipments(shipmentGroups, shipmentRows));
                                    b_2 shipmentGroup = new b_2(shipmentRow);
                                    List<OrdItem> shipmentItems = new ArrayList<>();
                                    List<OrdItem> items = packageItem.getItems();
                                    if (items != null)
                                    {
                                        for (OrdItem item : items)
                                        {
                                            List<Integer> itemIds;
                                            Boolean inShipment;
                                            // Items are kept when their subscriptionItemId appears
                                            // in the shipment's itemIds, in the order of the
                                            // package's item list.
                                            if (shipment != null && (itemIds = shipment.getItemIds()) != null)
                                            {
                                                Integer itemId = item != null ? item.getSubscriptionItemId() : null;
                                                inShipment = itemIds.contains(itemId);
                                            } else
                                            {
                                                inShipment = null;
                                            }
                                            if (inShipment == null)
                                            {
                                                Intrinsics.throwNpe();
                                            }
                                            if (inShipment)
                                            {
                                                shipmentItems.add(item);
                                            }
                                        }
                                    }
                                    try
                                    {
                                        if (shipment == null)
                                        {
                                            Intrinsics.throwNpe();
                                        }
                                        // isActivityShown is false for a null shipment, so the
                                        // shipment here is non-null; the catch covers failures
                                        // from isItemsExpanded or ItemsRow.
                                        boolean itemsExpanded = shipment.isItemsExpanded();
                                        shipmentGroup.add(new ItemsRow(shipmentItems, itemsExpanded));
                                    }
                                    catch (Exception exception)
                                    {
                                        // the shipment is shown without its items row
                                    }
                                    // Both lists grow together so that CollapseExpandedShipments
                                    // can pair group i with row i.
                                    shipmentRows.add(shipmentRow);
                                    shipmentGroups.add(shipmentGroup);
                                    orderSection.add(shipmentGroup);
                                    // A scheduled shipment is followed by an ActionRow2 whose
                                    // callback reports the tap through TrackPackageShipmentClick.
                                    if (OrderDetailsActivity.access$isScheduledStatus(activity, shipment != null ? shipment.getActivityType() : null))
                                    {
                                        orderSection.add(new ActionRow2(shipment, new TrackPackageShipmentClick()));
                                    }
                                } else
                                {
                                    ShipmentStatus shipmentStatus = packageItem.getShipmentStatus();
                                    boolean first = shipmentIndex == 0;
                                    // pendingOrder is non-null in this branch; only the first
                                    // shipment's header carries the order's status message.
                                    String statusMessage = shipmentIndex == 0 ? pendingOrder.getStatusMessage() : null;
                                    orderSection.add(new ShipmentHeaderRow(OrderStatus.PackagesOne.INSTANCE, shipmentStatus, first, shipment, statusMessage));
                                }
                                // A details row follows either kind of shipment row whenever the
                                // shipment has details.
                                if ((shipment != null ? shipment.getDetails() : null) != null)
                                {
                                    orderSection.add(new ShipmentDetailsRow(shipment));
                                }
                                shipmentIndex++;
                            }
                        }
                        Boolean canExpand = packageItem.getCanExpand();
                        // A null canExpand throws. The ExpandableHeaderRow closes each package
                        // block with the package's shipment status.
                        if (canExpand == null)
                        {
                            Intrinsics.throwNpe();
                        }
                        orderSection.add(new ExpandableHeaderRow(true, canExpand.booleanValue(), packageItem.getShipmentStatus(), PackageHeaderNoOp.INSTANCE));
                        packageIndex++;
                    }
                }
            }
        } else
        if (Intrinsics.areEqual(orderStatus, OrderStatus.ShipmentGroups.INSTANCE) && pendingOrder != null)
        {
            List<ShipmentGroup> groups = pendingOrder.getShipmentGroups();
            if (groups != null)
            {
                int groupIndex = 0;
                for (ShipmentGroup group : groups)
                {
                    orderSection.add(new SpacerRow(null, null, null, true));
                    // Each group row is given the group, a null package,
                    // OrderStatus.ShipmentGroups and ShipmentGroupRowNoOp as its callback.
                    PackageRow2 groupRow = new PackageRow2(true, OrderStatus.ShipmentGroups.INSTANCE, group, null, false, false, null, ShipmentGroupRowNoOp.INSTANCE, 112, null);
                    k groupSection = new k(groupRow);
                    if (group == null)
                    {
                        Intrinsics.throwNpe();
                    }
                    Integer groupId = group.getGroupId();
                    if (groupId == null)
                    {
                        Intrinsics.throwNpe();
                    }
                    OrderDetailsActivity.access$getShipmentIndexByPackageId$p(activity).put(groupId, groupIndex);
                    orderSection.add(groupSection);
                    // The group's shipment flags are set before any of its header rows are
                    // created.
                    OrderDetailsActivity.access$updateOrderShipments(activity, group);
                    List<Shipment> shipments = group.getShipments();
                    if (shipments != null)
                    {
                        int shipmentIndex = 0;
                        for (Shipment shipment : shipments)
                        {
                            if (OrderDetailsActivity.access$isActivityShown(activity, shipment))
                            {
                                // A shown group shipment gets only a header with a null status
                                // message, not the expandable ShipmentRow and ItemsRow that
                                // package shipments get.
                                orderSection.add(new ShipmentHeaderRow(OrderStatus.ShipmentGroups.INSTANCE, null, shipmentIndex == 0, shipment, null, 16, null));
                                if (OrderDetailsActivity.access$isScheduledStatus(activity, shipment != null ? shipment.getActivityType() : null))
                                {
                                    orderSection.add(new ActionRow2(shipment, new TrackGroupShipmentClick()));
                                }
                            } else
                            {
                                boolean first = shipmentIndex == 0;
                                // As in the package path, only the first shipment's header shows
                                // the order's status message.
                                String statusMessage = shipmentIndex == 0 ? pendingOrder.getStatusMessage() : null;
                                orderSection.add(new ShipmentHeaderRow(OrderStatus.ShipmentGroups.INSTANCE, null, first, shipment, statusMessage));
                            }
                            if ((shipment != null ? shipment.getDetails() : null) != null)
                            {
                                orderSection.add(new ShipmentDetailsRow(shipment));
                            }
                            shipmentIndex++;
                        }
                    }
                    Boolean canExpand = group.getCanExpand();
                    if (canExpand == null)
                    {
                        Intrinsics.throwNpe();
                    }
                    // A null canExpand throws; this header closes each group block.
                    orderSection.add(new ExpandableHeaderRow(true, canExpand.booleanValue(), group.getShipmentStatus(), ShipmentGroupHeaderNoOp.INSTANCE));
                    groupIndex++;
                }
            }
        }
        // A divider always follows the blocks, even when no package or group was added.
        orderSection.add(new DividerRow(false, false, 2, null));
        if (pendingOrder != null)
        {
            Boolean trackingAvailable = pendingOrder.getTrackingAvailable();
            // A null trackingAvailable counts as false, so the track button and its divider are
            // added only when it is explicitly true.
            if (trackingAvailable != null && trackingAvailable.booleanValue())
            {
                Integer orderId = OrderDetailsActivity.access$getOrderId$p(activity);
                orderSection.add(new ButtonRow(orderId, new TrackOrderClick()));
                orderSection.add(new DividerRow(false, false, 2, null));
            }
        }
        // A new listener is added on every emission. Each one removes itself on its first call, so
        // each emission scrolls at most once.
        RecyclerView orderList = (RecyclerView)activity.findCachedView(R.id.orderDetailslist);
        orderList.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToPackageListener());
        // The order adapter is refilled after the listener is registered, so the layout that shows
        // the new rows triggers it.
        OrderDetailsActivity.access$getOrderAdapter$p(activity).c();
        OrderDetailsActivity.access$getOrderAdapter$p(activity).b(orderSection);
    }

    // Collapses every expanded shipment before another one opens.
    final class CollapseExpandedShipments extends Lambda
        implements Function1
    {

        /**
         * Shared with the package's ShipmentRow callbacks and filled by bindPendingOrder after
         * this object is created; both lists must keep the same length and order.
         */
        final List<b_2> shipmentGroups;
        final List<ShipmentRow> shipmentRows;

        CollapseExpandedShipments(List<b_2> shipmentGroups, List<ShipmentRow> shipmentRows)
        {
            super(1);
            this.shipmentGroups = shipmentGroups;
            this.shipmentRows = shipmentRows;
        }

        @Override
        public Object invoke(Object value)
        {
            onShipmentToggled((Boolean)value);
            return Unit.INSTANCE;
        }

        public final void onShipmentToggled(boolean wasExpanded)
        {
            // A true argument does nothing. A false one walks every group of this package.
            if (!wasExpanded)
            {
                for (int index = 0; index < shipmentGroups.size(); index++)
                {
                    // For each group whose c() returns true, d() is called and the row at the same
                    // index gets onCollapsed().
                    if (shipmentGroups.get(index).c())
                    {
                        shipmentGroups.get(index).d();
                        shipmentRows.get(index).onCollapsed();
                    }
                }
            }
        }
    }


    /**
     * Callback for the ActionRow2 after a scheduled package shipment.
     */
    final class TrackPackageShipmentClick extends Lambda
        implements Function0
    {

        TrackPackageShipmentClick()
        {
            super(0);
        }

        @Override
        public Object invoke()
        {
            showTrackingMessage();
            return Unit.INSTANCE;
        }

        public final void showTrackingMessage()
        {
            // Passes the activity and the screen name "Order Tracking" to LocalCache.trackScreen,
            // and does nothing else.
            LocalCache.trackScreen(activity, "Order Tracking");
        }
    }


    /**
     * Callback for the ActionRow2 after a scheduled group shipment; it makes the same trackScreen
     * call as TrackPackageShipmentClick.
     */
    final class TrackGroupShipmentClick extends Lambda
        implements Function0
    {

        TrackGroupShipmentClick()
        {
            super(0);
        }

        @Override
        public Object invoke()
        {
            showTrackingMessage();
            return Unit.INSTANCE;
        }

        public final void showTrackingMessage()
        {
            LocalCache.trackScreen(activity, "Order Tracking");
        }
    }


    /**
     * Callback for the order-level ButtonRow, added only when tracking is available; it makes the
     * same trackScreen call.
     */
    final class TrackOrderClick extends Lambda
        implements Function0
    {

        TrackOrderClick()
        {
            super(0);
        }

        @Override
        public Object invoke()
        {
            showTrackingMessage();
            return Unit.INSTANCE;
        }

        public final void showTrackingMessage()
        {
            LocalCache.trackScreen(activity, "Order Tracking");
        }
    }


    // After the first layout, scrolls to the bottom when the requested package is not the first one.
    final class ScrollToPackageListener
        implements ViewTreeObserver.OnGlobalLayoutListener
    {

        @Override
        public void onGlobalLayout()
        {
            RecyclerView orderList = (RecyclerView)activity.findCachedView(R.id.orderDetailslist);
            // The listener removes itself first, so later layout passes do not call it again.
            orderList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Looks up the launch packageId among the ids registered by bindPendingOrder; an id
            // that is missing gives null.
            Integer shipmentIndex = (Integer)OrderDetailsActivity.access$getShipmentIndexByPackageId$p(activity).get(OrderDetailsActivity.access$getPackageId$p(activity));
            // Example: with {7:0, 9:1}, packageId 9 gives 1 and the page scrolls down. packageId 7
            // gives 0 and nothing happens, and so does -1 or an unknown id.
            if (OrderDetailsActivity.access$getPackageId$p(activity) != -1 && shipmentIndex != null && shipmentIndex.intValue() > 0)
            {
                // 130 is View.FOCUS_DOWN
                ((NestedScrollView)activity.findCachedView(R.id.scroll)).fullScroll(130);
            }
        }

        ScrollToPackageListener()
        {
        }
    }

}
