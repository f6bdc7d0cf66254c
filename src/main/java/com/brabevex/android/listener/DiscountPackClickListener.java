package com.brabevex.android.listener;

import com.brabevex.android.loyalty.data.DiscountPack;

/** A rental discount pack of the loyalty store was tapped. */
public interface DiscountPackClickListener {
    void onDiscountClicked(DiscountPack pack);
}
