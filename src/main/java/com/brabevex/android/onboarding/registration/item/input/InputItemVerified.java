/*
 * Shows a read-only onboarding row for a verified input. The field icon, secondary icon and
 * secondary text are set from the static data, and the field text from the value last given to
 * update. A full bind applies both, while a bind carrying the "UPDATE" payload only resets the
 * field text. The caller therefore calls update first and then requests that payload to show a new
 * value without redoing the icons.
 */
package com.brabevex.android.onboarding.registration.item.input;

import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.brabevex.android.R;
import com.brabevex.android.onboarding.InputItemStaticDataVerified;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import java.util.List;

/* Module Name: Onboarding
 * This adapter item shows an input that is verified,
 * with its icon and a secondary text
 */
public final class InputItemVerified extends Item
{
    private final InputItemStaticDataVerified staticData;
    /**
     * Stays null until update is called, so a full bind before then sets the field text to null.
     */
    private CharSequence inputText;

    public InputItemVerified(final InputItemStaticDataVerified staticData)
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
                                  final InputItemStaticDataVerified staticData)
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
        // Payload lists without "UPDATE", including an empty one, fall back to the full bind.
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
     * Stores the text only; nothing on screen changes until the next bind.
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
