/*
 * Shows each add-on with its name, monthly rent, first picture and a quantity picker, and reports
 * quantity changes and info taps to one Listener set from outside. type is fixed when the adapter
 * is built and changes only the item width in onCreateViewHolder. The listener field is read when
 * an event happens, so a listener set after binding still gets the events.
 */
package com.brabevex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.addon.data.AddOn;
import com.brabevex.android.model.Image;
import com.brabevex.android.ui.view.QuantityView;

import java.util.List;

/**
 * The add-ons a package can be rented with, each with its monthly rent and a quantity picker.
 * Type 2 lays them out as cards of a horizontal row, type 1 as rows of a vertical list.
 */
public class AddOnAdapter extends RecyclerView.Adapter<AddOnAdapter.Holder> {

    public interface Listener {
        void onQuantityChanged(AddOn addOn, int quantity);

        void onInfoClicked(AddOn addOn, View v);
    }

    private final Context context;
    private final List<AddOn> addOns;
    private final int type;
    private Listener listener;

    public AddOnAdapter(Context context, List<AddOn> addOns, int type) {
        this.context = context;
        this.addOns = addOns;
        this.type = type;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_plp_addon, parent, false);
        if (type == 2) {
            // Sets a fixed width of 160 dp turned into pixels, so density 1.5 gives 240 px; other
            // types keep the layout's own width.
            view.getLayoutParams().width = (int) (160 * context.getResources().getDisplayMetrics().density);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AddOn addOn = addOns.get(position);
        holder.name.setText(addOn.getName());
        // No fraction is shown, so 1499.0 becomes "₹1499/month"; a null rent leaves the text
        // empty.
        holder.rent.setText(addOn.getMonthlyRent() == null ? "" : String.format("₹%.0f/month", addOn.getMonthlyRent()));
        if (addOn.getImages() != null && !addOn.getImages().isEmpty()) {
            GlideApp.with(context).load(((Image) addOn.getImages().get(0)).getUrl()).into(holder.image);
        } else {
            // Clearing stops any load for the view and empties it, so a recycled row does not keep
            // the previous add-on's picture.
            GlideApp.with(context).clear(holder.image);
        }
        // Set on every bind, so the callback names the add-on now in the row and not the one bound
        // before.
        holder.quantity.setListener((quantity, v) -> {
            if (listener != null) listener.onQuantityChanged(addOn, quantity);
        });
        holder.info.setOnClickListener(v -> {
            if (listener != null) listener.onInfoClicked(addOn, v);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return addOns == null ? 0 : addOns.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final android.widget.ImageView image;
        final TextView name;
        final TextView rent;
        final TextView info;
        final QuantityView quantity;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.plp_addon_image);
            name = view.findViewById(R.id.plp_addon_name);
            rent = view.findViewById(R.id.plp_addon_rent);
            info = view.findViewById(R.id.plp_addon_info);
            quantity = view.findViewById(R.id.plp_addon_quantity);
        }
    }
}
