package com.brabevex.android.common;

/** A screen's presenter of the older MVP screens; start() is called when its view is ready. */
public interface BasePresenter {
    void start();
}
