/*
 * Function1 singleton that PendingOrderObserver passes as the callback of each package's
 * PackageRow2.
 */
package com.brabevex.android.ordertracking.orderdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Callback that ignores the Unit it is given.
final class PackageRowNoOp extends Lambda
    implements Function1
{

    /**
     * One stateless instance serves every package row.
     */
    public static final PackageRowNoOp INSTANCE = new PackageRowNoOp();

    @Override
    public Object invoke(Object value)
    {
        consume((Unit)value);
        return Unit.INSTANCE;
    }

    PackageRowNoOp()
    {
        super(1);
    }

    public final void consume(Unit it)
    {
    }

}
