/*
 * Binds vouchers into item_voucher rows showing the code and description. The apply button appears
 * only after setShowApplyButton(true), and the terms link only when the voucher has terms. Two
 * listeners split the taps. The code text and the apply button both send the voucher code to the
 * CodeSelectionListener. The terms link and the row send the voucher itself to the
 * VoucherListener. Either listener may be left unset, and its taps are then ignored.
 */
package com.brabevex.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.R;
import com.brabevex.android.listeners.CodeSelectionListener;
import com.brabevex.android.model.Voucher;

import java.util.List;

/**
 * The offer list: each voucher's code and description. Tapping the code (or its apply button,
 * shown only when asked for) chooses the code; the terms link and the row tell the voucher
 * listener.
 */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.ViewHolder> {

    public interface VoucherListener {
        void onVoucherClicked(Voucher voucher);

        void onTermsClicked(Voucher voucher);
    }

    private final List<Voucher> vouchers;
    private CodeSelectionListener codeSelectionListener;
    private VoucherListener voucherListener;
    /**
     * Read at each bind, so a change shows only in rows bound afterwards unless the caller
     * notifies the adapter.
     */
    private boolean showApplyButton;

    public VoucherAdapter(List<Voucher> vouchers) {
        this.vouchers = vouchers;
    }

    public void setCodeSelectionListener(CodeSelectionListener listener) {
        this.codeSelectionListener = listener;
    }

    public void setVoucherListener(VoucherListener listener) {
        this.voucherListener = listener;
    }

    public void setShowApplyButton(boolean show) {
        this.showApplyButton = show;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Voucher voucher = vouchers.get(position);
        holder.code.setText(voucher.getCode());
        holder.description.setText(voucher.getDescription());
        holder.apply.setVisibility(showApplyButton ? View.VISIBLE : View.GONE);
        // Terms are hidden only when null, so an empty terms value still shows the link.
        holder.terms.setVisibility(voucher.getTerms() == null ? View.GONE : View.VISIBLE);
        // One click handler is shared by the code and apply views, so both select the same code.
        // The voucher is captured per bind.
        View.OnClickListener choose = v -> {
            if (codeSelectionListener != null) codeSelectionListener.onCodeSelected(voucher.getCode());
        };
        holder.code.setOnClickListener(choose);
        holder.apply.setOnClickListener(choose);
        holder.terms.setOnClickListener(v -> {
            if (voucherListener != null) voucherListener.onTermsClicked(voucher);
        });
        // The row click fires for taps outside the code, apply and terms views, because those
        // views handle their own clicks.
        holder.itemView.setOnClickListener(v -> {
            if (voucherListener != null) voucherListener.onVoucherClicked(voucher);
        });
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView code;
        final TextView apply;
        final TextView description;
        final TextView terms;

        ViewHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.voucherCode);
            apply = itemView.findViewById(R.id.voucherApply);
            description = itemView.findViewById(R.id.voucherDescription);
            terms = itemView.findViewById(R.id.voucherTerms);
        }
    }
}
