package com.brabevex.android.model;

/** One of the fixed promise cards on the package page: title, text and icon. */
public class Promise {
    private final String title;
    private final String content;
    private final int icon;

    public Promise(String title, String content, int icon) {
        this.title = title;
        this.content = content;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIcon() {
        return icon;
    }
}
