/*
 * Function1 singleton that PendingOrderObserver passes as the callback of each package's
 * ExpandableHeaderRow.
 */
package com.brabevex.android.ordertracking.orderdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Callback that ignores the Unit it is given.
final class PackageHeaderNoOp extends Lambda
    implements Function1
{

    public static final PackageHeaderNoOp INSTANCE = new PackageHeaderNoOp();

    @Override
    public Object invoke(Object value)
    {
        consume((Unit)value);
        return Unit.INSTANCE;
    }

    PackageHeaderNoOp()
    {
        // Arity 1 matches Function1.
        super(1);
    }

    public final void consume(Unit it)
    {
    }

}
