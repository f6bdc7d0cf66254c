// Stand-in for the chat SDK's listening animation (ai.welraro.android.sdk.widget.speech.SpeechProgressView), which
// the tree does not hold: a view that, while animating, draws a bar as high as the last sound level.
package ai.welraro.android.sdk.widget.speech;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SpeechProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animating;
    private float level;

    public SpeechProgressView(Context context) {
        super(context);
        paint.setColor(Color.GRAY);
    }

    public SpeechProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void startAnimation() {
        animating = true;
        invalidate();
    }

    public void stopAnimation() {
        animating = false;
        level = 0;
        invalidate();
    }

    /** Sound level in dB as the speech recognizer gives it (about -2 to 10). */
    public void setLevel(float rmsdB) {
        level = Math.max(0f, Math.min(1f, (rmsdB + 2f) / 12f));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            float height = getHeight() * (0.2f + 0.8f * level);
            canvas.drawRect(getWidth() * 0.4f, (getHeight() - height) / 2, getWidth() * 0.6f, (getHeight() + height) / 2, paint);
        }
    }
}
