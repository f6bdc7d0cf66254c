/*
 * Lists the packages of a group except the currently selected one, using FurnitureAdapter's Row
 * holder and the item_pdp_row layout. The constructor filters the group once, so later changes to
 * the group are not reflected. Each row shows the variant, or the package name when there is no
 * variant, and the monthly rent through the rs string. It also shows the first source of the first
 * thumbnail. A tap hands the package to the listener.
 */
package com.brabevex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.CI.CIPackageGroup;

import java.util.ArrayList;
import java.util.List;

/** The group's packages other than the one shown: picture, variant and rent; a tap selects one. */
public class OtherVariantAdapter extends RecyclerView.Adapter<FurnitureAdapter.Row> {

    public interface OnVariantClickListener {
        void onPackageSelected(CIPackage pkg);
    }

    private final Context context;
    private final List<CIPackage> others = new ArrayList<>();
    private OnVariantClickListener listener;

    public OtherVariantAdapter(Context context, CIPackageGroup group, CIPackage selected) {
        this.context = context;
        for (CIPackage p : group.getPackages()) {
            // Comparison is by reference, not equals. Only the exact selected object is skipped,
            // so an equal copy of it is still listed, and a null selected keeps every package.
            if (p != selected) others.add(p);
        }
    }

    public void setOnVariantClickListener(OnVariantClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FurnitureAdapter.Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FurnitureAdapter.Row(LayoutInflater.from(context).inflate(R.layout.item_pdp_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FurnitureAdapter.Row row, int position) {
        CIPackage pkg = others.get(position);
        row.title.setText(pkg.getVariant() != null ? pkg.getVariant() : pkg.getName());
        row.text.setText(context.getString(R.string.rs, String.valueOf(pkg.getMonthlyRental())));
        // Only the first thumbnail's first source is used. With no thumbnails, the Glide request
        // is cleared so a recycled row does not keep another package's picture.
        if (pkg.getThumbnails() != null && !pkg.getThumbnails().isEmpty()) {
            GlideApp.with(row.image).load(pkg.getThumbnails().get(0).getSources().get(0).getUrl()).into(row.image);
        } else {
            GlideApp.with(row.image).clear(row.image);
        }
        row.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onPackageSelected(pkg);
        });
    }

    @Override
    public int getItemCount() {
        return others.size();
    }
}
