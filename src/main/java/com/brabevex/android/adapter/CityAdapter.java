/*
 * Lists the cities by name, one row each, and sends the City of a tapped row to the
 * CityClickListener passed in.
 */
package com.brabevex.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.R;
import com.brabevex.android.listener.CityClickListener;
import com.brabevex.android.model.City;

import java.util.List;

/** The long city list (one row a city, by name); a tapped row goes to the listener. */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private final List<City> cities;
    private final CityClickListener listener;

    public CityAdapter(List<City> cities, CityClickListener listener) {
        this.cities = cities;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_older_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        City city = cities.get(position);
        holder.name.setText(city.getName());
        // The click listener is replaced on every bind, so a recycled row reports the city it
        // shows now.
        holder.itemView.setOnClickListener(v -> listener.onCityClick(city));
    }

    @Override
    public int getItemCount() {
        // The list is the one passed in and is not copied, so changes to it show once the adapter
        // is notified of them.
        return cities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.older_city_name);
        }
    }
}
