// Stand-in for com.elyeproj.loaderviewlibrary.LoaderTextView (the LoaderViewLibrary), which the
// registry does not serve: a text view that shows a grey bar until its text is set, as the library's does.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LoaderTextView extends AppCompatTextView {
    public LoaderTextView(Context context) {
        this(context, null);
    }

    public LoaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showLoader();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (TextUtils.isEmpty(text)) showLoader();
        else setBackground(null);
    }

    private void showLoader() {
        setBackgroundColor(Color.parseColor("#FFE0E0E0"));
    }
}
