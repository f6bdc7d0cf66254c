package com.brabevex.android.home.dynamichome.item;

import android.widget.TextView;

import com.d.a.a.a_2;
import com.d.a.a.b_2;
import com.brabevex.android.R;

/**
 * Plain text row with no events or click handling.
 */
public class SimpleList extends a_2 {
    private final String text;

    public final String getText() {
        return this.text;
    }

    public SimpleList(String text) {
        this.text = text;
    }

    @Override
    public void bind(b_2 v, int position) {
        c.a.a.a_2 realHolder = (c.a.a.a_2)v;
        TextView textView = (TextView)realHolder.d().findViewById(R.id.simpleTv);
        String text = this.text;
        // A null text is shown as an empty string rather than passed to setText.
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
