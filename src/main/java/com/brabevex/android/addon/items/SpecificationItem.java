/*
 * Groupie row that inflates item_addon_specification and, on every bind, writes one Specifications
 * entry's key and value into its two text views.
 */
package com.brabevex.android.addon.items;

import android.widget.TextView;

import com.brabevex.android.R;
import com.brabevex.android.addon.data.Specifications;
import com.xwray.groupie.Item;
import com.xwray.groupie.ViewHolder;

/**
 * One row of an add-on's specification list: the key and its value.
 */
public final class SpecificationItem extends Item<ViewHolder> {

    /**
     * This is read again on each rebind rather than copied into the views once, so a recycled row
     * always shows this entry.
     */
    private final Specifications spec;

    public SpecificationItem(Specifications spec) {
        this.spec = spec;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        ((TextView) viewHolder.itemView.findViewById(R.id.spec_key)).setText(spec.getKey());
        ((TextView) viewHolder.itemView.findViewById(R.id.spec_value)).setText(spec.getValue());
    }

    @Override
    public int getLayout() {
        return R.layout.item_addon_specification;
    }
}
