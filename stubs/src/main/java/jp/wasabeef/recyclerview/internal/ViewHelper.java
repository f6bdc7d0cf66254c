// Stand-in for recyclerview-animators' ViewHelper, which the registry does not serve. Written from the callers in src/main/java.
package jp.wasabeef.recyclerview.internal;

import android.view.View;

public final class ViewHelper {

    private ViewHelper() {
    }

    /** Puts a row that an item animation may have left mid-way back to its plain state. */
    public static void clear(View v) {
        v.setAlpha(1f);
        v.setScaleX(1f);
        v.setScaleY(1f);
        v.setTranslationX(0f);
        v.setTranslationY(0f);
        v.setRotation(0f);
        v.setRotationX(0f);
        v.setRotationY(0f);
        v.setPivotY(v.getMeasuredHeight() / 2f);
        v.setPivotX(v.getMeasuredWidth() / 2f);
        v.animate().setInterpolator(null).setStartDelay(0);
    }
}
