/*
 * A placeholder row whose binding hands the model's route to onRoute, so the caller can fetch the
 * real content for it; it draws nothing itself.
 */
package com.brabevex.android.home.dynamichome.item;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.LazyCard;
import com.brabevex.android.home.dynamichome.models.base.Event;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LazyCardItem extends RowItem {
    private final LazyCard model;
    private final Function1<String, Unit> onRoute;

    @Override
    public void bind(ViewHolder v, int position) {
        // Fires on every bind, including rebinds after scrolling, so onRoute can receive the same
        // route several times.
        this.onRoute.invoke(this.model.getRoute());
    }

    @SuppressWarnings("unchecked")
    public LazyCardItem(LazyCard model, Function1<? super String, Unit> onRoute) {
        super();
        this.model = model;
        // The cast drops the wildcard so the field can be invoked directly with a String.
        this.onRoute = (Function1<String, Unit>) onRoute;
    }

    @Override
    public List<Event> getEvent() {
        return this.model.getEvent();
    }

    @Override
    public int getLayout() {
        return R.layout.item_lazy_card;
    }
}
