package com.brabevex.android.home.dynamichome.item.base;

import com.adapter.items.core.AdapterItem;
import com.brabevex.android.home.dynamichome.models.base.Event;

import java.util.List;

/**
 * Base for home rows. getEvent returns null unless a subclass supplies the row's events.
 */
public abstract class RowItem extends AdapterItem {

    public List<Event> getEvent() {
        return null;
    }
}
