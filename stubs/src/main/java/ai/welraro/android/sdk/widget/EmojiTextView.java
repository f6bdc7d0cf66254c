// Stand-in for the chat SDK's emoji text view (ai.welraro.android.sdk.widget.EmojiTextView), which the tree does not
// hold: a text view (the platform draws emoji itself).
package ai.welraro.android.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
