// Stand-in for the chat SDK's pager dots (ai.welraro.android.sdk.internal.PageIndicator), which the tree does not
// hold: one dot a page in the given container, spaced by the given dimension, the current page's dot selected.
package ai.welraro.android.sdk.internal;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * On show, puts one ImageView dot per page in the container, with half the spacing dimension as
 * each side margin, then marks page 0. Each later page change repaints every dot.
 */
public class PageIndicator implements ViewPager.OnPageChangeListener {
    private final int count;
    private final LinearLayout container;
    private final Context context;
    private final int spacingRes;
    private final int selectedRes;
    private final int deselectedRes;

    public PageIndicator(int count, LinearLayout container, Context context, ViewGroup parent, int spacingRes,
            int selectedRes, int deselectedRes) {
        this.count = count;
        this.container = container;
        this.context = context;
        this.spacingRes = spacingRes;
        this.selectedRes = selectedRes;
        this.deselectedRes = deselectedRes;
    }

    public void show() {
        container.removeAllViews();
        int spacing = context.getResources().getDimensionPixelSize(spacingRes);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(spacing / 2, 0, spacing / 2, 0);
            container.addView(dot, params);
        }
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((ImageView) container.getChildAt(i)).setImageResource(i == position ? selectedRes : deselectedRes);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
