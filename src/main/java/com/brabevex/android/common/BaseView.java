package com.brabevex.android.common;

/** A screen's view of the older MVP screens; its presenter hands itself over when built. */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
