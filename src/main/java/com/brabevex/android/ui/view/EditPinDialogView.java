/*
 * A frame layout that inflates the PIN update layout and runs a Kotlin callback when its PIN field
 * is clicked. The callback starts as the shared no-op and can be replaced with setClickCallback.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.brabevex.android.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EditPinDialogView extends FrameLayout {
    private HashMap _$_findViewCache;
    public EditPinDialogView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        View.inflate(getContext(), R.layout.update_pin_dialog_item, this);
        ((EditText) this._$_findCachedViewById(R.id.pinEditText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Reads the field at click time, so a callback set later is the one that runs.
                clickCallback.invoke();
            }
        });
        // Assigned after the listener is attached; the listener reads the field only when clicked.
        clickCallback = NoOpClickCallback.INSTANCE;
    }

    // Default-argument constructor: bit 2 of mask drops attr, bit 4 drops defStyle
    public EditPinDialogView(Context context, AttributeSet attr, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attr, (mask & 4) != 0 ? 0 : defStyle);
    }

    private Function0<Unit> clickCallback;


    public final void setClickCallback(Function0<Unit> clickCallback) {
        this.clickCallback = clickCallback;
    }

    public EditPinDialogView(Context context, AttributeSet attr) {
        // Passes mask 4, so defStyle becomes 0 while attr is kept.
        this(context, attr, 0, 4, null);
    }

    /**
     * Caches lookups by view id; the map is created on first use, and a missing view is stored as
     * null, which the null check treats as a miss on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }
}
