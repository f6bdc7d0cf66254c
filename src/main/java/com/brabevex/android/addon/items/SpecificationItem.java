package com.brabevex.android.addon.items;

import android.view.View;
import android.widget.TextView;

import com.brabevex.android.R;
import com.brabevex.android.addon.data.Specifications;

/** One specification row of the add-on details (its key, then its value). */
public class SpecificationItem implements com.d.a.l {

    private final Specifications specification;

    public SpecificationItem(Specifications specification) {
        this.specification = specification;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.addon_specification_item;
    }

    @Override
    public void bindView(View itemView) {
        ((TextView) itemView.findViewById(R.id.spec_key)).setText(specification.getKey());
        ((TextView) itemView.findViewById(R.id.spec_value)).setText(specification.getValue());
    }
}
