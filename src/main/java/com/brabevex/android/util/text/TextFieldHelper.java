package com.brabevex.android.util.text;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Keeps a text field in step with the text its state holds: the state echoes what the user typed,
 * so the field is only touched where the two differ.
 */
public class TextFieldHelper {

    /** Whether the field holds other text than {@code text} (a null field or text counts as no change). */
    public static boolean hasTextChanged(EditText field, CharSequence text) {
        if (field == null || text == null) return false;
        return !TextUtils.equals(field.getText(), text);
    }

    /** Whether the caret should be moved to the end: the field's text differs from {@code text}, or the caret is not at its end. */
    public static boolean needsSelectionUpdate(EditText field, CharSequence text) {
        if (field == null || text == null) return false;
        return hasTextChanged(field, text) || field.getSelectionEnd() != field.length();
    }
}
