package com.brabevex.android.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.FontRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a font resource (res/font) once and keeps it, so views that set the same typeface share
 * one Typeface. Answers null for id 0 (getIdentifier found no such font).
 */
public final class FontLoader {

    private static final Map<Integer, Typeface> CACHE = new HashMap<>();

    private FontLoader() {
    }

    @Nullable
    public static synchronized Typeface loadFont(Context context, @FontRes int fontRes) {
        if (fontRes == 0) {
            return null;
        }
        Typeface typeface = CACHE.get(fontRes);
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, fontRes);
            if (typeface != null) {
                CACHE.put(fontRes, typeface);
            }
        }
        return typeface;
    }
}
