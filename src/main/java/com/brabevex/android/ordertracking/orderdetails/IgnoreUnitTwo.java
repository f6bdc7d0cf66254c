package com.brabevex.android.ordertracking.orderdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Callback that ignores the Unit it is given.
final class IgnoreUnitTwo extends Lambda
    implements Function1
{

    /**
     * Stateless singleton passed as the callback to each package's PackageRow2.
     */
    public static final IgnoreUnitTwo INSTANCE = new IgnoreUnitTwo();

    @Override
    public Object invoke(Object value)
    {
        consume((Unit)value);
        return Unit.INSTANCE;
    }

    IgnoreUnitTwo()
    {
        super(1);
    }

    public final void consume(Unit it)
    {
    }

}
