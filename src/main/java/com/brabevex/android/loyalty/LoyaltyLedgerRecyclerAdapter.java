/*
 * Adapts a list of ledger entries to one row layout per entry, showing a description, a signed and
 * colored amount, and a date. onCreateViewHolder inflates the row, and the holder binds its views
 * and records the amount view's original text colors. onBindViewHolder hands each position to
 * bindEntry, which uses those colors to undo a credit's green when a recycled row shows a debit.
 * The list is given once in the constructor and is never replaced.
 */
package com.brabevex.android.loyalty;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.loyalty.data.LedgerEntry;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.DimensionUtils;

import java.util.List;

public class LoyaltyLedgerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed directly by position, so it must hold at least getItemCount() entries for as long as
     * the adapter is attached.
     */
    private List<LedgerEntry> entries;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindEntry((ViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createEntryViewHolder(parent, viewType);
    }

    LoyaltyLedgerRecyclerAdapter(List<LedgerEntry> entries) {
        this.entries = entries;
    }

    public ViewHolder createEntryViewHolder(ViewGroup parent, int viewtype) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loyalty_ledger_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindEntry(ViewHolder holder, int index) {
        LedgerEntry entry = entries.get(index);

        holder.entryDescription.setText(DimensionUtils.formatDescription(entry.getDescription()));
        // Credits are shown in green with an explicit plus sign
        if(entry.getAmount() >= 0){
            holder.entryAmount.setTextColor(Color.parseColor("#4CAF50"));
            holder.entryAmount.setText(String.format("%s", "+"+entry.getAmount()));
        } else {
            // Rows are recycled, so without resetting the color a holder last used for a credit
            // would show the next debit in green.
            holder.entryAmount.setTextColor(holder.defaultAmountColors);
            holder.entryAmount.setText(String.format("%s", entry.getAmount()));
        }
        holder.entryDate.setText(DimensionUtils.formatDate(entry.getDate()));

    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ledger_entry_date)
        BrabevexTextView entryDate;
        @BindView(R.id.ledger_description)
        BrabevexTextView entryDescription;
        @BindView(R.id.ledger_amount)
        BrabevexTextView entryAmount;
        ColorStateList defaultAmountColors;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Recorded before any bind changes the color, so it holds the layout's own text
            // colors.
            defaultAmountColors = entryAmount.getTextColors();
        }

    }

}
