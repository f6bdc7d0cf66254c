package com.brabevex.android.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.R;
import com.brabevex.android.address.data.DeliveryAddress;

import java.util.List;

/**
 * The saved addresses of the older delivery-details step (AddressFragmentV1), one card each, and
 * a last card to type a new address. A tap on an address reports it as selected; the last card
 * asks for a new one. The customer flag is kept for the caller (whether the user is a customer).
 */
public class AddressRecyclerAdapter extends RecyclerView.Adapter<AddressRecyclerAdapter.Holder> {

    public interface OnAddressSelectedListener {
        void onAddressSelected(DeliveryAddress address);
    }

    public interface OnAddressClickListener {
        void resetAddressForm();
    }

    /** The legacy cart's address list: the "+ New address" row opens the address screen. */
    public interface OnAddAddressListener {
        void onAddAddressClick();
    }

    private final List<DeliveryAddress> addresses;
    private OnAddressSelectedListener onAddressSelectedListener;
    private OnAddressClickListener onAddressClickListener;
    private boolean customer;
    private int selected = -1;

    public AddressRecyclerAdapter(List<DeliveryAddress> addresses) {
        this.addresses = addresses;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.onAddressSelectedListener = listener;
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.onAddressClickListener = listener;
    }

    private OnAddAddressListener onAddAddressListener;
    private boolean cartMode;
    private boolean hideAddAddress;

    public void setAddressSelectListener(OnAddressSelectedListener listener) {
        setOnAddressSelectedListener(listener);
    }

    public void setAddAddressListener(OnAddAddressListener listener) {
        this.onAddAddressListener = listener;
    }

    /** In the cart's sheet: an address is only picked (no form to reset). */
    public void setCartMode(boolean cartMode) {
        this.cartMode = cartMode;
    }

    /** No "+ New address" row (a customer's addresses are fixed). */
    public void setHideAddAddress(boolean hideAddAddress) {
        this.hideAddAddress = hideAddAddress;
        notifyDataSetChanged();
    }

    public void setCustomer(boolean customer) {
        this.customer = customer;
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final RadioButton radio;
        final TextView text;

        Holder(View view) {
            super(view);
            radio = view.findViewById(R.id.olderAddressRadio);
            text = view.findViewById(R.id.olderAddressText);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_older_address, parent, false));
    }

    @Override
    public int getItemCount() {
        return addresses.size() + (hideAddAddress ? 0 : 1);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (position == addresses.size()) {
            holder.radio.setVisibility(View.GONE);
            holder.text.setText("+ New address");
            holder.itemView.setOnClickListener(v -> {
                int previous = selected;
                selected = -1;
                if (previous >= 0) notifyItemChanged(previous);
                if (onAddressClickListener != null && !cartMode) onAddressClickListener.resetAddressForm();
                if (onAddAddressListener != null) onAddAddressListener.onAddAddressClick();
            });
            return;
        }
        DeliveryAddress address = addresses.get(position);
        holder.radio.setVisibility(View.VISIBLE);
        holder.radio.setChecked(position == selected);
        holder.text.setText(address.getFullAddress());
        holder.itemView.setOnClickListener(v -> {
            int previous = selected;
            selected = holder.getAdapterPosition();
            if (previous >= 0) notifyItemChanged(previous);
            notifyItemChanged(selected);
            if (onAddressSelectedListener != null) onAddressSelectedListener.onAddressSelected(addresses.get(selected));
        });
    }
}
