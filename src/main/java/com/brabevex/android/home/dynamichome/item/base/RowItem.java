/*
 * Common base for Groupie rows; getEvent returns null unless a subclass overrides it, so callers
 * must allow for null.
 */
package com.brabevex.android.home.dynamichome.item.base;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.brabevex.android.home.dynamichome.models.base.Event;

import java.util.List;

public abstract class RowItem extends Item {

    public List<Event> getEvent() {
        return null;
    }
}
