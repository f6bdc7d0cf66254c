/*
 * Shows one string in a plain list row by binding it to simpleTv, with null turned into an empty
 * string.
 */
package com.brabevex.android.home.dynamichome.item;

import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;

public class SimpleList extends Item {
    private final String text;

    public final String getText() {
        return this.text;
    }

    public SimpleList(String text) {
        this.text = text;
    }

    @Override
    public void bind(ViewHolder v, int position) {
        ViewHolder realHolder = v;
        TextView textView = (TextView)realHolder.getContainerView().findViewById(R.id.simpleTv);
        String text = this.text;
        // Null becomes an empty string, so a row with no text shows blank.
        if(text == null) {
            text = "";
        }

        textView.setText(text);
    }

    @Override
    public int getLayout() {
        return R.layout.simple_list_item;
    }
}
