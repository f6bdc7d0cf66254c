/*
 * Shows payment methods as bank rows for net banking, each with its description and a radio button
 * that appears only when the list is selectable. A tap on the row and a tap on its radio go to the
 * same handler. That handler first tells the listener, then, for a selectable list, stores the
 * position in the public selectedPosition and redraws. A null list, given to the constructor or to
 * setItems, becomes an empty list.
 */
package com.brabevex.android.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.R;
import com.brabevex.android.model.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of banks for net banking. Tapping a bank reports it to the listener; a selectable list
 * also marks the bank tapped (selectedPosition, -1 for none).
 */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.ViewHolder> {

    public int selectedPosition = -1;
    private List<PaymentMethod> items;
    private NetBankingListener listener;
    private boolean selectable;

    public BankListAdapter(List<PaymentMethod> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setListener(NetBankingListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setItems(List<PaymentMethod> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_older_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentMethod bank = items.get(position);
        holder.name.setText(bank.getDescription());
        holder.radio.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The check is set from selectedPosition on every bind, so a recycled holder cannot keep
        // another bank's check.
        holder.radio.setChecked(selectable && position == selectedPosition);
        // The position is read from the holder when the tap happens, not captured at bind time,
        // because rows may have moved since then.
        holder.itemView.setOnClickListener(v -> onBankClicked(holder.getAdapterPosition()));
        holder.radio.setOnClickListener(v -> onBankClicked(holder.getAdapterPosition()));
    }

    private void onBankClicked(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        // The listener may reset selectedPosition of the other list; this list marks the bank afterwards.
        if (listener != null) {
            // A non-selectable list reports the tap as isForAllBanks and a selectable one as
            // isForPopularBanks; the last false says the tap did not come from the saved-methods
            // adapter.
            listener.onPaymentMethodSelected(items.get(position), !selectable, selectable, position, false);
        }
        if (selectable) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final RadioButton radio;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.bank_name);
            radio = view.findViewById(R.id.bank_radio);
        }
    }
}
