/*
 * Draws a row or column of dots for a ViewPager's pages and lets touches on it move the pager.
 * Settings come from styled attributes with resource defaults in the constructor, then from
 * setters that invalidate or re-layout. Once setViewPager binds a pager, this view registers
 * itself as that pager's page change listener. onPageScrolled, onPageSelected and
 * onPageScrollStateChanged update currentPage, selectedPage, pageOffset and scrollState, which
 * onDraw turns into dot positions, and each callback is passed on to an optional outer listener.
 * Touch drags become fake drags on the pager, while taps in the outer thirds step one page.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;

import com.brabevex.android.R;
import com.brabevex.android.listener.IndicatorPageListener;

/**
 * Handed to the pager as its page change listener in setViewPager, so the IndicatorPageListener
 * callbacks below are driven by the pager.
 */
public class CirclePageIndicator extends View implements IndicatorPageListener {
    private final Paint pagePaint = new Paint(1);
    private final Paint strokePaint = new Paint(1);
    private final Paint fillPaint = new Paint(1);
    /**
     * Fraction of the way from currentPage to the next page, as last reported by onPageScrolled;
     * used only when snap is off.
     */
    private float pageOffset;
    /**
     * Pointer id followed for drags; -1 means none.
     */
    private int activePointerId = -1;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Page the dots follow while scrolling; set by the scroll callbacks, setCurrentItem and state
     * restore.
     */
    private int currentPage;
    /**
     * Page the fill dot sits on in snap mode; changes only in onPageSelected and state restore, so
     * it stays put during a swipe.
     */
    private int selectedPage;
    private float radius;
    private boolean centered;
    private int orientation;
    private int touchSlop;
    /**
     * X of the active pointer at touch down or at the last drag step; drag deltas are measured
     * from it.
     */
    private float lastMotionX = -1.0f;
    private boolean isDragging;
    private boolean snap;
    /**
     * Last scroll state from the pager; onPageSelected reads it to decide whether to move the
     * dots.
     */
    private int scrollState;

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor no resources are read, so paints, radius, orientation and touch
        // slop keep their field defaults.
        if (this.isInEditMode()) return;
        Resources resources = getResources();

        final int defaultPageColor = resources.getColor(R.color.default_circle_indicator_page_color);
        final int defaultFillColor = resources.getColor(R.color.default_circle_indicator_fill_color);
        final int defaultOrientation = resources.getInteger(R.integer.default_circle_indicator_orientation);
        final int defaultStrokeColor = resources.getColor(R.color.default_circle_indicator_stroke_color);
        final float defaultStrokeWidth = resources.getDimension(R.dimen.default_circle_indicator_stroke_width);
        final float defaultRadius = resources.getDimension(R.dimen.default_circle_indicator_radius);
        final boolean defaultCentered = resources.getBoolean(R.bool.default_circle_indicator_centered);
        final boolean defaultSnap = resources.getBoolean(R.bool.default_circle_indicator_snap);

        // The numeric indexes below are positions in the CirclePageIndicator styleable array; each
        // read falls back to the resource default when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CirclePageIndicator, defStyle, 0);
        this.centered = typedArray.getBoolean(
              2, defaultCentered);
        this.orientation = typedArray.getInt(
              0, defaultOrientation);
        this.pagePaint.setStyle(Paint.Style.FILL);
        this.pagePaint.setColor(typedArray.getColor(
                4, defaultPageColor));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(typedArray.getColor(
                7, defaultStrokeColor));
        this.strokePaint.setStrokeWidth(typedArray.getDimension(
                8, defaultStrokeWidth));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(typedArray.getColor(
                3, defaultFillColor));
        this.radius = typedArray.getDimension(
                5, defaultRadius);
        this.snap = typedArray.getBoolean(
                6, defaultSnap);

        Drawable background = typedArray.getDrawable(1);
        if (background != null) {
            setBackgroundDrawable(background);
        }
        // Recycled only after the last read, because the array must not be used afterwards.
        typedArray.recycle();
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Paging slop, scaled for screen density, is the distance a move must exceed before the
        // view starts dragging the pager.
        this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        // Uses the theme's indicator style attribute as the default style.
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setPageColor(int pageColor) {
        this.pagePaint.setColor(pageColor);
        invalidate();
    }

    public int getPageColor() {
        return this.pagePaint.getColor();
    }

    public void setFillColor(int fillColor) {
        this.fillPaint.setColor(fillColor);
        invalidate();
    }

    public int getFillColor() {
        return this.fillPaint.getColor();
    }

    public void setOrientation(int orientation) {
        // Only 0 and 1 are accepted; a layout pass is requested because onMeasure swaps the
        // measured axes by orientation.
        switch (orientation) {
            case 0:
            case 1:
                this.orientation = orientation;
                requestLayout();

                return;
            default:
                throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
        }
    }

    public int getOrientation() {
        return this.orientation;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokePaint.setColor(strokeColor);
        invalidate();
    }

    public int getStrokeColor() {
        return this.strokePaint.getColor();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public float getStrokeWidth() {
        return this.strokePaint.getStrokeWidth();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public float getRadius() {
        return this.radius;
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a pager is bound.
        if (this.pager == null) {
            return;
        }
        final int count = this.pager.getAdapter().getCount();
        // With zero or one page no dots are drawn.
        if (count == 0 || count == 1) {
            return;
        }

        // If the adapter shrank below the tracked page, the pager is moved to the last page and
        // this frame is skipped; setCurrentItem invalidates, so the next frame draws with the
        // corrected page.
        if (this.currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }
        // "long" runs along the orientation axis, "short" across it
        int longSize;
        int longPaddingBefore;
        int longPaddingAfter;
        int shortPaddingBefore;
        if (this.orientation == 0) {
            longSize = this.getWidth();
            longPaddingBefore = this.getPaddingLeft();
            longPaddingAfter = this.getPaddingRight();
            shortPaddingBefore = this.getPaddingTop();
        } else {
            longSize = this.getHeight();
            longPaddingBefore = this.getPaddingTop();
            longPaddingAfter = this.getPaddingBottom();
            shortPaddingBefore = this.getPaddingLeft();
        }
        // Each dot takes three radii along the axis: its 2r diameter plus an r gap.
        final float threeRadius = 3.0F * this.radius;
        final float shortOffset = shortPaddingBefore + this.radius;
        float longOffset = longPaddingBefore + this.radius;
        // Centering shifts the first dot by half the free space minus half of count slots; with
        // length 200, no padding, r 10 and 4 pages, longOffset is 10 + 100 - 60 = 50, giving
        // centers 50, 80, 110 and 140.
        if (this.centered) {
            longOffset += (longSize - longPaddingBefore - longPaddingAfter) / 2.0F - count * threeRadius / 2.0F;
        }
        // The page dot shrinks by half the stroke so its fill sits inside the stroke ring; r 10
        // with stroke 2 gives 9.
        float pageFillRadius = this.radius;
        if (this.strokePaint.getStrokeWidth() > 0.0F) {
            pageFillRadius -= this.strokePaint.getStrokeWidth() / 2.0F;
        }
        for (int i = 0; i < count; i++) {
            float drawLong = i * threeRadius + longOffset;
            float drawX;
            float drawY;
            if (this.orientation == 0) {
                drawX = drawLong;
                drawY = shortOffset;
            } else {
                drawX = shortOffset;
                drawY = drawLong;
            }
            // A fully transparent page paint is skipped.
            if (this.pagePaint.getAlpha() > 0) {
                canvas.drawCircle(drawX, drawY, pageFillRadius, this.pagePaint);
            }

            // The radii differ only when the stroke width is positive, so the ring is drawn only
            // then.
            if (pageFillRadius != this.radius) {
                canvas.drawCircle(drawX, drawY, this.radius, this.strokePaint);
            }
        }
        // In snap mode the fill jumps between whole pages by selectedPage; otherwise it slides
        // with currentPage plus pageOffset, so page 1 at offset 0.5 with r 10 lies 30 + 15 = 45
        // past the first dot.
        float fillLong = (this.snap ? this.selectedPage : this.currentPage) * threeRadius;
        if (!this.snap) {
            fillLong += this.pageOffset * threeRadius;
        }
        float fillX;
        float fillY;
        if (this.orientation == 0) {
            fillX = longOffset + fillLong;
            fillY = shortOffset;
        } else {
            fillX = shortOffset;
            fillY = longOffset + fillLong;
        }
        // Drawn after the loop so it covers the page dot beneath it.
        canvas.drawCircle(fillX, fillY, this.radius, this.fillPaint);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // Touches the base View consumes, such as a click, are not handled further.
        if (super.onTouchEvent(ev)) {
            return true;
        }

        // Without a pager or with an empty adapter the event is left to other views.
        if ((this.pager == null) || (this.pager.getAdapter().getCount() == 0)) {
            return false;
        }
        // The masked codes are the MotionEvent actions: 0 down, 2 move, 3 cancel, 1 up, and 5 and
        // 6 for a secondary pointer going down and up.
        switch ((ev.getAction() & 255)) {
            case 0:
                this.activePointerId = MotionEventCompat.getPointerId(ev, 0);
                this.lastMotionX = ev.getX();
                return true;
            case 2:
                float x = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, this.activePointerId));
                float deltaX = x - this.lastMotionX;
                // lastMotionX is not updated until dragging starts, so the slop is measured from
                // the down point.
                if ((!this.isDragging) && (Math.abs(deltaX) > this.touchSlop)) {
                    this.isDragging = true;
                }
                if (this.isDragging) {
                    this.lastMotionX = x;
                    // If the pager refuses a fake drag, the move is consumed without moving it,
                    // and a later move tries again.
                    if ((!this.pager.isFakeDragging()) && (!this.pager.beginFakeDrag())) {
                        return true;
                    }
                    // Moves the pager by the horizontal pixel delta.
                    this.pager.fakeDragBy(deltaX);
                }

                return true;
            case 3:
            case 1:
                // A release without a drag is a tap: x below a third of the width goes back one
                // page and above two thirds goes forward, so with width 300 a tap at 80 goes back
                // and one at 250 goes forward; cancel is consumed without changing page.
                if (!this.isDragging) {
                    int count = this.pager.getAdapter().getCount();
                    int width = getWidth();
                    float halfWidth = width / 2.0F;
                    float sixthWidth = width / 6.0F;
                    if ((this.currentPage > 0) && (ev.getX() < halfWidth - sixthWidth)) {
                        if (ev.getAction() != 3) {
                            this.pager.setCurrentItem(this.currentPage - 1);
                        }
                        return true;
                    }
                    if ((this.currentPage < count - 1) && (ev.getX() > halfWidth + sixthWidth)) {
                        if (ev.getAction() != 3) {
                            this.pager.setCurrentItem(this.currentPage + 1);
                        }
                        return true;
                    }
                }
                // Drags and middle taps end here; ending the fake drag lets the pager settle on a
                // page.
                this.isDragging = false;
                this.activePointerId = -1;
                if (this.pager.isFakeDragging()) {
                    this.pager.endFakeDrag();
                }
                return true;
            case 5:
                // A new pointer takes over, and lastMotionX is reset to its x so the next delta
                // doesn't jump.
                int index = MotionEventCompat.getActionIndex(ev);
                this.lastMotionX = MotionEventCompat.getX(ev, index);
                this.activePointerId = MotionEventCompat.getPointerId(ev, index);
                return true;
            case 6:
                int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                // If the lifted pointer was the active one, the other of the first two pointers
                // becomes active.
                if (pointerId == this.activePointerId) {
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                // lastMotionX is refreshed from whichever pointer is now active.
                this.lastMotionX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, this.activePointerId));
        }
        // Other actions are consumed too.
        return true;
    }

    public void setViewPager(ViewPager pager) {
        // Rebinding the same pager does nothing.
        if (this.pager == pager) {
            return;
        }
        if (this.pager != null) {
            // The old pager stops calling this view.
            this.pager.setOnPageChangeListener(null);
        }

        // An adapter is required because drawing and measuring read its page count.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.pager = pager;
        // This replaces any listener already on the pager; other code should register through
        // setOnPageChangeListener here, which every callback passes on to.
        this.pager.setOnPageChangeListener(this);
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (this.pager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        this.pager.setCurrentItem(item);
        // currentPage is set at once so the dots move even before the pager's callbacks arrive.
        this.currentPage = item;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
        // Stored for onPageSelected.
        this.scrollState = state;
        if (this.pageListener != null)
            this.pageListener.onPageScrollStateChanged(state);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Drives the sliding fill when snap is off.
        this.currentPage = position;
        this.pageOffset = positionOffset;
        invalidate();
        if (this.pageListener != null)
            this.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        // During a swipe in non-snap mode the selection is ignored, since onPageScrolled already
        // moves the fill; in snap mode or when the pager is idle (state 0), both pages jump to the
        // selection.
        if ((this.snap) || (this.scrollState == 0)) {
            this.currentPage = position;
            this.selectedPage = position;
            invalidate();
        }
        if (this.pageListener != null)
            this.pageListener.onPageSelected(position);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Outer listener that receives each page callback after this view handles it; null means
        // none.
        this.pageListener = listener;
    }

    protected void onMeasure(int measureSpecWidth, int measureSpecHeight) {
        // With orientation 0 the dots run along the width; otherwise the axes swap, so width gets
        // the thickness and height the strip length.
        if (this.orientation == 0)
            setMeasuredDimension(measureWidth(measureSpecWidth), measureHeight(measureSpecHeight));
        else
            setMeasuredDimension(measureHeight(measureSpecWidth), measureWidth(measureSpecHeight));
    }

    private int measureWidth(int measureSpec) {
        int result,specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // An exact spec or an unbound pager leaves the spec size unchanged.
        if ((specMode == MeasureSpec.EXACTLY) || (this.pager == null)) {
            result = specSize;
        } else {
            int count = this.pager.getAdapter().getCount();
            // Length is padding plus count diameters plus count - 1 gaps plus one pixel before
            // truncation; 3 pages with r 10 and no padding give 60 + 20 + 1 = 81, which AT_MOST
            // then caps to the spec size.
            result = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * this.radius + (count - 1) * this.radius + 1.0F);
            result = specMode == MeasureSpec.AT_MOST ? Math.min(result, specSize) : result;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result,specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Thickness is one diameter plus padding plus one pixel; r 10 with no padding gives
            // 21.
            result = (int) (2.0F * this.radius + getPaddingTop() + getPaddingBottom() + 1.0F);
            result = specMode == MeasureSpec.AT_MOST ? Math.min(result, specSize) : result;
        }
        return result;
    }

    public void onRestoreInstanceState(Parcelable state) {
        // The cast throws for any state not produced by onSaveInstanceState.
        CirclePageIndicator.SavedState savedState = (CirclePageIndicator.SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Both pages start at the saved page; pageOffset is not restored.
        this.currentPage = savedState.savedPage;
        this.selectedPage = savedState.savedPage;
        requestLayout();
    }

    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only currentPage is saved; selectedPage is rebuilt from it on restore.
        savedState.savedPage = this.currentPage;
        return savedState;
    }

    /**
     * Carries the saved page on top of the base View state.
     */
    static class SavedState extends View.BaseSavedState {
        /**
         * CREATOR lets Parcel rebuild the state through the private Parcel constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public CirclePageIndicator.SavedState createFromParcel(Parcel in) {
                return new CirclePageIndicator.SavedState(in);
            }

            public CirclePageIndicator.SavedState[] newArray(int size) {
                return new CirclePageIndicator.SavedState[size];
            }
        };
        int savedPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Read after the super state, in the same order writeToParcel wrote it.
            this.savedPage = in.readInt();
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.savedPage);
        }
    }
}
