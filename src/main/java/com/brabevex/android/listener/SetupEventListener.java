package com.brabevex.android.listener;

/** The host of the city selection page: told once the chosen city has its device session. */
public interface SetupEventListener {

    void onCitySelected();
}
