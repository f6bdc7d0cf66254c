/*
 * Shows a read-only onboarding row for an input under review. The field icon, secondary icon and
 * secondary text come from the static data, and the field text is the value last passed to update.
 * A full bind applies both parts, while a bind carrying the "UPDATE" payload only resets the field
 * text. Calling update and then requesting that payload therefore refreshes the shown value
 * without redoing the icons.
 */
package com.brabevex.android.onboarding.registration.item.input;

import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.brabevex.android.R;
import com.brabevex.android.onboarding.InputItemStaticDataUnderReview;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import java.util.List;

/* Module Name: Onboarding
 * This adapter item shows an input that is under review,
 * with its icon and a secondary text
 */
public final class InputItemUnderReview extends Item
{
    private final InputItemStaticDataUnderReview staticData;
    /**
     * Null until update is called, so a full bind before then sets the field text to null.
     */
    private CharSequence inputText;

    public InputItemUnderReview(final InputItemStaticDataUnderReview staticData)
    {
        this.staticData = staticData;
    }

    @Override
    public void bind(final ViewHolder viewHolder, final int position)
    {
        updateStaticView(viewHolder, staticData);

        // and then update dynamic views

        updateDynamicView(viewHolder);
    }

    private void updateStaticView(final ViewHolder viewHolder,
                                  final InputItemStaticDataUnderReview staticData)
    {

        // do all the static setup
        // like set the header and stuff
        ((TextView) viewHolder.getContainerView().findViewById(R.id.fieldText)).setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(viewHolder.getContainerView().findViewById(R.id.fieldText).getContext(),
                        staticData.getFieldIcon()), null, null, null);

        ((TextView) viewHolder.getContainerView().findViewById(R.id.secondaryText)).setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(viewHolder.getContainerView().findViewById(R.id.secondaryText).getContext(),
                        staticData.getSecondaryIcon()), null, null, null);

        ((TextView) viewHolder.getContainerView().findViewById(R.id.secondaryText)).setText(
                staticData.getSecondaryText());
    }

    @Override
    public void bind(final ViewHolder v, final int position, final List<Object> payloads)
    {
        // Any other payload list, including an empty one, redoes the full static and dynamic
        // setup.
        if (payloads.contains("UPDATE"))
        {
            updateDynamicView(v);
        }
        else
        {
            bind(v, position);
        }
    }

    private void updateDynamicView(final ViewHolder v)
    {
        ((TextView) v.getContainerView().findViewById(R.id.fieldText)).setText(this.inputText);
    }

    /**
     * Only stores the text; the view changes at the next bind.
     */
    public final void update(final CharSequence inputText)
    {
        this.inputText = inputText;
    }


    @Override
    public int getLayout()
    {
        return R.layout.item_input_verified_or_under_review;
    }


}
