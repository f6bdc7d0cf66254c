/*
 * Card that shows a pin code with its zone name, a service message row tinted by zone colour with
 * a warning icon, and a change link. The constructors inflate the layout and route taps on the
 * change text to clickAction, which stays a no-op until setClickAction replaces it. bindZone picks
 * colours and an icon from the zone colour, fills the pin code text, shows or hides the message
 * row, and finally appends the zone name. Child views are fetched through findCachedViewById,
 * which memoizes findViewById per id in a lazily created map.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.common.serviceresumption.model.PinCodeInfo;
import com.brabevex.android.common.serviceresumption.model.ResumptionInfo;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PinCodeAvailaibilityView extends FrameLayout {
    private Function0<Unit> clickAction = NoOpClickAction.INSTANCE;


    /**
     * Bit 2 of i marks attrs as omitted, so null is used. Bit 4 marks defStyleAttr as omitted, so
     * 0 is used. For example, i=4 keeps attrs and uses 0.
     */
    public PinCodeAvailaibilityView(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker marker) {
        this(context, (i & 2) != 0 ? (AttributeSet) null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }


    public final void bindZone(ResumptionInfo zoneDataState, boolean hideIfGreen, String serviceMessage) {
        Intrinsics.checkParameterIsNotNull(zoneDataState, "zoneDataState");
        String zoneColor = zoneDataState.getZoneColor();
        if (zoneColor != null) {
            // The switch on hashCode narrows the cases, and equals confirms the match. A null or
            // unknown colour leaves the colours and icon as they were before.
            switch (zoneColor.hashCode()) {
                case -734239628:
                    if (zoneColor.equals("yellow")) {
                        applyZoneColors(R.color.light_yellow_card, R.color.dark_yellow_card_text, R.drawable.ic_warning_orange);
                        break;
                    }
                    break;
                case 112785:
                    if (zoneColor.equals("red")) {
                        applyZoneColors(R.color.light_red_card, R.color.dark_red_card_text, R.drawable.ic_warning_red);
                        break;
                    }
                    break;
                case 98619139:
                    if (zoneColor.equals("green")) {
                        applyZoneColors(R.color.light_blue_card, R.color.dark_blue_card_text, R.drawable.ic_warning_blue);
                        break;
                    }
                    break;
            }
        }
        TextView pinCode = (TextView) findCachedViewById(R.id.pinCode);
        Intrinsics.checkExpressionValueIsNotNull(pinCode, "pinCode");
        PinCodeInfo pinCodeInfo = zoneDataState.getPinCodeInfo();
        // When pinCodeInfo is null, String.valueOf receives null and the text becomes "null".
        // setText replaces the earlier text, so repeated binds do not pile up suffixes.
        pinCode.setText((CharSequence) String.valueOf(pinCodeInfo != null ? pinCodeInfo.getPinCode() : null));
        // A null or blank message hides the whole message row.
        if (!(serviceMessage == null || StringsKt.isBlank(serviceMessage))) {
            TextView serviceMessageView = (TextView) findCachedViewById(R.id.serviceMessage);
            Intrinsics.checkExpressionValueIsNotNull(serviceMessageView, "serviceMessage");
            serviceMessageView.setText(serviceMessage);
            LinearLayout serviceMessageLayout = (LinearLayout) findCachedViewById(R.id.serviceMessageLayout);
            Intrinsics.checkExpressionValueIsNotNull(serviceMessageLayout, "serviceMessageLayout");
            serviceMessageLayout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout serviceMessageLayout = (LinearLayout) findCachedViewById(R.id.serviceMessageLayout);
            Intrinsics.checkExpressionValueIsNotNull(serviceMessageLayout, "serviceMessageLayout");
            serviceMessageLayout.setVisibility(View.GONE);
        }
        // Runs after the branch above, so a green zone with hideIfGreen hides the row even when a
        // message is present.
        if (hideIfGreen && Intrinsics.areEqual((Object) zoneDataState.getZoneColor(), (Object) "green")) {
            LinearLayout serviceMessageLayout = (LinearLayout) findCachedViewById(R.id.serviceMessageLayout);
            Intrinsics.checkExpressionValueIsNotNull(serviceMessageLayout, "serviceMessageLayout");
            serviceMessageLayout.setVisibility(View.GONE);
        }
        TextView pinCodeView = (TextView) findCachedViewById(R.id.pinCode);
        StringBuilder suffix = new StringBuilder().append(" - ");
        String zoneName = zoneDataState.getZoneName();
        // The result reads as pin, then " - ", then the zone name. A null zone name leaves a
        // trailing " - ".
        pinCodeView.append(suffix.append(zoneName != null ? zoneName : "").toString());
    }

    /**
     * Tints the message row background and text. The icon is loaded through Glide, with a grey
     * placeholder and a cross-fade.
     */
    private final void applyZoneColors(int backgroundColorRes, int textColorRes, int errorIcon) {
        ((LinearLayout) findCachedViewById(R.id.serviceMessageLayout)).setBackgroundColor(getResources().getColor(backgroundColorRes));
        ((TextView) findCachedViewById(R.id.serviceMessage)).setTextColor(getResources().getColor(textColorRes));
        GlideApp
                .with(getContext())
                .load(Integer.valueOf(errorIcon))
                .placeholder(R.drawable.brabevex_gray_holder)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into((ImageView) findCachedViewById(R.id.error));
    }

    public final void setClickAction(Function0<Unit> click) {
        Intrinsics.checkParameterIsNotNull(click, "click");
        clickAction = click;
    }

    /**
     * Only hides. Passing false leaves the current visibility unchanged, so this method cannot
     * show the layout again.
     */
    public final void hidePinLayout(boolean hide) {
        if (hide) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findCachedViewById(R.id.pinLayout);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "pinLayout");
            constraintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mask 4 keeps attrs and turns defStyleAttr into 0.
     */
    public PinCodeAvailaibilityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public PinCodeAvailaibilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The layout must be inflated before any findCachedViewById call, or the lookups return
        // null, and the null is stored in the cache.
        View.inflate(getContext(), R.layout.pin_code_availibility, this);
        ((TextView) findCachedViewById(R.id.changeText)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads the field at click time, so a later setClickAction takes effect without
                // re-registering the listener.
                clickAction.invoke();
            }
        });
    }

    private HashMap viewCache;

    /**
     * Ids are boxed as map keys. A null result is stored, but get then returns null, so such ids
     * are looked up again on the next call. Found views stay cached for the life of this view.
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
