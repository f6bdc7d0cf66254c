/*
 * A typeface span that puts a given Typeface on the paint for both drawing and measuring. It keeps
 * the bold or italic look the paint's previous typeface had when the new typeface lacks that
 * style. Both paint hooks share one StyleApplier, which emulates the missing style bits before it
 * sets the typeface.
 */
package com.brabevex.android.search;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import kotlin.jvm.internal.Intrinsics;

public final class MixedFontFamilySpan extends TypefaceSpan {

  public static final StyleApplier APPLIER = new StyleApplier();

  private final Typeface typeface;

  public MixedFontFamilySpan(String family, Typeface newType) {
    super(family);
    Intrinsics.checkNotNullParameter(newType, "newType");
    typeface = newType;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    Intrinsics.checkNotNullParameter(ds, "ds");
    APPLIER.applyStyle(ds, typeface);
  }

  @Override
  public void updateMeasureState(TextPaint paint) {
    Intrinsics.checkNotNullParameter(paint, "paint");
    APPLIER.applyStyle(paint, typeface);
  }

  public static final class StyleApplier {

    private StyleApplier() {
    }

    private final void applyStyle(Paint paint, Typeface typeface) {
      Typeface currentTypeface;
      int currentStyle = (currentTypeface = paint.getTypeface()) != null ? currentTypeface.getStyle() : Typeface.NORMAL;
      // Style bits the current typeface has but the new one lacks are emulated on the paint
      int narrowStyle = currentStyle & ~typeface.getStyle();
      // Bit 1 is Typeface.BOLD and bit 2 is Typeface.ITALIC; for example a BOLD_ITALIC (3) paint
      // given a NORMAL (0) typeface yields 3 & ~0 = 3, so both fake bold and the skew apply.
      if ((narrowStyle & 1) != 0) {
        paint.setFakeBoldText(true);
      }

      if ((narrowStyle & 2) != 0) {
        paint.setTextSkewX(-0.25F);
      }

      paint.setTypeface(typeface);
    }
  }
}
