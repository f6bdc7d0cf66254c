/*
 * Shows the verified eKYC row and forwards taps on its send-copy link to onSendMeACopyClick. The
 * click subscription lives in a CompositeDisposable that unbind clears.
 */
package com.brabevex.android.onboarding.registration.item.ekyc;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EKycVerifiedItem extends Item  {
    private final Function0<Unit> onSendMeACopyClick;
    private final CompositeDisposable disposables;



    @Override
    public int getLayout() {
        return R.layout.item_verified_ekyc;
    }

    @Override
    public void bind(ViewHolder holder, int position) {
        ViewHolder adapterItemHolder = (ViewHolder) holder;

        // bind adds this subscription without clearing first, so subscriptions gather in
        // disposables until unbind runs.
        this.disposables.add(com.jakewharton.rxbinding2.view.RxView.clicks((BrabevexTextView) adapterItemHolder.getContainerView().findViewById(R.id.sendMeCopyButton)).subscribe(
            new Consumer() {
                public final void accept(Object it) {
                    EKycVerifiedItem.this.onSendMeACopyClick.invoke();
                }
            }));
    }

    @Override
    public void unbind(ViewHolder holder) {
        // Disposes the click subscription so the recycled view stops calling onSendMeACopyClick.
        this.disposables.clear();
        super.unbind(holder);
    }

    public EKycVerifiedItem(Function0<Unit> onSendMeACopyClick) {
        super();
        this.onSendMeACopyClick = onSendMeACopyClick;
        this.disposables = new CompositeDisposable();
    }
}
