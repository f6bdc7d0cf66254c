/*
 * Lists payments for PaymentHistoryFragment, with one inflated row per PaymentItem. Each row shows
 * the amount, formatted as whole rupees, along with the date, mode and status text exactly as
 * received.
 */
package com.brabevex.android.invoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.R;
import com.brabevex.android.invoice.data.PaymentItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The payments of the payment history: amount, date, how it was paid and its status.
 */
public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list itself rather than a copy. The caller changes its
     * contents and then calls a RecyclerView notify method.
     */
    private final ArrayList<PaymentItem> items;

    public PaymentHistoryAdapter(ArrayList<PaymentItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false as attachToRoot applies the parent's layout params without attaching the
        // view, because RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_older_payment_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentItem item = items.get(position);
        // A null amount shows as 0, and %.0f rounds, so 799.5 shows as 800 inside the R.string.rs
        // format.
        holder.amount.setText(holder.itemView.getContext().getString(R.string.rs,
                String.format(Locale.ENGLISH, "%.0f", item.getAmount() == null ? 0d : item.getAmount())));
        holder.date.setText(item.getDate());
        holder.mode.setText(item.getMode());
        holder.status.setText(item.getStatus());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the four text views once per inflated row, so binding a reused row does not search
     * the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView amount;
        final TextView date;
        final TextView mode;
        final TextView status;

        ViewHolder(View view) {
            super(view);
            amount = view.findViewById(R.id.payment_history_amount);
            date = view.findViewById(R.id.payment_history_date);
            mode = view.findViewById(R.id.payment_history_mode);
            status = view.findViewById(R.id.payment_history_status);
        }
    }
}
