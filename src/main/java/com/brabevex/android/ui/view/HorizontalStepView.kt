/*
 * Draws a horizontal row of order-tracking steps: a marker per step with a label under it, and a
 * line joining each pair of markers. setData turns TrackingStep items into Segment subclasses and
 * asks for a new layout. onMeasure then builds the text layouts and works out the view height,
 * fills the x positions and line spans in computeLayout, and restarts the step animations. Those
 * animations write 0..1 fractions into blobProgress and lineProgress and invalidate the view.
 * onDraw reads the fractions back to grow fills, blend colours and extend the progress lines.
 */
package com.brabevex.android.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ListView
import com.brabevex.android.R
import com.brabevex.android.ordertracking.model.TrackingStep
import com.brabevex.android.redux.AttributeReader
import com.google.android.material.animation.AnimationUtils
import kotlin.math.max
import kotlin.math.min

class HorizontalStepView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Each step carries a label (subText) and a raw state string; the subclass alone decides which
     * marker is measured and drawn.
     */
    abstract class Segment {
        abstract val subText: String
        abstract val state: String
    }

    /**
     * Used for every step that has no blob text and is not the last one; drawn as a circle of
     * blobRadius.
     */
    data class NormalSegment(
        override val subText: String,
        override val state: String
    ) : Segment()

    /**
     * Used for the last step when its state is not "cancelled"; drawn with an outer ring and a
     * check icon.
     */
    data class FinalSegment(
        override val subText: String,
        override val state: String
    ) : Segment()

    /**
     * Used for the last step when its state is "cancelled"; drawn with an outer ring in
     * completeColor and a cross icon.
     */
    data class CancelledSegment(
        override val subText: String,
        override val state: String
    ) : Segment()

    /**
     * Chosen whenever the step has blob text, whatever its position, and drawn as a rounded pill
     * that holds that text.
     */
    data class BlobTextSegment(
        override val subText: String, val blobText: String,
        override val state: String
    ) : Segment()

        // Dimension Properties (pixels)
    private val blobRadius: Float
    /**
     * Always 1.5 times blobRadius; for example, a radius of 8 gives a ring of 12. Final and
     * cancelled markers use it for their outer ring and for their half-width in layout.
     */
    private val blobRingRadius: Float
    private val blobPadding: Float
    private val subTextSize: Float
    private val subTextColor: Int
    private val blobTextSize: Float
    /**
     * Gap between the view's left and right edges and the first and last markers, also added
     * between the markers and the sub texts.
     */
    private val edgePadding: Float

    // Paints and Paths
    private val highlightPaint: Paint
    /**
     * Its colour is overwritten by each marker draw before the fill circle is painted, so the
     * colour set here only holds until the first draw.
     */
    private val blobFillPaint: Paint
    /**
     * Paints the progress part of each line at 1.5 times the base stroke width. startAnimations
     * resets its colour on every run.
     */
    private val activeStrokePaint: Paint
    private val completeStrokePaint: Paint
    private val inactiveBlobPaint: Paint
    private val lineStrokePaint: Paint
    private val segmentStrokePaint: Paint
    /**
     * Both its colour and its stroke width are set again on every icon draw.
     */
    private val iconPaint: Paint
    private val outlinePaint: Paint
    /**
     * Its colour is blended again on every final or cancelled marker draw.
     */
    private val ringPaint: Paint
    private val blobBorderPaint: Paint
    /**
     * Every blob-text StaticLayout is built with this one paint, so drawBlobText sets its colour
     * right before each layout is drawn.
     */
    private val blobTextPaint: TextPaint
    /**
     * Reused across draws to avoid allocating a path per frame; each is reset before a new shape
     * is added.
     */
    val roundRectPath = Path()
    val circlePath = Path()

    //Colors
    private val iconDefaultColor: Int //Default icon color, used when no color is passed to the icon
    private val activeColor: Int
    private val inactiveColor: Int
    private val completeColor: Int

    init {
        // Reads HorizontalStepView attributes by index, falling back to the HorizontalStepView
        // default style. The TypedArray must be recycled once all values have been read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalStepView, defStyleAttr, R.style.HorizontalStepView)

        blobRadius = AttributeReader.getDimension(a, 3)
        blobRingRadius = blobRadius * 1.5f
        blobPadding = AttributeReader.getDimension(a, 7)
        subTextSize = AttributeReader.getDimension(a, 12)
        blobTextSize = AttributeReader.getDimension(a, 9)
        edgePadding = AttributeReader.getDimension(a, 11)
        subTextColor = AttributeReader.getColor(a, 10)
        activeColor = AttributeReader.getColor(a, 1)
        inactiveColor = AttributeReader.getColor(a, 2)
        completeColor = AttributeReader.getColor(a, 0)

        blobTextPaint = TextPaint(ANTI_ALIAS_FLAG).apply {
            color = AttributeReader.getColor(a, 8)
            textSize = AttributeReader.getDimension(a, 9)
        }
        blobFillPaint = Paint(ANTI_ALIAS_FLAG).apply {
            color = AttributeReader.getColor(a, 1)
        }

        highlightPaint = Paint(ANTI_ALIAS_FLAG).apply {
            color = AttributeReader.getColor(a, 1)
        }
        outlinePaint = Paint(ANTI_ALIAS_FLAG).apply {
            color = AttributeReader.getColor(a, 5)
        }

        activeStrokePaint = Paint(ANTI_ALIAS_FLAG).apply {
            color = AttributeReader.getColor(a, 1)
            // Active and complete strokes are 1.5 times the base stroke width, so the progress
            // line is drawn thicker than the base line under it.
            strokeWidth = 1.5f * AttributeReader.getDimension(a, 6)
            style = Paint.Style.STROKE
        }
        completeStrokePaint = Paint(ANTI_ALIAS_FLAG).apply {
            color = AttributeReader.getColor(a, 0)
            strokeWidth = 1.5f * AttributeReader.getDimension(a, 6)
            style = Paint.Style.STROKE
        }
        lineStrokePaint = Paint(ANTI_ALIAS_FLAG).apply {
            color = AttributeReader.getColor(a, 5)
            style = Paint.Style.STROKE
            strokeWidth = AttributeReader.getDimension(a, 6)
        }
        inactiveBlobPaint = Paint(ANTI_ALIAS_FLAG).apply {
            color = AttributeReader.getColor(a, 2)
        }

        segmentStrokePaint = Paint(ANTI_ALIAS_FLAG).apply {
            color = AttributeReader.getColor(a, 5)
            strokeWidth = AttributeReader.getDimension(a, 6)
            style = Paint.Style.STROKE
        }

        ringPaint = Paint(ANTI_ALIAS_FLAG).apply {
            color = AttributeReader.getColor(a, 5)
            strokeWidth = AttributeReader.getDimension(a, 6)
            style = Paint.Style.STROKE
        }

        blobBorderPaint = Paint(ANTI_ALIAS_FLAG).apply {
            color = AttributeReader.getColor(a, 5)
            strokeWidth = AttributeReader.getDimension(a, 6)
            style = Paint.Style.STROKE
        }

        iconPaint = Paint(ANTI_ALIAS_FLAG).apply {
            color = AttributeReader.getColor(a, 15)
            style = Paint.Style.STROKE
        }

        // Captured here, before any draw runs, because drawCheckIcon and drawCrossIcon overwrite
        // iconPaint.color. A null colour argument then falls back to this value.
        iconDefaultColor = iconPaint.color
        // Forces software rendering for this view, so the clipPath calls in the marker methods run
        // on a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        a.recycle()

    }

    // Right edge of each segment, x of each sub text and x of each blob centre
    private var segmentCenters = FloatArray(0)
    private var lineStarts = FloatArray(0)
    private var lineEnds = FloatArray(0)
    /**
     * One (left, right) x pair per gap between neighbouring markers, so it holds segments.size - 1
     * entries. It is rebuilt in computeLayout.
     */
    private val lineSegments:MutableList<Pair<Float,Float>> = ArrayList()
    /**
     * Fractions from 0 to 1, index-aligned with lineSegments and segments. Animator listeners
     * write them and onDraw reads them.
     */
    private val lineProgress: MutableList<Float> = ArrayList()
    private val blobProgress: MutableList<Float> = ArrayList()
    private val segments:MutableList<Segment> = ArrayList()
    /**
     * Kept so cancelAnimations can stop running animators before a new measure pass starts fresh
     * ones.
     */
    private val blobAnimators: MutableList<Animator> = ArrayList()
    private val lineAnimators: MutableList<Animator> = ArrayList()

    /**
     * Height of the tallest marker in pixels. It sets where blobY, lineY and subTextY fall.
     */
    var maxSegmentHeight = 0
    /**
     * Tallest sub text layout plus edgePadding, which leaves room for the gap between the markers
     * and the labels.
     */
    var maxSubTextHeight = 0
    /**
     * blobY and lineY always get the same value, the vertical middle of the marker band.
     */
    private var blobY = 0
    private var lineY = 0
    private var subTextY = 0
    /**
     * Keyed by segment index and filled only for BlobTextSegment entries. It is cleared and
     * rebuilt on each measure.
     */
    private val blobTextLayouts: MutableMap<Int, StaticLayout> = LinkedHashMap()
    /**
     * Horizontal space of a pill that is not text: 2*blobPadding on each side plus both border
     * strokes. The last call to layoutBlobText sets it.
     */
    var blobNonTextWidth = 0f
    var blobTextWidth = 0f
    /**
     * Holds one layout per segment, in segment order, rebuilt on each measure.
     */
    private val subTextLayouts: MutableList<StaticLayout> = ArrayList()
    private var selectedIndex = ListView.INVALID_POSITION

    /**
     * A null list leaves no segments, so onMeasure falls back to the default size and onDraw draws
     * nothing. Order matters, since only the last item can become a final or cancelled marker.
     */
    fun setData(segments: List<TrackingStep>?) {
        this.segments.clear()
        if(segments!=null){
            segments.forEachIndexed {index, it ->
                if(it.blobText!=null){
                    // Blob text wins over position, so even the last step becomes a pill. Here
                    // title and state must be non-null, or !! throws NullPointerException.
                    val blobText = it.blobText!!
                    val subText = it.title!!
                    val state = it.state!!
                    this.segments.add(BlobTextSegment(subText,blobText,state))
                }
                else{
                    if(index!=segments.size-1){
                        // Puts a line break before the last word and a space after every word. For
                        // example, "Order is packed" becomes "Order is \npacked ", and a one-word
                        // title "Shipped" becomes "\nShipped ".
                        val subText = StringBuilder().apply{
                            val words = it.title!!.split(" ")
                            words.forEachIndexed{ i, s ->
                                if(i == words.size-1){
                                    append("\n")
                                }
                                append(s).append(" ")
                            }
                        }.toString()
                        val state = it.state!!
                        this.segments.add(NormalSegment(subText,state))
                    }else{
                        // For the last step, a state of exactly "cancelled" picks the cancelled
                        // marker; any other state picks the final one.
                        if(it.state == "cancelled"){
                            val subText = it.title ?: ""
                            val state = it.state!!
                            // The title may be null here and then becomes "". Every space turns
                            // into a line break, so "Order cancelled" becomes "Order\ncancelled".
                            this.segments.add(CancelledSegment(subText.replace(" ","\n"),state))
                        }
                        else {
                            val subText = it.title!!
                            val state = it.state!!
                            this.segments.add(FinalSegment(subText.replace(" ","\n"),state))
                        }

                    }
                }
            }
        }
        // Only a layout is requested. The segments get positions, text layouts and animations once
        // onMeasure runs.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if(segments.size==0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Width is taken from the spec size whatever the mode, so under AT_MOST the view fills all
        // the width it is offered.
        val specWidth = getSpecSize(widthMeasureSpec)
        val specHeight = measureHeight(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(specWidth, specHeight)
        // Order matters. measureHeight fills maxSegmentHeight and both layout collections,
        // computeLayout needs those and measuredWidth, and startAnimations needs the lineSegments
        // that computeLayout builds. Every measure pass therefore restarts the animations from
        // zero.
        computeLayout()
        startAnimations()
    }

    private fun getSpecSize(spec: Int): Int {
        return MeasureSpec.getSize(spec)
    }

    var totalVerticalPadding = 0
    /**
     * Besides returning the height, it sets totalVerticalPadding, maxSegmentHeight and
     * maxSubTextHeight, and rebuilds blobTextLayouts and subTextLayouts, which computeLayout and
     * onDraw both depend on.
     */
    private fun measureHeight(heightMeasureSpec: Int, widthMeasureSpec: Int): Int {
        if (segments.size == 0) {
            return 0
        }
        totalVerticalPadding = paddingTop + paddingBottom
        maxSegmentHeight = computeMaxSegmentHeight(getSpecSize(widthMeasureSpec))
        // For example, sub texts 40 px tall with edgePadding 16 give maxSubTextHeight 56. With
        // zero padding and a 28 px marker band, the wanted height is 84.
        maxSubTextHeight = layoutSubTexts(getSpecSize(widthMeasureSpec))+ edgePadding.toInt() // put subtext under pads
        var result = totalVerticalPadding+maxSegmentHeight+maxSubTextHeight
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        // AT_MOST caps the wanted height, EXACTLY replaces it, and UNSPECIFIED keeps it.
        when (mode) {
            MeasureSpec.AT_MOST -> result = min(result, MeasureSpec.getSize(heightMeasureSpec))
            MeasureSpec.UNSPECIFIED -> {}
            MeasureSpec.EXACTLY -> result = MeasureSpec.getSize(heightMeasureSpec)
            else -> result = Int.MAX_VALUE
        }
        return result
    }

    /**
     * Returns the tallest marker height. As a side effect it also builds the StaticLayout for each
     * blob-text segment, which getSegmentHeight and drawBlobText later read.
     */
    private fun computeMaxSegmentHeight(width: Int): Int {
        blobTextLayouts.clear()
        var maxHeight = 0
        segments.forEachIndexed{i,it->
            when(it){
                is NormalSegment ->{
                    // Stroke width is added on both sides so the outline is not clipped. With
                    // blobRadius 8 and a stroke of 2 this gives 20; a final marker with ring
                    // radius 12 gives 28.
                    val size = blobRadius.toInt() * 2 + (segmentStrokePaint.strokeWidth.toInt()*2)
                    maxHeight = max(maxHeight, size)
                }
                is FinalSegment, is CancelledSegment -> {
                    val size = (blobRingRadius.toInt() * 2) + (segmentStrokePaint.strokeWidth.toInt()*2)
                    maxHeight = max(maxHeight, size)
                }
                is BlobTextSegment -> {
                    val layoutHeight = layoutBlobText(i, it.blobText, width)
                    // A pill reserves twice its text layout height, which is more than the
                    // 2*blobPadding + height it is drawn with.
                    val size = layoutHeight * 2
                    maxHeight = max(maxHeight, size)
                }
                else -> throw IllegalStateException()
            }
        }
        return maxHeight
    }

    /**
     * Builds the pill text layout for one segment, wrapping at the width left for its share of the
     * view, and returns the layout height.
     */
    private fun layoutBlobText(index: Int, blobText: String, width: Int):Int{
        blobNonTextWidth = (4 * blobPadding + (2 * blobBorderPaint.strokeWidth).toInt())
        // Integer division splits the width evenly among all segments. For example, 1000 px over 4
        // segments gives 250; with blobPadding 6 and a stroke of 2, blobNonTextWidth is 28, which
        // leaves 222 for text.
        blobTextWidth = (width/segments.size)- blobNonTextWidth

        // Uses StaticLayout.Builder on API 23 and up and the older constructor below that, with
        // the same width on both paths.
        val blobTextLayout: StaticLayout = if (SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder
                .obtain(blobText, 0, blobText.length, blobTextPaint, blobTextWidth.toInt())
                .build()
        } else {
            StaticLayout(
                blobText, blobTextPaint, blobTextWidth.toInt(),
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true
            )
        }
        blobTextLayouts[index] = blobTextLayout
        return blobTextLayout.height
    }

    /**
     * Lays out every segment's label and returns the tallest layout height. Layout i belongs to
     * segment i.
     */
    private fun layoutSubTexts(width: Int): Int {
        subTextLayouts.clear()
        val count = segments.size
        var maxHeight = 0
        for(i in 0 until count){
            var subText = segments[i].subText
            // The first and middle labels lose one edgePadding from their share and the last loses
            // two. With 250 px shares and edgePadding 16, that gives 234, 234 and 218.
            val availableWidth = width/segments.size - if(i==0) edgePadding else if (i == count - 1) 2*edgePadding else edgePadding
            val subtextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                // Alignment is set on the paint (left for the first label, right for the last,
                // centre otherwise), while the layout itself uses the default normal alignment.
                textAlign = if(i==0) Paint.Align.LEFT else if (i == count-1) Paint.Align.RIGHT else Paint.Align.CENTER
                textSize = subTextSize
                color = subTextColor
            }
            val subTextLayout: StaticLayout = if (SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder
                    .obtain(subText, 0, subText.length, subtextPaint, availableWidth.toInt())
                    .build()
            } else {
                StaticLayout(
                    subText, subtextPaint, availableWidth.toInt(),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true
                )
            }
            subTextLayouts.add(i,subTextLayout)
            maxHeight = max(subTextLayouts[i].height,maxHeight)
        }
        return maxHeight
    }

    override fun onDraw(canvas: Canvas) {
        if (segments.size == 0) {
            return
        }
        //Draw subText layouts
        val segmentCenters = lineStarts
        // The local name shadows the field: each label is drawn at lineStarts[i], which is the
        // left edge for the first label, the middle of its share for middle labels and the right
        // inset for the last.
        for (i in segments.indices) draw(
            canvas, subTextY, segmentCenters[i].toInt(), i
        )
        //Draw blobs and blob texts
        segments.indices
            .map{ i -> i to lineEnds[i].toInt() }
            .forEach { (i, cx) ->
                when(segments[i]){
                    is NormalSegment -> {
                        // Markers are centred at lineEnds[i] on blobY, and each marker's animation
                        // fraction comes from blobProgress[i].
                        drawNormalMarker(canvas,blobY, cx,blobProgress[i])
                    }
                    is FinalSegment -> {
                        drawFinalMarker(canvas,blobY, cx,blobProgress[i])
                    }
                    is CancelledSegment -> {
                        drawCancelledMarker(canvas,blobY, cx,blobProgress[i])
                    }
                    is BlobTextSegment -> {
                        drawBlobText(canvas, blobY, cx, i,blobProgress[i])
                    }
                    else -> {}
                }
            }
        //Draw the horizontal line
        val lineY = lineY.toFloat()
        // Lines are drawn after the markers, but they stop at each marker's edge, so they do not
        // cross them. The grey base line goes down first and the progress line is painted over it.
        lineSegments.forEachIndexed{i,it->
            val left = it.first
            val right = it.second
            drawBaseLine(canvas,lineY,left,right)
            drawProgressLine(canvas, lineY, left,right,lineProgress[i])
        }

    }

    /**
     * Draws the full gap span in the base line colour, the track that the progress line fills.
     */
    private fun drawBaseLine(canvas: Canvas, lineY: Float, left: Float, right: Float) {
        canvas.drawLine(left,lineY,right,lineY,lineStrokePaint)
    }

    /**
     * The progress line ends at a point linearly interpolated between left and right. With left
     * 32, right 367 and fraction 0.5, it ends at 199.5.
     */
    private fun drawProgressLine(canvas: Canvas, lineY: Float, left: Float, right: Float,fraction:Float) {
        canvas.drawLine(left,lineY,AnimationUtils.lerp(left,right,fraction),lineY,activeStrokePaint)
    }

    /**
     * Translates to the label anchor so the layout draws from (0,0). Restoring to the saved count
     * undoes the translation even if drawing throws.
     */
    private fun draw(canvas: Canvas, y: Int, cx: Int, i: Int) {
        val saveCount = canvas.save()
        try {
            val layout: StaticLayout = subTextLayouts[i]
            canvas.translate(cx.toFloat(), y.toFloat())
            layout.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Draws a pill centred on (cx, blobY): a border, an inactive fill, a highlight circle that
     * grows with fraction inside the pill, and the text, whose colour goes from subTextColor to
     * white as fraction rises.
     */
    private fun drawBlobText(canvas: Canvas, blobY: Int, cx: Int, i: Int, fraction: Float) {
        val blobTextLayout: StaticLayout = blobTextLayouts[i]!!
        // With blobNonTextWidth 28, a widest line of 100, layout height 30 and blobPadding 6, the
        // pill is 128 wide and 42 tall.
        val w = blobNonTextWidth + AttributeReader.getMaxLineWidth(blobTextLayout)
        val h = blobPadding + blobTextLayout.height + blobPadding

        //translate to blob text layout left and top for ease of drawing
        val saveCountOne = canvas.save()
        canvas.translate(cx - w / 2, blobY - h / 2)
        try {
            //draw border around blob
            val left = blobBorderPaint.strokeWidth /2
            val top = blobBorderPaint.strokeWidth /2
            val right = w-left
            val bottom = h-top
            // The corner radius is half the inner height, which gives fully round ends. In the
            // 42-tall example, with a stroke of 2, it is 20 and the rect is inset by 1.
            val rounding = (h- blobBorderPaint.strokeWidth)/2
            canvas.drawRoundRect(left,top,right,bottom,rounding,rounding,blobBorderPaint)

            //fill up the ring
            canvas.drawRoundRect(left,top,right,bottom,rounding,rounding,inactiveBlobPaint)

            val saveCountTwo = canvas.save()
            try {
                roundRectPath.reset()
                roundRectPath.addRoundRect(left,top,right,bottom,rounding, rounding, Path.Direction.CW)
                // Clipping to the pill keeps the growing highlight circle inside the rounded
                // shape.
                canvas.clipPath(roundRectPath)

                val empty = blobBorderPaint.strokeWidth
                val full = w
                // The circle is anchored near the left edge and its radius runs from the stroke
                // width to the full width. In the example, a fraction of 0.5 gives a radius of 65.
                val radius = AnimationUtils.lerp(empty,full,fraction)
                // Skipped at 0 so that no small highlight circle shows before the animation
                // starts.
                if (fraction != 0f) canvas.drawCircle(empty, h /2, radius, highlightPaint)
            } finally {
                canvas.restoreToCount(saveCountTwo)
            }

            //draw blob text
            val textLeft = 2*blobPadding
            val textTop = blobPadding
            val saveCountThree = canvas.save()
            canvas.translate(textLeft,textTop)
            try {
                // This is the shared blobTextPaint, so setting its colour here affects every
                // blob-text layout until the next draw sets it again.
                val paint: TextPaint = blobTextLayout.paint
                paint.color = AttributeReader.blendColors(subTextColor, Color.WHITE, fraction)
                blobTextLayout.draw(canvas)
            } finally {
                canvas.restoreToCount(saveCountThree)
            }
        } finally {
            canvas.restoreToCount(saveCountOne)
        }
    }

    /**
     * Draws an outlined circle, then a fill that grows from the left edge inside it while its
     * colour blends from inactive to active. A check icon in the default icon colour is added only
     * when fraction is exactly 1.
     */
    private fun drawNormalMarker(canvas: Canvas, y: Int, cx: Int, fraction: Float) {
        val saveCountOne = canvas.save()
        canvas.translate(cx.toFloat(),y.toFloat())
        try {
            val rounding = blobRadius

            //draw hollow circle
            canvas.drawCircle(0f, 0f, blobRadius,segmentStrokePaint)

            //dynamically set dynamic fill color based on fraction
            val saveCountTwo = canvas.save()
            try {
                circlePath.apply {
                    reset()
                    addCircle(0f, 0f, rounding, Path.Direction.CW)
                }
                canvas.clipPath(circlePath)

                val lefts = 0f
                val rights = 2 * rounding
                blobFillPaint.color = AttributeReader.blendColors(inactiveColor, activeColor, fraction)

                //set the radius dynamically for the background
                val radius = AnimationUtils.lerp(lefts, rights, fraction)
                // The fill circle is centred on the blob's left edge (-r, 0). Its radius goes from
                // 0 to 2r, so at full progress it reaches the far right point and covers the whole
                // clipped blob.
                canvas.drawCircle(-rounding, 0f, radius, blobFillPaint)
            } finally {
                canvas.restoreToCount(saveCountTwo)
            }

            //draw the check icon if completed
            if (fraction == 1f) drawCheckIcon(canvas, 0, 0, null)
        } finally {
            canvas.restoreToCount(saveCountOne)
        }
    }

    /**
     * Like the normal marker, but it adds an outer ring whose colour blends from the stroke colour
     * to active, and the fill starts from white. The check icon is always drawn, blending from the
     * stroke colour to white.
     */
    private fun drawFinalMarker(canvas: Canvas, y: Int, cx: Int, fraction: Float) {
        val saveCountOne = canvas.save()
        canvas.translate(cx.toFloat(),y.toFloat())
        try {
            val rounding = blobRadius
            canvas.drawCircle(0f, 0f, rounding,segmentStrokePaint)

            //The outer ring around final circle
            ringPaint.color = (AttributeReader.blendColors(
                    segmentStrokePaint.color,
                    activeColor,
                    fraction
            ))
            // The ring sits at blobRingRadius, outside the blobRadius circle, which is why this
            // marker reserves a larger height and half-width.
            canvas.drawCircle(0f, 0f, blobRingRadius, ringPaint)

            //dynamically set dynamic fill color based on fraction
            val saveCountTwo = canvas.save()
            try {
                circlePath.apply {
                    reset()
                    addCircle(0f, 0f, rounding, Path.Direction.CW)
                }
                canvas.clipPath(circlePath)

                val lefts = 0f
                val rights = 2 * rounding
                blobFillPaint.color = (AttributeReader.blendColors(
                        Color.WHITE,
                        activeColor,
                        fraction
                ))

                //set the radius dynamically for the background
                val radius = AnimationUtils.lerp(lefts, rights, fraction)
                // Same growth as the normal marker: a circle centred at the left edge whose radius
                // goes from 0 to twice blobRadius, clipped to the blob.
                canvas.drawCircle(-rounding, 0f, radius, blobFillPaint)
            } finally {
                canvas.restoreToCount(saveCountTwo)
            }

            //draw the check icon
            drawCheckIcon(canvas, 0, 0, AttributeReader.blendColors(
                    segmentStrokePaint.color,
                    Color.WHITE,
                    fraction
            ))
        } finally {
            canvas.restoreToCount(saveCountOne)
        }
    }

    /**
     * Same layout as the final marker, but the ring and fill blend towards completeColor, and a
     * cross replaces the check.
     */
    private fun drawCancelledMarker(canvas: Canvas, y: Int, cx: Int, fraction: Float) {
        val saveCountOne = canvas.save()
        canvas.translate(cx.toFloat(),y.toFloat())
        try {
            val rounding = blobRadius
            canvas.drawCircle(0f, 0f, rounding,segmentStrokePaint)

            //The outer ring around final circle
            ringPaint.color = (AttributeReader.blendColors(
                    segmentStrokePaint.color,
                    completeColor,
                    fraction
            ))
            canvas.drawCircle(0f, 0f, blobRingRadius, ringPaint)

            //dynamically set dynamic fill color based on fraction
            val saveCountTwo = canvas.save()
            try {
                circlePath.apply {
                    reset()
                    addCircle(0f, 0f, rounding, Path.Direction.CW)
                }
                canvas.clipPath(circlePath)

                val lefts = 0f
                val rights = 2 * rounding
                blobFillPaint.color = (AttributeReader.blendColors(
                        Color.WHITE,
                        completeColor,
                        fraction
                ))

                //set the radius dynamically for the background
                val radius = AnimationUtils.lerp(lefts, rights, fraction)
                canvas.drawCircle(-rounding, 0f, radius, blobFillPaint)
            } finally {
                canvas.restoreToCount(saveCountTwo)
            }

            //draw the cross icon
            drawCrossIcon(canvas, 0, 0, AttributeReader.blendColors(
                    segmentStrokePaint.color,
                    Color.WHITE,
                    fraction
            ))
        } finally {
            canvas.restoreToCount(saveCountOne)
        }
    }

    /**
     * The icon is scaled from blobTextSize: the stroke is a tenth of it, and the box is 9 strokes
     * wide and 7 tall, centred on (cx, y). With blobTextSize 20 the stroke is 2 and the box spans
     * -9..9 by -7..7. Box edges are truncated to whole pixels.
     */
    private fun drawCheckIcon(canvas: Canvas, y: Int, cx: Int, color: Int?) {

        // Check icon "✓" drawn with two lines inside a box centred on (cx, y)

        val strokeThickness = blobTextSize * 0.1f
        // A null colour means the default icon colour captured at init.
        iconPaint.color = color ?: iconDefaultColor
        iconPaint.strokeWidth = strokeThickness
        //blobTextSize hence height should be 7 times of stroke thickness for all view
        val iconBox = Rect(
            (cx - strokeThickness * 4.5).toInt(),
            (y - strokeThickness * 3.5).toInt(),
            (cx + strokeThickness * 4.5).toInt(),
            (y + strokeThickness * 3.5).toInt()
        )

        //Draw the cut check icon using two lines
        canvas.drawLine(//Short stroke of "✓"
            iconBox.left + strokeThickness * 0.5f, iconBox.bottom - strokeThickness * 3.25f,
            iconBox.left + strokeThickness * 3.25f, iconBox.bottom - strokeThickness * 0.75f,
            iconPaint
        )
        canvas.drawLine(//Long stroke of "✓"
            iconBox.left + strokeThickness * 2.75f, iconBox.bottom - strokeThickness * 0.75f, iconBox.right - strokeThickness * 0.375f,
            iconBox.top + strokeThickness * 0.75f,
            iconPaint
        )
    }
    /**
     * Uses the same stroke and box sizing as the check icon, with both diagonals inset 0.3 stroke
     * from the box corners.
     */
    private fun drawCrossIcon(canvas: Canvas, y: Int, cx: Int, color: Int?) {

        val strokeThickness = blobTextSize * 0.1f
        iconPaint.color = color ?: iconDefaultColor
        iconPaint.strokeWidth = strokeThickness
        //blobTextSize hence height should be 7 times of stroke thickness for all view
        val iconBox = Rect(
            (cx - strokeThickness * 4.5).toInt(),
            (y - strokeThickness * 3.5).toInt(),
            (cx + strokeThickness * 4.5).toInt(),
            (y + strokeThickness * 3.5).toInt()
        )

        //Draw the cross icon using two diagonal lines
        canvas.drawLine(iconBox.left+strokeThickness*0.3f,iconBox.bottom-strokeThickness*0.3f,iconBox.right-strokeThickness*0.3f,iconBox.top+strokeThickness*0.3f,iconPaint)
        // The second diagonal runs from top-left to bottom-right and crosses the first at the box
        // centre.
        canvas.drawLine(iconBox.left+strokeThickness*0.3f,iconBox.top+strokeThickness*0.3f,iconBox.right-strokeThickness*0.3f,iconBox.bottom-strokeThickness*0.3f,iconPaint)

    }

    /**
     * Animates every step up to and including the last one whose state is "complete" or
     * "cancelled". The markers and the lines between them light up in turn, each lasting 500 ms.
     */
    private fun startAnimations() {
        var selectedPosition = -1
        var delay = 0L
        var blobDelay = 0L

        activeStrokePaint.color = activeColor
        // return@forEachIndexed only skips to the next item, so a later match overwrites an
        // earlier one, and selectedPosition ends at the last matching index.
        segments.forEachIndexed{i,it->
            when(it.state){
                "complete" ->{
                    selectedPosition = i
                    return@forEachIndexed
                }
                "cancelled" -> {
                    selectedPosition = i
                    // A cancelled step turns the progress line to completeColor. The colour is
                    // reset to activeColor above, so it does not carry over between runs.
                    activeStrokePaint.color = completeStrokePaint.color
                    return@forEachIndexed
                }
            }
        }

        // Stops the previous run's animators first, so old listeners do not keep writing into the
        // progress lists after they are refilled.
        cancelAnimations()
        // With one segment there are no lines, so the method returns here and no marker is
        // animated either.
        if(lineSegments.size==0 || blobProgress.size==0) return
        lineProgress.clear()
        blobProgress.clear()
        for(i in 0 until lineSegments.size){
            lineProgress.add(0f)
        }
        for(i in 0 until segments.size){
            blobProgress.add(0f)
        }
        if(selectedPosition>-1){
            selectedPosition+=1 // Count of segments up to and including the selected one
            for (i in 0..selectedPosition-2){ // There will be a line animation between each blobs
                ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener { animator ->
                        lineProgress[i] = animator.animatedValue as Float
                        invalidate()
                    }
                    this.duration = 500
                    delay += 1000
                    this.startDelay = delay
                    start()
                }.run {
                    lineAnimators.add(i,this)
                }
            }
            for (i in 0..selectedPosition-1){ // There will be a progress animation for each blob in order
                ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener { animator ->
                        blobProgress[i] = animator.animatedValue as Float
                        invalidate()
                    }
                    this.duration = 500
                    // Markers start at 500, 1500, 2500 ms and so on, so each 500 ms marker ends
                    // just as the line after it begins, and each line ends as the next marker
                    // begins.
                    this.startDelay = blobDelay + 500
                    start()
                }.run {
                    blobAnimators.add(i,this)
                }
                blobDelay += 1000
            }
        }
    }

    /**
     * Returns early when nothing is tracked. Otherwise it cancels every animator that has started
     * and empties both lists.
     */
    private fun cancelAnimations() {
        if(blobAnimators.size==0 && lineAnimators.size==0) return
        for (animator in blobAnimators) {
            if (animator != null && animator.isStarted) {
                animator.cancel()
            }
        }
        for (animator in lineAnimators) {
            if (animator != null && animator.isStarted) {
                animator.cancel()
            }
        }
        blobAnimators.clear()
        lineAnimators.clear()
    }

    /**
     * Sets the y of markers, lines and labels and the x of each label and marker centre, then
     * builds the line spans between markers and resets all progress to 0. It needs measuredWidth
     * and the text layouts from the measure pass.
     */
    private fun computeLayout() {
        segmentCenters = FloatArray(segments.size)
        lineStarts = FloatArray(segments.size)
        lineEnds = FloatArray(segments.size)
        lineSegments.clear()
        lineProgress.clear()
        blobProgress.clear()
        // Labels start edgePadding below the marker band, and markers and lines sit at its middle.
        // With paddingTop 0 and a 28 px band, blobY is 14 and subTextY is 44 when edgePadding is
        // 16.
        subTextY = paddingTop + maxSegmentHeight + edgePadding.toInt()
        blobY = paddingTop + maxSegmentHeight / 2
        lineY = (paddingTop + maxSegmentHeight / 2)
        val centers = segmentCenters
        val starts = lineStarts
        val ends = lineEnds
        // Each segment gets an equal integer share of the width. segmentCenters holds the right
        // edge of each share: 250, 500, 750 and 1000 for 1000 px and 4 segments.
        val segmentSpan = (measuredWidth / segments.size).toFloat()
        val spanByTwo = measuredWidth / segments.size / 2
        centers[0] = segmentSpan
        starts[0] = edgePadding
        // The first marker's left edge sits at edgePadding: with edgePadding 16 and blobRadius 8,
        // its centre is at 24.
        ends[0] = edgePadding+getSegmentHeight(segments[0],0)
        for (i in 1 until centers.size) {
            centers[i] = centers[0] * (i + 1)
            if (i == centers.size - 1) {
                // The last label is anchored edgePadding from the right edge, and the marker's
                // right edge is placed there too. For a final marker with ring radius 12, the
                // label is at 984 and the centre at 972.
                starts[i] = centers[i] - edgePadding
                ends[i] = centers[i] - edgePadding - getSegmentHeight(segments[i],i)
            } else {
                // Middle markers and labels share the middle of their own share: 375 and 625 in
                // the 4-segment example.
                ends[i] = centers[i - 1] + spanByTwo
                starts[i] = centers[i - 1] + spanByTwo
            }
        }
        val size = segments.size - 1
        // Each line runs from one marker's right edge to the next marker's left edge. With centres
        // at 24, 375, 625 and 972, this gives (32, 367), (383, 617) and (633, 960).
        for (i in 0 until size) {
            lineSegments.add(
                Pair(
                    (ends[i] + getSegmentHeight(
                        segments[i],
                        i
                    )),
                    (ends[i + 1] - getSegmentHeight(
                        segments[i + 1],
                        i + 1
                    ))
                )
            )
        }
        // Zero progress is filled in so onDraw can index both lists safely before any animator
        // writes to them.
        for(i in 0 until lineSegments.size){
            lineProgress.add(0f)
        }
        for(i in 0 until segments.size){
            blobProgress.add(0f)
        }
        Log.d("HSV",""+lineSegments.toString())
        Log.d("HSV",""+lineEnds)
    }

    /**
     * Returns the marker's horizontal half-width, not its height: blobRadius, blobRingRadius, or
     * half the pill width for blob text.
     */
    private fun getSegmentHeight(segment: Segment, i:Int): Int {
        return when (segment) {
            is NormalSegment -> {
                blobRadius.toInt()
            }
            is FinalSegment, is CancelledSegment -> {
                blobRingRadius.toInt()
            }
            is BlobTextSegment -> {
                // Returns 0 when no layout was built for this index, so the pill then adds no
                // width to line spacing.
                if (i != -1 && blobTextLayouts.containsKey(i)) {
                    val blobTextLayout: StaticLayout = blobTextLayouts[i]!!
                    val w = blobNonTextWidth + AttributeReader.getMaxLineWidth(
                            blobTextLayout
                    )
                    (w / 2).toInt()
                } else 0
            }
            else -> throw IllegalStateException()
        }
    }
}
