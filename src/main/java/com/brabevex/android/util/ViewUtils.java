package com.brabevex.android.util;

/**
 * View helpers of the older screens. {@link TextFieldHelper} is the text-field helper of
 * {@code util.text}, under the name the input items use.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static class TextFieldHelper extends com.brabevex.android.util.text.TextFieldHelper {
    }
}
