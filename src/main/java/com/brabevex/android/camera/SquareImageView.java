/*
 * An image view that always measures as a square whose side is the smaller of the width and height
 * measured by the superclass.
 */
package com.brabevex.android.camera;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView
{
  public SquareImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int width = getMeasuredWidth();
    int height = getMeasuredHeight();

    if (width > height) {
      width = height;
    }

    // A measured 1080x800 becomes 800x800, and 600x900 becomes 600x600.
    setMeasuredDimension(width, width);
  }
}
