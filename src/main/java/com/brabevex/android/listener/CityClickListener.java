package com.brabevex.android.listener;

import com.brabevex.android.model.City;

/** Told when a city of the city list (CityAdapter) is tapped. */
public interface CityClickListener {

    void onCityClick(City city);
}
