/*
 * A ViewPager that sets its height to fit one page. The caller passes the shown page's view to
 * measureCurrentView, which starts a new layout pass. onMeasure then measures that view with
 * unlimited height and measures the pager again at exactly that height. Until a view is passed in,
 * it measures like a plain ViewPager.
 */
package com.brabevex.vittie.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {
    // current fragment view
    public View mCurrentView = null;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mCurrentView != null) {
            // UNSPECIFIED lets the page report its full natural height instead of being limited to
            // the pager's current bounds.
            mCurrentView.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // re-measure with the current view's height as an exact height
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(Math.max(0, mCurrentView.getMeasuredHeight()), MeasureSpec.EXACTLY));
        }
    }

    public void measureCurrentView(View currentView) {
        mCurrentView = currentView;
        requestLayout();
    }

    /**
     * Resolves a height from a spec. EXACTLY returns the spec size. Otherwise it takes the view's
     * measured height (0 when view is null) and caps it under AT_MOST; for example, AT_MOST 300
     * with a 450-tall view gives 300.
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (view != null) {
                result = view.getMeasuredHeight();
            }

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }
}
