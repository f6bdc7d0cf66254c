/*
 * Binds one story entry to a text card. bind fills the title, subtitle and button label from the
 * model, wires the button to analytics and the callback, then shows exactly one of three elements:
 * the button, a gray background or a swipe hint. The choice depends on the entry's buttonStatus
 * and on the showGrayBackground flag. The model object is shared with the caller and may be
 * changed during bind.
 */
package com.brabevex.android.home.item;

import android.view.View;
import android.widget.Button;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.ui.view.BrabevexTextView;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

public final class StoryTextItem extends ScaleInItem {
    /**
     * The entry's text and button fields are read on each bind and again on each click.
     */
    private final com.brabevex.android.home.model.Object storyObject;
    /**
     * Only matters when the entry has no button; it then picks the gray background over the swipe
     * hint.
     */
    private final boolean showGrayBackground;
    /**
     * Gets true only when the button reads "Explore Award Winning Collection", ignoring case.
     */
    private final Function1<Boolean, Unit> onButtonClick;

    public StoryTextItem(com.brabevex.android.home.model.Object storyObject, Function1<? super Boolean, Unit> onButtonClick) {
        // Defaults showGrayBackground to true.
        this(storyObject, true, onButtonClick);
    }

    @SuppressWarnings("unchecked")
    public StoryTextItem(com.brabevex.android.home.model.Object storyObject, boolean showGrayBackground, Function1<? super Boolean, Unit> onButtonClick) {
        this.storyObject = storyObject;
        this.showGrayBackground = showGrayBackground;
        this.onButtonClick = (Function1<Boolean, Unit>) onButtonClick;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        super.bind(viewHolder, position);

        String text = this.storyObject.getText();
        // Case-sensitive match, so "live better. now." is left as is; a null text does not match.
        if (StringsKt.equals(text, "Live Better. Now.", false)) {
            // This writes into the shared model, so later binds see the two-line text, no longer
            // match, and skip the rewrite.
            this.storyObject.setText("Live Better.\nNow.");
        }
        BrabevexTextView view = (BrabevexTextView) ((ViewHolder) viewHolder).getContainerView().findViewById(R.id.text);
        view.setText(this.storyObject.getText());

        BrabevexTextView subTextView = (BrabevexTextView) ((ViewHolder) viewHolder).getContainerView().findViewById(R.id.subText);
        subTextView.setText(this.storyObject.getSubText());

        Button detailsButton = (Button) ((ViewHolder) viewHolder).getContainerView().findViewById(R.id.details_button);
        detailsButton.setText(this.storyObject.getButtonText());

        ((Button) ((ViewHolder) viewHolder).getContainerView().findViewById(R.id.details_button)).setOnClickListener(v -> {

            // Read at click time from the model, not captured when bind ran.
            String buttonText = storyObject.getButtonText();

            // Case-insensitive, so "explore award winning collection" takes the explore-all branch
            // and is not logged as a plain button click.
            if (!StringsKt.equals(buttonText, "Explore Award Winning Collection", true)) {
                Analytics.trackButtonClick(storyObject.getButtonText());
            } else {
                Analytics.trackExploreAllClick();
            }

            // The flag is worked out again from the current button text, and it agrees with the
            // branch chosen above.
            onButtonClick.invoke(StringsKt.equals(storyObject.getButtonText(), "Explore Award Winning Collection", true));
        });

        // buttonStatus must be non-null when tested below: unboxing a null Boolean throws
        // NullPointerException.
        Boolean buttonStatus = this.storyObject.getButtonStatus();

        ((ViewHolder) viewHolder).getContainerView().findViewById(R.id.details_button).setVisibility(View.GONE);
        ((ViewHolder) viewHolder).getContainerView().findViewById(R.id.instruction).setVisibility(View.GONE);
        // Button and hint are hidden first so a reused view keeps nothing from an earlier bind;
        // each branch then shows exactly one element.
        if (buttonStatus) {
            Button shownDetailsButton = (Button) ((ViewHolder) viewHolder).getContainerView().findViewById(R.id.details_button);
            shownDetailsButton.setVisibility(View.VISIBLE);

            View grayBackground = ((ViewHolder) viewHolder).getContainerView().findViewById(R.id.gray_background);
            grayBackground.setVisibility(View.GONE);
        } else if (showGrayBackground) {
            // No button and gray background wanted: the hint stays hidden.
            View grayBackground = ((ViewHolder) viewHolder).getContainerView().findViewById(R.id.gray_background);
            grayBackground.setVisibility(View.VISIBLE);
        } else {
            // No button and no gray background: the gray background is hidden and the hint is
            // shown in its place.
            View grayBackground = ((ViewHolder) viewHolder).getContainerView().findViewById(R.id.gray_background);
            grayBackground.setVisibility(View.GONE);

            BrabevexTextView instructionText = (BrabevexTextView) ((ViewHolder) viewHolder).getContainerView().findViewById(R.id.instruction);
            instructionText.setText("Swipe << and explore");

            BrabevexTextView instructionView = (BrabevexTextView) ((ViewHolder) viewHolder).getContainerView().findViewById(R.id.instruction);
            instructionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_story_text;
    }
}
