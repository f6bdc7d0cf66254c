/*
 * Stepper with minus and plus images, an animated ticker for the number, and an optional add
 * button at zero. The constructor reads showCtaAtZero from the first styleable attribute.
 * setupViews then inflates the layout, sizes the ticker, wires clicks and draws once without
 * notifying. Clicks report their direction to tapListener, change quantity, and call
 * updateDisplay, which redraws with animation and notifies changeListener; a step to 11 is undone
 * silently. updateDisplay does nothing when quantity equals previousQuantity, so redraws and
 * notifications happen only on real changes.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabevex.android.R;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QuantityViewNew extends ConstraintLayout implements View.OnClickListener {

    private Function2<? super Integer, ? super View, Unit> changeListener;
    private Function1<? super Boolean, Unit> tapListener;
    private int quantity = 1;
    private int textSize = 14;
    /**
     * Starts at MAX_VALUE so the first updateDisplay always differs from it and draws.
     */
    private int previousQuantity = Integer.MAX_VALUE;
    /**
     * When true, zero shows the add button in place of the minus control and the ticker, so
     * quantity can go down to 0. When false, the minus control disappears at 1.
     */
    private boolean showCtaAtZero;

    /**
     * Example: [changeListener] {
     * quantity, view -> {
     * }
     * }
     */
    public final void setListener(Function2<? super Integer, ? super View, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        changeListener = listener;
    }

    public final void setTapListener(Function1<? super Boolean, Unit> listener) {
        tapListener = listener;
    }

    public final void setupViews() {
        View.inflate(getContext(), R.layout.quantity_view_new, this);

        TickerView quantity_ticker_view = (TickerView) findCachedViewById(R.id.quantity_ticker_view);
        Intrinsics.checkExpressionValueIsNotNull(quantity_ticker_view, "quantity_ticker_view");
        float scaledTextSize = textSize;
        Resources resources = getResources();
        // Converts sp to pixels. For example, 14 sp at a scaledDensity of 2.0 gives 28 px.
        quantity_ticker_view.setTextSize(scaledTextSize * resources.getDisplayMetrics().scaledDensity);

        TickerView quantity_ticker_view_ = (TickerView) findCachedViewById(R.id.quantity_ticker_view);
        if (quantity_ticker_view_ != null) {
            quantity_ticker_view_.setCharacterLists(TickerUtils.provideNumberList(), "10");
        }

        ImageView quantity_view_decrease = (ImageView) findCachedViewById(R.id.quantity_view_decrease);
        if (quantity_view_decrease != null) {
            quantity_view_decrease.setOnClickListener(this);
        }
        ImageView quantity_view_increase = (ImageView) findCachedViewById(R.id.quantity_view_increase);
        if (quantity_view_increase != null) {
            quantity_view_increase.setOnClickListener(this);
        }
        TextView cta = (TextView) findCachedViewById(R.id.cta);
        if (cta != null) {
            cta.setOnClickListener(this);
        }
        updateDisplay(false, false);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        switch (v.getId()) {
            case R.id.quantity_view_increase:
            case R.id.cta: {
                Function1<? super Boolean, Unit> listener;
                // The direction is reported before the limit check, so tapListener fires with true
                // even when a step to 11 is later undone.
                if ((listener = tapListener) != null) {
                    listener.invoke(true);
                }
                ++quantity;
                break;
            }
            case R.id.quantity_view_decrease: {
                Function1<? super Boolean, Unit> listener;
                if ((listener = tapListener) != null) {
                    listener.invoke(false);
                }
                --quantity;
            }
        }

        // Example: at 10, plus makes 11, which is reverted to 10 without a redraw or notification,
        // and previousQuantity stays 10. onClick sets no lower floor; the bottom is kept only by
        // hiding the minus control.
        if (quantity < 11) {
            updateDisplay(true, true);
        } else {
            --quantity;
        }
    }

    private final void updateDisplay(boolean animation, boolean notify) {
        // Example: setQuantity(3) called twice draws and notifies nothing the second time.
        if (previousQuantity != quantity) {
            previousQuantity = quantity;
            // Inside this branch quantity is at least 1, so the condition below is always false
            // and the add button is hidden. Zero is handled further down.
            if (quantity >= 1) {
                TextView add;
                if ((add = (TextView) findCachedViewById(R.id.cta)) != null) {
                    add.setVisibility(quantity == 0 && showCtaAtZero ? View.VISIBLE : View.GONE);
                }
            }

            ImageView decrease;
            if ((decrease = (ImageView) findCachedViewById(R.id.quantity_view_decrease)) != null) {
                decrease.setVisibility(View.VISIBLE);
                // Minus hides at 1 when showCtaAtZero is false and at 0 when it is true, which
                // marks the lowest reachable value in each mode.
                decrease.setVisibility(quantity == 1 && !showCtaAtZero || quantity == 0 && showCtaAtZero ? View.GONE : View.VISIBLE);
            }

            TickerView ticker;
            if ((ticker = (TickerView) findCachedViewById(R.id.quantity_ticker_view)) != null) {
                ticker.setVisibility(quantity == 0 && showCtaAtZero ? View.GONE : View.VISIBLE);
                // Skips animation when landing on 1, for example after the add button moves the
                // count from 0 to 1.
                ticker.setText(String.valueOf(quantity), quantity == 1 ? false : animation);
            }

            ImageView increase;
            if ((increase = (ImageView) findCachedViewById(R.id.quantity_view_increase)) != null) {
                // Plus hides at 10, the cap enforced in onClick, and also at 0 in add-button mode,
                // where the add button takes its place.
                increase.setVisibility(quantity != 10 && (quantity != 0 || !showCtaAtZero) ? View.VISIBLE : View.GONE);
            }

            if (quantity == 0) {
                TextView add;
                if ((add = (TextView) findCachedViewById(R.id.cta)) != null) {
                    add.setVisibility(quantity == 0 && showCtaAtZero ? View.VISIBLE : View.GONE);
                }
            }

            // notify is false from setupViews and setQuantity, so only user clicks reach
            // changeListener.
            if (changeListener != null && notify) {
                Function2<? super Integer, ? super View, Unit> listener = changeListener;
                if (listener == null) Intrinsics.throwNpe();

                listener.invoke(quantity, this);
            }
        }
    }

    /**
     * A null value is ignored. A non-null value is applied without a range check and without
     * notifying.
     */
    public final void setQuantity(Integer value) {
        if (value != null) {
            quantity = value.intValue();
            updateDisplay(false, false);
        }
    }

    public final int getQuantity() {
        return this.quantity;
    }


    /**
     * Bit 2 of i replaces attrs with null, and bit 4 replaces defStyle with 0. The two-argument
     * constructor passes 4.
     */
    public QuantityViewNew(Context context, AttributeSet attrs, int defStyle, int i, DefaultConstructorMarker marker) {
        this(context, (i & 2) != 0 ? (AttributeSet) null : attrs, (i & 4) != 0 ? 0 : defStyle);
    }

    public QuantityViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // textSize is set to 14 whatever the attributes say. A read failure is printed and not
        // rethrown, which leaves showCtaAtZero false.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.QuantityViewNew, defStyle, 0);
        try {
            showCtaAtZero = styledAttributes.getBoolean(0, false);
            textSize = 14;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            styledAttributes.recycle();
        }
        // Must follow the attribute read, because updateDisplay already depends on showCtaAtZero.
        setupViews();
    }

    public QuantityViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    private HashMap viewCache;

    /**
     * Same memoized lookup as in PinCodeAvailaibilityView. Null results are stored but looked up
     * again on the next call.
     */
    public View findCachedViewById(int Id) {
        if (viewCache == null) {
            viewCache = (HashMap) (new HashMap());
        }

        View view;
        view = (View) viewCache.get(Id);
        if (view == null) {
            view = findViewById(Id);
            viewCache.put(Id, view);
        }

        return view;
    }
}
