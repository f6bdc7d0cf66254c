/*
 * Binds a single header text row whose look depends on a lightFont flag fixed at construction.
 * bind sets the text, then loads either the roboto_light or the roboto_regular font resource,
 * looked up by name in the app's package. It then applies a text size and padding that match the
 * chosen font.
 */
package com.brabevex.android.onboarding.registration.item.input;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.FontLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FormalHeader extends Item {
    private final CharSequence displayText;
    private final boolean lightFont;

    public final CharSequence getDisplayText() {
        return this.displayText;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // The view is not null-checked, so the formal_header layout must contain tvHeader or
        // setText fails.
        TextView headerText = (TextView) ((com.xwray.groupie.kotlinandroidextensions.ViewHolder)viewHolder).getContainerView().findViewById(com.brabevex.android.R.id.tvHeader);
        headerText.setText((CharSequence) this.displayText);
        if (this.lightFont) {
            Context context = headerText.getContext();
            Resources resources = headerText.getResources();
            Context packageContext = headerText.getContext();
            Intrinsics.checkExpressionValueIsNotNull(packageContext, "context");
            // getIdentifier resolves the font by name at runtime and yields 0 when no such
            // resource exists. Renaming the font file therefore breaks this lookup without any
            // compile error.
            headerText.setTypeface(FontLoader.loadFont(context, resources.getIdentifier("roboto_light", "font", packageContext.getPackageName())));
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the light style is 14sp against 17sp for
            // the regular one.
            headerText.setTextSize(2, 14.0F);
            // Light headers get only 16dp of bottom padding, and the int cast drops any fractional
            // pixel.
            headerText.setPadding(0, 0, 0, (int)DimensionUtils.dpToPx(16.0F, headerText.getContext()));
        } else {
            Context context = headerText.getContext();
            Resources resources = headerText.getResources();
            Context packageContext = headerText.getContext();
            Intrinsics.checkExpressionValueIsNotNull(packageContext, "context");
            headerText.setTypeface(FontLoader.loadFont(context, resources.getIdentifier("roboto_regular", "font", packageContext.getPackageName())));
            headerText.setTextSize(2, 17.0F);
            // Regular headers get 16dp above and 8dp below. Both branches set all four sides,
            // clearing left and right to 0 and overriding whatever padding the layout declared.
            headerText.setPadding(0, (int)DimensionUtils.dpToPx(16.0F, headerText.getContext()), 0, (int)DimensionUtils.dpToPx(8.0F, headerText.getContext()));
        }

    }

    @Override
    public int getLayout() {
        return R.layout.formal_header;
    }

    public FormalHeader(CharSequence displayText, boolean lightFont) {
        super();
        Intrinsics.checkParameterIsNotNull(displayText, "displayText");
        this.displayText = displayText;
        this.lightFont = lightFont;
    }

    // Applies the Kotlin default arguments flagged in the bit mask.
    public FormalHeader(CharSequence displayText, boolean lightFont, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 forces lightFont to false, which selects the regular font, the 17sp size
        // and the 16dp/8dp padding.
        this(displayText, (mask & 2) != 0 ? false : lightFont);
    }
}
