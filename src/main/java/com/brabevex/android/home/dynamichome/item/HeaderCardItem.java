/*
 * Binds a header card's title and subtitle into one TextView as a single styled string and passes
 * the model's events through getEvent.
 */
package com.brabevex.android.home.dynamichome.item;

import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.HeaderCard;
import com.brabevex.android.home.dynamichome.models.base.Event;
import com.brabevex.android.util.SpannableBuilder;

import java.util.List;

public final class HeaderCardItem extends RowItem {
    private final HeaderCard headerModel;

    @Override
    public void bind(ViewHolder v, int position) {
        ViewHolder realHolder = (ViewHolder) v;
        TextView titleView = (TextView) realHolder.getContainerView().findViewById(R.id.title);
        String title = this.headerModel.getTitle();
        if (title == null) {
            title = "";
        }
        // This plain title is replaced by the spanned text further down, so only the last setText
        // is ever seen.
        titleView.setText(title);
        titleView = (TextView) realHolder.getContainerView().findViewById(R.id.title);
        String fullTitle = this.headerModel.getTitle();
        // StyleSpan 2 is Typeface.ITALIC; together with the 0.75 relative size it styles the title
        // part of the text.
        SpannableBuilder append = new SpannableBuilder().append(fullTitle == null ? "" : fullTitle)
                .withSpan(new RelativeSizeSpan(0.75f)).withSpan(new StyleSpan(2));
        TextView textView = (TextView) realHolder.getContainerView().findViewById(R.id.title);
        int color = ContextCompat.getColor(textView.getContext(), R.color.stupid_green);
        // Three spaces separate title and subtitle. A null part becomes empty, so title "Deals"
        // with a null subtitle yields "Deals   ".
        SpannableBuilder append2 = append.withSpan(new ForegroundColorSpan(color)).append("   ");
        String sub_title = this.headerModel.getSub_title();
        titleView.setText(append2.append(sub_title != null ? sub_title : "").build());
    }

    @Override
    public int getLayout() {
        return R.layout.item_header_card;
    }

    public HeaderCardItem(HeaderCard headerModel) {
        super();
        this.headerModel = headerModel;
    }

    /**
     * Returns the model's event list as it is, with no copy or null check.
     */
    @Override
    public List<Event> getEvent() {
        return this.headerModel.getEvent();
    }
}
