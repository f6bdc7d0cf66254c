/*
 * Function1 singleton that PendingOrderObserver passes as the callback of each shipment group's
 * ExpandableHeaderRow.
 */
package com.brabevex.android.ordertracking.orderdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Callback that ignores the Unit it is given.
final class ShipmentGroupHeaderNoOp extends Lambda
    implements Function1
{

    /**
     * One stateless instance serves every group header.
     */
    public static final ShipmentGroupHeaderNoOp INSTANCE = new ShipmentGroupHeaderNoOp();

    @Override
    public Object invoke(Object value)
    {
        consume((Unit)value);
        return Unit.INSTANCE;
    }

    ShipmentGroupHeaderNoOp()
    {
        super(1);
    }

    public final void consume(Unit it)
    {
    }

}
