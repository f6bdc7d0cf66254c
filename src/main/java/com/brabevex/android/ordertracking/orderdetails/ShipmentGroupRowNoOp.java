/*
 * Function1 singleton that PendingOrderObserver passes as the callback of each shipment group's
 * PackageRow2.
 */
package com.brabevex.android.ordertracking.orderdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Callback that ignores the Unit it is given.
final class ShipmentGroupRowNoOp extends Lambda
    implements Function1
{

    /**
     * One stateless instance serves every group row.
     */
    public static final ShipmentGroupRowNoOp INSTANCE = new ShipmentGroupRowNoOp();

    @Override
    public Object invoke(Object value)
    {
        consume((Unit)value);
        return Unit.INSTANCE;
    }

    ShipmentGroupRowNoOp()
    {
        super(1);
    }

    public final void consume(Unit it)
    {
    }

}
